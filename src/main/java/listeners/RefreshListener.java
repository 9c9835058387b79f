package listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.adapter.AdapterCallback;
import app.browse.ItemLoader;
import app.ringtone.ItemGroup;
import app.ringtone2.CategoriesFragment;
import app.ringtone2.ContactRingtonesFragment;
import app.ringtone2.FeatureFragment2;
import app.ringtone3.RingtoneAssignActivity;
import com.lanranor.ringo.ringtones.activity.CategoryActivity;

/**
 * Callbacks that act on the screen they were made for; "kind" picks the screen: 2 opens the
 * category of a browse row (CategoriesFragment), 3 reloads the contacts tab, 4 reloads the
 * favourites list (FeatureFragment2), 6 opens a tapped category link (an activity).
 */
public final class RefreshListener implements AdapterCallback, ItemLoader {
    /**
     * Cast per kind to CategoriesFragment, ContactRingtonesFragment, FeatureFragment2 or an
     * Activity; a kind that does not match its object throws ClassCastException.
     */
    public final Object fragment;
    public final int kind;

    public RefreshListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void refresh() {
        // Any kind other than 3 is taken as the favourites list, so a wrong kind fails at the
        // cast.
        if (kind == 3) {
            ((ContactRingtonesFragment) fragment).refresh();
        } else {
            ((FeatureFragment2) fragment).refresh();
        }
    }

    @Override
    public final void open(Context context, ItemGroup group) {
        // Kind 2 only. The host activity must also be a RingtoneAssignActivity, or the cast below
        // throws.
        CategoriesFragment categoriesFragment = (CategoriesFragment) fragment;
        Intent intent = new Intent(categoriesFragment.getActivity(), CategoryActivity.class);
        intent.putExtra("id", group.index);
        intent.putExtra("name", group.title);
        // In selection mode the category picks for the same target and answers request 5402
        // (MainActivity.onActivityResult), so a pick there closes this screen too.
        RingtoneAssignActivity activity = (RingtoneAssignActivity) categoriesFragment.getActivity();
        if (activity.selectionMode) {
            intent.putExtra("SELECTION_MODE", true);
            intent.putExtra("SELECTION_TARGET", activity.selectionTarget);
            activity.startActivityForResult(intent, 5402);
            return;
        }
        categoriesFragment.startActivity(intent);
    }

    /** Kind 6: a category link "...linkcat.html?cat=N" opens that category. */
    public final void onLinkClick(String url) {
        // Kind 6 holds the activity itself, not a fragment.
        Activity activity = (Activity) fragment;
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
