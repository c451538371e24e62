/*
 * Holds a preview string, a page number string and a page id.
 */
package unnamed;

public final class Bookmark {
    public String preview;
    public String pageNo;
    public int pageId;
}
