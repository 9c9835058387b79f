package n6;

import p6.b_2;

/** RxJava CompletableObserver (renamed): a = onComplete, b = onSubscribe. */
public interface c_2 {
    void a();

    void b(b_2 disposable);

    void onError(Throwable error);
}
