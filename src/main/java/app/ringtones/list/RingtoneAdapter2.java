/*
 * Builds the tone list for one browse mode, chosen by a type string, from the static ToneRegistry
 * tables, then optionally filters it by duration and the explicit marker and sorts it into the
 * inherited items list. Rows are bound from that list. Each button gets a RingtoneActionListener2
 * or ToneActionListener carrying an action code, and visibility follows the activity's
 * selectionMode. The adapter shares state with the activity: it reads playingToneId and
 * pendingItems and writes currentHolder. The selected table and blockedIds decide each row's
 * checkbox state.
 */
package app.ringtones.list;

import app.ringtone.ItemComparator;
import app.ringtone.SoundItem;
import app.ringtone.ItemGroup;
import app.ringtone.ToneHelper;
import app.ringtone3.BaseViewHolder;
import app.ringtone3.RingtoneAssignActivity;

import app.ui.AppUtils;

import listeners.RefreshListener;

import sorting.SortOrder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanranor.ringo.ringtones.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import storage.ToneRegistry;

public final class RingtoneAdapter2 extends AdMixAdapter {

    public RefreshListener callbacks;
    /**
     * Owning activity: listeners reach selectTone, shareTone, playback state and the error dialog
     * through it.
     */
    public final RingtoneAssignActivity context;

    /**
     * File paths matched against item.filePath in bindItem; a matching row gets a disabled
     * checkbox and a duplicate title.
     */
    public final HashSet blockedIds;

    // Keep track of selected items for fast checkbox status check
    public final Hashtable selected = new Hashtable();
    /**
     * When false, bindItem never makes the play button visible outside selection mode, leaving its
     * visibility as the recycled view had it.
     */
    public boolean showDownload = true;
    /**
     * Set only for the saved type; it picks the assigned-row layout and enables the file path
     * subtitle.
     */
    public boolean savedOrder;

