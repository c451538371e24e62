/*
 * Nests the callback type whose constructor takes the impl and the owning compat object.
 */
package unnamed;

/**
 * Holds the callback that AccessibilityNodeProviderCompat's API 16 impl hands to ProviderBridge.
 */
public abstract class AccessibilityNodeProviderCompatJellyBean
{
    public static final class AccessibilityCallback
    {
        public AccessibilityCallback(AccessibilityNodeProviderCompat.LegacyImpl impl, AccessibilityNodeProviderCompat owner) {
        }
    }
}
