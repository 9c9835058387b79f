package datasource;

import android.content.Context;

/** The player's data source: the context that opens the uri and the user agent sent over HTTP. */
public final class TaskPair {
    public final Context context;
    public final String userAgent;

    /**
     * kind is taken but not stored.
     */
    public TaskPair(Context context, String userAgent, int kind) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
