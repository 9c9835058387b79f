// Stand-in for Firebase Analytics' session tracker (obfuscated): owner is its AnalyticsContext; checkOnWorker()
// and checkInitialized() are its thread and set-up checks, which pass.
package analytics;

public class SessionTracker {
    public Object owner;

    public void checkOnWorker() {
    }

    public void checkInitialized() {
    }
}
