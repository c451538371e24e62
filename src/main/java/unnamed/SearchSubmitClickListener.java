/*
 * Builds an SQL WHERE clause from the eight fields of the search form and hands it to
 * Search.openBookList. Each field is trimmed, and a blank field adds no condition. Text is escaped
 * and matched as a LIKE pattern wrapped in % signs; only the id must match exactly.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Search;

public final class SearchSubmitClickListener implements View.OnClickListener {

    private Search search;

    public SearchSubmitClickListener(Search search) {
        this.search = search;
    }

    // Doubles single quotes so a value stays inside its SQL string literal
    private static String escape(String value) {
        return value.replace("'", "''");
    }

    @Override
    public final void onClick(View v) {
        String id = Search.getIdField(search).getText().toString().trim();
        String name = Search.getTitleField(search).getText().toString().trim();
        String ct = Search.getSubField(search).getText().toString().trim(); // volumes
        String author = Search.getAuthorField(search).getText().toString().trim();
        String death = Search.getDeathField(search).getText().toString().trim();
        String spAuthor = Search.getResearcherField(search).getText().toString().trim();
        String publisher = Search.getEditionField(search).getText().toString().trim();
        String print = Search.getPublishedDateField(search).getText().toString().trim(); // date
        // 1=1 lets every condition start with AND, and when all fields are blank the clause
        // matches every row.
        String where = "1=1";
        // For example, an id of 12 with all other fields blank gives 1=1 AND Books.Id='12'.
        if (!id.equals("")) {
            where += " AND Books.Id='"+escape(id)+"'";
        }
        // Title, author, researcher and publisher text is passed through normalizeArabic and
        // compared against the column expression returned by tableColumn.
        if (!name.equals("")) {
            where += " AND "+ BookDatabase.tableColumn("Title") +" LIKE '%"
                    + escape(HtmlTextFormatter.normalizeArabic(name)) +"%'";
        }
        // Volume text is converted by toWesternDigits before matching, while death and print date
        // text is matched as typed.
        if (!ct.equals("")) {
            where += " AND Volume LIKE '%"+escape(HtmlTextFormatter.toWesternDigits(ct))+"%'";
        }
        if (!author.equals("")) {
            where += " AND "+ BookDatabase.tableColumn("D1.value") +" LIKE '%"
                    + escape(HtmlTextFormatter.normalizeArabic(author)) +"%'";
        }
        if (!death.equals("")) {
            where += " AND Death  LIKE '%"+escape(death)+"%'";
        }
        if (!spAuthor.equals("")) {
            where += " AND "+ BookDatabase.tableColumn("D3.value") +" LIKE '%"
                    + escape(HtmlTextFormatter.normalizeArabic(spAuthor)) +"%'";
        }
        if (!publisher.equals("")) {
            where += " AND "+ BookDatabase.tableColumn("Print") +" LIKE '%"
                    + escape(HtmlTextFormatter.normalizeArabic(publisher)) +"%'";
        }
        if (!print.equals("")) {
            where += " AND DateOfPrint  LIKE '%"+escape(print)+"%'";
        }
        Search.openBookList(search, where);
    }

}
