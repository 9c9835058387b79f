package s0;

/** ProfileInstaller.DiagnosticsCallback (renamed): m = onResultReceived. */
public interface d_2 {
    void m(int code, Object data);
}
