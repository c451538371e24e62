/*
 * Puts the Sync screen into its download queue view. The search box and selections are cleared,
 * the other three mode toggles are unchecked and enabled, and this toggle is marked active. It
 * starts no search of its own; the search button later refills this mode through
 * Sync.showDownloads.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Puts the sync screen into downloading mode. Unlike the other modes, this one also sets and clears
 * the loading state (the download report panel).
 */
public final class SyncDownloadingModeListener implements CompoundButton.OnCheckedChangeListener
{
	private Sync sync;

	public SyncDownloadingModeListener(Sync sync)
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
			sync.notDownloadedToggle.setChecked(false);
			sync.notDownloadedToggle.setEnabled(true);
			sync.updateToggle.setChecked(false);
			sync.updateToggle.setEnabled(true);
			sync.downloadingToggle.setTextColor(Color.BLUE);
			sync.downloadingToggle.setBackgroundResource(R.drawable.btn_center_1);
			// Disabled so a second tap cannot uncheck it; it is released only when another mode
			// toggle's listener unchecks and enables it.
			sync.downloadingToggle.setEnabled(false);
			sync.downloadedToggle.setChecked(false);
			sync.downloadedToggle.setEnabled(true);
			Sync.getActionButton(sync).setText(Sync.getActivity(sync).getString(R.string.Delete));
			// This is the only mode that hides the result count.
			Sync.getResultCount(sync).setVisibility(View.GONE);
			// DownloadManager's shared list reference is pointed at this screen's list before
			// the report panel is shown.
			DownloadManager.listView = Sync.getBookList(sync);
			// Turning the loading state on makes the R.id.loader view visible, as SyncTest checks
			// right after clicking this toggle.
			Sync.setLoadingState(sync, true);
		}
		else
		{
			sync.downloadingToggle.setBackgroundResource(R.drawable.btn_center);
			sync.downloadingToggle.setTextColor(Color.BLACK);
			// The loading state is cleared only here, when another toggle unchecks this one.
			Sync.setLoadingState(sync, false);
		}
	}
}
