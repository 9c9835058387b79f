package instant;

import app.details.ToneInstantDetailsFragment;

/** Tone pane of the instant-app layout of RingtoneActivity (not an instant app here, so never shown). */
public class InstantSoundFragment extends ToneInstantDetailsFragment {
}
