/*
 * Handles clicks for several screens, with kind choosing the branch. Kind 0 deletes the tones
 * checked in the saved list. Kind 1 launches an Intent from the details screen. Kind 2 plays or
 * stops a tone on the details screen. Any other kind shows a help dialog for a contact category.
 * The owner is cast to the fragment or adapter that its branch expects, and argument is cast to
 * the matching payload (check box, Intent, tone or category string). The three constructor values
 * must therefore agree, or the casts throw ClassCastException.
 */
package app.ringtone2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import app.details.ToneInstantDetailsFragment;
import app.launch.IntentLauncher;
import app.ringtone.ExternalTone;
import app.ringtone.SoundItem;
import app.ringtone.ToneFiles;
import app.ringtone3.BaseViewHolder;
import app.ringtone3.RingtoneAssignActivity;
import app.ringtones.R;
import app.ringtones.list.ContactAdapter;
import app.ringtones.list.RingtoneAdapter2;
import download.RingtoneType;
import app.ui.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Payload whose type depends on kind: a CheckBox for 0, an Intent for 1, an ExternalTone for 2,
   * and a String otherwise.
   */
  public final Object argument;
  /**
   * Values other than 0, 1 and 2 all take the contact-help branch.
   */
  public final int kind;
  public final Object owner;

  public ActionClickListener(int kind, Object owner, Object argument) {
    this.kind = kind;
    this.owner = owner;
    this.argument = argument;
  }

  @Override
  public final void onClick(View v) {
    switch (this.kind) {
      case 0: {
        // This is the select-all box. If it is checked, unchecking it at the end fires
        // CheckChangeListener mode 0, which clears the adapter's selection.
        CompoundButton checkBox = (CheckBox) this.argument;
        SavedRingtonesFragment fragment = (SavedRingtonesFragment) this.owner;
        // getClass() throws NullPointerException on a null owner, so a missing fragment fails here
        // rather than deeper in.
        fragment.getClass();
        try {
          RecyclerView list = fragment.ringtoneList;
          RingtoneAdapter2 adapter = (RingtoneAdapter2) list.getAdapter();
          Hashtable selectedTones = null;
          if (adapter != null) {
            selectedTones = adapter.selected;
          }
          // With no adapter or an empty selection, nothing is deleted, logged or refreshed.
          if (selectedTones != null && selectedTones.size() != 0) {
            ArrayList<Integer> idsList = new ArrayList<>();
            // The selection table is keyed by tone, with the tone's id as the value. Only the keys
            // are walked here.
            Enumeration keys = selectedTones.keys();
            while (keys.hasMoreElements()) {
              // Each tone has its own try, so one failing delete does not stop the rest. The id
              // and title are recorded before the delete, so a tone whose file deletion throws is
              // still logged and still listed as deleted.
              try {
                ExternalTone tone = (ExternalTone) keys.nextElement();
                idsList.add(Integer.valueOf(tone.toneId));
                // Titles added here make CheckChangeListener skip these tones when select-all is
                // checked again.
                ArrayList deletedNames = fragment.deletedNames;
                String deletedName = tone.title;
                deletedNames.add(deletedName);

                RingtoneType type = RingtoneType.ALL;

                ToneFiles.toneFile(tone.filePath, type).delete();
              } catch (Exception e2) {
                e2.printStackTrace();
              }
            }
            Bundle bundle = new Bundle();
            // Deleting tones with ids 4 and 9, for example, logs one event whose item_list is [4,
            // 9].
            bundle.putIntegerArrayList("item_list", idsList);
            Context context = fragment.getContext();
            String eventName = "ringtone_deleted";
            AppUtils.logEvent(context, eventName, bundle);
            checkBox.setChecked(false);
            fragment.refresh();
          }
        } catch (Exception e) {
          // A failure anywhere in the pass outside the per-tone try goes to the fragment's own
          // error reporting.
          fragment.reportError(e);
        }
        break;
      }
      case 1: {
        Intent intent = (Intent) this.argument;
        ToneInstantDetailsFragment detailsFragment = (ToneInstantDetailsFragment) this.owner;
        detailsFragment.getClass();
        try {
          Context context2 = detailsFragment.getActivity();
          // The host activity must be a RingtoneAssignActivity. A failed cast or launch is only
          // printed.
          IntentLauncher.launch((RingtoneAssignActivity) context2, intent);
        } catch (Exception e1) {
          e1.printStackTrace();
        }
        break;
      }
      case 2: {
        Object argument = this.argument;
        ToneInstantDetailsFragment detailsFragment = (ToneInstantDetailsFragment) this.owner;
        detailsFragment.getClass();
        // These sendErrorReport calls leave a trail of steps for the play click, one before each
        // stage.
        AppUtils.sendErrorReport("Click Play");
        // The new holder wraps the clicked view but takes the details screen's play button and
        // progress view, so the activity drives those controls.
        BaseViewHolder holder = new BaseViewHolder(v);
        holder.playButton = detailsFragment.playButton;
        holder.progressView = detailsFragment.progressView;

        ExternalTone ringtone = (ExternalTone) argument;
        holder.setDuration(ringtone.duration);
        String message = "Click Play - Time setted";
        AppUtils.sendErrorReport(message);

        try {
          // The play button's tag picks the action: a non-null tag starts downloadTone for this
          // tone, and a null tag stops playback.
          if (detailsFragment.playButton.getTag() != null) {
            String message1 = "Click Play - Try to play";
            AppUtils.sendErrorReport(message1);
            Context context3 = detailsFragment.getActivity();
            ((RingtoneAssignActivity) context3).downloadTone(holder, (SoundItem) ringtone);
          } else {
            String message2 = "Click Play - Try to pause";
            AppUtils.sendErrorReport(message2);
            ((RingtoneAssignActivity) detailsFragment.getActivity()).stopPlayback();
          }
        } catch (Exception e) {
          AppUtils.logError(e, "ToneInstantDetailsFragment: onCreate:play - ", false);
        }
        break;
      }
      default: {
        // Owner is the contact list adapter; argument is a category string.
        ContactAdapter contactAdapter = (ContactAdapter) this.owner;
        contactAdapter.getClass();
        String argument = (String) this.argument;
        argument.getClass();
        String message5 = "";
        String message = message5;
        // switchingVar stays -1 for a string that matches no category, so no message resource is
        // read and the dialog keeps the initial message text.
        byte switchingVar = -1;
        int hash = argument.hashCode();
        String key = "";
        byte index;
        byte missingIndex = 2;
        // This switches on the hash and then confirms with equals. Another string with the same
        // hash can still never select a category.
        switch (hash) {
          case -1349088399:
            key = "custom";
            String expected = key;
            if (argument.equals(expected)) {
              index = 0;
              switchingVar = index;
            }
            break;
          case -1006804125:
            key = "others";
            String expected1 = key;
            if (argument.equals(expected1)) {
              index = 1;
              switchingVar = index;
            }
            break;
          case 1069449574:
            key = "missing";
            String expected2 = key;
            if (argument.equals(expected2)) {
              index = missingIndex;
              switchingVar = index;
            }
            break;
        }

          Fragment fragment = contactAdapter.fragment;
          switch (switchingVar) {
        case 0:
            message5 = fragment.getString(R.string.msg_contact_custom);
            break;
        case 1:
            message5 = fragment.getString(R.string.msg_contact_others);
            break;
        case 2:
            message5 = fragment.getString(R.string.msg_contact_missing);
            break;
           }

          message = message5;

          String title = fragment.getString(R.string.help);
          Context activity = fragment.getActivity();
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          // The dialog is not cancelable, so it closes only through its OK button. A null listener
          // there just dismisses it.
          AlertDialog.Builder dialogBuilder = builder.setTitle(title).setCancelable(false).setMessage(message).setPositiveButton(R.string.okay, null);
          dialogBuilder.create().show();
       break;
      }
    }
 }
}
