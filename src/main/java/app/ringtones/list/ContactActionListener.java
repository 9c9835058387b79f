/*
 * Click handler for ContactAdapter's contact rows; the adapter chooses the action code when it
 * binds a row. Action 0 opens the contact in the system contacts screen. Action 1 asks for
 * confirmation before the contact's custom ringtone is removed. Action 2, or any other value,
 * starts MainActivity in selection mode so the user can pick a new tone for that contact. Every
 * action works through the adapter's activity, and the picker action also uses the adapter's
 * fragment.
 */
package app.ringtones.list;

import app.ringtone2.DialogClickListener;
import app.ringtone3.DialogActionListener;
import app.ringtone3.RingtoneAssignActivity;
import app.ringtone.ContactRingtone;
import app.ui.AppUtils;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanranor.ringo.ringtones.R;
import com.lanranor.ringo.ringtones.activity.MainActivity;

public final class ContactActionListener implements View.OnClickListener {
  /**
   * 0 comes from the name, 1 from the remove button and 2 from the choose button.
   */
  public final int action;
  public final ContactRingtone contact;
  public final ContactAdapter adapter;

  public ContactActionListener(ContactAdapter contactAdapter, ContactRingtone contactRingtone, int i) {
    this.action = i;
    this.adapter = contactAdapter;
    this.contact = contactRingtone;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        ContactRingtone contactRingtone = this.contact;
        RingtoneAssignActivity ringtoneAssignActivity = this.adapter.activity;
        try {
          Intent intent = new Intent("android.intent.action.VIEW");
          // The contact URI is the contacts content URI with the numeric contactId appended; for
          // example id 17 gives a URI ending in /17.
          intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactRingtone.contactId)));
          ringtoneAssignActivity.startActivity(intent);
          return;
        } catch (Exception e) {
          // A failure, such as no app able to handle the view intent, is reported through the
          // activity instead of propagating.
          ringtoneAssignActivity.showError(e);
          return;
        }
      case 1:
        ContactRingtone contactRingtone2 = this.contact;
        ContactAdapter contactAdapter = this.adapter;
        RingtoneAssignActivity ringtoneAssignActivity2 = contactAdapter.activity;
        try {
          // Playback stops before the confirm dialog opens.
          ringtoneAssignActivity2.stopPlayback();
          AlertDialog.Builder builder = new AlertDialog.Builder(ringtoneAssignActivity2);
          builder.setTitle(ringtoneAssignActivity2.getString(R.string.app_name));
          builder.setMessage(ringtoneAssignActivity2.getString(R.string.remove_contact_tone));
          String string = ringtoneAssignActivity2.getString(R.string.remove);
          // Only the positive button acts, passing the adapter and contact to action 3 of
          // DialogActionListener; the cancel button uses DialogClickListener action 1.
          DialogActionListener positiveListener = new DialogActionListener(3, contactAdapter, contactRingtone2);
          builder.setPositiveButton(string, positiveListener);
          String string2 = ringtoneAssignActivity2.getString(R.string.cancel);
          DialogClickListener negativeListener = new DialogClickListener(1);
          builder.setNegativeButton(string2, negativeListener);
          builder.create().show();
          return;
        } catch (Exception e2) {
          AppUtils.logError(e2, "Error showing dialog", false);
          return;
        }
      default:
        ContactAdapter contactAdapter2 = this.adapter;
        ContactRingtone contactRingtone3 = this.contact;
        contactAdapter2.getClass();
        RingtoneAssignActivity ringtoneAssignActivity3 = contactAdapter2.activity;
        Intent intent2 = new Intent(ringtoneAssignActivity3, MainActivity.class);
        intent2.putExtra("SELECTION_MODE", true);
        intent2.putExtra("SELECTION_TARGET", String.valueOf(contactRingtone3.contactId));
        // Started from the fragment, so the fragment receives the result for request code 5402;
        // the target extra carries the contact id as a string.
        contactAdapter2.fragment.startActivityForResult(intent2, 5402);
        try {
          // A logging failure only prints a stack trace, after the activity has already been
          // started.
          AppUtils.logEvent(ringtoneAssignActivity3, "contact_ringtone_change", null);
          return;
        } catch (Exception e3) {
          e3.printStackTrace();
          return;
        }
    }
  }
}
