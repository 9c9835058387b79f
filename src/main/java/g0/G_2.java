package g0;

import androidx.fragment.app.FragmentManager;

import app.pager.PagerFragmentManager;

/**
 * Fragment manager under its short name; F keeps retained fragments.
 */
public final class G_2 extends PagerFragmentManager {
    public final Retained F = new Retained();

    public G_2(FragmentManager manager) {
        super(manager);
    }

    public static final class Retained {
        // addRetainedFragment
        public final void b(p_2 fragment) {
            fragment.setRetainInstance(true);
        }
    }
}
