/*
 * Handles the saved list's select-all box (mode 0). Checking it puts every listed tone into the
 * adapter's selected table, keyed by tone with the tone id as the value. Unchecking empties the
 * table. Both ways the adapter is told to redraw. Other modes do nothing.
 */
package app.ringtone2;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import app.ringtone.ExternalTone;
import app.ringtones.list.RingtoneAdapter2;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final int mode;
  public final Object target;

  public CheckChangeListener(Object target, int type) {
    this.mode = type;
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (this.mode) {
      case 0:
        RingtoneAdapter2 saved =
            (RingtoneAdapter2) ((SavedRingtonesFragment) this.target).ringtoneList.getAdapter();
        // Before the list has an adapter, toggling the box has no effect.
        if (saved != null) {
          Hashtable selectedItems = saved.selected;
          // Selecting all skips tones whose name is in the fragment's deleted list, so already
          // deleted files are never reselected.
          if (isChecked) {
            ArrayList dataList = (ArrayList) saved.items;
            Iterator tone = dataList.iterator();
            while (tone.hasNext()) {
              ExternalTone sound = (ExternalTone) tone.next();
              String id = sound.title;
              if (!((SavedRingtonesFragment) this.target).deletedNames.contains(id)) {
                // Hashtable put replaces an existing key, so checking again does not add
                // duplicates.
                selectedItems.put(sound, sound.toneId);
              }
            }
            // Rows rebind so their check state follows the new selection.
            saved.notifyDataSetChanged();
          } else {
            selectedItems.clear();
            saved.notifyDataSetChanged();
          }
        }
        break;
      default:
        return;
    }
  }
}
