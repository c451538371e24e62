/*
 * Declares, inside an otherwise empty abstract class, a generic callback interface for
 * accessibility work on a host view. Its methods take that view together with an event, an event
 * type, node info, an action with its arguments, or a child view. Three of them return a boolean,
 * and the interface itself supplies no behaviour.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

public abstract class AccessibilityCompat
{
    public interface AccessibilityListener<D>
    {
        void setEventSource(final View host, final AccessibilityEvent event);

        void populateEvent(final View host, final AccessibilityEvent event);

        void sendEventUnchecked(final View host, final AccessibilityEvent event);

        AccessibilityNodeProvider getNodeProvider(final View host);

        void sendEvent(final View host, final int eventType);

        void setNodeInfo(final View host, final AccessibilityNodeInfo info);

        boolean performNodeAction(final View host, final int action, final Bundle arguments);

        boolean dispatchEvent(final View host, final AccessibilityEvent event);

        boolean requestSendEvent(final ViewGroup host, final View child, final AccessibilityEvent event);
    }
}
