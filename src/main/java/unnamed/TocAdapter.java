/*
 * Fills table-of-contents rows from Bookmark entries, showing each entry's page number and preview
 * text in one font loaded from the app's assets. getView reuses recycled rows through a
 * TocViewHolder kept in the view's tag, so the views are looked up and the font set only when a
 * row is first inflated.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alFayyadh.R;

public final class TocAdapter extends ArrayAdapter<Bookmark> {
    private BookTOC toc;
    private Typeface typeface;
    private ArrayList<Bookmark> entries = new ArrayList<Bookmark>();

    public TocAdapter(ArrayList entries, BookTOC bookTOC) {
        super(bookTOC, R.xml.cat_list_row, entries);
        this.entries = entries;
        this.toc = bookTOC;
        // The font file named by BookDatabase.fontFileName is read from the assets' fonts folder
        // once per adapter.
        this.typeface = Typeface.createFromAsset(bookTOC.getAssets(), "fonts/" + BookDatabase.fontFileName);
    }

    public final View getView(final int position, View view, final ViewGroup viewGroup) {
        TocViewHolder holder;
        if (view == null) {
            view = ((LayoutInflater)this.toc.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.xml.toc_row, viewGroup, false);
            holder = new TocViewHolder();
            holder.title = (TextView)view.findViewById(R.id.txtPageTitle);
            holder.pageNo = (TextView)view.findViewById(R.id.txtPageNo);
            holder.pageNo.setTypeface(this.typeface);
            holder.title.setTypeface(this.typeface);
            view.setTag(holder);
        }
        else {
            holder = (TocViewHolder)view.getTag();
        }
        final Bookmark entry = this.entries.get(position);
        final String pageNo = entry.pageNo;
        String substring;
        // Page numbers longer than 5 characters are cut to their first 5, so "123456" shows as
        // "12345", while shorter ones are kept whole.
        if (pageNo.length() > 5) {
            substring = pageNo.substring(0, 5);
        }
        else {
            substring = pageNo;
        }
        holder.pageNo.setText(HtmlTextFormatter.toArabicDigits(substring));
        // Both texts pass through HtmlTextFormatter.toArabicDigits before display.
        holder.title.setText(HtmlTextFormatter.toArabicDigits(entry.preview));
        return view;
    }
}
