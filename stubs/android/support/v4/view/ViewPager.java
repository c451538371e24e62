/*
 * Stand-in for the support library's android.support.v4.view.ViewPager (support-v4): the one that
 * Maven Central serves doesn't fit the first commit (its ItemInfo isn't public, and it comes only as
 * an AAR). It holds only the members that ViewPagerCompat and ItemInfoComparator use: ItemInfo with
 * its position.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.View;

/**
 * Extends View here; the support library's ViewPager is a ViewGroup.
 */
public class ViewPager extends View {

    public ViewPager(Context context) {
        super(context);
    }

    public static class ItemInfo {
        public int position;
    }
}
