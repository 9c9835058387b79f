/*
 * Base RecyclerView adapter that interleaves native ads from AnalyticsTracker into a subclass's
 * item list. A subclass sets items, then calls rebuildItems(), which copies the items into adItems
 * and inserts ads at the tracker's frequency. Item counts and binding read adItems when it is
 * built and the frequency is non-zero, and fall back to items otherwise; view types read adItems
 * whenever it is non-empty. Ad rows (type 1) are created and bound here, while every other row is
 * created and bound by the subclass through createItemViewHolder() and bindItem().
 */
package app.ringtones.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanranor.ringo.ringtones.R;

import app.ads.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public abstract class AdMixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Merged list of items and NativeAd objects; the positions that getItemCount() hands out index
     * into it whenever it is non-empty and the frequency is non-zero.
     */
    public final ArrayList adItems = new ArrayList<>();
    /**
     * Source rows supplied by the subclass; adItems only follows a change here after
     * rebuildItems() runs again.
     */
    public List items;

    /**
     * Binds one non-ad row; obj comes from adItems when the merged list is in use, otherwise from
     * items.
     */
    public abstract void bindItem(RecyclerView.ViewHolder viewHolder, Object obj);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup recyclerView);

    @Override
    public final int getItemViewType(int i2) {
        ArrayList arrayList = this.adItems;
        // Type 1 marks a NativeAd at this position in the merged list; with adItems empty every
        // position is type 0.
        return (arrayList.size() <= 0 || !(arrayList.get(i2) instanceof NativeAd)) ? 0 : 1;
    }

    /**
     * Worked example with frequency 3 and seven items: ads go after item index 3 (slot 0) and 6
     * (slot 1), giving i0 i1 i2 i3 ad0 i4 i5 i6 ad1. Index 0 is excluded because 0 % frequency is
     * always 0. A slot with no loaded ad adds no row, so the merged list is shorter.
     */
    public final void rebuildItems() {
        ArrayList arrayList = this.adItems;
        try {
            // The list is cleared first, so an exception part way through leaves a partly rebuilt
            // list, and that list is still shown.
            arrayList.clear();
            long j2 = AnalyticsTracker.getInstance().frequency;
            List list = this.items;
            if (list != null && list.size() > 0) {
                for (int i2 = 0; i2 < this.items.size(); i2++) {
                    arrayList.add(this.items.get(i2));
                    // With frequency 0 the ad check never passes, which leaves adItems an exact
                    // copy of items.
                    if (j2 != 0 && i2 != 0 && i2 % j2 == 0) {
                        // Ad slot index: one ad after every adFrequency items
                        int i3 = i2 / ((int) j2) - 1;
                        ArrayList arrayList2 = AnalyticsTracker.getInstance().nativeAds;
                        // A slot beyond the loaded ads yields null, and no row is added for it.
                        NativeAd nativeAd = (arrayList2 == null || arrayList2.size() <= 0 || i3 >= arrayList2.size()) ? null : (NativeAd) arrayList2.get(i3);
                        if (nativeAd != null) {
                            arrayList.add(nativeAd);
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
        // Runs even after a swallowed exception, so the view always re-reads counts and types.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        // Frequency 0 or an unbuilt merged list falls back to the plain item count, which must
        // match the list onBindViewHolder() indexes.
        if (AnalyticsTracker.getInstance().frequency != 0) {
            ArrayList arrayList = this.adItems;
            if (arrayList.size() != 0) {
                return arrayList.size();
            }
        }
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i2) {
        if (i2 != 1) {
            return createItemViewHolder(recyclerView);
        }
        // Ad rows use the ad_row layout; every other type is delegated to the subclass.
        return new ItemViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ad_row, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        int itemViewType = getItemViewType(i2);
        ArrayList arrayList = this.adItems;
        if (itemViewType == 1) {
            // Type 1 is only returned for a NativeAd at this index of the same list, so the cast
            // matches getItemViewType().
            NativeAd nativeAd = (NativeAd) arrayList.get(i2);
            View view = viewHolder.itemView;
            NativeAdView nativeAdView = view.findViewById(R.id.ad_view);
            TextView textView = view.findViewById(R.id.ad_headline);
            TextView textView2 = view.findViewById(R.id.ad_advertiser);
            ImageView imageView = view.findViewById(R.id.ad_icon);
            TextView textView3 = view.findViewById(R.id.ad_body);
            TextView textView4 = view.findViewById(R.id.ad_call_to_action);
            textView.setText(nativeAd.getHeadline());
            textView2.setText(nativeAd.getAdvertiser());
            // A failure getting the icon drawable, such as an ad without an icon, leaves the icon
            // view unregistered while the rest of the ad still binds.
            try {
                imageView.setImageDrawable(nativeAd.getIcon().getDrawable());
                nativeAdView.setIconView(imageView);
            } catch (Exception unused) {
            }
            textView3.setText(nativeAd.getBody());
            textView4.setText(nativeAd.getCallToAction());
            nativeAdView.setHeadlineView(textView);
            nativeAdView.setAdvertiserView(textView2);
            nativeAdView.setBodyView(textView3);
            nativeAdView.setCallToActionView(textView4);
            // setNativeAd runs after every asset view is registered, so the ad view has its full
            // set of views when it receives the ad.
            nativeAdView.setNativeAd(nativeAd);
            return;
        }
        // As in getItemCount(), an unbuilt merged list falls back to the plain items.
        if (AnalyticsTracker.getInstance().frequency != 0 && arrayList.size() != 0) {
            try {
                // Exceptions from the subclass are swallowed on this path but not on the fallback
                // below.
                bindItem(viewHolder, arrayList.get(i2));
            } catch (Exception unused2) {
            }
        } else {
            bindItem(viewHolder, this.items.get(i2));
        }
    }
}
