/*
 * Shows the details of one tone. onCreate picks the instant-app or regular layout and turns on the
 * toolbar's up and home display. If initialization has already run, it requests the Firebase
 * dynamic link at once; otherwise it starts initOnce and leaves the same request to onInitialized,
 * and both use LinkSuccessCallback and LinkFailureHandler with 6. loadToneFragment chooses the
 * fragment from the intent extras and toneId, which parseToneId can fill from a link. Back and up
 * both stop playback, and at the task root they restart the parent screen in a fresh task.
 */
package com.lanranor.ringo.ringtones.activity;

import app.ringtone.SoundItem;

import callbacks.LinkSuccessCallback;

import app.ringtone2.RingtoneDetailsFragment;

import instant.InstantControlFragment;
import instant.InstantSoundFragment;

import handlers.LinkFailureHandler;

import app.ui.AppUtils;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.lanranor.ringo.ringtones.R;
import com.google.android.gms.internal.instantapps.zzal;

import support.FragmentTransactionRecord;

import compat.DecorActionBar;

import widgets.ToolbarWrapper;

import storage.ToneRegistry;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import nav.NavHelper;

public class RingtoneActivity extends DeeplinkEntrypointActivity {
    public static final int DEFAULT_TONE_ID = 0;
    /**
     * Null until parseToneId or loadToneFragment sets it; once set, loadToneFragment keeps it and
     * ignores the "id" extra.
     */
    public Integer toneId = null;
    /**
     * Assigned only with the instant-app layout, and made visible only on loadToneFragment's
     * instant-app path.
     */
    public TextView instantAppView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (zzal.zza(this, true).isInstantApp()) {
            setContentView(R.layout.activity_ringtone_instant_app);

            instantAppView = findViewById(R.id.instant_app_view);
        } else {
            setContentView(R.layout.activity_ringtone);
        }
        try {
            DecorActionBar actionBar = getActionBarCompat();
            if (actionBar != null) {
                // display home as up (option 4) and show home (option 2)
                ToolbarWrapper toolbarWrapper = (ToolbarWrapper) actionBar.decorToolbar;
                int displayOptions = toolbarWrapper.displayOptions;
                actionBar.homeAsUpSet = true;
                // Clearing and then setting the bit turns DISPLAY_HOME_AS_UP on while keeping the
                // other display options; the next lines do the same for DISPLAY_SHOW_HOME.
                toolbarWrapper.setDisplayOptions(displayOptions & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);
                ToolbarWrapper homeToolbarWrapper = (ToolbarWrapper) getActionBarCompat().decorToolbar;
                homeToolbarWrapper.setDisplayOptions(homeToolbarWrapper.displayOptions & ~ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_HOME);
            }

            // When already initialized the link is requested now; otherwise initOnce is started
            // and onInitialized makes the request.
            if (initialized) {
                FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                        .addOnSuccessListener(this, new LinkSuccessCallback(this, 6))
                        .addOnFailureListener(this, new LinkFailureHandler(this, 6));
            } else {
                initOnce();
            }
        } catch (Exception e) {
            showErrorDialog(getLocalClassName() + ":onCreate - Exception: ", e);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.logScreenName(this, "RingtoneDetails", "RingtoneDetails");
    }

