package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Holds the listener interface below: the seven platform accessibility hooks that
 * AccessibilityDelegateBridge forwards.
 */
public abstract class AccessibilityDelegateSupport
{
    public interface AccessibilityListener
    {
        boolean dispatchPopulateEvent(final View p0, final AccessibilityEvent p1);

        void onRequestSendEvent(final View p0, final AccessibilityEvent p1);

        void onInitializeNodeInfo(final View p0, final AccessibilityNodeInfo p1);

        void dispatchRequestSendEvent(final View p0, final AccessibilityEvent p1);

        boolean onRequestChildEvent(final ViewGroup p0, final View p1, final AccessibilityEvent p2);

        void notifySendEvent(final View p0, final int p1);

        void onPopulateEvent(final View p0, final AccessibilityEvent p1);
    }
}
