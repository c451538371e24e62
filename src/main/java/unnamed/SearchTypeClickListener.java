package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Search;

/**
 * Listens for the selection of a search type.
 *
 */
public final class SearchTypeClickListener implements DialogInterface.OnClickListener {
    
    /**
     * The Search instance.
     */
    private Search search;
    
    /**
     * Constructor.
     *
     * @param srch The Search activity
     */
    public SearchTypeClickListener(final Search srch) {
        search = srch;
    }
    
    /**
     * Opens the appropriate activity.
     *
     * @param dialog The Dialog
     * @param whichButton The button clicked
     */
    @Override
    public void onClick(final DialogInterface dialog, final int whichButton) {
        // whichButton is the chosen item's index: 0 opens Search, and 1 opens FullTextSearch. Any
        // other value, such as a dialog button constant, does nothing. Case 0 starts a new Search
        // on top of this one.
        switch (whichButton) {
            case 0: {
                search.startActivity(new Intent(Search.getActivity(search), Search.class));
                break;
            }
            case 1: {
                search.startActivity(new Intent(Search.getActivity(search), FullTextSearch.class));
                break;
            }
            default: {
                break;
            }
        }
    }
}
