/*
 * Details screen for one tone that makes it the default ringtone, alarm or notification sound, or
 * a contact's ringtone or message tone. onCreateView builds the tone from its arguments in one of
 * three modes (system tone, external file, or catalog entry from ToneRegistry) and wires the row
 * listeners. Assignments go through setRingtone, which on Android 6 and later needs the write
 * settings permission and otherwise sends the user to grant it. onActivityResult resumes with
 * assignRingtone for request codes 3 to 5 and writes a picked contact's tone for codes 2 and 6.
 */
package app.ringtone2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Hashtable;

import app.ads.AnalyticsTracker;
import download.RingtoneType;
import app.ringtone.ContactRingtone;
import app.ringtone.ExternalTone;
import app.ringtone.RingtoneItem;
import app.ringtone.SoundItem;
import app.ringtone.ToneHelper;
import app.ringtone3.ActivityBase;
import app.ringtone3.ActivityHolder;
import app.ringtone3.RingtoneAssignActivity;
import app.ui.AppUtils;
import storage.ToneRegistry;

public class RingtoneDetailsFragment extends ActivityHolder {
   public ImageView toggleBtn;
   public ImageView playBtn;
   public TextView subtitleView;
   /**
    * True when the arguments describe a local audio file; onCreateView overwrites this default
    * from the arguments, falling back to false.
    */
   public boolean isExternalTone = true;
   /**
    * When true, tone holds a RingtoneItem whose own URI is used directly instead of one resolved
    * through getContentUri.
    */
   public boolean isSystemTone = false;
   /**
    * The tone on screen, set by onCreateView and read by the assignment methods and listeners; it
    * stays null if the fragment has no arguments.
    */
   public ExternalTone tone;
   public TextView typeView;

