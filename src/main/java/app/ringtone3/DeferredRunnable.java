/*
 * Runnable with two modes. Mode 0 calls the activity's showFirstUseDialog with 0L and the stored
 * flag. Any other mode posts a mode-0 copy through runOnUiThread, so that call happens on the UI
 * thread even when run starts on another thread.
 */
package app.ringtone3;

public final class DeferredRunnable implements Runnable {
        public final RingtoneAssignActivity activity;
        public final boolean enabled;
  public final int mode;

        public DeferredRunnable(RingtoneAssignActivity rAActivity, boolean enabled, int mode) {
          this.mode = mode;
          this.activity = rAActivity;
            this.enabled = enabled;
        }

        public final void run() {
          switch (mode) {
            case 0: {
              this.activity.showFirstUseDialog(0L, this.enabled);
              return;
            }
            default: {
              RingtoneAssignActivity rAActivity = this.activity;
              rAActivity.getClass();
              rAActivity.runOnUiThread(new DeferredRunnable(rAActivity, this.enabled, 0));
              return;
            }
          }
        }
    }
