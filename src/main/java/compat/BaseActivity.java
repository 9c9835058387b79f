/*
 * Builds new wrappers on every call instead of caching them. All three action bar getters go
 * through getActionBarCompat, and both fragment manager getters wrap getSupportFragmentManager.
 */
package compat;

import androidx.appcompat.app.ActionBar;

import actionbar.ActionBarDelegate;
import app.pager.PagerFragmentManager;
import host.MainScreen;

/**
 * AppCompat activity with the action bar and fragment manager wrappers the screens use.
 */
public class BaseActivity extends base.BaseActivity implements MainScreen {

    public DecorActionBar getActionBarCompat() {
        ActionBar actionBar = getSupportActionBar();
        // Returns null when the activity has no support action bar, so callers of any of the three
        // getters must check the result.
        return actionBar == null ? null : new DecorActionBar(this, actionBar);
    }

    public ActionBarDelegate getActionBarDelegate() {
        return getActionBarCompat();
    }

    public ActionBarImpl getCompatActionBar() {
        return getActionBarCompat();
    }

    public PagerFragmentManager getFragmentManagerCompat() {
        return new PagerFragmentManager(getSupportFragmentManager());
    }

    public PagerFragmentManager getPagerFragmentManager() {
        return getFragmentManagerCompat();
    }
}
