package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

public final class BookItemClickListener implements AdapterView.OnItemClickListener {

    SubBookList list;

    public BookItemClickListener(SubBookList list) {
        this.list = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> av, View v, int position, long id) {
        // position indexes the list's items directly, so the adapter must show them in the same
        // order with no header rows.
        BookItem book = SubBookList.getBooks(this.list).get(position);
        int bookNo = book.bookNo;
        ImageView downloadIcon = (ImageView) v.findViewById(R.id.book_list_row_imgDownload);
        TextView nameLabel = (TextView) v.findViewById(R.id.book_list_row_txtBookName);
        // A book opens directly only if its file exists and is not outdated. Otherwise a
        // worker thread fetches it so the UI thread isn't blocked.
        if (BookUtils.isBookDownloaded(bookNo) && !BookUtils.isBookLocked(bookNo)) {
            SubBookList.openBookTOC(this.list, book.bookName, bookNo);
        } else {
            new Thread(new BookDownloadRunnable(this, bookNo, downloadIcon, nameLabel, book)).start();
        }
    }

}
