/*
 * Holds a platform AccessibilityNodeProvider, either one given to the constructor or one built for
 * this object by the impl chosen when the class loads. ProviderBridge is stored in a field of type
 * AccessibilityNodeProvider, so it is one of those.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * Wraps an accessibility node provider. The platform-specific impl is picked once, in the static
 * block below.
 */
public final class AccessibilityNodeProviderCompat {
    /**
     * Set once in the static block and shared by every instance.
     */
    private static LegacyImpl impl;
    /**
     * Final, so the provider chosen at construction stays for the life of the object.
     */
    public final AccessibilityNodeProvider provider;

    static {
        // API 16 and later build a ProviderBridge. Older versions use LegacyImpl, which returns
        // null, so provider is null there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            impl = new Api16Impl();
        } else {
            impl = new LegacyImpl();
        }
    }

    static final class Api16Impl extends LegacyImpl {
        @Override
        public final ProviderBridge createProvider(AccessibilityNodeProviderCompat owner) {
            AccessibilityNodeProviderCompatJellyBean.AccessibilityCallback accessibilityCallback =
                new AccessibilityNodeProviderCompatJellyBean.AccessibilityCallback(this, owner);
            return new ProviderBridge(accessibilityCallback);
        }
    }

    static class LegacyImpl {
        public ProviderBridge createProvider(AccessibilityNodeProviderCompat owner) {
            return null;
        }
    }

    /**
     * Passes this to impl so that the built callback knows its owner.
     */
    public AccessibilityNodeProviderCompat() {
        provider = impl.createProvider(this);
    }

    /**
     * Wraps an existing provider as it is, without going through impl.
     */
    public AccessibilityNodeProviderCompat(AccessibilityNodeProvider accessibilityNodeProvider) {
        this.provider = accessibilityNodeProvider;
    }
}
