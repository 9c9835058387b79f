// Stand-in for the app's analytics event poster (Firebase-backed): posted events are kept in memory and logged.
package helpers;

import android.content.Context;
import android.util.Log;

import events.Event;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsHelper {
    public final List<Event> posted = new ArrayList<>();
    public final Context context;

    public AnalyticsHelper(Context context) {
        this.context = context;
    }

    public void post(Event event) {
        synchronized (posted) {
            posted.add(event);
        }
        Log.i("Analytics", "post event " + event.kind);
    }
}
