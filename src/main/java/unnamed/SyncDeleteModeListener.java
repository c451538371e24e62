package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Puts the sync screen into delete mode. Unlike the other two modes, this one also sets and clears
 * the delete-mode flag.
 */
public final class SyncDeleteModeListener implements CompoundButton.OnCheckedChangeListener
{
	private Sync sync;

	public SyncDeleteModeListener(Sync sync)
	{
		this.sync = sync;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			Sync.getStatusText(sync).setText("");
			Sync.setSelectionEnabled(sync, false);
			sync.updateCheckBox.setChecked(false);
			sync.updateCheckBox.setEnabled(true);
			sync.centerCheckBox.setChecked(false);
			sync.centerCheckBox.setEnabled(true);
			sync.deleteCheckBox.setTextColor(0xff0000ff);
			sync.deleteCheckBox.setBackgroundResource(R.drawable.btn_center_1);
			sync.deleteCheckBox.setEnabled(false);
			sync.rightCheckBox.setChecked(false);
			sync.rightCheckBox.setEnabled(true);
			Sync.getActionButton(sync).setText(Sync.getContext(sync).getString(R.string.Delete));
			// This is the only mode that hides the action bar.
			Sync.getActionBar(sync).setVisibility(View.GONE);
			// DownloadManager's shared list reference is pointed at this screen's list before
			// delete mode is switched on.
			DownloadManager.listView = Sync.getListView(sync);
			Sync.setDeleteMode(sync, true);
		}
		else
		{
			sync.deleteCheckBox.setBackgroundResource(R.drawable.btn_center);
			sync.deleteCheckBox.setTextColor(0xff000000);
			// The delete-mode flag is cleared only here, when another toggle unchecks this one.
			Sync.setDeleteMode(sync, false);
		}
	}
}
