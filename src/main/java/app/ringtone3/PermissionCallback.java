/*
 * Receives the outcome of a permission request and answers whether to show a rationale.
 */
package app.ringtone3;

public interface PermissionCallback {
    void onPermissionResult(String[] strArr, int[] iArr);
    boolean shouldShowRationale(String str);
}
