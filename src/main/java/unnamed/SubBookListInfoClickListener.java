/*
 * Click handler on the sub book list that shows the about dialog through BookDatabase, using the
 * activity from SubBookList.getActivity.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SubBookList;

public final class SubBookListInfoClickListener implements View.OnClickListener {

    private SubBookList list;

    public SubBookListInfoClickListener(SubBookList list) {
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        BookDatabase.showAboutDialog(SubBookList.getActivity(this.list));
    }

}
