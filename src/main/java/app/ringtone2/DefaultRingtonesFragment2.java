/*
 * Shows the device's current default ringtone, alarm and notification sounds as three rows.
 * refresh asks the activity for audio storage permissions and hands it a PermissionResultHandler
 * tied to this fragment. A LoadRingtonesTask built for this fragment then reads each default with
 * loadRingtone and matches it to an app tone, first with findRingtoneByName and then with
 * findRingtoneContaining. Its results go through bindRingtoneRow. The loaded flag stops a second
 * refresh from starting another request until the task's onPostExecute, or a failure, clears it.
 */
package app.ringtone2;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ringtone.RingtoneItem;
import app.ringtone.SoundItem;
import app.ringtone3.BaseViewHolder;
import app.ringtone3.RingtoneAssignActivity;
import app.ui.AppUtils;

import java.util.Iterator;

public class DefaultRingtonesFragment2 extends RingtonePage
{
    /**
     * headerView, defaultsView and footerView hold the ringtone, alarm and sms rows found in
     * onCreateView; they stay null if that lookup fails.
     */
    public View defaultsView;
    public View footerView;
    public View headerView;
    public TextView statusText;
    /**
     * onViewCreated reads this to decide whether to refresh at once; a failed refresh sets it back
     * to true.
     */
    public boolean autoRefresh;

    public DefaultRingtonesFragment2() {
        autoRefresh = true;
    }

    /**
     * Wraps the system default for a RingtoneManager type (1 ringtone, 2 notification, 4 alarm) in
     * a RingtoneItem, marking it missing when AppUtils.isFileAccessible returns false for its URI.
     */
    public static RingtoneItem loadRingtone(final DefaultRingtonesFragment2 fragment, final int type) {
        final Uri uri = RingtoneManager.getActualDefaultRingtoneUri(((RingtoneAssignActivity)fragment.getActivity()).getApplicationContext(), type);
        final RingtoneItem ringtoneItem = new RingtoneItem(fragment.getContext(), uri);
        ringtoneItem.missing=(!AppUtils.isFileAccessible((RingtoneAssignActivity)fragment.getActivity(), uri));
        return ringtoneItem;
    }

    /**
     * Returns the first selectable tone whose title equals name ignoring case, or null. A null
     * name matches nothing, because equalsIgnoreCase(null) is false. listSelectableTones is
     * static, so the getClass call only makes a detached fragment fail with NullPointerException.
     */
    public static SoundItem findRingtoneByName(DefaultRingtonesFragment2 fragment, String name) {
        ((RingtoneAssignActivity)fragment.getActivity()).getClass();
        Iterator iterator = RingtoneAssignActivity.listSelectableTones().iterator();
        while (iterator.hasNext()) {
            SoundItem sound = (SoundItem)iterator.next();
            if (sound.title.equalsIgnoreCase(name))
                return sound;
        }
        return null;
    }

    /**
     * Fallback match on file path: returns the first selectable tone whose path contains s,
     * skipping tones with no path. For example, s "Beep" finds "/Ringtones/Beep.ogg". s must not
     * be null, since contains(null) throws.
     */
    public static SoundItem findRingtoneContaining(DefaultRingtonesFragment2 fragment, String s) {
    	((RingtoneAssignActivity)fragment.getActivity()).getClass();
    	Iterator iterator = RingtoneAssignActivity.listSelectableTones().iterator();
    	while (iterator.hasNext()) {
    		SoundItem sound = (SoundItem)iterator.next();
    		if (sound.filePath != null && sound.filePath.contains(s))
    			return sound;
    	}
        return null;
    }

