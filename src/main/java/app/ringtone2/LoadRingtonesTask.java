/*
 * Loads data in the background in one of two modes, fixed by which constructor runs. A
 * DefaultRingtonesFragment2 gets mode 0 and a FeatureFragment2 gets mode 1; Java picks the
 * overload from the argument's declared type. Mode 0 reads the device's ringtone, alarm and
 * notification defaults, matches each to an app tone, and binds the three rows in onPostExecute.
 * Mode 1 builds a RingtoneAdapter2 from FeatureFragment2's static filter and sort fields and
 * installs it in the list. Failures in doInBackground are kept in error with a null result.
 * onPostExecute touches the views only when dismissDialogAndCheckError returns false.
 */
package app.ringtone2;

import android.view.View;
import app.ringtone.RingtoneItem;
import app.ringtone.SoundItem;
import app.ringtone3.ActivityBase;
import app.ringtone3.RingtoneAssignActivity;
import app.ringtones.list.RingtoneAdapter2;
import app.ui.AppUtils;
import app.ui.ProgressTask;
import runnables.UiRunnable;
import download.RingtoneType;

import java.util.HashSet;
import java.util.Iterator;

public final class LoadRingtonesTask extends ProgressTask
{
    /**
     * 0 for the defaults screen and 1 for the feature list; the constructor sets it once and each
     * callback branches on it.
     */
    public final int mode;
    public final ActivityBase owner;

    /**
     * Because of the cast, any ActivityBase other than a DefaultRingtonesFragment2 fails here with
     * ClassCastException.
     */
    public LoadRingtonesTask(ActivityBase fragment) {
        super(fragment);

        mode = 0;
        owner = (DefaultRingtonesFragment2)fragment;
    }

    @Override
    public final Object doInBackground(final Object[] params) {
        switch (mode) {
            case 0: {
                final Void[] args = (Void[])params;
                final DefaultRingtonesFragment2 defaultRingtonesFragment = (DefaultRingtonesFragment2)owner;
                DefaultRingtones defaultRingtones;
                try {
                    // Type 1 is the ringtone default. It is matched by title first, then by a path
                    // containing the title; the path match is skipped for a null title, where
                    // contains would throw.
                    final RingtoneItem ringtoneItemFile = DefaultRingtonesFragment2.loadRingtone(defaultRingtonesFragment, 1);
                    SoundItem ringtoneEntry = DefaultRingtonesFragment2.findRingtoneByName(defaultRingtonesFragment, ringtoneItemFile.title);
                    if (ringtoneEntry == null && ringtoneItemFile.title != null) {
                        ringtoneEntry = DefaultRingtonesFragment2.findRingtoneContaining(defaultRingtonesFragment, ringtoneItemFile.title);
                    }
                    if (ringtoneEntry != null) {
                        // A matched app tone takes its missing flag from whether the system
                        // default's URI is accessible, replacing the value the tone had.
                        ringtoneEntry.missing = (!AppUtils.isFileAccessible((RingtoneAssignActivity)defaultRingtonesFragment.getActivity(), ringtoneItemFile.getUri()));
                    }
                    // Type 4 is the alarm default, matched the same way.
                    final RingtoneItem ringtoneItemFile2 = DefaultRingtonesFragment2.loadRingtone(defaultRingtonesFragment, 4);
                    SoundItem alarmEntry = DefaultRingtonesFragment2.findRingtoneByName(defaultRingtonesFragment, ringtoneItemFile2.title);
                    if (alarmEntry == null && ringtoneItemFile2.title != null) {
                        alarmEntry = DefaultRingtonesFragment2.findRingtoneContaining(defaultRingtonesFragment, ringtoneItemFile2.title);
                    }
                    if (alarmEntry != null) {
                        alarmEntry.missing = (!AppUtils.isFileAccessible((RingtoneAssignActivity)defaultRingtonesFragment.getActivity(), ringtoneItemFile2.getUri()));
                    }
                    // Type 2 is the notification default, which onPostExecute shows in the sms
                    // row.
                    final RingtoneItem ringtoneItemFile3 = DefaultRingtonesFragment2.loadRingtone(defaultRingtonesFragment, 2);
                    SoundItem smsEntry = DefaultRingtonesFragment2.findRingtoneByName(defaultRingtonesFragment, ringtoneItemFile3.title);
                    if (smsEntry == null) {
                        final String title3 = ringtoneItemFile3.title;
                        // Like the first two lookups, a null title (no default set) skips the
                        // path match, where String.contains would throw.
                        if (title3 != null) {
                            smsEntry = DefaultRingtonesFragment2.findRingtoneContaining(defaultRingtonesFragment, title3);
                        }
                    }
                    if (smsEntry != null) {
                        smsEntry.missing = (!AppUtils.isFileAccessible((RingtoneAssignActivity)defaultRingtonesFragment.getActivity(), ringtoneItemFile3.getUri()));
                    }
                    final HashSet set = new HashSet();
                    ((RingtoneAssignActivity)defaultRingtonesFragment.getActivity()).getClass();
                    final Iterator iterator = RingtoneAssignActivity.listLocalTones().iterator();
                    while (iterator.hasNext()) {
                        set.add(((SoundItem)iterator.next()).getContentUri((RingtoneAssignActivity)defaultRingtonesFragment.getActivity(), true, true, true, RingtoneType.ALL).toString());
                    }
                    // The result is built only after all three lookups and the local tone loop
                    // finish; an exception before this point leaves defaultRingtones null.
                    defaultRingtones = new DefaultRingtones();
                    defaultRingtones.defaultRingtone = ringtoneItemFile;
                    defaultRingtones.defaultRingtoneEntry = ringtoneEntry;
                    defaultRingtones.alarmRingtone = ringtoneItemFile2;
                    defaultRingtones.alarmRingtoneEntry = alarmEntry;
                    defaultRingtones.smsRingtone = ringtoneItemFile3;
                    defaultRingtones.smsRingtoneEntry = smsEntry;
                }
                catch (Exception error) {
                    // Kept in error for the onPostExecute check; the returned result is null.
                    this.error = error;
                    defaultRingtones = null;
                }
                return defaultRingtones;
            }
            default: {
                final Void[] args = (Void[])params;
                RingtoneAdapter2 adapter;
                try {
                    // The static filter and sort fields are read now, on the background thread, so
                    // any later change needs another load to reach the list.
                    adapter = new RingtoneAdapter2((RingtoneAssignActivity)host.getActivity(), "fav", -1, null, FeatureFragment2.startTime, FeatureFragment2.endTime, FeatureFragment2.favoritesOnly, FeatureFragment2.nameSort, FeatureFragment2.durationSort, null);
                    // rebuildItems is called here in the background step, keeping its work off the
                    // main thread.
                    adapter.rebuildItems();
                }
                catch (Exception error) {
                    this.error = error;
                    adapter = null;
                }
                return adapter;
            }
        }
    }

