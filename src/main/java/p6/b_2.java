package p6;

/** RxJava Disposable (renamed). */
public interface b_2 {
}
