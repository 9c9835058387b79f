// Stand-in for Firebase Analytics' event logger (obfuscated): events and user properties are kept in memory
// and logged; g is the analytics host.
package w3;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class w0_2 {
    public static final List<String> logged = new ArrayList<>();
    public Object g;

    public void D(long time, Object value, String origin, String name) {
        record(origin + " property " + name + "=" + value);
    }

    public void v(String origin, String name, Bundle params, long time) {
        record(origin + " event " + name + " " + params);
    }

    public void t(String origin, String name, Bundle params, boolean intercept, boolean fromClient, long time) {
        record(origin + " event " + name + " " + params);
    }

    private static void record(String entry) {
        logged.add(entry);
        Log.i("Analytics", entry);
    }
}