    @Override
    public final void onInitialized() {
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new LinkSuccessCallback(this, 6))
                .addOnFailureListener(this, new LinkFailureHandler(this, 6));
    }

    /**
     * Puts the tone screen in place. In an instant app, InstantSoundFragment gets the registry's
     * SoundItem under "DATA" and InstantControlFragment is added with it. Otherwise
     * RingtoneDetailsFragment gets one of three argument sets: system-tone extras, external-tone
     * title and uri, or the tone id alone. A missing title or uri becomes an empty string, and any
     * exception is printed and passed to showError.
     */
    public final void loadToneFragment() {
        try {
            Intent intent = getIntent();
            if (toneId == null) {
                // The registry must hold a tone: the fallback key (the first the enumeration
                // yields) is evaluated even when "id" is present, and an empty registry throws
                // into the catch below.
                toneId = intent.getIntExtra("id",
                        (Integer) ToneRegistry.tones.keys().nextElement());
            }

            if (zzal.zza(this, true).isInstantApp()) {
                FragmentTransactionRecord fragmentTransaction = new FragmentTransactionRecord(getFragmentManagerCompat());
                SoundItem item = (SoundItem) ToneRegistry.tones.get(toneId);
                Bundle param = new Bundle();
                param.putParcelable("DATA", item);
                InstantSoundFragment instantAppSoundFragment = new InstantSoundFragment();
                instantAppSoundFragment.setArguments(param);
                fragmentTransaction.replace(R.id.ringtone_fragment_content, instantAppSoundFragment);
                // Both replacements share one transaction, so the sound and its controls appear
                // together.
                fragmentTransaction.replace(R.id.instant_app_control_fragment_content,
                        new InstantControlFragment());

                fragmentTransaction.commit(false);

                instantAppView.setVisibility(View.VISIBLE);
            } else {
                boolean isSystemTone = intent.getBooleanExtra("is_system_tone", false);
                boolean isExternalTone = intent.getBooleanExtra("is_external_tone", false);
                // is_system_tone is checked first, so an intent with both flags is handled as a
                // system tone.
                if (isSystemTone) {
                    String title = "";
                    if (intent.hasExtra("title")) {
                        title = intent.getStringExtra("title");
                    }
                    String uri = "";
                    if (intent.hasExtra("uri")) {
                        uri = intent.getStringExtra("uri");
                    }
                    // A missing type defaults to TYPE_RINGTONE.
                    int type = intent.getIntExtra("type", RingtoneManager.TYPE_RINGTONE);

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_system_tone", true);
                    bundle.putString("title", title);
                    bundle.putString("uri", uri);
                    bundle.putInt("type", type);

                    RingtoneDetailsFragment fragment = new RingtoneDetailsFragment();
                    fragment.setArguments(bundle);
                    FragmentTransactionRecord fragmentTransaction = new FragmentTransactionRecord(getFragmentManagerCompat());
                    fragmentTransaction.replace(R.id.content_frame, fragment);
                    fragmentTransaction.commit(false);
                } else if (isExternalTone) {
                    String title = "";
                    if (intent.hasExtra("title")) {
                        title = intent.getStringExtra("title");
                    }
                    String uri = "";
                    if (intent.hasExtra("uri")) {
                        uri = intent.getStringExtra("uri");
                    }

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_system_tone", false);
                    bundle.putBoolean("is_external_tone", true);
                    bundle.putString("title", title);
                    bundle.putString("uri", uri);

                    RingtoneDetailsFragment fragment = new RingtoneDetailsFragment();
                    fragment.setArguments(bundle);
                    FragmentTransactionRecord fragmentTransaction = new FragmentTransactionRecord(getFragmentManagerCompat());
                    fragmentTransaction.replace(R.id.content_frame, fragment);
                    fragmentTransaction.commit(false);
                } else {
                    // toneId is non-null here because of the fallback at the top of the method.
                    int finalToneId = toneId;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_system_tone", false);
                    bundle.putInt("id", finalToneId);
                    RingtoneDetailsFragment fragment = new RingtoneDetailsFragment();
                    fragment.setArguments(bundle);
                    FragmentTransactionRecord fragmentTransaction = new FragmentTransactionRecord(getFragmentManagerCompat());
                    fragmentTransaction.replace(R.id.content_frame, fragment);
                    fragmentTransaction.commit(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showError(e);
        }
    }

    /**
     * Reads the toneId query parameter; for example, "?toneId=42" sets toneId to 42. A null uri or
     * missing parameter leaves toneId unchanged, and a non-numeric value is printed and ignored.
     */
    public final void parseToneId(Uri uri) {
        if (uri != null) {
            String tabParam = uri.getQueryParameter("toneId");
            if (tabParam != null) {
                try {
                    toneId = Integer.parseInt(tabParam);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up behaves exactly like back, including stopping playback.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        stopPlayback();
        if (this.isTaskRoot()) {
            // no parent in this task: start the parent activity in a new task
            Intent upIntent = NavHelper.getParentIntent(this);
            // With no parent intent nothing happens, and this activity stays open.
            if (upIntent == null) return;
            // NEW_TASK with CLEAR_TASK starts the parent in a task cleared of any earlier
            // activities.
            upIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(upIntent);
        } else {
            // otherwise, just default up behavior
            super.onBackPressed();
        }
    }
}
