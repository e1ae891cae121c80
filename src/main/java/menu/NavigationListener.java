package menu;

import android.view.MenuItem;

/* Told when an item of a menu is selected and when the menu changes. */
public interface NavigationListener {
    boolean onNavigationItemSelected(MenuHolder menu, MenuItem item);

    void onMenuChanged(MenuHolder menu);
}
