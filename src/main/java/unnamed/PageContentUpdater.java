package unnamed;

import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage.BookPage;

/**
 * Appends the prepared lines to the page text, each with its own alignment, then refreshes the
 * footer, progress, navigation and bookmark state.
 */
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
      // 3 = Gravity.LEFT, 5 = Gravity.RIGHT and 17 = Gravity.CENTER; below API 14 the default and
      // right values are swapped.
      if(Build.VERSION.SDK_INT < 14) {
         rightGravity = 3;
         defaultGravity = 5;
      } else {
         defaultGravity = 3;
         rightGravity = 5;
      }

      if(lines != null) {
         for(String line : lines) {
            int gravity;
            if(line.startsWith("<#c#>")) {
               gravity = 17;
            } else if(line.startsWith("<#r#>")) {
               gravity = rightGravity;
            } else {
               gravity = defaultGravity;
            }

            // Markers are removed before parsing; <#l#> gets the default alignment.
            String html = line.replaceAll("<#c#>|<#r#>|<#l#>", "");
            if(!html.trim().equals("")) {
               Spanned spanned = Html.fromHtml(html);
               SpannableStringBuilder builder = new SpannableStringBuilder();
               // The existing text is copied and a newline added, so each line starts its own
               // paragraph for the span.
               if(page.contentView.getText().length() > 0) {
                  builder.append(page.contentView.getText());
                  builder.append("\n");
               }

               int start = builder.length();
               builder.append(spanned);
               int end = builder.length();
               Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
               switch(gravity) {
               case 3:
                  alignment = Layout.Alignment.ALIGN_NORMAL;
                  break;
               case 5:
                  alignment = Layout.Alignment.ALIGN_OPPOSITE;
                  break;
               case 17:
                  alignment = Layout.Alignment.ALIGN_CENTER;
               }

               // 18 = Spanned.SPAN_INCLUSIVE_INCLUSIVE; the span covers only the line just
               // appended.
               builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, 18);
               page.contentView.setText(builder, TextView.BufferType.SPANNABLE);
            }
         }
      }

      page.setFootnote(Html.fromHtml(state.title));
      // 4 = View.INVISIBLE, which keeps the layout space.
      BookPage.getLoadingProgress(page).setVisibility(4);
      BookPage.showPageNumber(page);
      // Progress counts down: page 1 of 200 gives 200, and page 200 gives 1.
      BookPage.getSeekBar(page).setProgress(BookPage.getPageCount(page) - page.pageId + 1);
      BookPage.getPreviousButton(page).setEnabled(page.pageId > 1);
      BookPage.getForwardButton(page).setEnabled(page.pageId < BookPage.getPageCount(page));
      // 0 = View.VISIBLE. A marker held hidden by bookmark_out is released first.
      BookPage.getBookmarkActiveButton(page).clearAnimation();
      BookPage.getBookmarkActiveButton(page).setVisibility(BookDatabase.toggleBookmark(page.bookId, page.pageId, false) ? 0 : 4);
      BookPage.getTitleView(page).setText(BookPage.getDisplayTitle(page));
   }
}
