// Stand-in for Firebase Analytics' feature flags (obfuscated): every flag is off.
package w3;

public final class y_2 {
    public static final y_2 Z = new y_2();
    public static final y_2 c0 = new y_2();
    public static final y_2 i0 = new y_2();

    public final boolean enabled = false;
}
