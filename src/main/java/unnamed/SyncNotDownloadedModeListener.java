/*
 * Mode toggle for the books whose files are not on disk, the tab SyncTest finds Sync open on. With
 * the other three mode listeners it keeps at most one toggle checked: the checked one is disabled,
 * and checking any toggle unchecks and re-enables the rest, which runs their unchecked branches.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

public final class SyncNotDownloadedModeListener implements CompoundButton.OnCheckedChangeListener {

    private Sync sync;

    public SyncNotDownloadedModeListener(Sync sync) {
        this.sync = sync;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // On check, it clears the search, shows the books not in the book files list, locks this
        // button, and unchecks and enables the others.
        if (isChecked) {
            Sync.getSearchField(this.sync).setText("");
            // listBookFiles is appended to the SQL unchanged, so it must return a valid "(...)"
            // list.
            Sync.setAllSelected(this.sync, false);
            // show books
            Sync.startSearch(this.sync, "Books.Id NOT IN "+BookDatabase.listBookFiles());
            // change appearances
            this.sync.notDownloadedToggle.setTextColor(Color.BLUE);
            this.sync.notDownloadedToggle.setBackgroundResource(R.drawable.btn_left_1);
            // Disabled while checked so clicking again can't untick it. Only checking another mode
            // button clears it.
            this.sync.notDownloadedToggle.setEnabled(false);

            // Each setChecked(false) on a checked toggle calls that toggle's listener at once, so
            // unchecking downloading here also turns the loading state off.
            this.sync.updateToggle.setChecked(false);
            this.sync.updateToggle.setEnabled(true);

            this.sync.downloadingToggle.setChecked(false);
            this.sync.downloadingToggle.setEnabled(true);

            this.sync.downloadedToggle.setChecked(false);
            this.sync.downloadedToggle.setEnabled(true);
            // restore label
            Sync.getActionButton(this.sync).setText(Sync.getActivity(this.sync).getString(R.string.Download));
            // Shown again because downloading mode sets it to GONE.
            Sync.getResultCount(this.sync).setVisibility(View.VISIBLE);
            // Returning here keeps the look-restoring lines below for the unchecked case only.
            return;
        }
        // Unchecking only restores the look. The list is not refiltered here.
        this.sync.notDownloadedToggle.setBackgroundResource(R.drawable.btn_left);
        this.sync.notDownloadedToggle.setTextColor(Color.BLACK);
    }

}
