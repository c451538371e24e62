package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SubBookList;

/**
 * Scrolls to the top of the SubBookList when clicked.
 *
 */
public final class SubBookScrollClickListener implements View.OnClickListener {
    
    /**
     * The SubBookList instance.
     */
    private SubBookList list;
    
    /**
     * Constructor.
     *
     * @param lst The SubBookList instance
     */
    public SubBookScrollClickListener(final SubBookList lst) {
        list = lst;
    }
    
    /**
     * Makes the ListView jump to the top of the list.
     *
     * @param v Not used
     */
    @Override
    public void onClick(final View v) {
        // Selects item 0 and places its top 1 pixel below the list's top edge.
        SubBookList.getListView(list).setSelectionFromTop(0, 1);
    }
}
