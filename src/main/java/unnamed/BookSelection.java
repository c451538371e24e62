package unnamed;

import java.util.ArrayList;

/**
 * One book of a list: its number, a count, and the page ids that the count is of. pageIds starts
 * empty.
 */
public final class BookSelection {
    public ArrayList<Integer> pageIds;
    public int bookNo;
    public int count;

    public BookSelection() {
        this.pageIds = new ArrayList<Integer>();
    }
}
