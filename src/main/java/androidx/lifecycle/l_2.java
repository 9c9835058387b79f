package androidx.lifecycle;

/** Lifecycle.Event (renamed), the events the code names. */
public enum l_2 {
    ON_START
}
