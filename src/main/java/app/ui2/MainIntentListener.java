package app.ui2;

import android.content.Intent;

import com.lanranor.ringo.ringtones.activity.MainActivity;

import app.tasks.PendingTask;
import app.tasks.TaskListener;

/**
 * Completion handler that reads MainActivity.initialIntent into a local and changes no state.
 */
public final class MainIntentListener implements TaskListener {

    public MainIntentListener() {
    }

    @Override
    public final void onComplete(PendingTask it) {
        Intent initialIntentCopy = MainActivity.initialIntent;
    }
}
