package s6;

import java.util.concurrent.atomic.AtomicReference;

import p6.b_2;

/** RxJava DisposableHelper (renamed). */
public final class a_2 {

    /** Puts the disposable into the field in place of the one held. */
    public static void set(AtomicReference<b_2> field, b_2 disposable) {
        field.set(disposable);
    }
}
