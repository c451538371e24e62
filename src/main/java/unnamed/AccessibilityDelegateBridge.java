/*
 * Adapts platform accessibility-delegate callbacks onto AccessibilityHelper. onInitializeEvent and
 * onInitializeNodeInfo go to the helper instance given to the two-argument constructor. The other
 * callbacks call static AccessibilityHelper methods with the host view and event unchanged. Raw
 * node info is wrapped in AccessibilityNodeInfoCompat before it reaches the helper.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

// Forwards platform accessibility callbacks to the helper.
public final class AccessibilityDelegateBridge implements AccessibilityDelegateSupport.AccessibilityListener
{
	private AccessibilityHelper.Callback callback;
	/**
	 * Receives the event and node-info initialization calls; only the two-argument constructor
	 * sets it.
	 */
	private AccessibilityHelper helper;

    /**
     * This leaves callback and helper null, so onInitializeEvent and onInitializeNodeInfo would
     * throw NullPointerException; use the two-argument constructor.
     */
    AccessibilityDelegateBridge() {}

    public AccessibilityDelegateBridge( AccessibilityHelper.Callback callback, AccessibilityHelper helper )
    {
        this.callback = callback;
        this.helper = helper;
    }

    /**
     * Returns the helper's result unchanged, so the platform sees whether population was handled.
     */
    @Override public final boolean dispatchPopulateEvent( View host, AccessibilityEvent event ){
        return AccessibilityHelper.dispatchPopulateEvent( host, event );
    }

    @Override public final void onInitializeEvent( View host, AccessibilityEvent event ){
        // Event initialization goes to the instance onPopulateEvent. The onPopulateEvent callback
        // below uses the static notifyPopulateEvent instead.
        this.helper.onPopulateEvent( host, event );
    }

    @Override public final void onInitializeNodeInfo( View host, AccessibilityNodeInfo info ){
        // A new wrapper is made for each call. Wrappers of the same node compare equal, so the
        // helper can still match nodes across calls.
        this.helper.onInitializeNodeInfo(host, new AccessibilityNodeInfoCompat(info));
    }

    @Override public final void sendEventUnchecked( View host, AccessibilityEvent event ){
        AccessibilityHelper.sendEventUnchecked( host, event );
    }

    @Override public final boolean onRequestSendEvent( ViewGroup host, View child, AccessibilityEvent event ){
        return AccessibilityHelper.onRequestSendEvent( host, child, event );
    }

    @Override public final void sendEvent( View host, int eventType ){
        AccessibilityHelper.sendEvent( host, eventType );
    }

    @Override public final void onPopulateEvent( View host, AccessibilityEvent event ){
        AccessibilityHelper.notifyPopulateEvent( host, event );
    }
}
