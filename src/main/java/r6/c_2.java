package r6;

/** RxJava Function (renamed). */
public interface c_2 {
    Object apply(Object value);
}
