/*
 * Holds the views of one contact row and implements AudioRowView, so other code can reach the play
 * icon and the info label through it. setInfoText() both shows the text and saves it in infoText,
 * and reset() writes the saved text back into the label.
 */
package app.ringtones.list;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ringtone3.AudioRowView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanranor.ringo.ringtones.R;

public final class ContactViewHolder extends RecyclerView.ViewHolder implements AudioRowView {
    public final Button chooseButton;
    public final ImageView iconView;
    /**
     * The last text set through setInfoText(); reset() restores it.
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
        this.iconView = view.findViewById(R.id.play_icon);
        this.titleView = view.findViewById(R.id.tone_title);
        this.infoView = view.findViewById(R.id.tone_info);
        this.removeButton = view.findViewById(R.id.remove_button);
        this.chooseButton = view.findViewById(R.id.choose_button);
        this.nameView = view.findViewById(R.id.contact_name);
        this.photoView = view.findViewById(R.id.contact_photo);
        this.initialsView = view.findViewById(R.id.contact_initials);
        this.badgeView = view.findViewById(R.id.contact_badge);
    }

    public static void setInfoText(ContactViewHolder viewHolder, String str) {
        // Null or empty text hides the info view; any other text shows it.
        if (str != null && !str.isEmpty()) {
            viewHolder.infoView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.infoView.setVisibility(View.GONE);
        }
        viewHolder.infoText = str;
        viewHolder.infoView.setText(str);
    }

    @Override
    public final void reset() {
        // Restores the saved text, for example after the label returned by getLabelView() has been
        // overwritten.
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
