/*
 * Click handler for RingtoneAdapter's system tone rows, with an integer action code that fixes its
 * behaviour. Codes 0 and 1 both open the tone detail screen flagged as a system tone, passing
 * title, URI string and type as extras. Any other code selects the tone through the adapter's
 * activity with the second flag set to true.
 */
package app.ringtones.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ringtone.RingtoneItem;

import com.lanranor.ringo.ringtones.activity.RingtoneActivity;

public final class SystemToneClickListener implements View.OnClickListener {
    public final int action;
    public final RingtoneAdapter adapter;
    public final RingtoneItem systemTone;

    @Override
    public final void onClick(View clickedView) {
        // Unlike RingtoneActionListener2, selection is the default branch here and there is no
        // share branch.
        switch (action) {
            case 0: {
                Context activity = adapter.activity;
                Intent intent = new Intent(activity, RingtoneActivity.class);
                intent.putExtra("is_system_tone", true);
                intent.putExtra("title", systemTone.title);
                // The URI is passed as a string, so the receiving screen must parse it back.
                intent.putExtra("uri", systemTone.getUri().toString());
                intent.putExtra("type", systemTone.type);
                activity.startActivity(intent);
                return;
            }
            case 1: {
                Context activity2 = adapter.activity;
                Intent intent2 = new Intent(activity2, RingtoneActivity.class);
                intent2.putExtra("is_system_tone", true);
                intent2.putExtra("title", systemTone.title);
                intent2.putExtra("uri", systemTone.getUri().toString());
                intent2.putExtra("type", systemTone.type);
                activity2.startActivity(intent2);
                return;
            }
            default:
                adapter.activity.selectTone(systemTone, true, false);
        }
    }

    /**
     * The adapter is kept only to reach its activity, both for starting the detail screen and for
     * selectTone.
     */
    public SystemToneClickListener(RingtoneAdapter ringtoneAdapter, RingtoneItem systemTone, int i) {
        this.action = i;
        this.adapter = ringtoneAdapter;
        this.systemTone = systemTone;
    }
}
