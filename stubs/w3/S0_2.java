// Stand-in for Firebase Analytics' session tracker (obfuscated): g is its host; m() and r() are its thread and
// set-up checks, which pass.
package w3;

public class S0_2 {
    public Object g;

    public void m() {
    }

    public void r() {
    }
}
