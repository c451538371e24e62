package unnamed;

import java.util.ArrayList;

/**
 * Selected book ids plus start and end positions. ids starts empty.
 */
public final class BookSelection {
    public ArrayList<Integer> ids;
    public int end;
    public int start;

    public BookSelection() {
        this.ids = new ArrayList<Integer>();
    }
}
