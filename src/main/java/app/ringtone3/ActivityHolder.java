package app.ringtone3;

import android.content.Context;
import android.os.Build;

import app.ringtone.ExternalTone;
import base.BaseActivity;
import download.RingtoneType;
import storage.TaskCallback;

/**
 * Fragment base of the tone details screen: host, context and strings under the names that screen
 * uses, its failures sent to the error display, and the download of a tone into the folder of a
 * type once storage permission is granted.
 */
public class ActivityHolder extends ActivityBase {

    /**
     * The cast holds only while the fragment is attached to a BaseActivity; getActivity() is null
     * once it is detached.
     */
    public final BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    public final Context getAppContext() {
        return getContext();
    }

    public final String getStringRes(int resId) {
        return getString(resId);
    }

    /**
     * logFailure and reportFailure both lead to the same error dialog.
     */
    public final void logFailure(String message, Exception e) {
        reportErrorDialog(message, e);
    }

    public final void reportFailure(String message, Exception e) {
        reportErrorDialog(message, e);
    }

    /**
     * Asks for storage permission, then downloads the tone into the public folder of the type;
     * the callback hears how it ended (a denial is an error).
     */
    public final void pickRingtone(ExternalTone tone, TaskCallback callback, RingtoneType type) {
        // From API 33, audio access is requested as READ_MEDIA_AUDIO. Below that, read and write
        // storage are requested.
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_AUDIO"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        ((RingtoneAssignActivity) getActivity()).checkPermissions(permissions, new StoragePermissionCallback(this, tone, callback, type, 1), false);
    }

    /**
     * setToneAs and assignTone are other names for pickRingtone.
     */
    public final void setToneAs(ExternalTone tone, TaskCallback callback, RingtoneType type) {
        pickRingtone(tone, callback, type);
    }

    public final void assignTone(ExternalTone tone, TaskCallback callback, RingtoneType type) {
        pickRingtone(tone, callback, type);
    }
}
