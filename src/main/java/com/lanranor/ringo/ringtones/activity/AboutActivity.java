/*
 * Screen that puts a DefaultRingtonesFragment into its list container under the "about" title,
 * with an up arrow in the action bar. Both back and up stop any playback before leaving.
 */
package com.lanranor.ringo.ringtones.activity;

import app.ringtone2.DefaultRingtonesFragment;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.lanranor.ringo.ringtones.R;

import app.pager.PagerFragmentManager;

import actionbar.ActionBarDelegate;

import toolbar.ToolbarState;

import app.ringtone3.RingtoneAssignActivity;

public class AboutActivity extends RingtoneAssignActivity {
    @Override
    public final void onBackPressed() {
        stopPlayback();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);

        // Any failure in the setup below is shown in an error dialog instead of ending the
        // activity.
        try {
            setTitle(R.string.about);
            if (getActionBarDelegate() != null) {
                ActionBarDelegate actionBar = getActionBarDelegate();
                ToolbarState toolbar = (ToolbarState) actionBar.decorToolbar;
                int flags = toolbar.displayOptions;
                actionBar.displayHomeAsUpSet = true;
                // Clearing and then setting the bit turns home-as-up on and keeps every other
                // display option; for example, options 0 become DISPLAY_HOME_AS_UP (4).
                toolbar.setDisplayOptions(flags & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);
                ToolbarState toolbar1 = (ToolbarState) getActionBarDelegate().decorToolbar;
                // The toolbar is read again, so show-home is added on top of the options just
                // written.
                toolbar1.setDisplayOptions(toolbar1.displayOptions & ~ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_HOME);
            }
            DefaultRingtonesFragment fragment = new DefaultRingtonesFragment();
            PagerFragmentManager manager = getPagerFragmentManager();
            support.FragmentTransactionRecord transaction = new support.FragmentTransactionRecord(manager);
            transaction.replace(R.id.list_fragment_container, fragment);
            transaction.commit(false);
        } catch (Exception e) {
            showErrorDialog(getLocalClassName() + ":onCreate - Exception: ", e);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so it also stops playback.
        onBackPressed();
        return true;
    }
}
