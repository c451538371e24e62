package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

/**
 * Lists bookmarked books, one row per BookSelection, showing title, author and bookmark count.
 */
public final class BookmarkListAdapter2 extends ArrayAdapter<BookSelection> {
    private ArrayList<BookSelection> items;
    private FullTextSearch search;
    private Typeface typeface;

    public BookmarkListAdapter2(FullTextSearch paramFullTextSearch, int paramInt1, int paramInt2, ArrayList paramArrayList) {
        super(paramFullTextSearch, android.R.layout.simple_list_item_1, R.id.SBLtxtTitle, paramArrayList);
        this.items = paramArrayList;
        this.search = paramFullTextSearch;
        // The font is loaded from assets once per adapter and shared by every row.
        this.typeface = Typeface.createFromAsset(paramFullTextSearch.getAssets(), "fonts/" + BookDatabase.fontFileName);
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ViewHolder localViewHolder;
        // Rows are inflated only when there is no recycled view. The holder and typeface are
        // attached then, and recycled rows keep them.
        if (paramView == null) {
            paramView = ((LayoutInflater) this.search.getSystemService("layout_inflater")).inflate(R.xml.book_list_row, paramViewGroup, false);
            localViewHolder = new ViewHolder();
            localViewHolder.bookName = ((TextView) paramView.findViewById(R.id.book_list_row_txtBookName));
            localViewHolder.author = ((TextView) paramView.findViewById(R.id.book_list_row_txtAuthor));
            localViewHolder.download = ((ImageView) paramView.findViewById(R.id.book_list_row_imgDownload));
            localViewHolder.bookName.setTypeface(this.typeface);
            localViewHolder.author.setTypeface(this.typeface);
            paramView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolder) paramView.getTag();
        }
        BookSelection localBookSelection = this.items.get(paramInt);
        // Book 12 with 3 bookmarks shows "12. <title> (3)", with the digits converted by
        // toArabicDigits.
        localViewHolder.bookName.setText(HtmlTextFormatter.toArabicDigits(localBookSelection.end + ". " + BookDatabase.getBookTitle(localBookSelection.end)) + " (" + HtmlTextFormatter.toArabicDigits(Integer.toString(localBookSelection.start)) + ")");
        localViewHolder.author.setText(BookDatabase.getBookAuthor(localBookSelection.end));
        // Every listed book shows the same ok icon.
        localViewHolder.download.setImageResource(R.drawable.ok);
        return paramView;
    }
}
