// Stand-in for Firebase In-App Messaging's display controller (renamed). In-app messages never arrive here,
// so none is on screen; close only drops the message's listener.
package app.dialogs;

import android.app.Activity;

public final class DialogController {
    public Object listener;

    public static void close(DialogController controller, Activity activity) {
        controller.listener = null;
    }
}
