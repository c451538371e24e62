package unnamed;

import android.support.v4.view.ViewPager;

import java.util.Comparator;

/**
 * Comparator for sorting ViewPager items by their position.
 *
 */
public final class ItemInfoComparator implements Comparator {

    /**
     * Compares the items' positions.
     *
     * @param lhs an ItemInfo
     * @param rhs another ItemInfo
     * @return an integer
     */
    @Override
    public int compare(final Object lhs, final Object rhs) {
        final int lhsPosition = ((ViewPager.ItemInfo) lhs).position;
        final int rhsPosition = ((ViewPager.ItemInfo) rhs).position;
        // Sorts ascending by position. For example, positions 3 and 5 give -2, so 3 sorts first.
        // Arguments that are not ItemInfo throw ClassCastException.
        return lhsPosition - rhsPosition;
    }
}
