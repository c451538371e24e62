/*
 * Adapter for the FullTextSearch result list. It binds each BookSelection into the shared
 * book_list_row layout. Title and author are not stored in the selection: they are looked up from
 * BookDatabase by book number on every bind. Views are cached in a holder per row, so scrolling
 * reuses inflated rows.
 */
package unnamed;

import android.content.Context;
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
 * Lists the full-text search results, one row per BookSelection, showing title, author and the
 * count of matching pages.
 */
public final class SearchResultListAdapter extends ArrayAdapter<BookSelection> {
    /**
     * The same list object the superclass is given, so position indexes agree with the count the
     * adapter reports.
     */
    private ArrayList<BookSelection> items;
    private FullTextSearch search;
    private Typeface typeface;

    public SearchResultListAdapter(FullTextSearch search, int resource, int textViewResourceId, ArrayList results) {
        super(search, android.R.layout.simple_list_item_1, R.id.SBLtxtTitle, results);
        this.items = results;
        this.search = search;
        // The font is loaded from assets once per adapter and shared by every row.
        this.typeface = Typeface.createFromAsset(search.getAssets(), "fonts/" + BookDatabase.fontFileName);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when there is no recycled view. The holder and typeface are
        // attached then, and recycled rows keep them.
        if (view == null) {
            // Inflated with the parent for layout params but not attached, since the list view
            // adds the row itself.
            view = ((LayoutInflater) this.search.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.xml.book_list_row, parent, false);
            holder = new ViewHolder();
            holder.bookName = ((TextView) view.findViewById(R.id.book_list_row_txtBookName));
            holder.author = ((TextView) view.findViewById(R.id.book_list_row_txtAuthor));
            holder.download = ((ImageView) view.findViewById(R.id.book_list_row_imgDownload));
            holder.bookName.setTypeface(this.typeface);
            holder.author.setTypeface(this.typeface);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The match count shown comes from count, which BookUtils.search sets to the number of
        // matching page ids.
        BookSelection result = this.items.get(position);
        // Book 12 with 3 matching pages shows "12. <title> (3)", with the digits converted by
        // toArabicDigits.
        holder.bookName.setText(HtmlTextFormatter.toArabicDigits(result.bookNo + ". " + BookDatabase.getBookTitle(result.bookNo)) + " (" + HtmlTextFormatter.toArabicDigits(Integer.toString(result.count)) + ")");
        holder.author.setText(BookDatabase.getBookAuthor(result.bookNo));
        // Every listed book shows the same ok icon.
        holder.download.setImageResource(R.drawable.ok);
        return view;
    }
}
