/*
 * Chooses, once at class load, the ViewPager helper matching the running Android version and
 * forwards every static method to it. The helpers form a chain ImplBase, ImplApi9, ImplApi11,
 * ImplApi14, ImplApi16, each extending the one before and overriding only what its level adds, so
 * an operation not overridden falls back to the nearest ancestor's version.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

public final class ViewPagerCompat {
   private static ImplBase impl;

   static {
      int sdk = Build.VERSION.SDK_INT;
      // A build reporting codename JellyBean gets ImplApi16 even when SDK_INT is below 16;
      // otherwise the highest branch whose level SDK_INT reaches wins.
      if(sdk < Build.VERSION_CODES.JELLY_BEAN && !Build.VERSION.CODENAME.equals("JellyBean")) {
         if(sdk >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            impl = new ImplApi14();
         } else if(sdk >= Build.VERSION_CODES.HONEYCOMB) {
            impl = new ImplApi11();
         } else if(sdk >= Build.VERSION_CODES.GINGERBREAD) {
            impl = new ImplApi9();
         } else {
            impl = new ImplBase();
         }
      } else {
         impl = new ImplApi16();
      }
   }

   public static boolean canScroll(View view, int direction) {
      return impl.canScroll(view, direction);
   }

   public static int getImportantForAccessibility(ViewPager pager) {
      return impl.getImportantForAccessibility(pager);
   }

   public static int getOverScrollMode(ViewPager pager) {
      return impl.getOverScrollMode(pager);
   }

   public static void postInvalidateOnAnimation(ViewPager pager) {
      impl.postInvalidateOnAnimation(pager);
   }

   public static void setAccessibilityDelegate(ViewPager pager, AccessibilityDelegateCompat delegate) {
      impl.setAccessibilityDelegate(pager, delegate);
   }

   public static void setImportantForAccessibility(ViewPager pager) {
      impl.setImportantForAccessibility(pager);
   }

   /**
    * Uses the platform calls for accessibility importance and frame invalidation; the setter
    * always passes IMPORTANT_FOR_ACCESSIBILITY_YES.
    */
   static final class ImplApi16 extends ViewPagerCompat.ImplApi14 {
      @Override
      public final int getImportantForAccessibility(ViewPager pager) {
         return pager.getImportantForAccessibility();
      }

      @Override
      public final void postInvalidateOnAnimation(ViewPager pager) {
         pager.postInvalidateOnAnimation();
      }

      @Override
      public final void setImportantForAccessibility(ViewPager pager) {
         pager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
      }
   }

   /**
    * canScroll checks horizontal scrolling only: a negative direction asks about scrolling left, a
    * positive one right. The compat delegate is installed through its bridge object.
    */
   static class ImplApi14 extends ViewPagerCompat.ImplApi11 {
      @Override
      public final boolean canScroll(View view, int direction) {
         return view.canScrollHorizontally(direction);
      }

      @Override
      public final void setAccessibilityDelegate(ViewPager pager, AccessibilityDelegateCompat delegate) {
         pager.setAccessibilityDelegate(delegate.bridge);
      }
   }

   /**
    * Only the frame delay changes, so ImplBase.postInvalidateOnAnimation waits ValueAnimator's
    * frame delay on API 11 to 15.
    */
   static class ImplApi11 extends ViewPagerCompat.ImplApi9 {
      @Override
      final long getFrameDelay() {
         return ValueAnimator.getFrameDelay();
      }
   }

   /**
    * Reports the pager's actual overscroll mode instead of OVER_SCROLL_NEVER.
    */
   static class ImplApi9 extends ViewPagerCompat.ImplBase {
      @Override
      public final int getOverScrollMode(ViewPager pager) {
         return pager.getOverScrollMode();
      }
   }

   /**
    * Fallbacks: never scrollable, IMPORTANT_FOR_ACCESSIBILITY_AUTO, OVER_SCROLL_NEVER, and the
    * accessibility setters do nothing.
    */
   static class ImplBase {
      public boolean canScroll(View view, int direction) {
         return false;
      }

      /**
       * In milliseconds, as postInvalidateDelayed expects; below API 11 it is the wait used before
       * invalidating.
       */
      long getFrameDelay() {
         return 10L;
      }

      public int getImportantForAccessibility(ViewPager pager) {
         return View.IMPORTANT_FOR_ACCESSIBILITY_AUTO;
      }

      public int getOverScrollMode(ViewPager pager) {
         return View.OVER_SCROLL_NEVER;
      }

      public void postInvalidateOnAnimation(ViewPager pager) {
         pager.postInvalidateDelayed(this.getFrameDelay());
      }

      public void setAccessibilityDelegate(ViewPager pager, AccessibilityDelegateCompat delegate) {
      }

      public void setImportantForAccessibility(ViewPager pager) {
      }
   }
}
