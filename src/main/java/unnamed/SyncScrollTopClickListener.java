/*
 * Scrolls the Sync book list back to its first row, placed 1 pixel below the list's top edge.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

public final class SyncScrollTopClickListener implements View.OnClickListener {

    private Sync sync;

    public SyncScrollTopClickListener(Sync sync) {
        this.sync = sync;
    }

    @Override
    public final void onClick(View v) {
        Sync.getBookList(this.sync).setSelectionFromTop(0, 1);
    }

}
