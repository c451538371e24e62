/*
 * Static and instance entry points that each pass straight to one shared platform
 * AccessibilityDelegate, so code that overrides a hook can still fall back to the platform's
 * default behaviour for its host view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * Gives each hook the platform's default handling, through one shared default delegate (never
 * through the view itself, which would call an installed delegate again).
 */
public class AccessibilityHelper
{
    /**
     * A delegate with no overrides; one instance can serve every host because each call carries
     * the host view as an argument.
     */
    private static final View.AccessibilityDelegate DEFAULT = new View.AccessibilityDelegate();

    public interface Callback
    {
    }

    public static boolean dispatchPopulateEvent(View host, AccessibilityEvent event) {
        return DEFAULT.dispatchPopulateAccessibilityEvent(host, event);
    }

    public static void sendEventUnchecked(View host, AccessibilityEvent event) {
        DEFAULT.sendAccessibilityEventUnchecked(host, event);
    }

    public static boolean onRequestSendEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return DEFAULT.onRequestSendAccessibilityEvent(host, child, event);
    }

    public static void sendEvent(View host, int eventType) {
        DEFAULT.sendAccessibilityEvent(host, eventType);
    }

    /**
     * Does the same work as onPopulateEvent below; this form is static, while the other needs an
     * instance.
     */
    public static void notifyPopulateEvent(View host, AccessibilityEvent event) {
        DEFAULT.onPopulateAccessibilityEvent(host, event);
    }

    public void onPopulateEvent(View host, AccessibilityEvent event) {
        DEFAULT.onPopulateAccessibilityEvent(host, event);
    }

    /**
     * info.info is the platform node info inside the compat wrapper, and that object is the one
     * the delegate fills.
     */
    public void onInitializeNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        DEFAULT.onInitializeAccessibilityNodeInfo(host, info.info);
    }
}
