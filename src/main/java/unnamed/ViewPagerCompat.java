package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Chooses one implementation once, by API level, and forwards every call to it. Each subclass
 * overrides only what its level supports.
 */
public final class ViewPagerCompat {
   private static ImplBase impl;

   static {
      int sdk = Build.VERSION.SDK_INT;
      // A preview build with the codename JellyBean is treated as API 16.
      if(sdk < 16 && !Build.VERSION.CODENAME.equals("JellyBean")) {
         if(sdk >= 14) {
            impl = new ImplApi14();
         } else if(sdk >= 11) {
            impl = new ImplApi11();
         } else if(sdk >= 9) {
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

   public static void setAccessibilityDelegate(ViewPager pager, ViewPager.u6aef delegate) {
      impl.setAccessibilityDelegate(pager, delegate);
   }

   public static void setImportantForAccessibility(ViewPager pager) {
      impl.setImportantForAccessibility(pager);
   }

   /**
    * canScroll and setAccessibilityDelegate are final in ImplApi14 and are inherited unchanged
    * here.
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
         // 1 = View.IMPORTANT_FOR_ACCESSIBILITY_YES.
         pager.setImportantForAccessibility(1);
      }
   }

   static class ImplApi14 extends ViewPagerCompat.ImplApi11 {
      @Override
      public final boolean canScroll(View view, int direction) {
         return view.canScrollHorizontally(direction);
      }

      @Override
      public final void setAccessibilityDelegate(ViewPager pager, ViewPager.u6aef delegate) {
         pager.setAccessibilityDelegate((View.AccessibilityDelegate)delegate.鷭);
      }
   }

   static class ImplApi11 extends ViewPagerCompat.ImplApi9 {
      @Override
      final long getFrameDelay() {
         return ValueAnimator.getFrameDelay();
      }
   }

   static class ImplApi9 extends ViewPagerCompat.ImplBase {
      @Override
      public final int getOverScrollMode(ViewPager pager) {
         return pager.getOverScrollMode();
      }
   }

   /**
    * Fallbacks: never scrollable, 0 = IMPORTANT_FOR_ACCESSIBILITY_AUTO, 2 =
    * View.OVER_SCROLL_NEVER, and the accessibility setters do nothing.
    */
   static class ImplBase {
      public boolean canScroll(View view, int direction) {
         return false;
      }

      long getFrameDelay() {
         return 10L;
      }

      public int getImportantForAccessibility(ViewPager pager) {
         return 0;
      }

      public int getOverScrollMode(ViewPager pager) {
         return 2;
      }

      /**
       * Below API 16 the redraw is posted after one frame delay: 10 ms below API 11, and the
       * animator's frame delay from API 11 on.
       */
      public void postInvalidateOnAnimation(ViewPager pager) {
         pager.postInvalidateDelayed(this.getFrameDelay());
      }

      public void setAccessibilityDelegate(ViewPager pager, ViewPager.u6aef delegate) {
      }

      public void setImportantForAccessibility(ViewPager pager) {
      }
   }
}
