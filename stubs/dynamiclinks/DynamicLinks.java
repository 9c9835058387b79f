// Stand-in for FirebaseDynamicLinks (renamed): same as com.google.firebase.dynamiclinks.FirebaseDynamicLinks.
package dynamiclinks;

import android.content.Intent;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

public final class DynamicLinks {
    private static final DynamicLinks instance = new DynamicLinks();

    public static DynamicLinks getInstance() {
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return FirebaseDynamicLinks.getInstance().getDynamicLink(intent);
    }
}