    /**
     * Only feature, popular, fav and category pass through applyFilters, so search, saved and the
     * default case ignore the duration, explicit and sort arguments; groupIndex is read only by
     * category and searchQuery only by search.
     */
    public RingtoneAdapter2(RingtoneAssignActivity ringtoneBrowseActivity, String type, int groupIndex, String searchQuery, String minDuration, String maxDuration, boolean explicit, SortOrder titleSort, SortOrder durationSort, HashSet blockedIds) {
        ArrayList browseItems;

        context = ringtoneBrowseActivity;
        this.blockedIds = blockedIds;

        // A String switch throws NullPointerException when type is null; any unmatched type falls
        // to the default, which lists selectable tones.
        switch (type) {
            case "feature": {
                browseItems = new ArrayList();
                // The tones table is keyed by tone id; when it is null an empty list still goes
                // through applyFilters, so items ends up empty rather than null.
                Hashtable tones = ToneRegistry.tones;
                if (tones != null) {
                    Enumeration enumeration = tones.elements();
                    while (enumeration.hasMoreElements()) {
                        SoundItem item = (SoundItem) enumeration.nextElement();
                        if (item.featured) {
                            browseItems.add(item);
                        }
                    }
                    // Hashtable enumeration has no defined order, so this sort fixes the order
                    // before the optional title and duration sorts in applyFilters.
                    Collections.sort(browseItems, new ItemComparator(7));
                }
                applyFilters(browseItems, minDuration, maxDuration, explicit, titleSort, durationSort);
                break;
            }
            case "search": {
                browseItems = new ArrayList();
                Hashtable tones = ToneRegistry.tones;
                if (tones != null) {
                    Hashtable groupMap = ToneRegistry.categories;
                    Enumeration enumeration = tones.elements();
                    // Both sides are upper-cased for case-insensitive matching; each item is added
                    // at most once, on its first match among its title, its groups' titles, then
                    // its tags.
                    String query = searchQuery.toUpperCase();
                    nextItem:
                    while (enumeration.hasMoreElements()) {
                        SoundItem item = (SoundItem) enumeration.nextElement();
                        if (item.title.toUpperCase().contains(query)) {
                            browseItems.add(item);
                            continue;
                        }
                        // Group ids with no entry in the categories table are skipped.
                        for (int groupId : item.getIds()) {
                            ItemGroup group = (ItemGroup) groupMap.get(groupId);
                            if (group != null && group.title.toUpperCase().contains(query)) {
                                browseItems.add(item);
                                continue nextItem;
                            }
                        }
                        // Tags are split and upper-cased once, then cached on the item
                        String[] tags = item.parsedTags;
                        if (tags == null) {
                            String rawTags = item.tags;
                            if (rawTags != null && !rawTags.isEmpty()) {
                                // Example: tags "Funny, Alarm" are cached as FUNNY and ALARM.
                                String[] parts = item.tags.split(",");
                                item.parsedTags = new String[parts.length];
                                for (int t = 0; t < item.parsedTags.length; t++) {
                                    item.parsedTags[t] = parts[t].trim().toUpperCase();
                                }
                                tags = item.parsedTags;
                            } else {
                                // An empty array is cached too, so items without tags are not
                                // parsed again on later searches.
                                tags = new String[0];
                                item.parsedTags = tags;
                            }
                        }
                        // Matching is by substring, so the query ARM matches the tag ALARM; the
                        // break keeps an item with several matching tags from being added twice.
                        for (String tag : tags) {
                            if (tag.contains(query)) {
                                browseItems.add(item);
                                break;
                            }
                        }
                    }
                    Collections.sort(browseItems, new ItemComparator(7));
                }
                items = browseItems;
                break;
            }
            case "popular": {
                browseItems = new ArrayList();
                Hashtable tones = ToneRegistry.tones;
                if (tones != null) {
                    Enumeration enumeration = tones.elements();
                    while (enumeration.hasMoreElements()) {
                        SoundItem item = (SoundItem) enumeration.nextElement();
                        if (item.popular) {
                            browseItems.add(item);
                        }
                    }
                    Collections.sort(browseItems, new ItemComparator(7));
                }
                applyFilters(browseItems, minDuration, maxDuration, explicit, titleSort, durationSort);
                break;
            }
            case "fav": {
                try {
                    ArrayList favorites = new ArrayList();
                    // Ids with no entry in the tones table are dropped; a null tones table or a
                    // non-Integer element throws here and is caught below.
                    for (Integer id : (ArrayList<Integer>) ToneHelper.getFavorites(ringtoneBrowseActivity)) {
                        SoundItem item = (SoundItem) ToneRegistry.tones.get(id);
                        if (item != null) {
                            favorites.add(item);
                        }
                    }
                    // Favorites use comparator mode 6, the same as saved tones, rather than the 7
                    // used for the registry scans.
                    Collections.sort(favorites, new ItemComparator(6));
                    browseItems = favorites;
                } catch (Exception e) {
                    AppUtils.logError(e, "", false);
                    browseItems = null;
                }
                applyFilters(browseItems, minDuration, maxDuration, explicit, titleSort, durationSort);
                break;
            }
            case "category":
                // The group's list is copied so the later sorts never reorder category.items; if
                // several groups share the index the last one wins, and if none match items is not
                // assigned here.
                ArrayList<ItemGroup> groups = ToneRegistry.groups;
                if (groups != null) {
                    for (ItemGroup category : groups) {
                        if (category.index == groupIndex) {
                            ArrayList<SoundItem> list = new ArrayList<SoundItem>(category.items);
                            applyFilters(list, minDuration, maxDuration, explicit, titleSort, durationSort);
                        }
                    }
                }
                break;
            case "saved":
                // The activity's pendingItems list is used directly and sorted in place, so the
                // activity sees the new order; a null list throws here.
                this.savedOrder = true;
                items = ringtoneBrowseActivity.pendingItems;
                Collections.sort(items, new ItemComparator(6));
                break;
            default:
                items = RingtoneAssignActivity.listSelectableTones();

        }

    }

