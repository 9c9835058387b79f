package clicks;

import android.view.View;

import com.lanranor.ringo.ringtones.activity.DeeplinkEntrypointActivity;

/**
 * Cancel button of the selection header: the screen closes without a pick.
 */
public final class ClickHandler implements View.OnClickListener {
    public final DeeplinkEntrypointActivity activity;
    public final int kind;

    public ClickHandler(DeeplinkEntrypointActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // 0 is Activity.RESULT_CANCELED, so the caller sees no pick.
        activity.setResult(0);
        activity.finish();
    }
}
