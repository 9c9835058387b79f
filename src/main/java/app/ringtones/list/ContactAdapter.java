/*
 * Binds the contact ringtone screen: header rows plus one row per contact showing a photo or
 * initial, the contact's custom ringtone title and duration, and controls to play, remove or
 * change that tone. Contact rows pass clicks to ContactActionListener with action 0, 1 or 2, and
 * to RingtoneClickListener for the play icon; all of these reach back through the adapter's
 * activity and fragment. When a tone's URI is in selectedItems, the row also looks the tone up in
 * the activity's catalogue of selectable tones to show category links. A binding failure in a
 * contact row is logged, and the row stays as far as binding got.
 */
package app.ringtones.list;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterCallback;
import listeners.RefreshListener;
import app.ringtone.ContactRingtone;
import app.ringtone.ExternalTone;
import app.ringtone.RingtoneItem;
import app.ringtone.SoundItem;
import app.ringtone2.ActionClickListener;
import app.ringtone2.RingtoneClickListener;
import app.ringtone3.ActivityBase;
import app.ringtone3.RingtoneAssignActivity;
import app.ui.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Preconditions;
import com.lanranor.ringo.ringtones.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Lists contacts interleaved with SectionHeader headers. View type 0 is a header, 1 a contact.
 */
public final class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the fragment at construction, so the fragment must already be attached to a
     * RingtoneAssignActivity; listeners use it for dialogs, intents and playback.
     */
    public final RingtoneAssignActivity activity;
    /**
     * Holds the last resolved header text across binds; a header whose label is not custom, others
     * or missing keeps whatever text the previous header bind left here.
     */
    public String deviceSectionLabel;
    public final AdapterCallback dialogHelper;
    /**
     * Launches the tone picker in ContactActionListener and resolves the header strings.
     */
    public final ActivityBase fragment;
    /**
     * Mix of SectionHeader and ContactRingtone elements; each position maps to one element, with
     * no extra rows.
     */
    public final List items;
    /**
     * Ringtone URI strings, compared with Uri.toString() of each contact's tone, that decide
     * whether the category badge is shown.
     */
    public final HashSet<String> selectedItems;

    public ContactAdapter(ActivityBase contactListFragment, RefreshListener refreshListener, List list, HashSet<String> hashSet) {
        this.fragment = contactListFragment;
        this.items = list;
        this.activity = (RingtoneAssignActivity) contactListFragment.getActivity();
        this.dialogHelper = refreshListener;
        this.selectedItems = hashSet;
    }

    @Override
    public final int getItemViewType(int i2) {
        return this.items.get(i2) instanceof SectionHeader ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i2) {
        LayoutInflater from = LayoutInflater.from(this.activity);
        if (i2 == 0) {
            return new SectionViewHolder(from.inflate(R.layout.row_section, recyclerView, false));
        }
        return new ContactViewHolder(from.inflate(R.layout.row_contact, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        char c;
        SoundItem soundItem;
        List list = this.items;
        // Branches on the holder class, which onCreateViewHolder chose from the same
        // getItemViewType(), so casting the list element to SectionHeader or ContactRingtone
        // matches the row.
        if (viewHolder instanceof SectionViewHolder) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) viewHolder;
            String str = ((SectionHeader) list.get(i2)).label;
            // Throws on a null label before the switch, so every SectionHeader needs a label.
            str.getClass();
            // Matches the three known labels; any other value ends with c = 65535 and sets no new
            // text.
            switch (str.hashCode()) {
                case -1349088399:
                    if (str.equals("custom")) {
                        c = 0;
                        break;
                    }
                    c = 65535;
                    break;
                case -1006804125:
                    if (str.equals("others")) {
                        c = 1;
                        break;
                    }
                    c = 65535;
                    break;
                case 1069449574:
                    if (str.equals("missing")) {
                        c = 2;
                        break;
                    }
                    c = 65535;
                    break;
                default:
                    c = 65535;
                    break;
            }
            Fragment fragment = this.fragment;
            if (c == 0) {
                this.deviceSectionLabel = fragment.getString(R.string.section_custom);
            } else if (c == 1) {
                this.deviceSectionLabel = fragment.getString(R.string.section_others);
            } else if (c == 2) {
                this.deviceSectionLabel = fragment.getString(R.string.section_missing);
            }
            sectionViewHolder.headerView.setText(this.deviceSectionLabel);
            // The action icon receives the raw label rather than the displayed text.
            sectionViewHolder.actionIcon.setOnClickListener(new ActionClickListener(3, this, str));
        } else {
            ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
            try {
                ContactRingtone contactRingtone = (ContactRingtone) list.get(i2);
                contactViewHolder.nameView.setText(contactRingtone.displayName);
                // Tapping the name opens the contact through action 0.
                contactViewHolder.nameView.setOnClickListener(new ContactActionListener(this, contactRingtone, 0));
                String str2 = contactRingtone.photoUri;
                RingtoneAssignActivity ringtoneAssignActivity = this.activity;
                ImageView imageView = contactViewHolder.photoView;
                TextView textView = contactViewHolder.initialsView;
                // With a photo URI, the photo loads through Glide using ic_contact as the
                // placeholder; without one, the initials view takes its place. INVISIBLE rather
                // than GONE keeps both views' space in the layout.
                if (str2 != null) {
                    textView.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    // Throws if the activity is null, and the catch at the end of this branch logs
                    // it.
                    Preconditions.checkNotNull(ringtoneAssignActivity,
                            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    Glide.get(ringtoneAssignActivity).getRequestManagerRetriever().get(ringtoneAssignActivity).load(contactRingtone.photoUri).placeholder(R.drawable.ic_contact).into(imageView);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.INVISIBLE);
                    // Initials use the first character of the name; an empty name shows none.
                    textView.setText(TextUtils.isEmpty(contactRingtone.displayName) ? "" : contactRingtone.displayName.substring(0, 1).toUpperCase());
                }
                boolean z3 = contactRingtone.hasCustomRingtone;
                View view = contactViewHolder.removeButton;
                TextView textView2 = contactViewHolder.titleView;
                ImageView imageView2 = contactViewHolder.iconView;
                TextView textView3 = contactViewHolder.badgeView;
                if (z3) {
                    // The stored ringtone string is parsed as a URI and wrapped in a RingtoneItem,
                    // which supplies the title and duration shown in the row.
                    Uri parse = Uri.parse(contactRingtone.ringtone);
                    ExternalTone ringtoneItem = new RingtoneItem(ringtoneAssignActivity, parse);
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(ringtoneItem.title);
                    // A missing file keeps the title, but disables the play icon at half opacity
                    // and shows the file_missing text instead of the duration.
                    if (contactRingtone.ringtoneMissing) {
                        imageView2.setEnabled(false);
                        imageView2.setAlpha(0.5f);
                        ContactViewHolder.setInfoText(contactViewHolder, ringtoneAssignActivity.getString(R.string.file_missing));
                    } else {
                        imageView2.setEnabled(true);
                        imageView2.setAlpha(1.0f);
                        ContactViewHolder.setInfoText(contactViewHolder, ringtoneItem.duration);
                    }
                    // Only selected URIs get the catalogue lookup; for every other tone the badge
                    // is hidden.
                    if (this.selectedItems.contains(parse.toString())) {
                        String str3 = ringtoneItem.title;
                        ringtoneAssignActivity.getClass();
                        // The catalogue tone is matched in three passes, each run only if the one
                        // before found nothing: title ignoring case, then exact match in
                        // alternateNames, then URI containing "/" plus the tone id and no further
                        // digit. Example: id 42 matches ".../tones/42.mp3", but not ".../420".
                        Iterator it = RingtoneAssignActivity.listSelectableTones().iterator();
                        while (true) {
                            if (it.hasNext()) {
                                soundItem = (SoundItem) it.next();
                                if (!soundItem.title.equalsIgnoreCase(str3)) {
                                    continue;
                                } else {
                                    break;
                                }
                            } else {
                                soundItem = null;
                                break;
                            }
                        }
                        // The badge is shown before matching and hidden again for an unmatched
                        // tone.
                        textView3.setVisibility(View.VISIBLE);
                        if (soundItem == null) {
                            String str4 = ringtoneItem.title;
                            Iterator it2 = RingtoneAssignActivity.listSelectableTones().iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    soundItem = null;
                                    break;
                                }
                                soundItem = (SoundItem) it2.next();
                                if (soundItem.alternateNames.contains(str4)) {
                                    break;
                                }
                            }
                        }
                        if (soundItem == null) {
                            String uri = parse.toString();
                            Iterator<SoundItem> it3 = RingtoneAssignActivity.listSelectableTones().iterator();
                            while (true) {
                                if (it3.hasNext()) {
                                    SoundItem next = it3.next();
                                    if (uri.matches(".*/" + next.toneId + "(\\D.*)?")) {
                                        soundItem = next;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        if (soundItem != null) {
                            // A catalogue match fills the badge with category links through
                            // AppUtils.
                            AppUtils.setCategoryLinks(ringtoneAssignActivity, textView3, soundItem);
                        } else {
                            // An unmatched selected tone hides the badge and logs a non-fatal
                            // error naming the URI and title; a failure while logging only prints
                            // a stack trace.
                            textView3.setVisibility(View.GONE);
                            try {
                                String str5 = "Ringo tone not found: " + ringtoneItem.title;
                                AppUtils.logError(new Exception("Ringo tone info for " + parse + " with name " + ringtoneItem.title + " Not found"), str5, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        textView3.setVisibility(View.GONE);
                    }
                    // The play icon and remove button are shown only for contacts with a custom
                    // tone; the remove button uses action 1.
                    imageView2.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new ContactActionListener(this, contactRingtone, 1));
                    imageView2.setTag(ringtoneItem.duration);
                    // The icon carries the duration as its tag, and RingtoneClickListener action 2
                    // receives this holder and the tone.
                    imageView2.setOnClickListener(new RingtoneClickListener(this, contactViewHolder, ringtoneItem, 2));
                } else {
                    // With no custom tone, the info text is cleared and every tone view is hidden,
                    // so a recycled row keeps nothing from its previous contact.
                    ContactViewHolder.setInfoText(contactViewHolder, "");
                    textView2.setVisibility(View.GONE);
                    textView3.setVisibility(View.GONE);
                    contactViewHolder.infoView.setVisibility(View.GONE);
                    imageView2.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }
                // The choose button is wired for every contact, with or without a custom tone.
                contactViewHolder.chooseButton.setOnClickListener(new ContactActionListener(this, contactRingtone, 2));
            } catch (Exception e2) {
                // Any failure above is printed and logged rather than rethrown, which can leave
                // the row partly bound.
                e2.printStackTrace();
                AppUtils.logError(e2, "ContactAdapter:onBindViewHolder - ", false);
            }
        }
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        // A null list gives zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
