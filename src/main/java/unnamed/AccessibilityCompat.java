package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * Holds the listener interface below. Its methods take the view and event or node objects of the
 * platform accessibility hooks.
 */
public abstract class AccessibilityCompat
{
    public interface AccessibilityListener<D>
    {
        void setEventSource(final View p0, final AccessibilityEvent p1);

        void populateEvent(final View p0, final AccessibilityEvent p1);

        void sendEventUnchecked(final View p0, final AccessibilityEvent p1);

        AccessibilityNodeProvider getNodeProvider(final View p0);

        void sendEvent(final View p0, final int p1);

        void setNodeInfo(final View p0, final AccessibilityNodeInfo p1);

        boolean performNodeAction(final View p0, final int p1, final Bundle p2);

        boolean dispatchEvent(final View p0, final AccessibilityEvent p1);

        boolean requestSendEvent(final ViewGroup p0, final View p1, final AccessibilityEvent p2);
    }
}
