package app.ringtones.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanranor.ringo.ringtones.R;

/**
 * Holder for a section header row: the title text and a tappable action icon.
 */
public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final ImageView actionIcon;
    public final TextView headerView;

    public SectionViewHolder(View view) {
        super(view);
        this.headerView = view.findViewById(R.id.section_title);
        this.actionIcon = view.findViewById(R.id.help_icon);
    }
}
