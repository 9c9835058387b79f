package app.ringtone3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanranor.ringo.ringtones.R;

import app.ringtone.SoundItem;
import storage.ToneRegistry;

/**
 * Holder of one tone row. The lists read its views under two sets of names, so each view is held
 * in both. Views a layout lacks stay null. The play button and the info label are what the player
 * updates; reset() puts the info text back.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements AudioRowView {
    public final View rowView;
    public final View contentView;
    public final TextView nameView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView badgeView;
    public final TextView categoryView;
    public final TextView lockView;
    public final ImageView favoriteIcon;
    public final ImageView detailsButton;
    public final ImageView editButton;
    public final ImageView selectionIcon;
    public final ImageView assignButton;
    public final ImageView removeIcon;
    public final ImageView shareButton;
    public final View selectButton;
    public final View selectView;
    public final CheckBox checkBox;
    public final ImageView iconView;
    // play/stop button and info label; callers may point them at other views
    public ImageView playButton;
    public TextView progressView;
    /**
     * Last info text set, kept so reset() can restore the label after playback changes it.
     */
    public String infoText;

    public BaseViewHolder(View view) {
        super(view);
        this.rowView = view;
        this.contentView = view;
        this.nameView = (TextView) view.findViewById(R.id.ringtoneName);
        // titleView is the same view as nameView, so setting either changes the one label. The
        // same holds for the other paired fields below.
        this.titleView = this.nameView;
        this.subtitleView = (TextView) view.findViewById(R.id.ringtoneSubtitle);
        this.badgeView = (TextView) view.findViewById(R.id.ringtoneCategories);
        this.categoryView = this.badgeView;
        this.lockView = this.badgeView;
        this.favoriteIcon = (ImageView) view.findViewById(R.id.ringtoneFavorite);
        this.detailsButton = (ImageView) view.findViewById(R.id.ringtoneDetails);
        this.editButton = this.detailsButton;
        this.playButton = (ImageView) view.findViewById(R.id.ringtonePlay);
        // selectionIcon and assignButton take the play button as found here. Pointing playButton
        // at another view later does not move them.
        this.selectionIcon = this.playButton;
        this.assignButton = this.playButton;
        this.shareButton = (ImageView) view.findViewById(R.id.ringtoneShare);
        this.removeIcon = this.shareButton;
        this.selectButton = view.findViewById(R.id.ringtoneSelect);
        this.selectView = this.selectButton;
        this.checkBox = (CheckBox) view.findViewById(R.id.ringtoneCheck);
        this.iconView = (ImageView) view.findViewById(R.id.ringtoneIcon);
        // setInfoText, bindTone and reset use progressView without a null check, so the layout
        // must have ringtoneInfo.
        this.progressView = (TextView) view.findViewById(R.id.ringtoneInfo);
    }

    /**
     * Null or empty text hides the info line; any other text shows it. The value is stored either
     * way for reset().
     */
    public final void setInfoText(String text) {
        // For example, null or "" gives GONE and "0:30" gives VISIBLE.
        this.progressView.setVisibility(text != null && !text.isEmpty() ? View.VISIBLE : View.GONE);
        this.infoText = text;
        this.progressView.setText(text);
    }

    public final void setDuration(String duration) {
        setInfoText(duration);
    }

    /**
     * Binds the label to a catalog tone: its duration is shown when nothing plays. A tone not in
     * the catalog keeps the label's current text.
     */
    public final void bindTone(int toneId) {
        SoundItem item = ToneRegistry.tones == null ? null : (SoundItem) ToneRegistry.tones.get(toneId);
        // For a tone missing from the catalog, the label's own text is passed back in. That text
        // is stored as infoText and stays on screen.
        setDuration(item != null ? item.duration : String.valueOf(this.progressView.getText()));
    }

    public final void setIcon(int icon) {
        // 0 is never a valid resource id, so the current icon is kept.
        if (icon != 0) {
            this.iconView.setImageResource(icon);
        }
    }

    @Override
    public final ImageView getImageView() {
        return this.playButton;
    }

    @Override
    public final TextView getLabelView() {
        return this.progressView;
    }

    @Override
    public final void reset() {
        // Only the text is restored; visibility stays as setInfoText last left it.
        this.progressView.setText(this.infoText);
    }
}
