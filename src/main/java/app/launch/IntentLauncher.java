package app.launch;

import android.content.Intent;

import app.ringtone3.RingtoneAssignActivity;

/**
 * Starts an intent from the instant-app tone pane.
 */
public final class IntentLauncher {
    /**
     * The intent is started from the activity itself, so it needs no new-task flag.
     */
    public static void launch(RingtoneAssignActivity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
