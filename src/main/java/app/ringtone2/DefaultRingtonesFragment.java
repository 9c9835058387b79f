/*
 * Inflates a fixed default-ringtones layout. Once the view exists, it fills the version text view
 * by formatting R.string.version with a fixed version string. Any failure goes to the error
 * dialog.
 */
package app.ringtone2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ringtone3.ActivityBase;
import app.ringtones.R;

public class DefaultRingtonesFragment extends ActivityBase {

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            TextView versionTextView = view.findViewById(R.id.version);
            String version = "2.2.104";
            // getString with an argument inserts the version into the resource's format
            // placeholder.
            versionTextView.setText(getResources().getString(R.string.version, version));
        } catch (Exception exception) {
            String message = "DefaultRingtonesFragment:onViewCreated - ";
            reportErrorDialog(message, exception);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_default_ringtones, container, false);
        return v;
    }

}
