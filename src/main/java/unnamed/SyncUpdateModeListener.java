/*
 * Reacts to the update toggle of the Sync screen. Checking it clears the search text and
 * selection, refreshes the book list, unchecks and re-enables the other three toggles, highlights
 * and disables itself, and relabels the action button as Update. Unchecking it only restores its
 * normal look.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

public final class SyncUpdateModeListener implements CompoundButton.OnCheckedChangeListener
{
	private Sync sync;

	public SyncUpdateModeListener(Sync sync)
	{
		this.sync = sync;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			Sync.getSearchField(sync).setText("");
			Sync.setAllSelected(sync, false);
			Sync.showBooks(sync);
			sync.notDownloadedToggle.setChecked(false);
			sync.notDownloadedToggle.setEnabled(true);
			sync.updateToggle.setTextColor(Color.BLUE);
			sync.updateToggle.setBackgroundResource(R.drawable.btn_center_1);
			// The toggle is disabled while checked, so a tap cannot turn it off. It is unchecked
			// only from code, which then runs the else branch.
			sync.updateToggle.setEnabled(false);
			sync.downloadingToggle.setChecked(false);
			sync.downloadingToggle.setEnabled(true);
			sync.downloadedToggle.setChecked(false);
			sync.downloadedToggle.setEnabled(true);
			Sync.getActionButton(sync).setText(Sync.getActivity(sync).getString(R.string.Update));
			Sync.getResultCount(sync).setVisibility(View.VISIBLE);
			// With no outdated books the result count still shows, and a toast reports that the list
			// is up to date.
			if (Sync.getBooks(sync).size() == 0)
			{
				Toast.makeText(Sync.getActivity(sync), sync.getString(R.string.BookListIsUpToDate), Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			sync.updateToggle.setBackgroundResource(R.drawable.btn_center);
			sync.updateToggle.setTextColor(Color.BLACK);
		}
	}
}
