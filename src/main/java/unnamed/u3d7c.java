package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * Wraps an accessibility node provider. The platform-specific impl is picked once, in the static
 * block below.
 */
public final class u3d7c {
    private static LegacyImpl impl;
    public final AccessibilityNodeProvider provider;

    static {
        // API 16 and later build a ProviderBridge. Older versions use LegacyImpl, which returns
        // null, so provider is null there.
        if (Build.VERSION.SDK_INT >= 16) {
            impl = new Api16Impl();
        } else {
            impl = new LegacyImpl();
        }
    }

    static final class Api16Impl extends LegacyImpl {
        @Override
        public final ProviderBridge createProvider(u3d7c owner) {
            AccessibilityHelper2.AccessibilityCallback accessibilityCallback =
                new AccessibilityHelper2.AccessibilityCallback(this, owner);
            return new ProviderBridge(accessibilityCallback);
        }
    }

    static class LegacyImpl {
        public ProviderBridge createProvider(u3d7c owner) {
            return null;
        }
    }

    public u3d7c() {
        provider = impl.createProvider(this);
    }

    public u3d7c(AccessibilityNodeProvider accessibilityNodeProvider) {
        this.provider = accessibilityNodeProvider;
    }
}
