/*
 * Starts a full-text search with the text in the input field when Enter is pressed in it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;

public final class FullTextSearchKeyListener implements View.OnKeyListener {
    private FullTextSearch search;
	private final EditText input;

	public FullTextSearchKeyListener(FullTextSearch search, EditText input) {
		this.search = search;
		this.input = input;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down events are handled, so the key-up of Enter returns false.
		if (event.getAction() != KeyEvent.ACTION_DOWN)
			return false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
			search.startSearch(input.getText().toString());
			// Returning true consumes Enter. Any other key returns false and keeps its default
			// handling.
			return true;
		default:
			break;
		}

		return false;
    }
}
