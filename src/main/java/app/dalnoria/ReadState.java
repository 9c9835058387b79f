/*
 * Carries one sample's absolute read position, its bytes remaining and an untyped source object,
 * which the sample reader updates in place.
 */
package app.dalnoria;

import java.net.URL;

public final class ReadState {
    public long position;
    public int remaining;
    public Object source;

    public ReadState(int remaining, URL url, long position) {
        this.remaining = remaining;
        this.source = url;
        this.position = position;
    }

    public ReadState() {
    }
}
