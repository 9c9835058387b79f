/*
 * Plain holder pairing a RingtoneItem with a SoundItem for the default, SMS and alarm tones; it
 * has no behaviour.
 */
package app.ringtone2;

import app.ringtone.RingtoneItem;
import app.ringtone.SoundItem;

public final class DefaultRingtones {
    public RingtoneItem alarmRingtone;
    public SoundItem alarmRingtoneEntry;
    public RingtoneItem defaultRingtone;
    public SoundItem defaultRingtoneEntry;
    public RingtoneItem smsRingtone;
    public SoundItem smsRingtoneEntry;
}
