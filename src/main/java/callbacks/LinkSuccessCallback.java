package callbacks;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.lanranor.ringo.ringtones.activity.CategoryActivity;
import com.lanranor.ringo.ringtones.activity.MainActivity;
import com.lanranor.ringo.ringtones.activity.RingtoneActivity;

import app.ui2.DeeplinkLoadCallback;
import storage.ToneRegistry;

/**
 * The dynamic link of a screen was read (null when there is none). Kind 4: CategoryActivity takes
 * "cat" from it and loads the catalog; 5: MainActivity opens the "tab" it names; 6:
 * RingtoneActivity takes "toneId" from it and loads the catalog.
 */
public final class LinkSuccessCallback implements OnSuccessListener<PendingDynamicLinkData> {

    public final Activity activity;
    public final int kind;

    public LinkSuccessCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(PendingDynamicLinkData data) {
        // data is null when the screen was opened without a dynamic link; link is then null too.
        Uri link = data != null ? data.getLink() : null;
        switch (kind) {
            case 4:
                CategoryActivity category = (CategoryActivity) activity;
                // The category parameter is read before the catalog load starts.
                category.readCategoryParam(link);
                ToneRegistry.load(category, new DeeplinkLoadCallback(category, 0));
                return;
            case 5:
                // Without a "tab" parameter, MainActivity stays where it is, and this kind loads
                // no catalog.
                if (link != null && link.getQueryParameter("tab") != null) {
                    MainActivity main = (MainActivity) activity;
                    main.navigateToTab(MainActivity.parseTabParameter(link));
                }
                return;
            // Any kind other than 4 and 5 is treated as 6, and the cast needs a RingtoneActivity.
            default:
                RingtoneActivity ringtone = (RingtoneActivity) activity;
                ringtone.parseToneId(link);
                // Kinds 0 and 2 pair with the category and ringtone screens; LinkFailureHandler
                // uses the same pairs.
                ToneRegistry.load(ringtone, new DeeplinkLoadCallback(ringtone, 2));
        }
    }
}
