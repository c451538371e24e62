/*
 * A public, mutable list with no accessors or checks of its own.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The manager's active fragments, by index.
 */
public final class FragmentManagerHost {
    public ArrayList<FragmentRef> active = new ArrayList<FragmentRef>();
}
