/*
 * Converts the books' bracketed markup tags into HTML and can wrap each match of a search query in
 * a highlight. applyTagsAndHighlight produces font-based markup, while formatPoemAndTags first
 * rebuilds pom blocks as tables and then produces class-based spans and divs. Both build their
 * query regex through buildSearchPattern, which folds the query with normalizeArabic and then
 * widens it into a tolerant pattern.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HtmlTextFormatter {
   public static String applyTagsAndHighlight(String text, String query) {
      // Each pattern closes with \1, so a tag ends only at a closing tag of the same name, and .*?
      // skips attributes in the opening tag. The last step deletes tags holding one to five
      // characters unless they begin with b, /b, font, /font, c or center, so <xyz> goes but <br>
      // stays and longer tags are untouched.
      text = text.replaceAll("<(bld).*?>(.*?)</\\1>", "<b>$2</b>").replaceAll("<(msl).*?>(.*?)</\\1>", "<font color=\"#8a8882\">$2</font>").replaceAll("<(btl).*?>(.*?)</\\1>", "<font color=\"booktitle\">$2</font>").replaceAll("<(atl).*?>(.*?)</\\1>", "<font class=\"authortitle\">$2</font>").replaceAll("<(stl).*?>(.*?)</\\1>", "<font class=\"sourcetitle\">$2</font>").replaceAll("\\s*<(tl[1١])[^<>]*?>([^<>]*?)</\\1>\\s*", "<#center#><#c#><b>$2</b><#center#>").replaceAll("<(tl[2٢]).*?>(.*?)</\\1>", "<font><b>$2</b></font>").replaceAll("<(tl[3٣]).*?>(.*?)</\\1>", "<font><b>$2</b></font>").replaceAll("<(had).*?>(.*?)</\\1>", "<font color=\"navy\">$2</font>").replaceAll("<(qur).*?>(.*?)</\\1>", "<font color=\"green\">$2</font>").replaceAll("<(?!(b|/b|font|/font|c|center))[^<>]{1,5}?>", "");
      if(query != null && !query.isEmpty()) {
         String highlighted = "";
         Pattern pattern = Pattern.compile(buildSearchPattern(query), Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL | Pattern.UNICODE_CASE);

         // Each pass searches only the unconsumed tail: the text before the match and the wrapped
         // match move into highlighted, and text restarts after the match. Example: text "xx ab
         // yy" with query "ab" leaves highlighted "xx <font…>ab</font>" and tail " yy", which no
         // longer matches.
         for(Matcher matcher = pattern.matcher(text); matcher.find(); matcher = pattern.matcher(text)) {
            String match = matcher.group(0).trim();
            highlighted = highlighted + text.substring(0, matcher.start()) + "<font color=\"#a8b72a\">" + match + "</font>";
            text = text.substring(matcher.start() + match.length());
         }

         return highlighted + text;
      } else {
         return text;
      }
   }

   /**
    * Styles the same tags with CSS classes instead of colours and deletes no leftover tags; poems
    * are rebuilt first, so the tag rules below never see a pom block.
    */
   public static String formatPoemAndTags(String text, String query) {
      // A poem may span several lines.
      Matcher poemMatcher = Pattern.compile("<(pom).*?>(.*?)</\\1>", Pattern.DOTALL).matcher(text);

      while(poemMatcher.find()) {
         String poem = poemMatcher.group(2);
         String table = "<table class=\"poem\" cellpadding=\"0\" cellspacing=\"0\" style=\"width:100%;\">";
         String[] lines = poem.trim().split("[\r\n]+");
         int lineCount = lines.length;

         for(int index = 0; index < lineCount; ++index) {
            // A line containing * or = becomes two stacked rows, cells[0] right-aligned and
            // cells[1] left-aligned, so "a * b" gives "a" and "b"; parts after cells[1] are not
            // output.
            String[] cells = lines[index].split(" *[*=] *");
            String row;
            if(cells.length > 1) {
               row = table + "  <tr>" + "    <td style=\"text-align: right; vertical-align: top; padding-top:3px;\">" + cells[0] + "</td>" + "</tr><tr>" + "    <td style=\"text-align: left; vertical-align: top; padding-bottom:3px;\">" + cells[1] + "</td>";
            } else {
               row = table + "  <tr>" + "    <td colspan=\"1\" style=\"text-align: center; padding-top:3px; padding-bottom:3px;\">" + cells[0] + "</td>";
            }

            table = row + "  </tr>";
         }

         table = table + "</table>";
         // The matcher is rebuilt on the spliced text because the old one's offsets no longer fit,
         // so each search starts again from the top.
         text = text.substring(0, poemMatcher.start()) + table + text.substring(poemMatcher.end());
         poemMatcher = Pattern.compile("<(pom).*?>(.*?)</\\1>", Pattern.DOTALL).matcher(text);
      }

      text = text.replaceAll("<(bld).*?>(.*?)</\\1>", "<b>$2</b>").replaceAll("<(btl).*?>(.*?)</\\1>", "<span class=\"booktitle\">$2</span>").replaceAll("<(atl).*?>(.*?)</\\1>", "<span class=\"authortitle\">$2</span>").replaceAll("<(stl).*?>(.*?)</\\1>", "<span class=\"sourcetitle\">$2</span>").replaceAll("<(tl[1١]).*?>(.*?)</\\1>[\r\n]*", "<div class=\"title1\">$2</div>").replaceAll("<(tl[2٢]).*?>(.*?)</\\1>", "<span class=\"title2\">$2</span>").replaceAll("<(tl[3٣]).*?>(.*?)</\\1>", "<span class=\"title3\">$2</span>").replaceAll("<(had).*?>(.*?)</\\1>", "<span class=\"hadith\">$2</span>").replaceAll("<(qur).*?>(.*?)</\\1>", "<span class=\"quran\">$2</span>");
      if(query != null && !query.isEmpty()) {
         String highlighted = "";
         Pattern pattern = Pattern.compile(buildSearchPattern(query), Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL | Pattern.UNICODE_CASE);

         for(Matcher matcher = pattern.matcher(text); matcher.find(); matcher = pattern.matcher(text)) {
            String match = matcher.group(0).trim();
            highlighted = highlighted + text.substring(0, matcher.start()) + "<span class=\"highlight\">" + match + "</span>";
            text = text.substring(matcher.start() + match.length());
         }

         return highlighted + text;
      } else {
         return text;
      }
   }

   public static String buildSearchPattern(String query) {
      // Each character gets a trailing class allowing any run of non-word characters and the
      // listed marks; spaces then become \s+, and every letter of a listed variant group becomes a
      // class of the whole group.
      query = normalizeArabic(query).trim().replaceAll("(.)", "$1[\\\\W\u0649\u0670\u0640\u064e\u0650\u064f\u064b\u064d\u064c\u0652\u0651]*").replaceAll(" ", "\\\\s+").replaceAll("[\u0627\u0625\u0623\u0622]", "[\u0627\u0625\u0623\u0622]").replaceAll("[\u064a\u0649\u0626\u06cc]", "[\u064a\u0649\u0626\u06cc]").replaceAll("[\u0648\u0624]", "[\u0648\u0624]").replaceAll("[\u062a\u0647\u0629]", "[\u062a\u0647\u0629]").replaceAll("[\u06a9\u06a9\u0643]", "[\u06a9\u06a9\u0643]");
      // Every non-empty expansion ends with a class followed by *, so this swaps that last * for
      // {0}: query "ab" becomes a[…]*b[…]{0}, and a match ends on the final query character rather
      // than running on through trailing punctuation.
      return query.substring(query.length() - 1, query.length()).equals("*")?query.substring(0, query.length() - 1) + "{0}":query;
   }

   /**
    * Folds text for searching: listed punctuation becomes spaces, listed marks are removed, each
    * variant group collapses to one letter, digits become Western, and whitespace runs shrink to
    * one space before trimming. These groups are the ones buildSearchPattern expands.
    */
   public static String normalizeArabic(String text) {
      return toWesternDigits(text.replaceAll("[\u2018÷×؛،’,؟|~!@#$%^&*()_`\\-={}\\[\\]:\";\'<>?|,./«»]", " ").replaceAll("[\u064e\u0650\u064f\u064b\u064d\u064c\u0652]", "").replace("للّه", "لله").replaceAll("[\u06d6\u06d7\u06da\u06d8\u06d9\u06dc\u0670]", "").replaceAll("ّ", "").replaceAll("[\u0625\u0623\u0622]", "\u0627").replaceAll("[\u0649\u0626\u06cc]", "\u064a").replaceAll("[\u0624]", "\u0648").replaceAll("[\u0647]", "\u0629").replaceAll("[\u062a]", "\u0629").replaceAll("[\u06a9\u06a9\u0643]", "\u0643")).replaceAll("\\s+", " ").trim();
   }

   public static String toArabicDigits(String text) {
      return text.replace("0", "٠").replace("1", "١").replace("2", "٢").replace("3", "٣").replace("4", "٤").replace("5", "٥").replace("6", "٦").replace("7", "٧").replace("8", "٨").replace("9", "٩");
   }

   /**
    * Integer.toString keeps a minus sign, so -12 becomes -١٢.
    */
   public static String toArabicNumber(int number) {
      return toArabicDigits(Integer.toString(number));
   }

   public static String toWesternDigits(String text) {
      return text.replace("٠", "0").replace("١", "1").replace("٢", "2").replace("٣", "3").replace("٤", "4").replace("٥", "5").replace("٦", "6").replace("٧", "7").replace("٨", "8").replace("٩", "9").replace("۰", "0").replace("۱", "1").replace("۲", "2").replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6").replace("۷", "7").replace("۸", "8").replace("۹", "9");
   }
}
