/*
 * Contract for a row exposing its image and label views, plus a reset.
 */
package app.ringtone3;

import android.widget.ImageView;
import android.widget.TextView;

public interface AudioRowView {
  public ImageView getImageView();
  public TextView getLabelView();
  public void reset();
}
