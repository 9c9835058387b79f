package app.ringtones.list;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ringtone3.AudioRowView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one contact row; also an AudioRowView, so playback code can reach its icon and label.
 */
public final class ContactViewHolder extends RecyclerView.ViewHolder implements AudioRowView {
    public final Button chooseButton;
    public final ImageView iconView;
    /**
     * Last info text set, kept so reset() can restore the label after playback changes it.
     */
    public String infoText;
    public final TextView infoView;
    public final TextView initialsView;
    public final TextView nameView;
    public final ImageView photoView;
    public final Button removeButton;
    public final TextView titleView;
    public final TextView badgeView;

    public ContactViewHolder(View view) {
        super(view);
        this.iconView = (ImageView) view.findViewById(2131231045);
        this.titleView = (TextView) view.findViewById(2131231354);
        this.infoView = (TextView) view.findViewById(2131231356);
        this.removeButton = (Button) view.findViewById(2131230852);
        this.chooseButton = (Button) view.findViewById(2131230850);
        this.nameView = (TextView) view.findViewById(2131230990);
        this.photoView = (ImageView) view.findViewById(2131230893);
        this.initialsView = (TextView) view.findViewById(2131230894);
        this.badgeView = (TextView) view.findViewById(2131230866);
    }

    /**
     * Null or empty text hides the info line; any other text shows it. The value is stored either
     * way for reset().
     */
    public static void setInfoText(ContactViewHolder viewHolder, String str) {
        if (str != null && !str.isEmpty()) {
            viewHolder.infoView.setVisibility(0);
        } else {
            viewHolder.infoView.setVisibility(8);
        }
        viewHolder.infoText = str;
        viewHolder.infoView.setText(str);
    }

    @Override
    public final void reset() {
        // Restores the label to the stored info text.
        this.infoView.setText(this.infoText);
    }

    @Override
    public final ImageView getImageView() {
        return this.iconView;
    }

    @Override
    public final TextView getLabelView() {
        return this.infoView;
    }
}
