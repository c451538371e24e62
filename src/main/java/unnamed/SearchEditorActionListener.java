package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearchScope;

/**
 * Listens for hitting of the action button on the onscreen keyboard.
 *
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    
    /**
     * The FullTextSearchScope instance.
     */
    private FullTextSearchScope scope;
    /**
     * The search field.
     */
    private final EditText searchField;
    
    /**
     * Constructor.
     *
     * @param scp The FullTextSearchScope
     * @param text The search field
     */
    public SearchEditorActionListener(final FullTextSearchScope scp, final EditText text) {
        scope = scp;
        searchField = text;
   }
    
    /**
     * Dismisses the keyboard, clears the selection and refreshes the scope.
     *
     * @param view Not used
     * @param actionId Not used
     * @param event Not used
     * @return false
     */
    @Override
    public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
        final InputMethodManager imm = (InputMethodManager) scope.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        // Every editor action clears the selection first, whatever its ID and even with a null
        // event, so the refreshed scope shows nothing selected.
        FullTextSearchScope.selectedIds.clear();
        FullTextSearchScope.setAllSelected(scope, false);
        FullTextSearchScope.reloadBooks(scope);
        // Returning false reports the action as unhandled, so the editor's default handling for it
        // still runs.
        return false;
    }
}
