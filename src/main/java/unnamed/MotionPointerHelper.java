package unnamed;

import android.os.Build;
import android.view.MotionEvent;

/**
 * Helper class for motion event fields.
 *
 */
public final class MotionPointerHelper {

    /**
     * Method implementation.
     */
    private static MotionImpl impl;

    static {
        // Chosen once, when the class loads. Eclair added multi-pointer methods to MotionEvent, so
        // older devices get the single-pointer version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            impl = new EclairMotionImpl();
        } else {
            impl = new LegacyMotionImpl();
        }
    }

    /**
     * Version-specific access to pointer data.
     */
    interface MotionImpl {

        /**
         * Returns a pointer index.
         *
         * @param event The motion event
         * @param id The pointer ID
         * @return The pointer index
         */
        int findPointerIndex(MotionEvent event, int id);

        /**
         * Returns a pointer ID.
         *
         * @param event The motion event
         * @param index The index of the pointer
         * @return The pointer ID
         */
        int getPointerId(MotionEvent event, int index);

        /**
         * Returns a pointer x-coordinate.
         *
         * @param event The motion event
         * @param index The index of the pointer.
         * @return The X-coordinate as packed into the event
         */
        float getXAt(MotionEvent event, int index);

        /**
         * Returns a pointer Y-coordinate.
         *
         * @param event The MotionEvent
         * @param index The pointer index.
         * @return The Y-coordinate packed into the event
         */
        float getYAt(MotionEvent event, int index);
    }

    /**
     * Implementation for Eclair devices and above.
     *
     */
    static final class EclairMotionImpl implements MotionImpl {

        /**
         * @see MotionImpl#findPointerIndex(android.view.MotionEvent, int)
         * @param event The MotionEvent
         * @param pointerId The pointer ID.
         * @return The pointer index
         */
        @Override
        public int findPointerIndex(final MotionEvent event, final int pointerId) {
            // Returns -1 when no pointer in the event has this ID.
            return event.findPointerIndex(pointerId);
        }

        /**
         * @see MotionImpl#getPointerId(android.view.MotionEvent, int)
         * @param event The MotionEvent.
         * @param pointerIndex The index of the pointer.
         * @return The ID of the pointer
         */
        @Override
        public int getPointerId(final MotionEvent event, final int pointerIndex) {
            return event.getPointerId(pointerIndex);
        }

        /**
         * @see MotionImpl#getXAt(android.view.MotionEvent, int)
         * @param event The MotionEvent.
         * @param pointerIndex The index of the pointer.
         * @return The X-coordinate of the pointer
         */
        @Override
        public float getXAt(final MotionEvent event, final int pointerIndex) {
            // MotionEvent.getX(int) takes a pointer index, not an ID. Convert an ID with
            // findPointerIndex first.
            return event.getX(pointerIndex);
        }

        /**
         * @see MotionImpl#getYAt(android.view.MotionEvent, int)
         * @param event The MotionEvent
         * @param pointerIndex The index of the pointer
         * @return The Y-coordinate of the pointer
         */
        @Override
        public float getYAt(final MotionEvent event, final int pointerIndex) {
            // As with getXAt, the argument is used as a pointer index.
            return event.getY(pointerIndex);
        }
    }

    /**
     * Pre-Eclair implementation.
     *
     *
     */
    static final class LegacyMotionImpl implements MotionImpl {

        /**
         * @see MotionImpl#findPointerIndex(android.view.MotionEvent, int)
         * @param event The MotionEvent
         * @param pointerId The pointer ID.
         * @return The pointer index
         */
        @Override
        public int findPointerIndex(final MotionEvent event, final int pointerId) {
            // Before Eclair there is a single pointer, and its ID is 0. Any other ID reports -1,
            // the same not-found value the platform uses.
            if (pointerId == 0) {
                return 0;
            }
            return -1;
        }

        /**
         * @see MotionImpl#getPointerId(android.view.MotionEvent, int)
         * @param event The MotionEvent.
         * @param pointerIndex The index of the pointer.
         * @return The ID of the pointer
         */
        @Override
        public int getPointerId(final MotionEvent event, final int pointerIndex) {
            // Index 0 is the only pointer, and its ID is always 0.
            if (pointerIndex != 0) {
                throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
            }
            return 0;
        }

        /**
         * @see MotionImpl#getXAt(android.view.MotionEvent, int)
         * @param event The MotionEvent.
         * @param pointerIndex The index of the pointer.
         * @return The X-coordinate of the pointer
         */
        @Override
        public float getXAt(final MotionEvent event, final int pointerIndex) {
            // Only pointer 0 exists, so any other value throws rather than silently returning the
            // primary pointer's coordinate.
            if (pointerIndex != 0) {
                throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
            }
            return event.getX();
        }

        /**
         * @see MotionImpl#getYAt(android.view.MotionEvent, int)
         * @param event The MotionEvent
         * @param pointerIndex The index of the pointer
         * @return The Y-coordinate of the pointer
         */
        @Override
        public float getYAt(final MotionEvent event, final int pointerIndex) {
            if (pointerIndex != 0) {
                throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
            }
            return event.getY();
        }
    }

    /**
     * Returns the action index from the ACTION_POINTER_ID_MASK.
     *
     * @param event The MotionEvent
     * @return The action index
     */
    public static int getActionIndex(final MotionEvent event) {
        // Bits 8-15 of the action hold the pointer index. Example: ACTION_POINTER_DOWN (5) for the
        // second pointer is 0x0105, and (0x0105 & 0xff00) >> 8 = 1. Plain DOWN, UP and MOVE give
        // 0.
        return (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
    }

    /**
     * Returns a pointer index.
     *
     * @param event The MotionEvent
     * @param pointerId The pointer ID
     * @return The pointer index.
     */
    public static int findPointerIndex(final MotionEvent event, final int pointerId) {
        // Delegates to the implementation picked at class load, as the methods below also do.
        return impl.findPointerIndex(event, pointerId);
    }

    /**
     * Returns a pointer ID.
     *
     * @param event The MotionEvent
     * @param pointerIndex The pointer index
     * @return The pointer ID
     */
    public static int getPointerId(final MotionEvent event, final int pointerIndex) {
        return impl.getPointerId(event, pointerIndex);
    }

    /**
     * Returns a pointer's X-coordinate.
     *
     * @param event The MotionEvent.
     * @param pointerIndex The pointer index
     * @return The pointer's X-coordinate
     */
    public static float getXAt(final MotionEvent event, final int pointerIndex) {
        // The value is used as a pointer index, not a pointer ID.
        return impl.getXAt(event, pointerIndex);
    }

    /**
     * Returns a pointer's Y-coordinate.
     *
     * @param event The MotionEvent
     * @param pointerIndex The pointer index
     * @return The pointer's Y-coordinate
     */
    public static float getYAt(final MotionEvent event, final int pointerIndex) {
        return impl.getYAt(event, pointerIndex);
    }
}
