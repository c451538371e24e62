package unnamed;

/**
 * Holds the callback that u3d7c's API 16 impl hands to ProviderBridge.
 */
public abstract class AccessibilityHelper2
{
    public static final class AccessibilityCallback
    {
        public AccessibilityCallback(u3d7c.LegacyImpl impl, u3d7c owner) {
        }
    }
}
