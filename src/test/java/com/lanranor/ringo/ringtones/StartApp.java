package com.lanranor.ringo.ringtones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start command (README): starts the launcher activity that the manifest names, or the activity that
 * answers -Dstart.action / -Dstart.data, follows the activities it opens, lets the main looper run, and
 * prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the app from the intent and returns the activity in front once the app has settled. */
    public static Activity start(Intent intent) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Limits resolution to this app's own activities.
        intent.setPackage(context.getPackageName());
        Activity front = null;
        // Follows each activity the previous one started, until none is started or the next one
        // belongs to another app.
        while (intent != null) {
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            // That intent has already been taken off the started queue, so a later
            // getNextStartedActivity() will not return it.
            if (info == null || !context.getPackageName().equals(info.activityInfo.packageName)) {
                break;
            }
            try {
                Class<? extends Activity> type =
                        Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                // setup() takes the activity through create, start, resume and becoming visible.
                front = Robolectric.buildActivity(type, intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            settle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Null when even the first intent matches no activity of this app.
        return front;
    }

    /** Runs the main looper until the background work it waits for has come back. */
    public static void settle() {
        // 20 rounds of 50 ms give background threads about 1 s of real time; the final idle runs
        // whatever they posted last.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the interrupt visible to the caller instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden views are skipped along with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void run() {
        // The device parts Robolectric lacks, and public folders under external storage as on a device.
        Robolectric.setupContentProvider(device.MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(device.ContactsProvider.class, ContactsContract.AUTHORITY);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        String action = System.getProperty("start.action", Intent.ACTION_MAIN);
        String data = System.getProperty("start.data");
        Intent intent = new Intent(action, data == null ? null : Uri.parse(data));
        // Without the launcher category, a MAIN intent would not select the launcher activity that
        // the manifest names.
        if (Intent.ACTION_MAIN.equals(action)) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        // The app that sends the intent, as Android names it to the activity (getReferrer()).
        intent.putExtra(Intent.EXTRA_REFERRER_NAME,
                "android-app://" + System.getProperty("start.referrer", "com.android.settings"));
        Activity front = start(intent);
        if (front == null) {
            System.out.println("No activity of the app answers " + intent);
            return;
        }
        System.out.println("Screen: " + front.getClass().getSimpleName());
        for (String text : texts(front.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
