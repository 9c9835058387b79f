package p6;

import java.util.concurrent.atomic.AtomicReference;

/** An RxJava observer that holds its upstream Disposable (renamed). */
public class c_2 extends AtomicReference<b_2> {
}
