// Stand-in for FirebaseCrashlytics (renamed): custom keys in memory and the core that AppUtils reports through.
package crashreport;

import android.util.Log;

import crashreport.internal.SettingsFetcher;

import java.util.HashMap;
import java.util.Map;

public final class CrashReporter {
    private static CrashReporter instance;

    public final SettingsFetcher core = new SettingsFetcher();
    public final Map<String, String> customKeys = new HashMap<>();

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /**
     * Unlike Crashlytics, keeps every key at full length, with no cap on count or value size.
     */
    public void setCustomKey(String key, String value) {
        synchronized (customKeys) {
            customKeys.put(key, value);
        }
        Log.i("CrashReport", "key " + key + "=" + value);
    }
}
