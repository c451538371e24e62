/*
 * A listener type for accessibility hooks: an implementer receives the host view together with the
 * event, event type or node info, and for the two boolean hooks its return value is the answer the
 * platform sees.
 */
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
    /**
     * The names are short forms of the platform delegate callbacks, as the matching
     * AccessibilityHelper methods show, for example sendEvent for sendAccessibilityEvent.
     */
    public interface AccessibilityListener
    {
        boolean dispatchPopulateEvent(final View host, final AccessibilityEvent event);

        void onInitializeEvent(final View host, final AccessibilityEvent event);

        void onInitializeNodeInfo(final View host, final AccessibilityNodeInfo info);

        void sendEventUnchecked(final View host, final AccessibilityEvent event);

        boolean onRequestSendEvent(final ViewGroup host, final View child, final AccessibilityEvent event);

        void sendEvent(final View host, final int eventType);

        void onPopulateEvent(final View host, final AccessibilityEvent event);
    }
}
