/*
 * Switches the Sync screen to the books whose files are on disk. Checking runs an IN search over
 * the id list from BookDatabase.listBookFiles, unchecks the other three mode toggles and relabels
 * the action button Delete. Unchecking only restores this toggle's normal look.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Fourth mode toggle: the downloaded books. Its query is built from the book files instead of
 * using a list selection.
 */
public final class SyncDownloadedModeListener implements CompoundButton.OnCheckedChangeListener
{
	private Sync sync;

	public SyncDownloadedModeListener(Sync sync)
	{
		this.sync = sync;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			// Search text and row selections are cleared first, so nothing from the previous mode
			// carries into the new list.
			Sync.getSearchField(sync).setText("");
			Sync.setAllSelected(sync, false);
			// The result of listBookFiles is appended after "IN" unchanged, so it must be a
			// complete parenthesised id list for the query to parse.
			String query = "Books.Id IN " + BookDatabase.listBookFiles();
			Sync.startSearch(sync, query);
			// Unchecking a toggle that was checked runs its own listener's unchecked branch at
			// once; for the downloading toggle that also turns the loading state off.
			sync.notDownloadedToggle.setChecked(false);
			sync.notDownloadedToggle.setEnabled(true);
			sync.updateToggle.setChecked(false);
			sync.updateToggle.setEnabled(true);
			sync.downloadingToggle.setChecked(false);
			sync.downloadingToggle.setEnabled(true);
			sync.downloadedToggle.setTextColor(Color.BLUE);
			sync.downloadedToggle.setBackgroundResource(R.drawable.btn_right_1);
			// Disabled while active, so the toggle stays checked until another mode toggle
			// unchecks it.
			sync.downloadedToggle.setEnabled(false);
			Sync.getActionButton(sync).setText(Sync.getActivity(sync).getString(R.string.Delete));
			Sync.getResultCount(sync).setVisibility(View.VISIBLE);
		}
		else
		{
			sync.downloadedToggle.setBackgroundResource(R.drawable.btn_right);
			sync.downloadedToggle.setTextColor(Color.BLACK);
		}
	}
}
