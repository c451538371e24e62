package unnamed;

import android.view.View;
import android.widget.EditText;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;

/**
 * Listens for tapping on the search button.
 *
 */
public final class FullTextSearchClickListener implements View.OnClickListener {
    
    /**
     * The FullTextSearch instance.
     */
    private FullTextSearch search;
    
    /**
     * The search field.
     */
    private final EditText searchText;
    
    /**
     * Constructor.
     *
     * @param srch The FullTextSearch instance
     * @param text The search field
     */
    public FullTextSearchClickListener(final FullTextSearch srch, final EditText text) {
        search = srch;
        searchText = text;
    }
    
    /**
     * Spawns the search.
     *
     * @param v Irrelevant
     */
    @Override
    public void onClick(final View v) {
        // The text is passed exactly as typed, including an empty string. Nothing here trims or
        // validates it.
        search.startSearch(searchText.getText().toString());
    }
}
