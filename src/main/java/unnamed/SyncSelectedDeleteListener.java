package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Third mode toggle. It prepares a delete query built from the book files instead of using a list
 * selection.
 */
public final class SyncSelectedDeleteListener implements CompoundButton.OnCheckedChangeListener
{
	private Sync sync;

	public SyncSelectedDeleteListener(Sync sync)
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
			// The result of listBookFiles is appended after "IN" unchanged, so it must be a
			// complete parenthesised id list for the query to parse.
			String query = "Books.Id IN " + BookDatabase.listBookFiles();
			Sync.setDeleteQuery(sync, query);
			sync.updateCheckBox.setChecked(false);
			sync.updateCheckBox.setEnabled(true);
			sync.centerCheckBox.setChecked(false);
			sync.centerCheckBox.setEnabled(true);
			sync.deleteCheckBox.setChecked(false);
			sync.deleteCheckBox.setEnabled(true);
			sync.rightCheckBox.setTextColor(0xff0000ff);
			sync.rightCheckBox.setBackgroundResource(R.drawable.btn_right_1);
			// Disabled while active, so the toggle stays checked until another mode toggle
			// unchecks it.
			sync.rightCheckBox.setEnabled(false);
			Sync.getActionButton(sync).setText(Sync.getContext(sync).getString(R.string.Delete));
			Sync.getActionBar(sync).setVisibility(View.VISIBLE);
		}
		else
		{
			sync.rightCheckBox.setBackgroundResource(R.drawable.btn_right);
			sync.rightCheckBox.setTextColor(0xff000000);
		}
	}
}
