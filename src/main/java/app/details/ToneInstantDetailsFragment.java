package app.details;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Tone pane of the instant-app layout: its play button and the label that shows the play time.
 */
public class ToneInstantDetailsFragment extends g0.p_2 {
    public ImageView playButton;
    public TextView progressView;
}
