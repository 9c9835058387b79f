/*
 * Builds an AlertDialog: buttons go straight onto an AlertDialog.Builder, while title, message and
 * cancelable come from a DialogParams.
 */
package playerutil;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import compat.DialogParams;

/**
 * Alert dialog builder over DialogParams.
 */
public final class DialogBuilder {
    public final Object params;
    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        this.params = new DialogParams(context);
        this.builder = new AlertDialog.Builder(context);
    }

    /**
     * Returns this so calls can chain. A second call replaces the earlier positive button.
     */
    public final DialogBuilder setPositive(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public final DialogBuilder setNegative(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public final AlertDialog build() {
        // The params are read only now, so values set on them after construction but before build
        // are the ones used.
        DialogParams p = (DialogParams) params;
        return builder.setTitle(p.title).setMessage(p.message).setCancelable(p.cancelable).create();
    }
}
