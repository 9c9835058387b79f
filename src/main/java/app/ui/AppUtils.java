/*
 * Static helpers shared by the ringtone screens: error logging into the crash reporter, time and
 * title formatting, network and file checks, analytics events, category link text and a timed
 * loading dialog. logError can submit the exception to the crash handler's worker, and it always
 * passes a text message to sendErrorReport. sendErrorReport records that message as a session
 * event, stamped with the time elapsed since the reporter's start. Several helpers catch their own
 * exceptions and fall back to a default such as an empty string or false.
 */
package app.ui;

import app.ringtone2.ButtonClickListener;

import app.ringtone.ItemGroup;
import app.ringtone.SoundItem;

import app.ringtone3.RingtoneAssignActivity;

import callback.DialogCallback;

import remoteconfig.RemoteConfig;

import crashreport.CrashReporter;
import crashreport.internal.CrashHandler;
import crashreport.internal.ErrorReportRunnable;
import crashreport.internal.ReportRunnable;
import crashreport.internal.SessionEventCallable;
import crashreport.internal.SettingsFetcher;

import storage.ToneRegistry;

import listeners.RefreshListener;

import text.LinkMovementHandler;

import worker.TaskPair;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanranor.ringo.ringtones.R;

import java.io.File;
import java.util.Locale;
import java.util.Timer;

public abstract class AppUtils {
    public static boolean loggingEnabled = false;
    /**
     * Read by isAppOpenAdActive; while true, app-open ads count as inactive whatever remote config
     * says.
     */
    public static Boolean appOpenAdSuppressed = false;

    /**
     * Always prints the stack trace. If report is set, the exception is also submitted to the
     * crash worker with the current time and thread. A message is then built and sent as a session
     * event.
     */
    public static void logError(Exception exception, String str, boolean report) {
        if (exception != null) {
            exception.printStackTrace();
        }
        if (report && exception != null) {
            SettingsFetcher settingsFetcher = CrashReporter.getInstance().core;
            Thread currentThread = Thread.currentThread();
            CrashHandler crashHandler = settingsFetcher.handler;
            crashHandler.worker.submit(new ReportRunnable(new ErrorReportRunnable(crashHandler, System.currentTimeMillis(), exception, currentThread), 0));
        }
        StringBuilder sb = new StringBuilder("\n");
        sb.append(str);
        sb.append("\n");
        // After the caller's text has been appended, str is reused for the error block. With a
        // null exception the block is empty, so the message is just "\n" + str + "\n".
        if (exception == null) {
            str = "";
        } else {
            StringBuilder errorInfo = new StringBuilder("==errorinfo==\n");
            errorInfo.append(exception.getMessage());
            errorInfo.append("\n");
            errorInfo.append(exception.getClass().getName());
            // Each stack frame is appended as class, method, file and line number with no
            // separator between them.
            for (StackTraceElement stackTraceElement : exception.getStackTrace()) {
                errorInfo.append("\n");
                errorInfo.append(stackTraceElement.getClassName());
                errorInfo.append(stackTraceElement.getMethodName());
                errorInfo.append(stackTraceElement.getFileName());
                errorInfo.append(stackTraceElement.getLineNumber());
            }
            errorInfo.append("==enderrorinfo==");
            str = errorInfo.toString();
        }
        sb.append(str);
        sendErrorReport(sb.toString());
    }

