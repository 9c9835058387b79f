/*
 * Completion listener that, once its task finishes with any result, only reads the static
 * MainActivity.initialIntent into a local and changes no state.
 */
package app.ui2;

import android.content.Intent;

import com.lanranor.ringo.ringtones.activity.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MainIntentListener implements OnCompleteListener {

    public MainIntentListener() {
    }

    @Override
    public final void onComplete(Task it) {
        Intent initialIntentCopy = MainActivity.initialIntent;
    }
}
