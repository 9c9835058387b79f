/*
 * A single Comparator whose ordering is chosen by the int key passed at construction. The keys
 * cover unrelated element types: SoundItem by title, duration or rank; View by elevation or top
 * edge; OrderedEntry; ScoredEntry; PrefetchTask; and WidgetEntry. Each call casts both arguments
 * to the type its key expects, so an instance must only sort lists of that type, or a
 * ClassCastException follows. Any key outside 0 to 10 falls to the WidgetEntry position order.
 */
package app.ringtone;

import android.view.View;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.WeakHashMap;

import ordering.OrderedEntry;
import prefetch.PrefetchTask;
import scoring.ScoredEntry;
import viewsupport.ViewElevation;
import viewsupport.ViewMaps;
import widget.WidgetEntry;

public final class ItemComparator implements Comparator {
    public final int sortKey;

    public ItemComparator(int key) {
        this.sortKey = key;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.sortKey) {
            case 0:
                SoundItem a_sound = (SoundItem) o1;
                SoundItem b_sound = (SoundItem) o2;
                // Upper-cases both titles so case does not affect ascending order; for example,
                // "apple" sorts before "Banana".
                return a_sound.title.toUpperCase().compareTo(b_sound.title.toUpperCase());
            case 1:
                SoundItem a_sound2 = (SoundItem) o1;
                SoundItem b_sound2 = (SoundItem) o2;
                String titleA = a_sound2.title.toUpperCase();
                String titleB = b_sound2.title.toUpperCase();
                // Same as key 0 with the operands swapped, giving descending order.
                return titleB.compareTo(titleA);
            case 2:
                SoundItem a_sound3 = (SoundItem) o1;
                SoundItem b_sound3 = (SoundItem) o2;
                // Durations are "mm:ss" strings, so "1:05" sorts before "10:00". Unparseable
                // values sort before all others.
                DateFormat dateFormat = new SimpleDateFormat("mm:ss");
                try {
                    Date dateA = dateFormat.parse(a_sound3.duration);
                    Date dateB = dateFormat.parse(b_sound3.duration);
                    // Both values parse to minutes and seconds from the same base time, so the
                    // Date comparison orders total seconds.
                    return dateA.compareTo(dateB);
                } catch (ParseException e) {
                    return Boolean.compare(dateFormat.parse(a_sound3.duration, new ParsePosition(0)) != null,
                            dateFormat.parse(b_sound3.duration, new ParsePosition(0)) != null);
                }
            case 3:
                SoundItem a_sound4 = (SoundItem) o1;
                SoundItem b_sound4 = (SoundItem) o2;
                DateFormat dateFormat2 = new SimpleDateFormat("mm:ss");
                try {
                    Date dateA2 = dateFormat2.parse(a_sound4.duration);
                    Date dateB2 = dateFormat2.parse(b_sound4.duration);
                    // Descending: b is compared with a. The failure branch swaps its booleans too,
                    // so unparseable values sort last here.
                    return dateB2.compareTo(dateA2);
                } catch (ParseException e2) {
                    return Boolean.compare(dateFormat2.parse(b_sound4.duration, new ParsePosition(0)) != null,
                            dateFormat2.parse(a_sound4.duration, new ParsePosition(0)) != null);
                }
            case 4:
                View a_view = (View) o1;
                View b_view = (View) o2;
                WeakHashMap weakHashMap = ViewMaps.weakViews;
                float zA = ViewElevation.getZ(a_view);
                float zB = ViewElevation.getZ(b_view);
                // Higher Z comes first; for example, z 8 sorts before z 2. Equal Z returns 0.
                if (zA > zB) {
                    return -1;
                }
                return zA < zB ? 1 : 0;
            case 5:
                OrderedEntry a_dict = (OrderedEntry) o1;
                OrderedEntry b_dict = (OrderedEntry) o2;
                // Ascending by order; for example, orders 3 and 7 give -4, so the first entry
                // comes first.
                return a_dict.order - b_dict.order;
            case 6:
                SoundItem a_sound5 = (SoundItem) o1;
                SoundItem b_sound5 = (SoundItem) o2;
                // Case-insensitive ascending by title, compared character by character rather than
                // on upper-cased copies.
                return a_sound5.title.compareToIgnoreCase(b_sound5.title);
            case 7:
                SoundItem soundItem = (SoundItem) o1;
                SoundItem soundItem2 = (SoundItem) o2;
                // Ascending by rank.
                return Integer.compare(soundItem.rank, soundItem2.rank);
            case 8:
                View a_view1 = (View) o1;
                View b_view1 = (View) o2;
                // Ascending by top edge, so views higher on screen come first.
                return a_view1.getTop() - b_view1.getTop();
            case 9:
                ScoredEntry a_i = (ScoredEntry) o1;
                ScoredEntry b_i = (ScoredEntry) o2;
                // Descending by score: the larger score returns -1 and comes first, and equal
                // scores return 0.
                if (a_i.score() <= b_i.score()) {
                    return a_i.score() < b_i.score() ? 1 : 0;
                }
                return -1;
            case 10:
                PrefetchTask a = (PrefetchTask) o1;
                PrefetchTask b = (PrefetchTask) o2;
                // tasks without a view go last
                boolean endA = a.recyclerView == null;
                boolean endB = b.recyclerView == null;
                if (endA != endB) {
                    return endA ? 1 : -1;
                }
                // Among tasks that agree on having a view, immediate ones come first.
                if (a.immediate != b.immediate) {
                    return a.immediate ? -1 : 1;
                }
                if (a.velocity != b.velocity) {
                    // Higher velocity first, then smaller distance first. For example, velocities
                    // 5 and 9 give 4, which places b first.
                    return b.velocity - a.velocity;
                }
                return a.distance - b.distance;
            default:
                WidgetEntry a_item = (WidgetEntry) o1;
                WidgetEntry b_item = (WidgetEntry) o2;
                // Ascending by position.
                return a_item.position - b_item.position;
        }
    }
}