    public static void sendErrorReport(String str) {
        try {
            // (?s) lets .* span newlines, and the greedy match removes everything from the first
            // start marker to the last end marker. The session event therefore carries only the
            // caller's text.
            String message = str.replaceAll("(?s)==errorinfo==.*==enderrorinfo==", "");
            SettingsFetcher settingsFetcher = CrashReporter.getInstance().core;
            long elapsedMillis = System.currentTimeMillis() - settingsFetcher.startTime;
            CrashHandler crashHandler = settingsFetcher.handler;
            crashHandler.worker.submit(new SessionEventCallable(crashHandler, elapsedMillis, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The long is narrowed to int first, so inputs above Integer.MAX_VALUE wrap. Example: 125000
     * ms gives 125 s, 125 / 60 = 2 and 125 % 60 = 5, so "02:05". Minutes are not capped: 3600000
     * ms gives "60:00".
     */
    public static String formatDuration(long millis) {
        try {
            int ms = (int) millis;
            return String.format("%02d:%02d", Integer.valueOf((ms / 1000) / 60), Integer.valueOf((ms / 1000) % 60));
        } catch (Exception e) {
            logError(e, AppUtils.class.getSimpleName(), false);
            return "";
        }
    }

    public static String getAudioDuration(Context context, Uri uri) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, uri);
            // A missing duration makes extractMetadata return null, and Long.parseLong then
            // throws. The catch below turns that into an empty string.
            return formatDuration(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } catch (Exception e) {
            logError(e, "", false);
            return "";
        } finally {
            try {
                // The retriever is released on every path, and any failure while releasing is
                // ignored.
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static String getRingtoneTitle(Context context, Uri uri) {
        // Strips English and Spanish default-label phrases and trims the result. "Default ("
        // becomes "(", so "Default (Beep)" turns into "(Beep)". A title made up only of such a
        // phrase becomes empty.
        return RingtoneManager.getRingtone(context, uri).getTitle(context).replace("Default ringtone", "").replace("Default sound", "").replace("Default (", "(").replace("Tono de timbre predeterminado", "").replace("Tono predeterminado", "").replace("Sonido predeterminado", "").trim();
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            // A null context is treated as connected rather than failing.
            return true;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isBlank(String str) {
        // True for null, for whitespace-only text, and for the word null in any case, e.g. " NULL
        // ".
        return str == null || str.trim().length() <= 0 || str.trim().equalsIgnoreCase("null") || str.trim().equals("");
    }

    public static boolean isFirstLaunch(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("profile", Context.MODE_PRIVATE);
        // Defaults to true when the key has never been written; this method only reads the flag.
        return sharedPreferences.getBoolean("first_launch", true);
    }

    public static void logScreenName(Activity activity, String str, String screenClass) {
        try {
            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, str, screenClass);
        } catch (Exception e) {
            // Analytics failures are logged without a crash report.
            logError(e, "Set ScreenName Error", false);
        }
    }

    /**
     * Builds one custom-scheme anchor per category id found in ToneRegistry.categories, skipping
     * unknown ids. It renders the result as clickable text with no underline and routes clicks to
     * a RefreshListener for the activity.
     */
    public static void setCategoryLinks(RingtoneAssignActivity ringtoneAssignActivity, TextView textView, SoundItem soundItem) {
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < soundItem.getIds().length; index++) {
            int categoryId = soundItem.getIds()[index];
            ItemGroup itemGroup = (ItemGroup) ToneRegistry.categories.get(categoryId);
            if (itemGroup != null) {
                sb.append(String.format(Locale.getDefault(), "<a href='ringoapp://ringo/ringo/linkcat.html?cat=%d'>%s</a>", Integer.valueOf(itemGroup.index), itemGroup.title));
                if (index != soundItem.getIds().length - 1) {
                    sb.append(", ");
                }
            }
        }
        Spannable spannable = (Spannable) Html.fromHtml(sb.toString());
        // Each URLSpan produced by Html.fromHtml gets a NoUnderlineSpan over the same range, which
        // removes the link underline.
        URLSpan[] urlSpans = (URLSpan[]) spannable.getSpans(0, spannable.length(), URLSpan.class);
        int length = urlSpans.length;
        for (int spanIndex = 0; spanIndex < length; spanIndex++) {
            spannable.setSpan(new NoUnderlineSpan(), spannable.getSpanStart(urlSpans[spanIndex]), spannable.getSpanEnd(urlSpans[spanIndex]), 0);
        }
        textView.setText(spannable);
        // Both branches install the same click handler; when no link text was produced, the view
        // is also hidden.
        if (textView.getText() != null && textView.getText().length() > 0) {
            LinkMovementHandler movementHandler = new LinkMovementHandler();
            movementHandler.listener = new RefreshListener(ringtoneAssignActivity, 6);
            textView.setMovementMethod(movementHandler);
        } else {
            textView.setVisibility(View.GONE);
            LinkMovementHandler movementHandler = new LinkMovementHandler();
            movementHandler.listener = new RefreshListener(ringtoneAssignActivity, 6);
            textView.setMovementMethod(movementHandler);
        }
    }

    public static boolean isAppOpenAdActive() {
        // XOR with true negates the flag, so this is true only when ads are not suppressed and the
        // remote flag is on.
        return (appOpenAdSuppressed.booleanValue() ^ true) && RemoteConfig.getInstance().getBoolean("app_open_ad_active");
    }

    /**
     * Shows a non-cancelable, untitled loading dialog with a close button. The Timer runs
     * ProgressUpdateTask immediately and then every 1000 ms, handing it the countdown view and a
     * TaskPair of dialog and callback.
     */
    public static void showLoadingDialog(Activity activity, String str, DialogCallback callback) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.loading_message)).setText(str);
        dialog.findViewById(R.id.close_button).setOnClickListener(new ButtonClickListener(dialog, activity));
        new Timer().scheduleAtFixedRate(new ProgressUpdateTask(activity, dialog.findViewById(R.id.countdown_text), new TaskPair(dialog, callback)), 0L, 1000L);
        dialog.show();
    }

    public static void logEvent(Context context, String str, Bundle bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(str, bundle);
    }

    public static void logItemEvent(Context context, String str, int itemId) {
        Bundle bundle;
        String value;
        try {
            Bundle eventBundle = new Bundle();
            // Buckets ids before logging: below -100000 gives "-2", and -99999 to -1 give "-1".
            // Exactly -100000 and any id of 0 or more are sent as is, e.g. -5 becomes "-1" and 42
            // stays "42".
            if (itemId < -100000) {
                bundle = eventBundle;
                value = "-2";
            } else if (itemId > -100000 && itemId < 0) {
                bundle = eventBundle;
                value = "-1";
            } else {
                bundle = eventBundle;
                value = String.valueOf(itemId);
            }
            bundle.putString("item_id", value);
            logEvent(context, str, eventBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isFileAccessible(Context context, Uri uri) {
        Cursor cursor;
        try {
            // Uris whose last segment ends in "_cache" are reported inaccessible without any
            // query.
            if (uri.getLastPathSegment().endsWith("_cache")) {
                return false;
            }
            ContentResolver contentResolver = context.getContentResolver();
            cursor = null;
            try {
                cursor = contentResolver.query(uri, new String[]{"_data"}, null, null, null);
                // A first row whose _data path exists on disk counts as accessible.
                if (cursor != null && cursor.moveToNext() && new File(cursor.getString(0)).exists()) {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                // If the path query fails, readability is judged by opening and closing the
                // content stream instead.
                contentResolver.openInputStream(uri).close();
                return true;
            } catch (Throwable th) {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                throw th;
            }
            // No readable file path: fall back to opening the content stream.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            contentResolver.openInputStream(uri).close();
            return true;
        } catch (SecurityException e) {
            // A SecurityException counts as accessible, while any other failure, including a null
            // last path segment, is logged and gives false.
            return true;
        } catch (Exception e) {
            logError(e, "", false);
            return false;
        }
    }
}
