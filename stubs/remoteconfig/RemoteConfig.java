// Stand-in for FirebaseRemoteConfig (renamed): values are the bundled defaults (R.xml.remote_config_defaults);
// a fetch completes at once, successfully, and changes nothing.
package remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.FirebaseApp;
import com.lanranor.ringo.ringtones.R;

import configdata.ConfigEntries;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class RemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static RemoteConfig instance;

    public final Context context;
    public final Executor executor = Runnable::run;
    public final DefaultsStore defaultsStore = new DefaultsStore();
    public RemoteConfigSettings settings;
    private final Map<String, String> values = new HashMap<>();

    private RemoteConfig(Context context) {
        this.context = context;
        // Unlike Firebase, where in-app defaults apply only after setDefaults is called, this stub
        // loads the bundled defaults file on construction.
        readDefaults();
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig(FirebaseApp.getInstance().applicationContext);
        }
        return instance;
    }

    /** Reads the <entry><key/><value/></entry> pairs of the bundled defaults. */
    private void readDefaults() {
        try (XmlResourceParser xml = context.getResources().getXml(R.xml.remote_config_defaults)) {
            String tag = null, key = null, value = null;
            for (int event = xml.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlResourceParser.END_TAG) {
                    if (xml.getName().equals("entry") && key != null && value != null) {
                        values.put(key, value);
                    }
                    if (xml.getName().equals("entry")) {
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlResourceParser.TEXT && "key".equals(tag)) {
                    key = xml.getText();
                } else if (event == XmlResourceParser.TEXT && "value".equals(tag)) {
                    value = xml.getText();
                }
            }
        } catch (Exception e) {
            Log.w("RemoteConfig", "no defaults", e);
        }
    }

    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key).trim()).matches();
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The fetch: completes at once, successfully. */
    public Task<Void> fetchTask() {
        // Unlike Firebase, which contacts the server and can fail or be throttled, this stub
        // completes at once with no new values.
        return Tasks.forResult(null);
    }

    /** Makes the defaults put in defaultsStore the values. */
    public synchronized void finishDefaults() {
        ConfigEntries entries = defaultsStore.entries;
        if (entries == null || entries.defaultsJson == null) {
            return;
        }
        for (Iterator<String> keys = entries.defaultsJson.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, entries.defaultsJson.optString(key));
        }
    }

    /** The defaults cache (renamed). */
    public static final class DefaultsStore {
        public ConfigEntries entries;

        public Put put(ConfigEntries entries) {
            this.entries = entries;
            return new Put(entries);
        }
    }

    public static final class Put {
        private final ConfigEntries entries;

        Put(ConfigEntries entries) {
            this.entries = entries;
        }

        public void addListener(OnSuccessListener<Object> listener) {
            // Calls the listener at once on the calling thread, unlike a Firebase Task, which
            // posts success listeners to the main thread.
            listener.onSuccess(entries);
        }
    }
}
