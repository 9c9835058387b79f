package instant;

import androidx.fragment.app.Fragment;

/** Control pane of the instant-app layout of RingtoneActivity (not an instant app here, so never shown). */
public class InstantControlFragment extends Fragment {
}