    /**
     * Fills one row. With no matching app tone (entry null) it shows the system item and hides the
     * lock view, and both click listeners get 0. With a match it shows the app tone, gets 1 for
     * the listeners, shows the lock view and passes it with the entry to
     * AppUtils.setCategoryLinks.
     */
    public static void bindRingtoneRow(DefaultRingtonesFragment2 fragment, String label, int type, SoundItem entry, RingtoneItem item, View itemView) {
    	fragment.getClass();
        BaseViewHolder holder = new BaseViewHolder(itemView);
        itemView.setVisibility(View.VISIBLE);
        TextView lockButton = holder.lockView;
        View selectButton = holder.selectView;
        TextView titleView = holder.titleView;
        if (entry == null) {
        	((TextView)itemView.findViewById(R.id.row_label)).setText(label);
            // A missing item keeps its title, wrapped in the tone_missing string.
            if (!item.missing)
                titleView.setText(item.title);
            else
                titleView.setText(fragment.getResources().getString(R.string.tone_missing, new Object[] { item.title }));
            holder.setIcon(item.icon);
            holder.playButton.setOnClickListener(new RingtoneClickListener(fragment, holder, item, 0));
            selectButton.setOnClickListener(new RingtoneSelectClickListener(fragment, type, 0));
            lockButton.setVisibility(View.GONE);
        } else {
        	((TextView)itemView.findViewById(R.id.row_label)).setText(label);
        	titleView.setText(entry.title);
            if (!entry.missing)
                titleView.setText(entry.title);
            else
                titleView.setText(fragment.getResources().getString(R.string.tone_missing, new Object[] { entry.title }));
            holder.setIcon(entry.icon);
            holder.playButton.setOnClickListener(new RingtoneClickListener(fragment, holder, entry, 1));
            selectButton.setOnClickListener(new RingtoneSelectClickListener(fragment, type, 1));
            lockButton.setVisibility(View.VISIBLE);
            AppUtils.setCategoryLinks((RingtoneAssignActivity)fragment.getActivity(), lockButton, entry);
        }
    }

    @Override
    public final void onViewCreated(final View v, final Bundle savedInstanceState) {
        if (this.autoRefresh) {
            this.refresh();
        }
    }

    @Override
    public final void refresh() {
        // loaded is set before the permission request, so a repeat call returns early; the mode 0
        // onPostExecute of LoadRingtonesTask clears it again.
        try {
            if (this.loaded) {
                return;
            }
            this.loaded = true;
            String[] array;
            // Android 13 (TIRAMISU) and later ask for READ_MEDIA_AUDIO; older versions ask for
            // both external storage permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                array = new String[] { "android.permission.READ_MEDIA_AUDIO" };
            }
            else {
                array = new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };
            }
            ((RingtoneAssignActivity)this.getActivity()).checkPermissions(array, new PermissionResultHandler(this, 1), false);
        }
        catch (Exception ex) {
            // Both flags are reset so the next onViewCreated or refresh call tries again.
            this.reportErrorDialog("DefaultRingtonesFragment:onViewCreated - ", ex);
            this.autoRefresh = true;
            this.loaded = false;
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 5402 goes back through refresh and its permission check. 313 starts the load directly
        // and leaves loaded untouched. Because this is a DefaultRingtonesFragment2, that load runs
        // in mode 0.
        if (requestCode == 5402) {
            this.refresh();
        }
        else if (requestCode == 313) {
            new LoadRingtonesTask(this).execute(new Void[0]);
        }
    }


    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_defaults, viewGroup, false);
        // If any lookup fails, the error is reported but the view is still returned, and the later
        // row fields stay null.
        try {
            this.headerView = inflate.findViewById(R.id.ringtone_default);
            this.defaultsView = inflate.findViewById(R.id.alarm_default);
            this.footerView = inflate.findViewById(R.id.sms_default);
            this.statusText = inflate.findViewById(R.id.status_text);
        }
        catch (Exception ex) {
            this.reportErrorDialog("DefaultRingtonesFragment:onCreateView - ", ex);
        }
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.logScreenName((RingtoneAssignActivity)this.getActivity(), "Defaults", "ringtones");
    }

}
