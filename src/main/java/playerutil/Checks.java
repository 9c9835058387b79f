/*
 * Passes a boolean state check straight to ExoPlayer's Assertions.checkState.
 */
package playerutil;

import com.google.android.exoplayer2.util.Assertions;

public final class Checks {
    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }
}
