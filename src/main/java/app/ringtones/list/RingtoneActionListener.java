/*
 * Click handler for RingtoneAdapter's external tone rows. Actions 0 (row) and 1 (details button)
 * both open RingtoneActivity for the tone, flagged as external and carrying its title and file
 * path. Any other action, used by the select button in selection mode, hands the tone to the
 * activity's selectTone().
 */
package app.ringtones.list;

import android.content.Intent;
import android.view.View;

import app.ringtone.ExternalTone;

import com.lanranor.ringo.ringtones.activity.RingtoneActivity;

public final class RingtoneActionListener implements View.OnClickListener {
  /**
   * 0 comes from the row, 1 from the details button and 2 from the select button.
   */
  public final int action;
  public final ExternalTone tone;
  public final RingtoneAdapter adapter;

  public RingtoneActionListener(RingtoneAdapter ringtoneAdapter, ExternalTone externalTone, int i) {
    this.action = i;
    this.adapter = ringtoneAdapter;
    this.tone = externalTone;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        RingtoneAdapter ringtoneAdapter = this.adapter;
        ringtoneAdapter.getClass();
        Intent intent = new Intent(ringtoneAdapter.activity, RingtoneActivity.class);
        intent.putExtra("is_external_tone", true);
        ExternalTone externalTone = this.tone;
        intent.putExtra("title", externalTone.title);
        // RingtoneActivity receives the file path under the uri key.
        intent.putExtra("uri", externalTone.filePath);
        ringtoneAdapter.activity.startActivity(intent);
        return;
      case 1:
        RingtoneAdapter ringtoneAdapter2 = this.adapter;
        ringtoneAdapter2.getClass();
        Intent intent2 = new Intent(ringtoneAdapter2.activity, RingtoneActivity.class);
        intent2.putExtra("is_external_tone", true);
        ExternalTone externalTone2 = this.tone;
        intent2.putExtra("title", externalTone2.title);
        intent2.putExtra("uri", externalTone2.filePath);
        ringtoneAdapter2.activity.startActivity(intent2);
        return;
      default:
        this.adapter.activity.selectTone(this.tone, false, true);
        return;
    }
  }
}
