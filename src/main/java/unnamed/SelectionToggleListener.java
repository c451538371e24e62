/*
 * Click handler that flips the Sync screen's select-all flag and applies the new value to every
 * book. For each book it sets the item's selected field and recolours the matching row if that row
 * is currently on screen.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Sync;

public final class SelectionToggleListener
    implements android.view.View.OnClickListener
{

    public SelectionToggleListener(Sync sync)
    {
        this.sync = sync;
    }

    public final void onClick(View view)
    {
        // The flag is flipped first, so every item and row below takes the new value.
        Sync.setAllSelected(sync, !Sync.isAllSelected(sync));
        int i = 0;
        // The book count is read once; the loop stops at that count.
        int j = Sync.getBooks(sync).size();
        do
        {
label0:
            {
                if(i < j)
                {
                    ((BookItem)Sync.getBooks(sync).get(i)).selected = Sync.isAllSelected(sync);
                    // List row i + 1 corresponds to item i; children count from the first
                    // visible row.
                    view = Sync.getBookList(sync).getChildAt(i + 1 - Sync.getBookList(sync).getFirstVisiblePosition());
                    // Rows scrolled off screen have no child view, so only the item's flag
                    // changes. For example, with first visible position 3, item 4 maps to child 4
                    // + 1 - 3 = 2.
                    if(view == null)
                        break label0;
                    int color;
                    if(Sync.isAllSelected(sync))
                        color = Color.rgb(224, 238, 224);
                    else
                        color = Color.TRANSPARENT;
                    // Deselected rows are transparent, so they lose the highlight.
                    view.setBackgroundColor(color);
                    break label0;
                }
                return;
            }
            i++;
        } while(true);
    }

        private Sync sync;
}