   // purpose 3: default ringtone, 4: alarm, 5: notification
   public final void assignRingtone(int purpose) {
      // Analytics name for the failure event; it stays empty for purposes other than 3, 4 and 5.
      String failEvent = "";
      try {
         AppUtils.sendErrorReport("Assign ringtone for purpose: " + purpose);
         boolean isDefault;
         if (purpose == 3) {
            isDefault = true;
         } else {
            isDefault = false;
         }

         boolean isNotification;
         if (purpose == 5) {
            isNotification = true;
         } else {
            isNotification = false;
         }

         boolean isAlarm;
         if (purpose == 4) {
            isAlarm = true;
         } else {
            isAlarm = false;
         }

         // The purpose picks the RingtoneType used to resolve the content URI; for example,
         // purpose 4 gives ALARM, and any other purpose keeps ALL.
         RingtoneType type = RingtoneType.ALL;
         if (isDefault) {
            type = RingtoneType.RINGTONES;
         }

         if (isAlarm) {
            type = RingtoneType.ALARM;
         }

         if (isNotification) {
            type = RingtoneType.NOTIFICATIONS;
         }

         Uri uri = null;

         try {
            if (this.isSystemTone) {
               uri = ((RingtoneItem)this.tone).getUri();
            } else {
               // Other tones are resolved to a content URI for the chosen type, with the host
               // activity as context.
               uri = this.tone.getContentUri(this.getHostActivity(), true, false, false, type);
            }
         } catch (Exception e) {
            // an unresolved tone is reported by the null check below
         }

         if (uri == null) {
            Toast.makeText(this.getAppContext(), this.getStringRes(R.string.set_failed), Toast.LENGTH_SHORT).show();
            return;
         }

         // The second argument is the RingtoneManager type: 1 is TYPE_RINGTONE, 4 is TYPE_ALARM
         // and 2 is TYPE_NOTIFICATION. Exactly one system default changes for purposes 3 to 5, and
         // none for any other purpose; this write needs the permission that setRingtone checks.
         if (isDefault) {
            RingtoneManager.setActualDefaultRingtoneUri(this.getAppContext(), 1, uri);
         }

         if (isAlarm) {
            RingtoneManager.setActualDefaultRingtoneUri(this.getAppContext(), 4, uri);
         }

         if (isNotification) {
            RingtoneManager.setActualDefaultRingtoneUri(this.getAppContext(), 2, uri);
         }

         Toast.makeText(this.getAppContext(), this.getStringRes(R.string.set_done), Toast.LENGTH_SHORT).show();

         try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(this.tone.toneId));
            String eventName;
            if (purpose == 3) {
               eventName = "set_default_ringtone";
            } else if (purpose == 4) {
               eventName = "set_alarm_ringtone";
            } else if (purpose == 5) {
               eventName = "set_sms_ringtone";
            } else {
               eventName = "";
            }
            AppUtils.logEvent(this.getAppContext(), eventName, bundle);
         } catch (Exception e) {
            // analytics failures do not affect the assignment
         }
         // The interstitial is scheduled only after an assignment; the early return on a null URI
         // skips it.
         AnalyticsTracker.getInstance().scheduleInterstitial();
      } catch (Exception e) {
         // Any failure above is recorded as a fail event for the purpose, carrying the message,
         // then logged both to the error reporter and through logFailure.
         Bundle bundle = new Bundle();
         bundle.putString("error_message", e.getMessage());
         switch(purpose) {
         case 3:
            failEvent = "set_default_ringtone_fail";
            break;
         case 4:
            failEvent = "set_alarm_ringtone_fail";
            break;
         case 5:
            failEvent = "set_sms_ringtone_fail";
         }

         AppUtils.logEvent(this.getAppContext(), failEvent, bundle);
         AppUtils.logError(e, "Assign ringtone for purpose error: " + purpose, true);
         this.logFailure("RingtoneDetailsFragment: assign - Exception: ", e);
      }
   }

   /**
    * Entry point for the default, alarm and notification assignments (purposes 3, 4 and 5). From
    * Android 6 (API 23), changing system ringtones requires a write settings permission granted by
    * the user, which is checked with Settings.System.canWrite.
    */
   public final void setRingtone(int purpose) {
      try {
         AppUtils.sendErrorReport("Set ringtone for purpose: " + purpose);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(this.getAppContext())) {
               this.assignRingtone(purpose);
            } else {
               AppUtils.sendErrorReport("=== Asking for write settings permissions");
               // Opens the system screen for this app's write settings permission with the purpose
               // as request code, so onActivityResult can call assignRingtone with the same value
               // once the user returns.
               Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
               Uri packageUri = Uri.parse("package:" + ((RingtoneAssignActivity)this.getHostActivity()).getApplication().getPackageName());
               intent.setData(packageUri);
               AppUtils.sendErrorReport("-> data: " + packageUri);
               this.startActivityForResult(intent, purpose);
            }
         } else {
            // Before Android 6 no runtime check is made, and the assignment runs directly.
            this.assignRingtone(purpose);
         }
      } catch (Exception e) {
         AppUtils.logError(e, "Set ringtone for purpose error: " + purpose, true);
         this.logFailure("RingtoneDetailsFragment :setRingtone - Exception: ", e);
      }
   }

   // request codes 2 and 6 return a picked contact (ringtone / message tone), 3 to 5 return from the write settings screen
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      try {
         AppUtils.sendErrorReport("-> Result Code: " + resultCode);
         AppUtils.sendErrorReport("-> Request Code: " + requestCode);
         // The permission is checked again with canWrite rather than judged by resultCode; if it
         // is still missing, the user sees an alert explaining the need.
         if (requestCode == 3 || requestCode == 4 || requestCode == 5) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               if (Settings.System.canWrite(this.getAppContext())) {
                  AppUtils.sendErrorReport("-> Result: Can write system settings");
                  this.assignRingtone(requestCode);
               } else {
                  AppUtils.logError(new Exception("Missing write settings permission"), "-> Result: Can't write system settings", false);
                  ((RingtoneAssignActivity)this.getHostActivity()).showAlert(this.getStringRes(R.string.write_settings_needed));
               }
            }
         } else if ((requestCode == 2 || requestCode == 6) && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri contactUri = data.getData();
            Uri uri = null;
            Cursor cursor = null;

            try {
               // Queries the picked contact's row. _id is required through getColumnIndexOrThrow
               // and is parsed as a long, so a non numeric id throws and lands in the catch below.
               cursor = ((RingtoneAssignActivity)this.getHostActivity()).getContentResolver().query(contactUri, null, null, null, null);
               if (cursor != null) {
                  if (cursor.moveToFirst()) {
                     String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                     String name = cursor.getString(cursor.getColumnIndex("display_name"));
                     String currentRingtone = cursor.getString(cursor.getColumnIndex("custom_ringtone"));
                     ContactRingtone contact = new ContactRingtone(name, currentRingtone, Long.parseLong(id));
                     if (this.isSystemTone) {
                        uri = ((RingtoneItem)this.tone).getUri();
                     } else {
                        ExternalTone tone = this.tone;
                        if (tone != null) {
                           // Contact tones are always resolved with the RINGTONES type, even for
                           // the message tone of request code 6.
                           uri = tone.getContentUri(this.getHostActivity(), true, false, false, RingtoneType.RINGTONES);
                        }
                     }

                     // Returning here still runs the finally block, which closes the cursor.
                     if (uri == null) {
                        Toast.makeText(this.getAppContext(), this.getStringRes(R.string.set_failed), Toast.LENGTH_SHORT).show();
                        return;
                     }

                     Bundle bundle = new Bundle();
                     bundle.putString("item_id", String.valueOf(this.tone.toneId));
                     String eventName;
                     // Request code 2 sets the contact's ringtone and code 6 its message tone. A
                     // message tone failure gets its own event, toast and error log, then ends the
                     // method.
                     if (requestCode != 6) {
                        contact.setRingtone(this.getAppContext(), uri.toString());
                        eventName = "set_contact_ringtone";
                     } else {
                        try {
                           contact.setMessageRingtone(this.getAppContext(), uri.toString());
                           eventName = "set_contact_message_tone";
                        } catch (Exception e) {
                           e.printStackTrace();
                           AppUtils.logEvent(this.getAppContext(), "set_contact_message_tone_fail", bundle);
                           Toast.makeText(this.getAppContext(), this.getStringRes(R.string.message_tone_failed), Toast.LENGTH_SHORT).show();
                           AppUtils.logError(e, "Can't set custom message ringtone 2", true);
                           return;
                        }
                     }

                     AppUtils.logEvent(this.getAppContext(), eventName, bundle);
                  }

                  Toast.makeText(this.getAppContext(), this.getStringRes(R.string.set_done), Toast.LENGTH_SHORT).show();
               }

               AnalyticsTracker.getInstance().scheduleInterstitial();
            } catch (Exception e) {
               AppUtils.logError(e, "RingtoneDetailsFragment:onActivityResult - ", true);
            } finally {
               // Closes the cursor on every exit from the query block, including the early
               // returns.
               if (cursor != null && !cursor.isClosed()) {
                  cursor.close();
               }
            }
         }
      } catch (Exception e) {
         // Failures outside the inner contact block map the request code to a fail event name; for
         // example, 4 gives set_alarm_ringtone_fail, and unknown codes give an empty name.
         Bundle bundle = new Bundle();
         bundle.putString("error_message", e.getMessage());
         String failEvent;
         switch(requestCode) {
         case 2:
            failEvent = "set_contact_ringtone_fail";
            break;
         case 3:
            failEvent = "set_default_ringtone_fail";
            break;
         case 4:
            failEvent = "set_alarm_ringtone_fail";
            break;
         case 5:
            failEvent = "set_sms_ringtone_fail";
            break;
         default:
            failEvent = "";
         }

         AppUtils.logEvent((RingtoneAssignActivity)this.getHostActivity(), failEvent, bundle);
         AppUtils.logError(e, "RingtoneDetailsFragment :onActivityResult - Exception: ", true);
      }

      // Passes the result on to the base class after this fragment's own handling.
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflation happens before the try, so a view is returned even when setup fails; with no
      // arguments the bare layout is returned and tone stays null.
      View view = inflater.inflate(R.layout.fragment_details, container, false);
      try {
         Bundle arguments = getArguments();
         if (arguments == null) {
            return view;
         }

         // The two flags pick one of three setups: system tone, external file, or catalog entry
         // looked up by id.
         this.isSystemTone = arguments.getBoolean("is_system_tone", false);
         this.isExternalTone = arguments.getBoolean("is_external_tone", false);
         TextView titleText = view.findViewById(R.id.tone_title);
         this.subtitleView = view.findViewById(R.id.tone_info);
         this.typeView = view.findViewById(R.id.category_links);
         TextView detailsText = view.findViewById(R.id.tone_details);
         View defaultRow = view.findViewById(R.id.default_row);
         View contactRow = view.findViewById(R.id.contact_row);
         View messageRow = view.findViewById(R.id.message_row);
         View alarmRow = view.findViewById(R.id.alarm_row);
         View notificationRow = view.findViewById(R.id.notification_row);
         View extraRow = view.findViewById(R.id.download_row);
         View extraView = view.findViewById(R.id.download_row);
         // The message row is hidden in every mode, though each mode still attaches a listener to
         // it.
         view.findViewById(R.id.message_row).setVisibility(View.GONE);
         this.toggleBtn = view.findViewById(R.id.favorite_icon);
         this.playBtn = view.findViewById(R.id.play_icon);
         ImageView secondaryBtn = view.findViewById(R.id.share_icon);
         // System tone: a RingtoneItem is built from the title, uri and type arguments, with type
         // defaulting to 1. The details text, favorite and share buttons and download row are
         // hidden, and each row gets a RingtoneActionListener code.
         if (this.isSystemTone) {
            this.typeView.setVisibility(View.GONE);
            RingtoneItem item = new RingtoneItem((RingtoneAssignActivity)this.getHostActivity(), arguments.getString("title", ""), Uri.parse(arguments.getString("uri", "")));
            item.type = arguments.getInt("type", 1);
            this.tone = item;
            detailsText.setVisibility(View.GONE);
            defaultRow.setOnClickListener(new RingtoneActionListener(this, 0));
            contactRow.setOnClickListener(new RingtoneActionListener(this, 7));
            messageRow.setOnClickListener(new RingtoneActionListener(this, 8));
            alarmRow.setOnClickListener(new RingtoneActionListener(this, 9));
            notificationRow.setOnClickListener(new RingtoneActionListener(this, 10));
            this.toggleBtn.setVisibility(View.GONE);
            secondaryBtn.setVisibility(View.GONE);
            extraView.setVisibility(View.GONE);
         } else if (this.isExternalTone) {
            this.typeView.setVisibility(View.GONE);
            // External file: the uri argument becomes the file path, and the artist field holds
            // what AppUtils.getAudioDuration returns for it, which the subtitle later shows.
            ExternalTone externalTone = new ExternalTone();
            externalTone.title = arguments.getString("title", "");
            externalTone.filePath = arguments.getString("uri", "");
            externalTone.isLocal = this.isExternalTone;
            externalTone.artist = AppUtils.getAudioDuration((RingtoneAssignActivity)this.getHostActivity(), Uri.parse(externalTone.filePath));
            this.tone = externalTone;
            detailsText.setVisibility(View.GONE);
            defaultRow.setOnClickListener(new RingtoneActionListener(this, 11));
            contactRow.setOnClickListener(new RingtoneActionListener(this, 1));
            messageRow.setOnClickListener(new RingtoneActionListener(this, 2));
            alarmRow.setOnClickListener(new RingtoneActionListener(this, 3));
            notificationRow.setOnClickListener(new RingtoneActionListener(this, 4));
            this.toggleBtn.setVisibility(View.GONE);
            secondaryBtn.setVisibility(View.GONE);
            extraView.setVisibility(View.GONE);
         } else {
            this.typeView.setVisibility(View.VISIBLE);
            try {
               // Catalog entry: the id argument keys ToneRegistry.tones and defaults to the first
               // key found. When the registry is empty, missingId (-9999) is looked up instead;
               // when it is null, the lookup below throws and the error dialog branch runs.
               Integer missingId = -9999;
               Hashtable tones = ToneRegistry.tones;
               Integer id = tones != null && !tones.isEmpty()
                       ? Integer.valueOf(arguments.getInt("id", ((Integer)ToneRegistry.tones.keys().nextElement()).intValue()))
                       : missingId;
               SoundItem item = (SoundItem)ToneRegistry.tones.get(id);
               this.tone = item;
               if (item != null) {
                  detailsText.setText(item.artist);
               }

               AppUtils.setCategoryLinks((RingtoneAssignActivity)this.getHostActivity(), this.typeView, item);
               // Only catalog mode uses ButtonClickListener and RingtoneButtonListener, whose
               // callbacks lead back into setRingtone and the contact picker.
               defaultRow.setOnClickListener(new ButtonClickListener(0, this, item));
               contactRow.setOnClickListener(new RingtoneButtonListener(this, 0));
               messageRow.setOnClickListener(new RingtoneButtonListener(this, 1));
               alarmRow.setOnClickListener(new RingtoneButtonListener(this, 2));
               notificationRow.setOnClickListener(new RingtoneButtonListener(this, 3));
               extraRow.setOnClickListener(new RingtoneActionListener(this, 5));
               // The toggle shows the favorite icon and clears its tag when ToneHelper reports a
               // favorite; otherwise it shows the play icon with a non null tag.
               if (ToneHelper.isFavorite(this.getAppContext(), item)) {
                  this.toggleBtn.setContentDescription(this.getStringRes(R.string.favorite));
                  this.toggleBtn.setImageResource(R.drawable.ic_favorite);
                  this.toggleBtn.setTag(null);
               } else {
                  this.toggleBtn.setContentDescription(this.getStringRes(R.string.play));
                  this.toggleBtn.setImageResource(R.drawable.ic_play);
                  this.toggleBtn.setTag("");
               }

               this.toggleBtn.setOnClickListener(new RingtonePlayListener(this, item, 0));
               secondaryBtn.setOnClickListener(new RingtonePlayListener(this, item, 1));
            } catch (Exception e) {
               // A lookup or wiring failure shows an error dialog with the exception message; if
               // showing the dialog also fails, that failure is only logged.
               String message = "Tone data does not Exist" + e.getMessage();
               try {
                  ((RingtoneAssignActivity)this.getHostActivity()).showErrorDialog(message, null);
               } catch (Exception e1) {
                  AppUtils.logError(e1, ActivityBase.class.getSimpleName(), false);
               }
            }
         }

         // The title is replaced only when non empty, so otherwise the layout text stays; a null
         // tone here throws and is caught by the outer handler.
         String title = this.tone.title;
         if (title != null && !title.isEmpty()) {
            titleText.setText(this.tone.title);
         }

         this.subtitleView.setText(this.tone.artist);
         // The play button is wired in all three modes with RingtoneActionListener code 6.
         this.playBtn.setOnClickListener(new RingtoneActionListener(this, 6));
      } catch (Exception e) {
         this.logFailure("RingtoneDetailsFragment:onCreateView - ", e);
      }

      return view;
   }
}
