/*
 * A bare mutable holder; index is 0 until something sets it.
 */
package unnamed;

/**
 * A fragment as a back-stack transaction sees it: its index in the manager's active list.
 */
public final class FragmentRef {
    public int index;
}
