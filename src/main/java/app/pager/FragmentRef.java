package app.pager;

import androidx.fragment.app.Fragment;

/**
 * A fragment as the pager adapters hand it out.
 */
public class FragmentRef extends Fragment {
}
