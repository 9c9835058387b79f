/*
 * Click handler for the contact, message, alarm and notification rows of the catalog details
 * screen, with kind picking the action. Kinds 0 and 1 ask the host activity for the contacts read
 * and write permissions and pass a PermissionResultHandler tagged 3 or 4. Kinds 2 and 3 ask the
 * fragment to pick its current tone and hand over a RingtoneCallback that later calls setRingtone
 * with 4 (alarm) or 5 (notification).
 */
package app.ringtone2;

import android.view.View;

import app.ringtone3.RingtoneAssignActivity;
import app.ui.AppUtils;
import download.RingtoneType;

public final class RingtoneButtonListener implements View.OnClickListener {
   public final RingtoneDetailsFragment fragment;
   public final int kind;

   public RingtoneButtonListener(RingtoneDetailsFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         AppUtils.sendErrorReport("Set as contact button");
         ((RingtoneAssignActivity)this.fragment.getHostActivity()).checkPermissions(new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"}, new PermissionResultHandler(this, 3), false);
         return;
      case 1:
         AppUtils.sendErrorReport("Set as contact button");
         ((RingtoneAssignActivity)this.fragment.getHostActivity()).checkPermissions(new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"}, new PermissionResultHandler(this, 4), false);
         return;
      case 2: {
         AppUtils.sendErrorReport("Set as alarm button");
         RingtoneDetailsFragment host = this.fragment;
         host.pickRingtone(host.tone, new RingtoneCallback(this), RingtoneType.ALARM);
         return;
      }
      default: {
         AppUtils.sendErrorReport("Set as notification button");
         RingtoneDetailsFragment host = this.fragment;
         // The byte argument only selects the kind 5 constructor of RingtoneCallback; its value is
         // never read.
         host.pickRingtone(host.tone, new RingtoneCallback(this, (byte)0), RingtoneType.NOTIFICATIONS);
      }
      }

   }
}
