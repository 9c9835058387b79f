// Stand-in for the Remote Config defaults-stored callback (renamed): nothing to do once stored.
package mediasource;

import com.google.android.gms.tasks.OnSuccessListener;

public final class CompletionListener implements OnSuccessListener<Object> {
    public final int kind;

    public CompletionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
    }
}
