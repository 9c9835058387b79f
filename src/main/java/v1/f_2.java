package v1;

import com.bumptech.glide.util.Preconditions;

/**
 * Glide's argument checks.
 */
public final class f_2 {
    public static Object c(Object arg, String message) {
        return Preconditions.checkNotNull(arg, message);
    }
}
