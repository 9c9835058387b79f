package i;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Alert dialog parameters: a context, d title, f message, g/h positive, i/j negative, k/l neutral
 * button text and listener, m cancelable.
 */
public final class d_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public CharSequence k;
    public DialogInterface.OnClickListener l;
    public boolean m = true;

    public d_2(Context context) {
        this.a = context;
    }
}
