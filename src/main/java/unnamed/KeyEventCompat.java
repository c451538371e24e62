package unnamed;

import android.os.Build;
import android.view.KeyEvent;

/**
 * Picks one implementation once, in the static initializer, by SDK level. Both variants answer
 * only from the int meta state of a KeyEvent.
 */
public final class KeyEventCompat {
    
    interface KeyEventImpl {
        boolean isOnlyShiftPressed(int metaState);
        boolean hasNoModifiers(int metaState);
    }
    
    static final class BaseKeyEventImpl implements KeyEventImpl {
    
        /*
         * Filters the directional bits of a modifier when SHIFT is the requested
         * modifier: if the basic bit is SHIFT the directional bits are cleared, if a
         * directional bit is SHIFT the basic bit is cleared.
         */
        private static int filterDirectionalModifiers(int metaState, int basic, int directionalLeft,
                int directionalRight) {
            // Throws IllegalArgumentException only when the basic bit and a directional bit both
            // contain META_SHIFT_ON.
            boolean wasBasic = (basic & KeyEvent.META_SHIFT_ON) != 0;
            int directional = directionalLeft | directionalRight;
            boolean wasDirectional = (directional & KeyEvent.META_SHIFT_ON) != 0;
            if (wasBasic) {
                if (wasDirectional) {
                    throw new IllegalArgumentException("bad arguments");
                }
                return ~directional & metaState;
            }
            if (wasDirectional) {
                return ~basic & metaState;
            }
            return metaState;
        }
        
        @Override
        public final boolean isOnlyShiftPressed(int metaState) {
            // A left or right shift also sets the generic shift bit, so a side-only state still
            // counts. For example, META_SHIFT_LEFT_ON alone becomes 0x41.
            if ((metaState & (KeyEvent.META_SHIFT_LEFT_ON | KeyEvent.META_SHIFT_RIGHT_ON)) != 0) {
                metaState |= KeyEvent.META_SHIFT_ON;
            }
            if ((metaState & (KeyEvent.META_ALT_LEFT_ON | KeyEvent.META_ALT_RIGHT_ON)) != 0) {
                metaState |= KeyEvent.META_ALT_ON;
            }
            // keep only the shift, alt and sym bits together with their directional bits
            int adjustedMetaState = metaState & 0xf7 & 0xf7;
            // SHIFT is the basic bit here, so this pass clears the left and right shift bits and
            // leaves only META_SHIFT_ON.
            adjustedMetaState = filterDirectionalModifiers(adjustedMetaState,
                    KeyEvent.META_SHIFT_ON, KeyEvent.META_SHIFT_LEFT_ON, KeyEvent.META_SHIFT_RIGHT_ON);
            adjustedMetaState = filterDirectionalModifiers(adjustedMetaState,
                    KeyEvent.META_ALT_ON, KeyEvent.META_ALT_LEFT_ON, KeyEvent.META_ALT_RIGHT_ON);
            // True only when exactly the generic shift bit remains. Left shift alone goes 0x41 to
            // 0x01, which is true; shift plus alt leaves 0x03, which is false.
            return adjustedMetaState == KeyEvent.META_SHIFT_ON;
        }
        @Override
        public final boolean hasNoModifiers(int metaState) {
            if ((metaState & (KeyEvent.META_SHIFT_LEFT_ON | KeyEvent.META_SHIFT_RIGHT_ON)) != 0) {
                metaState |= KeyEvent.META_SHIFT_ON;
            }
            if ((metaState & (KeyEvent.META_ALT_LEFT_ON | KeyEvent.META_ALT_RIGHT_ON)) != 0) {
                metaState |= KeyEvent.META_ALT_ON;
            }
            // Directional bits were first folded into their generic bits, so any masked bit left
            // over counts as a modifier.
            return (metaState & 0xf7 & 0xf7) == 0;
        }
        
    }
    
    static final class HoneycombKeyEventImpl implements KeyEventImpl {
        /**
         * Determines whether shift is the only modifier pressed
         * 
         * @param metaState
         *            the meta state
         * @return true if only shift is pressed, false otherwise
        */
        @Override
        public final boolean isOnlyShiftPressed(int metaState) {
            return KeyEvent.metaStateHasModifiers(metaState, KeyEvent.META_SHIFT_ON);
        }
        
        /**
         * Determines whether any one of modifier keys is pressed
         * 
         * @param metaState
         *            the meta state
         * @return true if no modifier key is pressed, false otherwise
         */
        @Override
        public final boolean hasNoModifiers(int metaState) {
            return KeyEvent.metaStateHasNoModifiers(metaState);
        }
    }
    
    private static KeyEventImpl impl;
    
    static {
        // KeyEvent.metaStateHasModifiers and metaStateHasNoModifiers exist only from API 11, so
        // older devices use the bit arithmetic above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            impl = new KeyEventCompat.HoneycombKeyEventImpl();
        } else {
            impl = new KeyEventCompat.BaseKeyEventImpl();
        }
    }

    /**
     * Throws NullPointerException for a null event.
     */
    public static boolean isOnlyShiftPressed(KeyEvent event) {
        return impl.isOnlyShiftPressed(event.getMetaState());
    }
    
    public static boolean hasNoModifiers(KeyEvent event) {
        return impl.hasNoModifiers(event.getMetaState());
    }

}
