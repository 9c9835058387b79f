/*
 * AdMixAdapter subclass that lists either external audio files or system ringtones; the
 * constructor chooses which, and mode keeps that choice. Mode 0 shows ExternalTone elements in
 * RingtoneViewHolder rows with RingtoneActionListener clicks. Mode 1 shows RingtoneItem elements
 * in BaseViewHolder rows with SystemToneClickListener clicks. Both modes mark the row of the tone
 * the activity is playing and store its holder in the activity's currentHolder, and both change
 * their click targets when the activity is in selection mode.
 */
package app.ringtones.list;

import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.ExternalTone;
import app.ringtone.RingtoneItem;
import app.ringtone2.RingtoneClickListener;
import app.ringtone3.BaseViewHolder;
import app.ringtone3.RingtoneAssignActivity;
import app.ringtone3.RingtoneViewHolder;

import com.lanranor.ringo.ringtones.R;
import com.lanranor.ringo.ringtones.activity.CategoryActivity;

import java.util.ArrayList;
import java.util.List;

public final class RingtoneAdapter extends AdMixAdapter {
    public final RingtoneAssignActivity activity;
    /**
     * 0 means external files and 1 means system tones; it decides the row layout and how
     * bindItem() casts each element.
     */
    public final int mode;

    /**
     * Java picks this constructor only when the argument's static type is ArrayList, which gives
     * mode 0; the same list passed with static type List reaches the other constructor and gets
     * mode 1.
     */
    public RingtoneAdapter(CategoryActivity ringtoneSelectActivity, ArrayList arrayList) {
        this.mode = 0;
        this.activity = ringtoneSelectActivity;
        this.items = arrayList;
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object obj) {
        int i2 = this.mode;
        RingtoneAssignActivity ringtoneSelectActivity = this.activity;
        // Mode 1: system tone rows.
        if (i2 != 0) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
            View view = baseViewHolder.rowView;
            RingtoneItem ringtoneItem = (RingtoneItem) obj;
            try {
                List list = this.items;
                // Nothing is bound while items is null or empty.
                if (list == null || list.size() == 0) {
                    return;
                }
                ImageView imageView = baseViewHolder.favoriteIcon;
                ImageView imageView2 = baseViewHolder.detailsButton;
                try {
                    // A row tap uses action 0 and the details button uses action 1.
                    view.setOnClickListener(new SystemToneClickListener(this, ringtoneItem, 0));
                    imageView2.setOnClickListener(new SystemToneClickListener(this, ringtoneItem, 1));
                    baseViewHolder.setInfoText(ringtoneItem.duration);
                    baseViewHolder.nameView.setText(ringtoneItem.title);
                    baseViewHolder.badgeView.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    ImageView imageView3 = baseViewHolder.removeIcon;
                    // removeIcon may be absent from the row, and it is hidden only when present.
                    if (imageView3 != null) {
                        imageView3.setVisibility(View.GONE);
                    }
                    // The playing tone's row shows a stop icon and becomes the activity's
                    // currentHolder. A recycled holder that held that role for another tone gives
                    // it up, so the activity does not update a row that now shows a different
                    // tone.
                    if (ringtoneItem.toneId == ringtoneSelectActivity.playingToneId) {
                        baseViewHolder.selectionIcon.setImageResource(R.drawable.ic_stop);
                        ringtoneSelectActivity.currentHolder = baseViewHolder;
                    } else {
                        if (baseViewHolder == ringtoneSelectActivity.currentHolder) {
                            ringtoneSelectActivity.currentHolder = null;
                        }
                        baseViewHolder.selectionIcon.setImageResource(R.drawable.ic_select);
                    }
                    boolean z = ringtoneSelectActivity.selectionMode;
                    View view2 = baseViewHolder.selectButton;
                    // Selection mode removes the row and details click targets and shows the
                    // select button, wired to action 2.
                    if (z) {
                        imageView.setVisibility(View.GONE);
                        view.setOnClickListener(null);
                        imageView2.setOnClickListener(null);
                        imageView2.setVisibility(View.GONE);
                        view2.setVisibility(View.VISIBLE);
                        view2.setOnClickListener(new SystemToneClickListener(this, ringtoneItem, 2));
                    } else if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                    // The selection icon hands the tone and this holder to RingtoneClickListener.
                    baseViewHolder.selectionIcon.setOnClickListener(new RingtoneClickListener(this, ringtoneItem, baseViewHolder));
                } catch (Exception e) {
                    // Errors are shown to the user through the activity's error dialog rather than
                    // rethrown.
                    ringtoneSelectActivity.showErrorDialog("RingtoneAdapter:onBindViewHolder - ", e);
                }
            } catch (Exception e2) {
                ringtoneSelectActivity.showErrorDialog("RingtoneAdapter:onBindViewHolder - ", e2);
            }
        } else {
            // Mode 0: external file rows.
            RingtoneViewHolder ringtoneViewHolder = (RingtoneViewHolder) viewHolder;
            ExternalTone externalTone = (ExternalTone) obj;
            try {
                List list2 = this.items;
                if (list2 == null || list2.size() == 0) {
                    return;
                }
                TextView textView = ringtoneViewHolder.titleView;
                View view3 = ringtoneViewHolder.rowView;
                ImageView imageView4 = ringtoneViewHolder.detailsButton;
                try {
                    // The subtitle is the path with every occurrence of the storage root and of
                    // the title removed. For example, root /storage/emulated/0, path
                    // /storage/emulated/0/Music/bell.mp3 and title bell.mp3 give /Music/.
                    textView.setText(externalTone.filePath.replace(Environment.getExternalStorageDirectory().toString(), "").replace(externalTone.title, ""));
                    view3.setOnClickListener(new RingtoneActionListener(this, externalTone, 0));
                    imageView4.setOnClickListener(new RingtoneActionListener(this, externalTone, 1));
                    // The info line shows the artist here, not a duration.
                    ringtoneViewHolder.setInfoText(externalTone.artist);
                    ringtoneViewHolder.nameView.setText(externalTone.title);
                    ringtoneViewHolder.favoriteIcon.setVisibility(View.GONE);
                    ImageView imageView5 = ringtoneViewHolder.removeIcon;
                    if (imageView5 != null) {
                        imageView5.setVisibility(View.GONE);
                    }
                    // The same playing-row rule as in mode 1 applies.
                    if (externalTone.toneId == ringtoneSelectActivity.playingToneId) {
                        ringtoneViewHolder.selectionIcon.setImageResource(R.drawable.ic_stop);
                        ringtoneSelectActivity.currentHolder = ringtoneViewHolder;
                    } else {
                        if (ringtoneViewHolder == ringtoneSelectActivity.currentHolder) {
                            ringtoneSelectActivity.currentHolder = null;
                        }
                        ringtoneViewHolder.selectionIcon.setImageResource(R.drawable.ic_select);
                    }
                    boolean z2 = ringtoneSelectActivity.selectionMode;
                    View view4 = ringtoneViewHolder.selectButton;
                    if (z2) {
                        view3.setOnClickListener(null);
                        imageView4.setOnClickListener(null);
                        imageView4.setVisibility(View.GONE);
                        view4.setVisibility(View.VISIBLE);
                        // The select button uses action 2, which calls the activity's
                        // selectTone().
                        view4.setOnClickListener(new RingtoneActionListener(this, externalTone, 2));
                    } else if (view4 != null) {
                        view4.setVisibility(View.GONE);
                    }
                    // RingtoneClickListener receives action 3 for external tones.
                    ringtoneViewHolder.selectionIcon.setOnClickListener(new RingtoneClickListener(this, externalTone, ringtoneViewHolder, 3));
                } catch (Exception e3) {
                    ringtoneSelectActivity.showErrorDialog("RingtoneAdapter:onBindViewHolder - ", e3);
                }
            } catch (Exception e4) {
                ringtoneSelectActivity.showErrorDialog("RingtoneAdapter:onBindViewHolder - ", e4);
            }
        }
    }

    public RingtoneAdapter(CategoryActivity ringtoneSelectActivity, List list) {
        this.mode = 1;
        this.activity = ringtoneSelectActivity;
        this.items = list;
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup recyclerView) {
        LayoutInflater from = LayoutInflater.from(this.activity);
        // The mode picks the layout and the holder class that bindItem() casts to for that same
        // mode.
        return this.mode == 0 ? new RingtoneViewHolder(from.inflate(R.layout.row_external, recyclerView, false)) : new BaseViewHolder(from.inflate(R.layout.row_system, recyclerView, false));
    }
}
