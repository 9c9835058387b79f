/*
 * Completion callback for pickRingtone and the permission flows. The constructor used sets kind
 * and keeps the creating object in source, and both run and onError switch on kind to reach back
 * to the owning RingtoneDetailsFragment. On success, kinds 1, 4 and 5 call setRingtone with 3, 4
 * and 5. Kinds 2 and 3 open the contact picker with request codes 2 and 6, which onActivityResult
 * handles. Kind 0 shows a download toast and schedules an interstitial. On failure, kinds 1 to 5
 * log a fail event for their purpose, carrying the error message.
 */
package app.ringtone2;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Toast;

import storage.TaskCallback;
import app.ringtone3.RingtoneAssignActivity;
import app.ui.AppUtils;
import app.ads.AnalyticsTracker;

public final class RingtoneCallback extends TaskCallback {
   /**
    * Selects the branch in run and onError; the casts applied to source in each branch must match
    * the constructor that set this kind.
    */
   public final int kind;
   public final Object source;

   public RingtoneCallback(ButtonClickListener listener) {
      // Each constructor gives the base class a fragment; here it comes from the listener's host,
      // which must be a RingtoneDetailsFragment.
      super((RingtoneDetailsFragment) listener.host);
      this.kind = 1;
      this.source = listener;
   }

   public RingtoneCallback(PermissionResultHandler handler) {
      super(((RingtoneButtonListener) handler.owner).fragment);
      this.kind = 2;
      this.source = handler;
   }

   /**
    * The marker value is ignored; the extra parameter only separates this kind 3 constructor,
    * which leads to the message tone request, from the kind 2 one.
    */
   public RingtoneCallback(PermissionResultHandler handler, byte marker) {
      super(((RingtoneButtonListener) handler.owner).fragment);
      this.kind = 3;
      this.source = handler;
   }

   public RingtoneCallback(RingtoneButtonListener listener) {
      super(listener.fragment);
      this.kind = 4;
      this.source = listener;
   }

   public RingtoneCallback(RingtoneButtonListener listener, byte marker) {
      super(listener.fragment);
      this.kind = 5;
      this.source = listener;
   }

   public RingtoneCallback(RingtoneDetailsFragment fragment) {
      super(fragment);
      this.kind = 0;
      this.source = fragment;
   }

   @Override
   public void onError(Exception error) {
      switch(this.kind) {
      case 1: {
         // Each case runs the base error handling first, then records an analytics event carrying
         // the error message and an error log.
         super.onError(error);
         Bundle bundle = new Bundle();
         bundle.putString("error_message", error.getMessage());
         AppUtils.logEvent((RingtoneAssignActivity)((RingtoneDetailsFragment)((ButtonClickListener)this.source).host).getHostActivity(), "set_default_ringtone_fail", bundle);
         AppUtils.logError(error, "Failed to set default ringtone", false);
         return;
      }
      case 2: {
         super.onError(error);
         Bundle bundle = new Bundle();
         bundle.putString("error_message", error.getMessage());
         AppUtils.logEvent((RingtoneAssignActivity)((RingtoneButtonListener)((PermissionResultHandler)this.source).owner).fragment.getHostActivity(), "set_contact_ringtone_fail", bundle);
         AppUtils.logError(error, "Failed to set contact ringtone", false);
         return;
      }
      case 3: {
         super.onError(error);
         Bundle bundle = new Bundle();
         bundle.putString("error_message", error.getMessage());
         AppUtils.logEvent((RingtoneAssignActivity)((RingtoneButtonListener)((PermissionResultHandler)this.source).owner).fragment.getHostActivity(), "set_contact_message_tone_fail", bundle);
         AppUtils.logError(error, "Failed to set contact ringtone", false);
         return;
      }
      case 4: {
         super.onError(error);
         Bundle bundle = new Bundle();
         bundle.putString("error_message", error.getMessage());
         AppUtils.logEvent((RingtoneAssignActivity)((RingtoneButtonListener)this.source).fragment.getHostActivity(), "set_alarm_ringtone_fail", bundle);
         AppUtils.logError(error, "Failed to set alarm ringtone", false);
         return;
      }
      case 5: {
         super.onError(error);
         Bundle bundle = new Bundle();
         bundle.putString("error_message", error.getMessage());
         AppUtils.logEvent((RingtoneAssignActivity)((RingtoneButtonListener)this.source).fragment.getHostActivity(), "set_sms_ringtone_fail", bundle);
         AppUtils.logError(error, "Failed to set notification ringtone", false);
         return;
      }
      default:
         super.onError(error);
      }

   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         RingtoneDetailsFragment fragment = (RingtoneDetailsFragment)this.source;

         try {
            // A failure while showing the toast or scheduling the interstitial goes to the
            // fragment's reportError instead of leaving run.
            Toast.makeText(fragment.getAppContext(), fragment.getStringRes(R.string.download_done), Toast.LENGTH_SHORT).show();
            AnalyticsTracker.getInstance().scheduleInterstitial();
         } catch (Exception e) {
            fragment.reportError(e);
         }
         return;
      }
      case 1:
         ((RingtoneDetailsFragment)((ButtonClickListener)this.source).host).setRingtone(3);
         return;
      case 2: {
         PermissionResultHandler handler = (PermissionResultHandler)this.source;

         try {
            // Opens the system contact picker; request code 2 makes onActivityResult set the tone
            // as the picked contact's ringtone. If the picker cannot start, the failure is logged
            // through the fragment instead of being thrown.
            Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
            ((RingtoneButtonListener)handler.owner).fragment.startActivityForResult(intent, 2);
         } catch (Exception e) {
            ((RingtoneButtonListener)handler.owner).fragment.logFailure("RingtoneDetailsFragment: defaultClick - ", e);
         }
         return;
      }
      case 3: {
         PermissionResultHandler handler = (PermissionResultHandler)this.source;

         try {
            Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
            ((RingtoneButtonListener)handler.owner).fragment.startActivityForResult(intent, 6);
         } catch (Exception e) {
            ((RingtoneButtonListener)handler.owner).fragment.logFailure("RingtoneDetailsFragment: defaultClick - ", e);
         }
         return;
      }
      case 4: {
         RingtoneButtonListener listener = (RingtoneButtonListener)this.source;

         try {
            listener.fragment.setRingtone(4);
         } catch (Exception e) {
            listener.fragment.logFailure("RingtoneDetailsFragment: defaultClick - ", e);
         }
         return;
      }
      default:
         ((RingtoneButtonListener)this.source).fragment.setRingtone(5);
      }

   }
}
