/*
 * Completion listener for a Firebase Dynamic Links short-link request that then opens the system
 * share chooser. Both modes build the same text/plain SEND intent with a subject string. They put
 * the short link as the text when the task succeeded with a link, and the fallback share text
 * otherwise. Each mode then starts the chooser, logs an analytics event and dismisses the progress
 * dialog. Mode 0 logs share_ringtone with itemId as tone_id, and any other mode logs
 * share_category with itemId as category_id.
 */
package app.ringtone3;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ui.AppUtils;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.lanranor.ringo.ringtones.R;

public final class ShareListener implements OnCompleteListener {
        public final RingtoneAssignActivity activity;
        public final ProgressDialog dialog;
        /**
         * A tone id in mode 0 and a category id otherwise; it is used only as a string value in
         * the analytics event.
         */
        public final int itemId;
        public final String shareText;
  public final int mode;

        public ShareListener(RingtoneAssignActivity activity, String str, int itemId, ProgressDialog progressDialog, int mode) {
          this.mode = mode;
          this.activity = activity;
            this.shareText = str;
            this.itemId = itemId;
            this.dialog = progressDialog;
        }

        @Override
        public final void onComplete(Task task) {
          switch (mode) {
            case 0: {
              int toneId = this.itemId;
              Dialog dialog2 = this.dialog;
              Context context = this.activity;
              context.getClass();
              Intent intent = new Intent("android.intent.action.SEND");
              intent.setType("text/plain");
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
              // The subject and chooser title come from string resources, so they follow the
              // device language.
              intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.share_subject));
              // A successful task supplies the link; on failure, or a success with a null link,
              // the plain share text is sent instead.
              if (task.isSuccessful() && ((ShortDynamicLink) task.getResult()).getShortLink() != null) {
                Uri uri = ((ShortDynamicLink) task.getResult()).getShortLink();
                intent.putExtra("android.intent.extra.TEXT", uri.toString());
              } else {
                intent.putExtra("android.intent.extra.TEXT", this.shareText);
              }
              // The chooser is started before logging and dismissal, so an exception from
              // startActivity escapes onComplete and leaves the progress dialog open.
              context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)));
              // Logging has its own try block, so a failure there still lets the dialog be
              // dismissed.
              try {
                Bundle bundle = new Bundle();
                bundle.putString("tone_id", String.valueOf(toneId));
                AppUtils.logEvent(context, "share_ringtone", bundle);
              } catch (Exception e) {
                e.printStackTrace();
              }
              // Any exception from dismiss is logged under Share and not thrown out of onComplete.
              try {
                dialog2.dismiss();
                return;
              } catch (Exception e) {
                AppUtils.logError(e, "Share", false);
                return;
              }
            }
            // Same flow as mode 0; only the analytics event name and its key differ.
            default: {
              int categoryId = this.itemId;
              Dialog dialog22 = this.dialog;
              Context context = this.activity;
              context.getClass();
              Intent intent2 = new Intent("android.intent.action.SEND");
              intent2.setType("text/plain");
              intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
              intent2.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.share_subject));
              if (task.isSuccessful() && ((ShortDynamicLink) task.getResult()).getShortLink() != null) {
                Uri uri2 = ((ShortDynamicLink) task.getResult()).getShortLink();
                intent2.putExtra("android.intent.extra.TEXT", uri2.toString());
              } else {
                intent2.putExtra("android.intent.extra.TEXT", this.shareText);
              }
              context.startActivity(Intent.createChooser(intent2, context.getString(R.string.share_title)));
              try {
                Bundle bundle2 = new Bundle();
                bundle2.putString("category_id", String.valueOf(categoryId));
                AppUtils.logEvent(context, "share_category", bundle2);
              } catch (Exception e) {
                e.printStackTrace();
              }
              try {
                dialog22.dismiss();
                return;
              } catch (Exception e) {
                AppUtils.logError(e, "Share", false);
                return;
              }
            }
          }
        }
    }
