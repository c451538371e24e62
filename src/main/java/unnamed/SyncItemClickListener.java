/*
 * Each tap flips one BookItem's selected flag in Sync's book list and repaints the row from the
 * new flag, so a second tap undoes the first.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

/**
 * Toggles the selection of a tapped Sync row and sets its highlight.
 */
public final class SyncItemClickListener implements AdapterView.OnItemClickListener {

    private Sync sync;

    public SyncItemClickListener(Sync sync) {
        this.sync = sync;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header is row 0, so row N is item N-1.
        BookItem item = (BookItem) Sync.getBooks(this.sync).get(position - 1);
        item.selected = !item.selected;
        view.setBackgroundColor(item.selected ? Color.rgb(224, 238, 224) : Color.TRANSPARENT);
    }

}
