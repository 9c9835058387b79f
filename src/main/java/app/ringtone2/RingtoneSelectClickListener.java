/*
 * Opens MainActivity in selection mode so the user can pick a new default ringtone, SMS tone or
 * alarm tone, and waits for its result under request code 5402. mode picks the SELECTION_TARGET
 * extra: 1 the ringtone, 2 SMS, 4 alarm, and any other value leaves the extra unset. Kind 0 only
 * launches the screen, and any other kind first logs an event named after the chosen target.
 */
package app.ringtone2;

import android.content.Intent;
import android.view.View;

import app.ringtone3.RingtoneAssignActivity;
import app.ui.AppUtils;

import com.lanranor.ringo.ringtones.activity.MainActivity;

public final class RingtoneSelectClickListener implements View.OnClickListener {
    // 0 opens the selection screen, anything else also logs the change
    public final int kind;
    public final DefaultRingtonesFragment2 fragment;
    public final int mode;

    public RingtoneSelectClickListener(DefaultRingtonesFragment2 fragment, int mode, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        String eventName = "";
        DefaultRingtonesFragment2 defaultRingtonesFragment2 = this.fragment;
        switch (i) {
            case 0: {
                defaultRingtonesFragment2.getClass();
                Intent intent = new Intent((RingtoneAssignActivity) defaultRingtonesFragment2.getActivity(), MainActivity.class);
                intent.putExtra("SELECTION_MODE", true);
                int selectedMode = this.mode;
                // Mode 1 targets the ringtone, 2 SMS and 4 the alarm, so mode 3, for example,
                // sends only SELECTION_MODE.
                if (selectedMode != 1) {
                    if (selectedMode != 2) {
                        if (selectedMode == 4) {
                            intent.putExtra("SELECTION_TARGET", "SELECTION_TARGET_ALARM");
                        }
                    } else {
                        intent.putExtra("SELECTION_TARGET", "SELECTION_TARGET_SMS");
                    }
                } else {
                    intent.putExtra("SELECTION_TARGET", "SELECTION_TARGET_RINGTONE");
                }
                // startActivityForResult on the fragment delivers the result to the fragment's
                // onActivityResult with the same 5402 code.
                defaultRingtonesFragment2.startActivityForResult(intent, 5402);
                return;
            }
            default: {
                defaultRingtonesFragment2.getClass();
                Intent intent = new Intent((RingtoneAssignActivity) defaultRingtonesFragment2.getActivity(), MainActivity.class);
                intent.putExtra("SELECTION_MODE", true);
                int selectedMode = this.mode;
                if (selectedMode != 1) {
                    if (selectedMode != 2) {
                        if (selectedMode == 4) {
                            intent.putExtra("SELECTION_TARGET", "SELECTION_TARGET_ALARM");
                            eventName = "alarm_ringtone_change";
                        }
                    } else {
                        intent.putExtra("SELECTION_TARGET", "SELECTION_TARGET_SMS");
                        eventName = "sms_ringtone_change";
                    }
                } else {
                    intent.putExtra("SELECTION_TARGET", "SELECTION_TARGET_RINGTONE");
                    eventName = "default_ringtone_change";
                }
                // A logging failure is caught and printed so the selection screen still opens;
                // with a mode other than 1, 2 or 4, no event name is chosen and the initial value
                // is logged.
                try {
                    AppUtils.logEvent((RingtoneAssignActivity) defaultRingtonesFragment2.getActivity(), eventName, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                defaultRingtonesFragment2.startActivityForResult(intent, 5402);
                return;
            }
        }
    }
}
