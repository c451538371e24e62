/*
 * Click handler that goes back from a sub book list to the main braneTorBooks screen, closing the
 * activities above it and passing an extra that marks the launch as not a first run.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class ReturnToBooksClickListener implements View.OnClickListener {

    private SubBookList activity;

    public ReturnToBooksClickListener(SubBookList activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(SubBookList.getActivity(activity), braneTorBooks.class);
        // CLEAR_TOP closes any activities above an existing braneTorBooks in the task.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra is the String "false", not a boolean, under the key "FirsRun", so the reader
        // must use that same key and type.
        i.putExtra("FirsRun", "false");
        activity.startActivity(i);
    }

}
