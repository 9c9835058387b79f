package t6;

/** RxJava ObjectHelper (renamed): a = requireNonNull. */
public final class a_2 {

    public static Object a(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