    /**
     * Filtering runs only when a minimum or maximum duration or the explicit flag is set;
     * otherwise the list is kept unfiltered.
     */
    public final void applyFilters(ArrayList list, String minDuration, String maxDuration, boolean explicit, SortOrder titleSort, SortOrder durationSort) {
        ArrayList<SoundItem> filtered = new ArrayList();

        // Filter results
        if (minDuration == null && maxDuration == null && !explicit) {
            // Here items refers to list itself, so the sorts below reorder the caller's list.
            items = list;
        } else {
            if (list != null && list.size() > 0) {
                Iterator<SoundItem> iterator = list.iterator();
                while (iterator.hasNext()) {
                    SoundItem item = iterator.next();

                    // mm:ss values parse to times on the same base day, so compareTo orders them
                    // by length: 00:45 is after 00:30 and before 01:00.
                    DateFormat format = new SimpleDateFormat("mm:ss");
                    try {
                        Date duration = format.parse(item.duration);
                        // The bounds are parsed inside the per-item try, so an unparsable
                        // minDuration or maxDuration drops every item and leaves items empty.
                        Date min = minDuration != null ? format.parse(minDuration) : null;
                        Date max = maxDuration != null ? format.parse(maxDuration) : null;
                        // Both bounds are inclusive: a 00:30 tone passes min 00:30 and max 00:30.
                        if ((min == null || (min != null && duration.compareTo(min) >= 0))) {
                            if (max == null || (max != null && duration.compareTo(max) <= 0)) {
                                // With explicit set, titles starting with (E) are left out;
                                // without it every title passes this check.
                                if (!explicit || !item.title.startsWith("(E)")) {
                                    filtered.add(item);
                                }
                            }
                        }
                    } catch (ParseException e) {
                        // Items with an unparsable duration are left out
                    }
                }
            }
            // When a filter is set but list is null or empty, items becomes an empty list rather
            // than null.
            items = filtered;
        }

        // Sort filtered items
        if (items != null && items.size() > 0) {
            // Title sorts first and duration second; Collections.sort is stable, so with both set,
            // duration is the primary key and title order breaks ties.
            if (titleSort != SortOrder.None) {
                Collections.sort(items, titleSort == SortOrder.Ascending ? SoundItem.byTitleAsc : SoundItem.byTitleDesc);
            }

            if (durationSort != SortOrder.None) {
                Collections.sort(items, durationSort == SortOrder.Ascending ? SoundItem.byDurationAsc : SoundItem.byDurationDesc);
            }
        }
    }

    // Adapter

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
        RingtoneAssignActivity context = this.context;
        View view = !savedOrder ? LayoutInflater.from(context).inflate(R.layout.ringtone_row2, viewGroup, false) : LayoutInflater.from(context).inflate(R.layout.ringtone_row_assigned, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object obj) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        SoundItem item = (SoundItem) obj;
        RingtoneAssignActivity activity = this.context;

