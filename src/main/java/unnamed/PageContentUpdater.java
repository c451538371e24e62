/*
 * Renders a PageState's lines into a book page's content view and then refreshes the page's
 * footnote, page number, seek bar, navigation buttons, bookmark marker and title. Each line's
 * optional <#c#> or <#r#> prefix picks its alignment; the line is converted with Html.fromHtml and
 * appended after whatever the view already shows, under its own AlignmentSpan.
 */
package unnamed;

import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

public final class PageContentUpdater implements Runnable {
   private PageHolder pageHolder;
   private final PageState pageState;

   public PageContentUpdater(PageHolder pageHolder, PageState pageState) {
      this.pageHolder = pageHolder;
      this.pageState = pageState;
   }

   @Override
   public final void run() {
      BookPageHolder holder = this.pageHolder.bookPageHolder;
      PageState state = this.pageState;
      BookPage page = holder.page;
      ArrayList<String> lines = state.lines;
      int defaultGravity;
      int rightGravity;
      // Below API 14 the default and right values are swapped.
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
         rightGravity = Gravity.LEFT;
         defaultGravity = Gravity.RIGHT;
      } else {
         defaultGravity = Gravity.LEFT;
         rightGravity = Gravity.RIGHT;
      }

      // With no lines nothing is appended, but the controls below are still refreshed.
      if(lines != null) {
         for(String line : lines) {
            int gravity;
            if(line.startsWith("<#c#>")) {
               gravity = Gravity.CENTER;
            } else if(line.startsWith("<#r#>")) {
               gravity = rightGravity;
            } else {
               gravity = defaultGravity;
            }

            // Markers are removed anywhere in the line; a line that is blank afterwards adds
            // nothing, not even a newline.
            String html = line.replaceAll("<#c#>|<#r#>|<#l#>", "");
            if(!html.trim().equals("")) {
               Spanned spanned = Html.fromHtml(html);
               SpannableStringBuilder builder = new SpannableStringBuilder();
               // Existing text is copied with its spans plus a newline separator, and the view is
               // reset after every line.
               if(page.contentView.getText().length() > 0) {
                  builder.append(page.contentView.getText());
                  builder.append("\n");
               }

               int start = builder.length();
               builder.append(spanned);
               int end = builder.length();
               Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
               // On API 14 and up an unmarked line gets ALIGN_NORMAL; below it, defaultGravity is
               // RIGHT and yields ALIGN_OPPOSITE.
               switch(gravity) {
               case Gravity.LEFT:
                  alignment = Layout.Alignment.ALIGN_NORMAL;
                  break;
               case Gravity.RIGHT:
                  alignment = Layout.Alignment.ALIGN_OPPOSITE;
                  break;
               case Gravity.CENTER:
                  alignment = Layout.Alignment.ALIGN_CENTER;
               }

               // The span covers only the line just appended.
               builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
               page.contentView.setText(builder, TextView.BufferType.SPANNABLE);
            }
         }
      }

      page.setFootnote(Html.fromHtml(state.footnoteHtml));
      // INVISIBLE keeps the layout space.
      BookPage.getLoadingProgress(page).setVisibility(View.INVISIBLE);
      BookPage.showPageNumber(page);
      // The bar runs reversed: with 10 pages, page 3 sets progress 8 and page 10 sets 1.
      BookPage.getSeekBar(page).setProgress(BookPage.getPageCount(page) - page.pageId + 1);
      // Previous is enabled from page 2 on, forward only before the last page.
      BookPage.getPreviousButton(page).setEnabled(page.pageId > 1);
      BookPage.getForwardButton(page).setEnabled(page.pageId < BookPage.getPageCount(page));
      // A marker held hidden by bookmark_out is released first.
      BookPage.getBookmarkActiveButton(page).clearAnimation();
      // The boolean from toggleBookmark, called with false as its third argument, decides whether
      // the marker shows.
      BookPage.getBookmarkActiveButton(page).setVisibility(BookDatabase.toggleBookmark(page.bookId, page.pageId, false) ? View.VISIBLE : View.INVISIBLE);
      BookPage.getTitleView(page).setText(BookPage.getDisplayTitle(page));
   }
}
