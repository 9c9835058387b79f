/*
 * Logs the exception under the class tag, then chooses the follow-up by kind. The cast in each
 * branch expects activity to be the screen that kind names.
 */
package handlers;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.lanranor.ringo.ringtones.activity.CategoryActivity;
import com.lanranor.ringo.ringtones.activity.RingtoneActivity;

import app.ui2.DeeplinkLoadCallback;
import storage.ToneRegistry;

/**
 * The dynamic link of a screen could not be read: kinds 4 (CategoryActivity) and 6
 * (RingtoneActivity) load the catalog without it; kind 5 (MainActivity) only logs.
 */
public final class LinkFailureHandler implements OnFailureListener {

    public final Activity activity;
    public final int kind;

    public LinkFailureHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.w("LinkFailureHandler", "getDynamicLink:onFailure", e);
        switch (kind) {
            case 4:
                CategoryActivity category = (CategoryActivity) activity;
                // This uses the same load and callback variant as the success path, so the
                // category screen still fills, only without the cat parameter.
                ToneRegistry.load(category, new DeeplinkLoadCallback(category, 0));
                return;
            case 5:
                return;
            // Any kind other than 4 or 5 is treated as the ringtone screen and loads the catalog
            // with the variant 2 callback.
            default:
                RingtoneActivity ringtone = (RingtoneActivity) activity;
                ToneRegistry.load(ringtone, new DeeplinkLoadCallback(ringtone, 2));
        }
    }
}
