package W6;

/** Kotlin Intrinsics (renamed): e = checkNotNullParameter. */
public final class h_2 {

    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
