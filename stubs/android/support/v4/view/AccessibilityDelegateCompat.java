/*
 * Stand-in for the support library's android.support.v4.view.AccessibilityDelegateCompat, which
 * comes only in the AAR beside ViewPager (see ViewPager.java). It holds only what ViewPagerCompat
 * uses: the bridge, the platform delegate that it sets on the pager.
 */
package android.support.v4.view;

import android.view.View;

/**
 * Unlike the support library's class, this has no accessibility callback methods.
 */
public class AccessibilityDelegateCompat {
    public View.AccessibilityDelegate bridge;
}
