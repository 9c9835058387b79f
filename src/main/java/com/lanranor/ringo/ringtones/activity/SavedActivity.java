/*
 * Shows the saved-tones screen. onCreate sets the title, turns on the toolbar's up and home
 * display, and places a SavedRingtonesFragment in content_frame. Any setup failure is reported in
 * an error dialog. Back and up both stop playback before the default back handling.
 */
package com.lanranor.ringo.ringtones.activity;

import app.ringtone2.SavedRingtonesFragment;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.lanranor.ringo.ringtones.R;

import support.FragmentTransactionRecord;

import compat.DecorActionBar;

import widgets.ToolbarWrapper;

import app.ringtone3.RingtoneAssignActivity;

public class SavedActivity extends RingtoneAssignActivity {

    @Override
    public final void onBackPressed() {
        stopPlayback();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the action bar and content_frame are used below.
        setContentView(R.layout.activity_collection);

        try {
            setTitle(R.string.saved);
            DecorActionBar actionBar = getActionBarCompat();
            if (actionBar != null) {
                // display home as up (option 4) and show home (option 2)
                ToolbarWrapper toolbarWrapper = (ToolbarWrapper) actionBar.decorToolbar;
                int displayOptions = toolbarWrapper.displayOptions;
                actionBar.homeAsUpSet = true;
                // Clearing and then setting each flag turns it on while leaving the other display
                // bits unchanged.
                toolbarWrapper.setDisplayOptions(displayOptions & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);
                ToolbarWrapper homeToolbarWrapper = (ToolbarWrapper) getActionBarCompat().decorToolbar;
                homeToolbarWrapper.setDisplayOptions(homeToolbarWrapper.displayOptions & ~ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_HOME);
            }

            SavedRingtonesFragment fragment = new SavedRingtonesFragment();

            FragmentTransactionRecord fragmentTransaction = new FragmentTransactionRecord(getFragmentManagerCompat());
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.commit(false);
        } catch (Exception e) {
            showErrorDialog(getLocalClassName() + ":onCreate - Exception: ", e);
        }
    }

    @Override
  public final boolean onSupportNavigateUp() {
    // Up is routed through onBackPressed, so playback is stopped on this path too.
    onBackPressed();
        return true;
  }
}
