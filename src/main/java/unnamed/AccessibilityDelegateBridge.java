package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

// Forwards platform accessibility callbacks to the helper.
public final class AccessibilityDelegateBridge implements AccessibilityDelegateSupport.AccessibilityListener
{
	private AccessibilityHelper.Callback callback;
	private AccessibilityHelper host;

    /**
     * This leaves callback and host null, so onRequestSendEvent and onInitializeNodeInfo would
     * throw NullPointerException; use the two-argument constructor.
     */
    AccessibilityDelegateBridge() {}

    public AccessibilityDelegateBridge( AccessibilityHelper.Callback callback, AccessibilityHelper helper )
    {
        this.callback = callback;
        host = helper;
    }

    @Override public final boolean dispatchPopulateEvent( View host, AccessibilityEvent event ){
        return AccessibilityHelper.dispatchPopulateEvent( host, event );
    }

    /**
     * The parameter host shadows the field: this.host is the helper, and host is the view.
     */
    @Override public final void onRequestSendEvent( View host, AccessibilityEvent event ){
        // Goes to the helper instance's onPopulateEvent, while the other callbacks use static
        // helper methods.
        this.host.onPopulateEvent( host, event );
    }

    /**
     * Wraps the platform node so the helper receives the compat type.
     */
    @Override public final void onInitializeNodeInfo( View host, AccessibilityNodeInfo info ){
        this.host.onInitializeNodeInfo(host, new AccessibilityNodeInfoCompat(info));
    }

    @Override public final void dispatchRequestSendEvent( View host, AccessibilityEvent event ){
        AccessibilityHelper.dispatchRequestSendEvent( host, event );
    }

    @Override public final boolean onRequestChildEvent( ViewGroup host, View child, AccessibilityEvent event ){
        return AccessibilityHelper.onRequestChildEvent( host, child, event );
    }

    @Override public final void notifySendEvent( View host, int eventType ){
        AccessibilityHelper.notifySendEvent( host, eventType );
    }

    @Override public final void onPopulateEvent( View host, AccessibilityEvent event ){
        AccessibilityHelper.notifyPopulateEvent( host, event );
    }
}
