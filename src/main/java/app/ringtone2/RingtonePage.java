/*
 * Page base class with a loaded flag and a refresh hook that RingtonePageListener calls on
 * selection.
 */
package app.ringtone2;

import app.ringtone3.ActivityBase;

public abstract class RingtonePage extends ActivityBase {
   public boolean loaded = false;

   public abstract void refresh();
}
