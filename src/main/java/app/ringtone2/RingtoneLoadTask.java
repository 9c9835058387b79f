/*
 * Background load behind two ringtone screens, picked by kind: 0 fills the contact ringtones list
 * and any other value the saved ringtones list. onPreExecute runs on the UI thread and posts a
 * UiRunnable. doInBackground gathers the data and stores the matching tone uris in the shared uris
 * field, then onPostExecute hands both to an adapter and sets which views are visible. Background
 * errors are kept in the inherited error field and checked through dismissDialogAndCheckError
 * before any view is touched. Both branches clear the host's loaded flag when done, so a later
 * refresh can run.
 */
package app.ringtone2;

import android.app.AlertDialog;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ringtone.ContactRingtone;
import app.ringtone.RingtoneItem;
import app.ringtone.SoundItem;
import app.ringtone.ToneFiles;
import app.ringtone3.RingtoneAssignActivity;
import app.ringtones.list.ContactAdapter;
import app.ringtones.list.RingtoneAdapter2;
import app.ringtones.list.SectionHeader;
import sorting.SortOrder;
import download.RingtoneType;
import app.ui.ProgressTask;
import runnables.UiRunnable;
import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RingtoneLoadTask extends ProgressTask {
    // 0 loads the contact ringtones, anything else the saved ringtones
    public final int kind;
    public final RingtonePage host;
    /**
     * Written by doInBackground and read by onPostExecute: for kind 0 the content uri strings of
     * local tones, otherwise the file paths of saved tones currently in use.
     */
    public HashSet uris;

    public RingtoneLoadTask(RingtonePage ringtonePage, int kind) {
        super(ringtonePage);
        this.kind = kind;
        this.host = ringtonePage;
    }

    /**
     * Shows a single alert when any listed item's title is among the fragment's deleted names, then
     * stops looking.
     */
    public void showDuplicateWarning(RingtoneAdapter2 ringtoneAdapter2) {
        Iterator it = ringtoneAdapter2.items.iterator();
        while (it.hasNext()) {
            SoundItem soundItem = (SoundItem) it.next();
            // Casts host on every pass, so only the saved-ringtones kind may call this, as
            // onPostExecute does.
            SavedRingtonesFragment savedRingtonesFragment = (SavedRingtonesFragment) this.host;
            if (savedRingtonesFragment.deletedNames.contains(soundItem.title)) {
                new AlertDialog.Builder((RingtoneAssignActivity) savedRingtonesFragment.getActivity()).setTitle(R.string.app_name).setMessage(R.string.tones_in_use).setNeutralButton(R.string.okay, new DialogClickListener(0)).create().show();
                break;
            }
        }
    }

    // Adds the item's uri when it is a default ringtone, alarm, notification or a contact's ringtone
    public void addIfAssigned(HashSet set, SoundItem soundItem) {
        // Checks in order the default ringtone (RingtoneManager type 1), the alarm (4), the
        // notification tone (2) and then every contact's ringtone, comparing resolved file paths
        // with the item's filePath. The first match skips the remaining checks and reaches the add
        // below.
        String uri = soundItem.filePath;
        SavedRingtonesFragment savedRingtonesFragment = (SavedRingtonesFragment) this.host;
        Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(savedRingtonesFragment.getActivity(), 1);
        if (!ToneFiles.filePath(this.host.getContext(), ringtoneUri).equals(uri)) {
            Uri alarmUri = RingtoneManager.getActualDefaultRingtoneUri(savedRingtonesFragment.getActivity(), 4);
            if (!ToneFiles.filePath(this.host.getContext(), alarmUri).equals(uri)) {
                Uri notificationUri = RingtoneManager.getActualDefaultRingtoneUri(savedRingtonesFragment.getActivity(), 2);
                // A null notification uri counts as no match, and the contacts are searched next.
                if (notificationUri == null
                        || !ToneFiles.filePath(this.host.getContext(), notificationUri).equals(uri)) {
                    String itemUri = soundItem.filePath;
                    Iterator it = ContactRingtone.loadContacts((RingtoneAssignActivity) savedRingtonesFragment.getActivity(), true).iterator();
                    ContactRingtone contactRingtone;
                    // Loops until a contact's ringtone resolves to this item's path; if the
                    // contacts run out, it returns without adding.
                    do {
                        if (!it.hasNext()) {
                            return;
                        }
                        contactRingtone = (ContactRingtone) it.next();
                    } while (!itemUri.equals(ToneFiles.filePath(this.host.getContext(), contactRingtone.ringtoneUri)));
                }
            }
        }
        set.add(soundItem.filePath);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        List list;
        switch (this.kind) {
            case 0:
                Void[] voids = (Void[]) params;
                ContactRingtonesFragment contactRingtonesFragment = (ContactRingtonesFragment) this.host;
                try {
                    this.uris = new HashSet();
                    // Collects the content uri of each local tone; onPostExecute passes them to
                    // the ContactAdapter as its selected set.
                    Iterator it = RingtoneAssignActivity.listLocalTones().iterator();
                    while (it.hasNext()) {
                        this.uris.add(((SoundItem) it.next()).getContentUri((RingtoneAssignActivity) contactRingtonesFragment.getActivity(), true, true, true, RingtoneType.ALL).toString());
                    }
                    // Contacts are read only when both READ_CONTACTS and WRITE_CONTACTS are
                    // granted (0); otherwise the list holds just the empty 'others' section.
                    if (ContextCompat.checkSelfPermission(((RingtoneAssignActivity) contactRingtonesFragment.getActivity()).getApplicationContext(), "android.permission.READ_CONTACTS") == 0 && ContextCompat.checkSelfPermission(((RingtoneAssignActivity) contactRingtonesFragment.getActivity()).getApplicationContext(), "android.permission.WRITE_CONTACTS") == 0) {
                        list = ContactRingtone.loadContacts((RingtoneAssignActivity) this.host.getActivity(), false);
                    } else {
                        list = new ArrayList();
                    }
                    ArrayList customContacts = new ArrayList();
                    ArrayList missingContacts = new ArrayList();
                    ArrayList otherContacts = new ArrayList();
                    // Splits contacts three ways: a custom ringtone whose file is missing, a
                    // working custom ringtone, or no custom ringtone.
                    for (ContactRingtone contactRingtone : (List<ContactRingtone>) list) {
                        if (contactRingtone.hasCustomRingtone) {
                            if (contactRingtone.ringtoneMissing) {
                                missingContacts.add(contactRingtone);
                            } else {
                                customContacts.add(contactRingtone);
                            }
                        } else {
                            otherContacts.add(contactRingtone);
                        }
                    }
                    List items = new ArrayList();
                    // The missing and custom sections get a header only when non-empty, while
                    // 'others' is always added. For example, 2 missing, 0 custom and 5 others give
                    // 9 items: missing header, 2 contacts, others header, 5 contacts.
                    if (missingContacts.size() > 0) {
                        items.add(new SectionHeader("missing"));
                        items.addAll(missingContacts);
                    }
                    if (customContacts.size() > 0) {
                        items.add(new SectionHeader("custom"));
                        items.addAll(customContacts);
                    }
                    items.add(new SectionHeader("others"));
                    items.addAll(otherContacts);
                    return items;
                } catch (Exception e) {
                    // The exception is kept for onPostExecute, which checks it through
                    // dismissDialogAndCheckError.
                    this.error = e;
                    return null;
                }
            default:
                Void[] savedVoids = (Void[]) params;
                SavedRingtonesFragment savedRingtonesFragment = (SavedRingtonesFragment) this.host;
                try {
                    RingtoneAssignActivity activity = (RingtoneAssignActivity) savedRingtonesFragment.getActivity();
                    ((RingtoneAssignActivity) savedRingtonesFragment.getActivity()).getClass();
                    // The local tones are left on the activity in pendingItems, which the loop
                    // below reads back, and this branch itself returns null.
                    activity.pendingItems = RingtoneAssignActivity.listLocalTones();
                    RingtoneItem.loadSystemRingtones((BaseActivity) savedRingtonesFragment.getActivity());
                    HashSet hashSet = new HashSet();
                    for (SoundItem soundItem : (ArrayList<SoundItem>) ((RingtoneAssignActivity) savedRingtonesFragment.getActivity()).pendingItems) {
                        addIfAssigned(hashSet, soundItem);
                    }
                    this.uris = hashSet;
                    return null;
                } catch (Exception e) {
                    this.error = e;
                    return null;
                }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.kind) {
            case 0:
                List list = (List) result;
                ContactRingtonesFragment contactRingtonesFragment = (ContactRingtonesFragment) this.host;
                // Cleared before the error check so a failed load can still be retried.
                contactRingtonesFragment.loaded = false;
                if (!dismissDialogAndCheckError()) {
                    try {
                        if (list.size() == 0) {
                            contactRingtonesFragment.emptyView.setVisibility(View.VISIBLE);
                            contactRingtonesFragment.ringtoneList.setVisibility(View.GONE);
                        } else {
                            contactRingtonesFragment.emptyView.setVisibility(View.GONE);
                            contactRingtonesFragment.ringtoneList.setVisibility(View.VISIBLE);
                        }
                        ContactAdapter contactAdapter = contactRingtonesFragment.adapter;
                        // The first load creates and attaches the adapter. Later loads reuse it,
                        // replacing its items and selected uris in place and then notifying a full
                        // data change.
                        if (contactAdapter == null) {
                            contactRingtonesFragment.adapter = new ContactAdapter(this.host, contactRingtonesFragment.refreshCallback, list, this.uris);
                            contactRingtonesFragment.ringtoneList.setAdapter(contactRingtonesFragment.adapter);
                            return;
                        } else {
                            HashSet hashSet = this.uris;
                            List items = contactAdapter.items;
                            items.clear();
                            contactAdapter.selectedItems.clear();
                            items.addAll(list);
                            contactAdapter.selectedItems.addAll(hashSet);
                            contactAdapter.notifyDataSetChanged();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                Void ignored = (Void) result;
                SavedRingtonesFragment savedRingtonesFragment = (SavedRingtonesFragment) this.host;
                savedRingtonesFragment.loaded = false;
                if (!dismissDialogAndCheckError()) {
                    try {
                        // A new adapter is built on every load, with no sorting and with download
                        // hidden, and rebuildItems runs after it is attached.
                        RingtoneAdapter2 ringtoneAdapter2 = new RingtoneAdapter2((RingtoneAssignActivity) savedRingtonesFragment.getActivity(), "saved", -1, null, null, null, false, SortOrder.None, SortOrder.None, this.uris);
                        ringtoneAdapter2.showDownload = false;
                        savedRingtonesFragment.ringtoneList.setAdapter(ringtoneAdapter2);
                        ringtoneAdapter2.rebuildItems();
                        // With items, emptyText is hidden but emptyView stays visible alongside
                        // the list, and then the in-use warning is checked.
                        if (ringtoneAdapter2.getItemCount() > 0) {
                            savedRingtonesFragment.emptyText.setVisibility(View.GONE);
                            savedRingtonesFragment.emptyView.setVisibility(View.VISIBLE);
                            savedRingtonesFragment.ringtoneList.setVisibility(View.VISIBLE);
                            showDuplicateWarning(ringtoneAdapter2);
                        } else {
                            savedRingtonesFragment.emptyText.setVisibility(View.VISIBLE);
                            savedRingtonesFragment.emptyView.setVisibility(View.GONE);
                            savedRingtonesFragment.ringtoneList.setVisibility(View.GONE);
                        }
                        // Names are cleared after the check, so each batch of deletions is warned
                        // about at most once.
                        savedRingtonesFragment.deletedNames.clear();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onPreExecute() {
        // Both kinds call the inherited onPreExecute first and then post a UiRunnable to the
        // activity's UI thread; only kind 0 guards against a missing activity.
        switch (this.kind) {
            case 0:
                super.onPreExecute();
                if (((RingtoneAssignActivity) this.host.getActivity()) != null) {
                    ((RingtoneAssignActivity) this.host.getActivity()).runOnUiThread(new UiRunnable(this, 3));
                    return;
                }
                return;
            default:
                super.onPreExecute();
                ((RingtoneAssignActivity) ((SavedRingtonesFragment) this.host).getActivity()).runOnUiThread(new UiRunnable(this, 7));
                return;
        }
    }
}
