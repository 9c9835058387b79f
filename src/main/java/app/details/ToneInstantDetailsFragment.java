package app.details;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Tone pane of the instant-app layout: its play button and the label that shows the play time.
 */
public class ToneInstantDetailsFragment extends Fragment {
    /**
     * Nothing in this class assigns these views; they stay null until set.
     */
    public ImageView playButton;
    public TextView progressView;
}
