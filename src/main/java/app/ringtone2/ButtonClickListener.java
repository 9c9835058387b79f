/*
 * Click handler whose kind field picks one of three actions. Kind 0 asks the host details fragment
 * to pick a ringtone for the target sound item, and a kind 1 RingtoneCallback later sets it as the
 * default ringtone. Kind 1 dismisses the target dialog and finishes the host activity. Any other
 * kind posts a click event to the dialog controller's listener, if it has one, and then closes the
 * controller.
 */
package app.ringtone2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.ringtone.SoundItem;
import app.ui.AppUtils;
import app.events.ClickEvent;
import download.RingtoneType;
import app.dialogs.DialogController;
import app.tracking.EventSink;

public final class ButtonClickListener implements View.OnClickListener {
   public final int kind;
   public final Object host;
   public final Object target;

   public ButtonClickListener(int kind, Object host, Object target) {
      this.kind = kind;
      this.host = host;
      this.target = target;
   }

   /**
    * Shortcut for kind 1: the dialog goes in target and the activity in host, which are the slots
    * the kind 1 branch casts.
    */
   public ButtonClickListener(Dialog dialog, Activity activity) {
      this.kind = 1;
      this.target = dialog;
      this.host = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         AppUtils.sendErrorReport("Set as default button");
         RingtoneCallback callback = new RingtoneCallback(this);
         RingtoneType type = RingtoneType.RINGTONES;
         ((RingtoneDetailsFragment)this.host).pickRingtone((SoundItem)this.target, callback, type);
         return;
      case 1:
         ((Dialog)this.target).dismiss();
         ((Activity)this.host).finish();
         return;
      default:
         DialogController controller = (DialogController)this.host;
         if (controller.listener != null) {
            ClickEvent event = ClickEvent.CLICK;
            ((EventSink)controller.listener).post(event);
         }

         DialogController.close(controller, (Activity)this.target);
      }

   }
}
