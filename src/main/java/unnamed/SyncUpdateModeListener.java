package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Puts the sync screen into update mode when the center toggle is checked. When it is unchecked,
 * only the toggle's normal look is restored.
 */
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
			Sync.getStatusText(sync).setText("");
			Sync.setSelectionEnabled(sync, false);
			Sync.clearSelection(sync);
			sync.updateCheckBox.setChecked(false);
			sync.updateCheckBox.setEnabled(true);
			sync.centerCheckBox.setTextColor(0xff0000ff);
			sync.centerCheckBox.setBackgroundResource(R.drawable.btn_center_1);
			// The active toggle is disabled so tapping it again cannot uncheck it. Only checking
			// another mode toggle unchecks it, which runs the else branch.
			sync.centerCheckBox.setEnabled(false);
			sync.deleteCheckBox.setChecked(false);
			sync.deleteCheckBox.setEnabled(true);
			sync.rightCheckBox.setChecked(false);
			sync.rightCheckBox.setEnabled(true);
			Sync.getActionButton(sync).setText(Sync.getContext(sync).getString(R.string.Update));
			Sync.getActionBar(sync).setVisibility(View.VISIBLE);
			// With no pending books the action bar still shows, and a toast reports that the list
			// is up to date.
			if (Sync.getPendingBooks(sync).size() == 0)
			{
				Toast.makeText(Sync.getContext(sync), sync.getString(R.string.BookListIsUpToDate), Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			sync.centerCheckBox.setBackgroundResource(R.drawable.btn_center);
			sync.centerCheckBox.setTextColor(0xff000000);
		}
	}
}
