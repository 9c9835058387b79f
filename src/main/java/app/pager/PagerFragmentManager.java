package app.pager;

import androidx.fragment.app.FragmentManager;

/**
 * Holds the fragment manager that pagers and transactions work on.
 */
public class PagerFragmentManager {
    public final FragmentManager manager;

    /**
     * manager is the activity's support fragment manager. compat.BaseActivity makes a new holder
     * on each call.
     */
    public PagerFragmentManager(FragmentManager manager) {
        this.manager = manager;
    }
}
