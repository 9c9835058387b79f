package G2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import i.d_2;

/**
 * Alert dialog builder: i_3 the parameters, t positive, s negative button, m() builds.
 */
public final class l_2 {
    public final Object i_3;

    public l_2(Context context) {
        this.i_3 = new d_2(context);
    }

    public final l_2 t(int textId, DialogInterface.OnClickListener listener) {
        d_2 params = (d_2) i_3;
        params.g = params.a.getText(textId);
        params.h = listener;
        return this;
    }

    public final l_2 s(int textId, DialogInterface.OnClickListener listener) {
        d_2 params = (d_2) i_3;
        params.i = params.a.getText(textId);
        params.j = listener;
        return this;
    }

    public final AlertDialog m() {
        d_2 params = (d_2) i_3;
        return new AlertDialog.Builder(params.a)
                .setTitle(params.d)
                .setMessage(params.f)
                .setPositiveButton(params.g, params.h)
                .setNegativeButton(params.i, params.j)
                .setNeutralButton(params.k, params.l)
                .setCancelable(params.m)
                .create();
    }
}
