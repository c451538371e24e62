/*
 * Extends AccessibilityNodeProvider and keeps the callback it is given; as written, it answers
 * with no node for any virtual view id, a new empty list for any text search, and false for any
 * action.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.List;

final class ProviderBridge extends AccessibilityNodeProvider {
    private AccessibilityNodeProviderCompatJellyBean.AccessibilityCallback delegate;

    ProviderBridge(final AccessibilityNodeProviderCompatJellyBean.AccessibilityCallback delegate) {
        super();
        this.delegate = delegate;
    }

    public final AccessibilityNodeInfo createAccessibilityNodeInfo(final int virtualViewId) {
        return null;
    }

    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(final String text, final int virtualViewId) {
        final List<AccessibilityNodeInfo> list = new ArrayList<AccessibilityNodeInfo>();
        final List<AccessibilityNodeInfoCompat> wrappers = new ArrayList<AccessibilityNodeInfoCompat>();
        // Each compat wrapper would be unwrapped to its info, but the wrapper list is created
        // empty just above, so the loop body doesn't run.
        for (int size = wrappers.size(), i = 0; i < size; ++i) {
            list.add(wrappers.get(i).info);
        }
        return list;
    }

    public final boolean performAction(final int virtualViewId, final int action, final Bundle arguments) {
        return false;
    }
}
