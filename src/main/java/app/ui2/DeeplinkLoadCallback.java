/*
 * Reacts to the end of a tone load for one of three screens chosen by kind: 0 for a category
 * screen, 1 for the main screen, and any other kind for a single ringtone screen. Each branch
 * casts activity to the matching type. Errors are printed and, except for kind 1, shown on that
 * screen. On success each kind first passes the loaded tables to ToneLoadCallback. Kind 0 then
 * reloads the category, kind 1 starts dynamic-link handling and first-run bookkeeping before
 * choosing the first tab, and other kinds load the tone fragment.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanranor.ringo.ringtones.activity.CategoryActivity;
import com.lanranor.ringo.ringtones.activity.DeeplinkEntrypointActivity;
import com.lanranor.ringo.ringtones.activity.MainActivity;
import com.lanranor.ringo.ringtones.activity.RingtoneActivity;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import callbacks.LinkSuccessCallback;
import handlers.LinkFailureHandler;
import app.loader.ToneLoadCallback;
import app.ui.AppUtils;

import java.util.ArrayList;
import java.util.Hashtable;

public final class DeeplinkLoadCallback extends ToneLoadCallback {

    public final DeeplinkEntrypointActivity activity;

    public final int kind;


    public DeeplinkLoadCallback(DeeplinkEntrypointActivity ctx, int kind) {

        super();
        this.kind = kind;
        activity = ctx;
    }

    @Override
    public final void onLoadError(Exception err) {

        switch (kind) {
            case 0:
                err.printStackTrace();
                ((CategoryActivity)activity).showError(err);
                break;
            case 1:
                err.printStackTrace();
                break;
            default:
                err.printStackTrace();
                RingtoneActivity currentContext = (RingtoneActivity)activity;
                currentContext.showError(err);
        }

    }

    @Override
    public final void onTonesLoaded(Hashtable tones, ArrayList tones2, Hashtable tones3) {

        switch (kind) {
            case 0:
                super.onTonesLoaded(tones, tones2, tones3);
                ((CategoryActivity)activity).loadCategory();
                break;
            case 1:
                super.onTonesLoaded(tones, tones2, tones3);
                Intent intent = MainActivity.initialIntent;
                MainActivity mainContext = (MainActivity)activity;
                try {
                    // The success and failure listeners are registered with mainContext as their
                    // activity scope, so they are removed if that activity stops before the link
                    // resolves.
                    FirebaseDynamicLinks.getInstance().getDynamicLink(mainContext.getIntent())
                            .addOnSuccessListener(mainContext, new LinkSuccessCallback(mainContext, 5))
                            .addOnFailureListener(mainContext, new LinkFailureHandler(mainContext, 5));
                    SharedPreferences sharedPreferences = mainContext.getSharedPreferences("ringoPrefs", Context.MODE_PRIVATE);
                    long currentTimeMillis = System.currentTimeMillis();
                    // On the first run only the flag and install_timestamp are written. Later runs
                    // compare the current time with rate_reminder, whose default of Long.MAX_VALUE
                    // means the check never passes while no reminder is stored.
                    if (!sharedPreferences.getBoolean("firstRun", false)) {
                        sharedPreferences.edit().putBoolean("firstRun", true)
                                .putLong("install_timestamp", currentTimeMillis).apply();
                    } else if (currentTimeMillis > sharedPreferences.getLong("rate_reminder", Long.MAX_VALUE)) {
                        sharedPreferences.edit().remove("firstUse").apply();
                    }
                    // selectInitialTab runs after the preference work, but it is skipped if any
                    // step above throws, because the whole block shares one catch.
                    mainContext.selectInitialTab();
                } catch (Exception e) {
                    AppUtils.logError(e, "Error showing dialog", false);
                }
                break;
            default:
                super.onTonesLoaded(tones, tones2, tones3);
                ((RingtoneActivity)activity).loadToneFragment();
        }

    }
}
