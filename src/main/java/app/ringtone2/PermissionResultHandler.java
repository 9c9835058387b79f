/*
 * Receives permission outcomes from RingtoneAssignActivity.checkPermissions and routes them by
 * kind to the screen that asked: 0 the contact ringtones list, 1 the default ringtones screen, 2
 * to 4 the ringtone details screen or its button listener, 5 the saved ringtones list, and any
 * other value a CategoryActivity. shouldShowRationale is asked per permission and shows a
 * screen-specific alert for the permission that screen explains. onPermissionResult either starts
 * that screen's load or action, or shows a denial message. The owner object must match the class
 * each kind casts it to, or the cast throws ClassCastException.
 */
package app.ringtone2;

import android.content.Intent;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import app.ringtone3.PermissionCallback;
import app.ringtone3.RingtoneAssignActivity;
import app.ui2.MediaScanTask;
import download.RingtoneType;

import com.lanranor.ringo.ringtones.activity.CategoryActivity;

public final class PermissionResultHandler implements PermissionCallback {
    // Selects which screen this handler serves and how "owner" is cast
    public final int kind;
    public final Object owner;

    public PermissionResultHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // app.ringtone3.PermissionCallback
    public final boolean shouldShowRationale(String permission) {
        boolean requested;
        boolean handled = false;
        // Returns true only when it has handled a rationale: the audio or storage permission in
        // kinds 0 and 1, and READ_CONTACTS in kind 5. Every other permission and kind gets false.
        switch (this.kind) {
            case 0:
                // Below API 33 the rationale covers READ_EXTERNAL_STORAGE and from API 33
                // READ_MEDIA_AUDIO, matching the array ContactRingtonesFragment.refresh builds.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    requested = permission.equals("android.permission.READ_EXTERNAL_STORAGE");
                } else {
                    requested = permission.equals("android.permission.READ_MEDIA_AUDIO");
                }
                if (requested) {
                    handled = true;
                    ContactRingtonesFragment contactRingtonesFragment = (ContactRingtonesFragment) this.owner;
                    // The alert is skipped when the fragment is detached, but true is still
                    // returned.
                    if (((RingtoneAssignActivity) contactRingtonesFragment.getActivity()) != null && contactRingtonesFragment.getContext() != null) {
                        ((RingtoneAssignActivity) contactRingtonesFragment.getActivity()).showAlert(contactRingtonesFragment.getString(R.string.contacts_rationale));
                    }
                }
                return handled;
            case 1:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    requested = permission.equals("android.permission.READ_EXTERNAL_STORAGE");
                } else {
                    requested = permission.equals("android.permission.READ_MEDIA_AUDIO");
                }
                if (requested) {
                    handled = true;
                    DefaultRingtonesFragment2 defaultRingtonesFragment2 = (DefaultRingtonesFragment2) this.owner;
                    ((RingtoneAssignActivity) defaultRingtonesFragment2.getActivity()).showAlert(defaultRingtonesFragment2.getString(R.string.defaults_rationale));
                }
                return handled;
            case 2:
            case 3:
            case 4:
                return false;
            case 5:
                if (permission.equals("android.permission.READ_CONTACTS")) {
                    handled = true;
                    SavedRingtonesFragment savedRingtonesFragment = (SavedRingtonesFragment) this.owner;
                    ((RingtoneAssignActivity) savedRingtonesFragment.getActivity()).showAlert(savedRingtonesFragment.getString(R.string.saved_rationale));
                }
                return handled;
            default:
                return false;
        }
    }

    @Override // app.ringtone3.PermissionCallback
    public final void onPermissionResult(String[] permissions, int[] results) {
        switch (this.kind) {
            case 0: {
                ContactRingtonesFragment fragment = (ContactRingtonesFragment) this.owner;
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    // Results are read at the same index as the name, and -1 is
                    // PackageManager.PERMISSION_DENIED. A denied READ_CONTACTS only changes the
                    // message and does not stop the load, which then finds no contacts because
                    // RingtoneLoadTask checks the permission itself.
                    if (permission.equals("android.permission.READ_CONTACTS") && results[i] == -1 && fragment.getContext() != null) {
                        fragment.emptyView.setText(fragment.getString(R.string.contacts_no_permission));
                    }
                    boolean audioDenied = permission.equals("android.permission.READ_EXTERNAL_STORAGE") && results[i] == -1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        audioDenied = permission.equals("android.permission.READ_MEDIA_AUDIO") && results[i] == -1;
                    }
                    if (audioDenied) {
                        // Without audio access only the message is shown
                        if (fragment.getContext() != null) {
                            fragment.emptyView.setText(fragment.getString(R.string.contacts_no_permission));
                        }
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.ringtoneList.setVisibility(View.GONE);
                        // Clearing loaded lets a later refresh request the permissions again, and
                        // the return skips the load.
                        fragment.loaded = false;
                        return;
                    }
                    // Runs for every entry that is not a denied audio permission, so the list is
                    // still shown for [READ_CONTACTS denied, WRITE_CONTACTS granted,
                    // READ_MEDIA_AUDIO granted].
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.ringtoneList.setVisibility(View.VISIBLE);
                }
                // Reached only when no audio permission was denied; the task's onPostExecute
                // clears loaded again.
                new RingtoneLoadTask(fragment, 0).execute(new Void[0]);
                return;
            }
            case 1: {
                // Reads results by position, not by name. From API 33 only the first result
                // decides; below it, a denial (-1) in either of the first two results counts.
                boolean denied = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? results[0] == -1
                        : results[0] == -1 || results[1] == -1;
                DefaultRingtonesFragment2 fragment = (DefaultRingtonesFragment2) this.owner;
                if (denied) {
                    if (fragment.getContext() != null) {
                        fragment.statusText.setText(fragment.getString(R.string.defaults_storage_denied));
                    }
                    // Clearing loaded lets the screen ask again later.
                    fragment.loaded = false;
                } else {
                    if (fragment.getContext() != null) {
                        fragment.statusText.setText(fragment.getString(R.string.defaults_status));
                    }
                    new LoadRingtonesTask(fragment).execute(new Void[0]);
                }
                return;
            }
            case 2: {
                RingtoneDetailsFragment fragment = (RingtoneDetailsFragment) this.owner;
                // Both of the first two results must be granted, and the picker's result comes
                // back to the fragment with request code 2.
                if (results[0] != -1 && results[1] != -1) {
                    try {
                        fragment.startActivityForResult(new Intent("android.intent.action.PICK",
                                ContactsContract.Contacts.CONTENT_URI), 2);
                    } catch (Exception e) {
                        fragment.reportFailure("RingtoneDetailsFragment: defaultClick - ", e);
                    }
                }
                return;
            }
            case 3:
                // Kinds 3 and 4 both need the first two permissions and assign the same tone as a
                // ringtone; they differ only in which RingtoneCallback constructor is used.
                if (results[0] != -1 && results[1] != -1) {
                    RingtoneDetailsFragment fragment = ((RingtoneButtonListener) this.owner).fragment;
                    fragment.assignTone(fragment.tone, new RingtoneCallback(this), RingtoneType.RINGTONES);
                }
                return;
            case 4:
                if (results[0] != -1 && results[1] != -1) {
                    RingtoneDetailsFragment fragment = ((RingtoneButtonListener) this.owner).fragment;
                    fragment.assignTone(fragment.tone, new RingtoneCallback(this, (byte) 0), RingtoneType.RINGTONES);
                }
                return;
            case 5: {
                SavedRingtonesFragment fragment = (SavedRingtonesFragment) this.owner;
                for (int i = 0; i < permissions.length; i++) {
                    // Below API 33 either storage permission counts, and from API 33 only
                    // READ_MEDIA_AUDIO.
                    boolean storagePermission = permissions[i].equals("android.permission.READ_EXTERNAL_STORAGE")
                            || permissions[i].equals("android.permission.WRITE_EXTERNAL_STORAGE");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        storagePermission = permissions[i].equals("android.permission.READ_MEDIA_AUDIO");
                    }
                    // The first denied one sets the message and ends the scan; the saved list is
                    // loaded whether or not anything was denied.
                    if (storagePermission && results[i] == -1) {
                        if (fragment.getContext() != null) {
                            fragment.emptyText.setText(fragment.getString(R.string.saved_storage_denied));
                        }
                        break;
                    }
                }
                new RingtoneLoadTask(fragment, 1).execute(new Void[0]);
                return;
            }
            default: {
                // Unlike kind 1, this counts as granted when either of the first two results is 0
                // (PERMISSION_GRANTED) below API 33, so results [-1, 0] still start the media
                // scan.
                boolean granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? results[0] == 0
                        : results[0] == 0 || results[1] == 0;
                CategoryActivity activity = (CategoryActivity) this.owner;
                if (granted) {
                    new MediaScanTask(activity, 0).execute(new Void[0]);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.category_storage_denied), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
