/*
 * Wraps one FragmentTransaction begun on the pager's fragment manager, letting callers queue
 * replacements and then commit, optionally allowing state loss.
 */
package support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.pager.PagerFragmentManager;

/**
 * A fragment transaction; commit(true) allows state loss.
 */
public final class FragmentTransactionRecord {
    private final FragmentTransaction transaction;

    public FragmentTransactionRecord(PagerFragmentManager manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    public final void replace(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
    }

    public final int commit(boolean allowStateLoss) {
        // commit throws once the activity's state is saved, while commitAllowingStateLoss does
        // not. A transaction can be committed only once.
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
