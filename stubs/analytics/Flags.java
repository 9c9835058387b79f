// Stand-in for Firebase Analytics' feature flags (obfuscated), named by what they switch on: the _aib marker of a
// session started in the background, the _ssr event at session start, the session().onSessionTimeout() call when a
// session timed out. Every flag is off.
package analytics;

public final class Flags {
    public static final Flags BACKGROUND_SESSION_MARKER = new Flags();
    public static final Flags SESSION_START_REPORT = new Flags();
    public static final Flags SESSION_TIMEOUT_CALL = new Flags();

    public final boolean enabled = false;
}
