/*
 * Row click handler that the adapter creates for each bound button, with an integer action code
 * that fixes its behaviour. Code 0 selects the tone through the adapter's activity. Codes 1 and 2
 * both open the tone's detail screen, passing its id and name as extras. Any other code shares the
 * tone. The adapter is kept only to reach that activity.
 */
package app.ringtones.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ringtone.SoundItem;

import com.lanranor.ringo.ringtones.activity.RingtoneActivity;

public final class RingtoneActionListener2 implements View.OnClickListener {
    public final int action;
    public final RingtoneAdapter2 adapter;
    public final SoundItem ringtone;

    public RingtoneActionListener2(RingtoneAdapter2 ringtoneAdapter2, SoundItem ringtone, int i) {
        this.action = i;
        this.adapter = ringtoneAdapter2;
        this.ringtone = ringtone;
    }

    @Override
    public final void onClick(View clickView) {
        // Codes 1 and 2 run identical code: the adapter binds 1 to the row body and 2 to the edit
        // button, so both open the same screen.
        switch (action) {
            case 0:
                adapter.context.selectTone(ringtone, false, false);
                return;
            case 1: {
                Context context = adapter.context;
                Intent intent = new Intent(context, RingtoneActivity.class);
                intent.putExtra("id", ringtone.toneId);
                intent.putExtra("name", ringtone.title);
                context.startActivity(intent);
                return;
            }
            case 2: {
                Context context = adapter.context;
                Intent intent = new Intent(context, RingtoneActivity.class);
                intent.putExtra("id", ringtone.toneId);
                intent.putExtra("name", ringtone.title);
                context.startActivity(intent);
                return;
            }
            // The adapter uses code 3 for the share button, which lands here, and any unlisted
            // code also shares.
            default:
                adapter.context.shareTone(ringtone.toneId, ringtone.title);
        }
    }
}
