// Stand-in for the Crashlytics core (renamed): its controller and the time it started.
package crashreport.internal;

public final class SettingsFetcher {
    public final long startTime = System.currentTimeMillis();
    public final CrashHandler handler = new CrashHandler(startTime);
}
