package navigation;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation listener; a selected item goes to navigateToMenuItem.
 */
public interface NavigationListener extends BottomNavigationView.OnNavigationItemSelectedListener {
    boolean navigateToMenuItem(MenuItem item);

    /**
     * Returning true marks the item as selected; returning false leaves the selection unchanged.
     */
    @Override
    default boolean onNavigationItemSelected(MenuItem item) {
        return navigateToMenuItem(item);
    }
}
