/*
 * Describes one book entry: author, book and volume names, number, version, volume count, and
 * selected and highlighted flags that start false.
 */
package unnamed;

public final class BookItem {
    public String author;
    public String bookName;
    public int bookNo;
    public boolean highlighted;
    public float version;
    public boolean selected;
    public int volumeCount;
    public String volumeName;

    public BookItem() {
        this.selected = false;
        this.highlighted = false;
    }
}
