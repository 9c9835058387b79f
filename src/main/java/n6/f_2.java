package n6;

import x6.k_2;

/** RxJava FlowableOnSubscribe (renamed): i = subscribe. */
public interface f_2 {
    void i(k_2 emitter);
}