    @Override
    public final void onPostExecute(final Object result) {
        switch (mode) {
            case 0: {
                final DefaultRingtones defaults = (DefaultRingtones)result;
                final DefaultRingtonesFragment2 defaultRingtonesFragment = (DefaultRingtonesFragment2)owner;
                // loaded is cleared before the error check, so the defaults screen can refresh
                // again even after a failed load.
                defaultRingtonesFragment.loaded = false;
                if (!dismissDialogAndCheckError()) {
                    try {
                        // Rows are bound in a fixed order: ringtone (type 1) into headerView,
                        // alarm (4) into defaultsView and notification (2) into footerView. A
                        // failure in one row stops the rest and is only printed.
                        defaultRingtonesFragment.statusText.setVisibility(View.VISIBLE);
                        DefaultRingtonesFragment2.bindRingtoneRow(defaultRingtonesFragment, defaultRingtonesFragment.getString(R.string.ringtone), 1, defaults.defaultRingtoneEntry, defaults.defaultRingtone, defaultRingtonesFragment.headerView);
                        DefaultRingtonesFragment2.bindRingtoneRow(defaultRingtonesFragment, defaultRingtonesFragment.getString(R.string.alarm), 4, defaults.alarmRingtoneEntry, defaults.alarmRingtone, defaultRingtonesFragment.defaultsView);
                        DefaultRingtonesFragment2.bindRingtoneRow(defaultRingtonesFragment, defaultRingtonesFragment.getString(R.string.sms), 2, defaults.smsRingtoneEntry, defaults.smsRingtone, defaultRingtonesFragment.footerView);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            }
            default: {
                final RingtoneAdapter2 ringtoneAdapter2 = (RingtoneAdapter2)result;
                final FeatureFragment2 featureFragment2 = (FeatureFragment2)owner;
                if (!dismissDialogAndCheckError()) {
                    try {
                        featureFragment2.getClass();
                        // Each load replaces the list's adapter, and the new adapter gets
                        // refreshListener as its callbacks right after.
                        featureFragment2.ringtoneList.setAdapter(ringtoneAdapter2);
                        ringtoneAdapter2.callbacks = featureFragment2.refreshListener;
                        // An empty result shows only the empty-state text and hides the list;
                        // otherwise it is the other way round.
                        if (ringtoneAdapter2.getItemCount() == 0) {
                            featureFragment2.emptyText.setVisibility(View.VISIBLE);
                            featureFragment2.ringtoneList.setVisibility(View.GONE);
                        }
                        else {
                            featureFragment2.emptyText.setVisibility(View.GONE);
                            featureFragment2.ringtoneList.setVisibility(View.VISIBLE);
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0: {
                final DefaultRingtonesFragment2 defaultRingtonesFragment2 = (DefaultRingtonesFragment2)owner;
                super.onPreExecute();
                try {
                    // Skips the UI step when the fragment is no longer attached, because getActivity() then
                    // returns null. The mode 1 branch below has no such check.
                    if ((RingtoneAssignActivity)defaultRingtonesFragment2.getActivity() != null) {
                        ((RingtoneAssignActivity)defaultRingtonesFragment2.getActivity()).runOnUiThread((Runnable)new UiRunnable(this, 4));
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            default: {
                super.onPreExecute();
                ((RingtoneAssignActivity)host.getActivity()).runOnUiThread((Runnable)new UiRunnable(this, 6));
                return;
            }
        }
    }

    /**
     * Mode 1 constructor; owner is the feature list whose static fields the background step reads.
     */
    public LoadRingtonesTask(FeatureFragment2 feature) {
        super(feature);

        mode = 1;
        owner = feature;
    }
}
