/*
 * A mutable two-value holder, used here for header and form name-value pairs; it serializes only
 * if both values can be serialized.
 */
package unnamed;

import java.io.Serializable;

public final class Pair<F, S> implements Serializable {
    public F first;
    public S second;

    public Pair(final F first, final S second) {
        super();
        this.first = first;
        this.second = second;
    }
}
