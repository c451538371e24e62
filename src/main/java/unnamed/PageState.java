package unnamed;

import android.text.Spanned;

import java.util.ArrayList;

public final class PageState {
    private PageHolder owner;
    public boolean loaded;
    public boolean dirty;
    public String text;
    public int index;
    public int position;
    private String label;
    public ArrayList<String> lines;
    public String title;
    private Spanned footnote;

    /**
     * Fields keep Java defaults here, so text and title are null. The other constructor sets them
     * to empty strings.
     */
    PageState() {}

    public PageState(PageHolder paramPageHolder) {
        this.owner = paramPageHolder;
        this.loaded = false;
        this.dirty = false;
        this.text = "";
        this.index = 0;
        this.position = 0;
        this.label = "";
        this.lines = null;
        this.title = "";
        this.footnote = null;
    }
}
