// Stand-in for FirebaseDynamicLinks (renamed, with a renamed task): the link is the intent's data Uri
// (null when none), handed to the success listener as PendingDynamicLinkData.
package links;

import android.app.Activity;
import android.content.Intent;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

public final class DeepLinks {
    private static final DeepLinks instance = new DeepLinks();

    public static DeepLinks getInstance() {
        return instance;
    }

    public LinkTask getLink(Intent intent) {
        return new LinkTask(FirebaseDynamicLinks.getInstance().getDynamicLink(intent));
    }

    /** The link task (renamed gms Task). */
    public static final class LinkTask {
        public final Task<PendingDynamicLinkData> task;

        LinkTask(Task<PendingDynamicLinkData> task) {
            this.task = task;
        }

        public LinkTask addSuccessListener(Activity activity, OnSuccessListener<? super PendingDynamicLinkData> listener) {
            task.addOnSuccessListener(activity, listener);
            return this;
        }

        public LinkTask addFailureListener(Activity activity, OnFailureListener listener) {
            task.addOnFailureListener(activity, listener);
            return this;
        }
    }
}