        try {
            viewHolder.setDuration(item.duration);

            TextView titleView = viewHolder.titleView;

            // For saved rows the subtitle shows the text between the first 0/ and any later one,
            // e.g. /storage/emulated/0/Ringtones/a.mp3 gives Ringtones/a.mp3; a path ending in 0/
            // has no second part, and the exception goes to the error dialog.
            if (savedOrder && item.filePath != null && item.filePath.contains("0/")) {
                String text = item.filePath.split("0/")[1];
                viewHolder.subtitleView.setText(text);
            }

            titleView.setText(item.title);

            // Favorite state drawable & description
            boolean isFavorite = ToneHelper.isFavorite(activity, item);
            ImageView playButton = viewHolder.favoriteIcon;

            if (isFavorite) {
                playButton.setContentDescription(activity.getString(R.string.favorite));
                playButton.setImageResource(R.drawable.ic_favorite);
            } else {
                playButton.setContentDescription(activity.getString(R.string.play));
                playButton.setImageResource(R.drawable.ic_play);
            }

            // Display category links
            if (viewHolder.categoryView != null) {
                AppUtils.setCategoryLinks(activity, viewHolder.categoryView, item);
            }

            playButton.setOnClickListener(new ToneActionListener(this, viewHolder, item, 0));

            // In selection mode the play, edit and share buttons are hidden and the row body and
            // edit button lose their listeners, while the select button calls selectTone through
            // code 0.
            if (activity.selectionMode) {

                playButton.setVisibility(View.GONE);

                // Reset main actions
                View contentView = viewHolder.contentView;
                // Clearing is needed because a recycled holder may still carry the open-detail
                // listener from a bind outside selection mode.
                contentView.setOnClickListener(null);
                ImageView editButton = viewHolder.editButton;
                editButton.setOnClickListener(null);
                editButton.setVisibility(View.GONE);

                // Show select button in selection mode
                View selectButton = viewHolder.selectButton;
                selectButton.setVisibility(View.VISIBLE);
                selectButton.setOnClickListener(new RingtoneActionListener2(this, item, 0));
            } else {
                // Show the play button when allowed
                View contentView2 = viewHolder.contentView;
                if (showDownload) {
                    playButton.setVisibility(View.VISIBLE);
                }

                // Set main actions
                contentView2.setOnClickListener(new RingtoneActionListener2(this, item, 1));
                viewHolder.editButton.setOnClickListener(new RingtoneActionListener2(this, item, 2));

                // Hide select button
                if (viewHolder.selectButton != null) {
                    viewHolder.selectButton.setVisibility(View.GONE);
                }
            }

            ImageView shareButton = viewHolder.shareButton;
            if (shareButton != null) {
                shareButton.setOnClickListener(new RingtoneActionListener2(this, item, 3));
                if (activity.selectionMode) {
                    shareButton.setVisibility(View.GONE);
                } else {
                    shareButton.setVisibility(View.VISIBLE);
                }
            }

            // The row of the playing tone shows a stop icon and becomes the activity's
            // currentHolder; a recycled holder now showing another tone gives up that reference,
            // so the activity never keeps a stale row.
            if (item.toneId == activity.playingToneId) {
                viewHolder.assignButton.setImageResource(R.drawable.ic_stop);
                activity.currentHolder = viewHolder;
            } else {
                if (viewHolder == activity.currentHolder) {
                    activity.currentHolder = null;
                }
                viewHolder.assignButton.setImageResource(R.drawable.ic_select);
            }

            // This ToneActionListener takes the item before the holder and no action code, unlike
            // the play button and checkbox listeners.
            viewHolder.assignButton.setOnClickListener(new ToneActionListener(this, item, viewHolder));

            CheckBox checkBox = viewHolder.checkBox;
            // Layouts without a checkbox stop binding here.
            if (checkBox == null) {
                return;
            }

            // Blocked rows are disabled, unchecked and dimmed, and get no new listener; the title
            // becomes the duplicate string formatted with the original title.
            if (blockedIds.contains(item.filePath)) {
                checkBox.setEnabled(false);
                checkBox.setChecked(false);
                checkBox.setAlpha(0.3F);
                titleView.setText(activity.getString(R.string.duplicate_ringtone, item.title));
            } else {
                checkBox.setEnabled(true);
                checkBox.setAlpha(1.0F);
                // Checked state is read from the selected table keyed by item, so it survives
                // recycling.
                checkBox.setChecked(selected.containsKey(item));
                checkBox.setOnClickListener(new ToneActionListener(this, viewHolder, item, 2));
            }
        } catch (Exception e2) {
            activity.showErrorDialog("RingtoneAdapter:onBindViewHolder - ", e2);
        }
    }

}
