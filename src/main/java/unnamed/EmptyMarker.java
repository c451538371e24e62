package unnamed;

/**
 *
 * This class does nothing
 */
public final class EmptyMarker {
}
