package binder;

/**
 * Holds only the marker that SignInServiceProxy reads before it writes a parcelable.
 */
public final class ParcelCodecs {
    public static int marker;
}
