package unnamed;

import android.text.Spanned;

import java.util.ArrayList;

public final class PageState {
    private PageHolder owner;
    public boolean justified;
    public boolean showCrossRefs;
    public String searchText;
    public int pageId;
    public int bookId;
    private String label;
    public ArrayList<String> lines;
    public String footnoteHtml;
    private Spanned footnote;

    /**
     * Fields keep Java defaults here, so searchText and footnoteHtml are null. The other constructor sets them
     * to empty strings.
     */
    PageState() {}

    public PageState(PageHolder holder) {
        this.owner = holder;
        this.justified = false;
        this.showCrossRefs = false;
        this.searchText = "";
        this.pageId = 0;
        this.bookId = 0;
        this.label = "";
        this.lines = null;
        this.footnoteHtml = "";
        this.footnote = null;
    }
}
