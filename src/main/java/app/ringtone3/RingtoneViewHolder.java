/*
 * View holder that finds the row's ringtoneTitle TextView once at construction and keeps it in
 * titleView.
 */
package app.ringtone3;

import android.view.View;
import android.widget.TextView;

import com.lanranor.ringo.ringtones.R;

public final class RingtoneViewHolder extends BaseViewHolder {
  public final TextView titleView;

  public RingtoneViewHolder(View view) {
    super(view);
    this.titleView = (TextView) view.findViewById(R.id.ringtoneTitle);
  }
}
