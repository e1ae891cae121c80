/*
 * Maps each bottom-bar item to a home page. Most items move the view pager, the pagers item calls
 * showPagers instead, and the gallery item may also open a one-time tutorial screen.
 */
package uk.co.lanridor.screen.home.bottombar;

import android.content.Context;
import android.view.MenuItem;

import com.ixtalia.preferences.Preferences;
import com.ixtalia.whatsnew.view.WhatsNewActivity;

import whatsnewintent.WhatsNewIntents;

import app.options.TutorialScreen;

import uk.co.lanridor.R;

import app.whatsnew.WhatsNewPage;

public final class HomeNavigationListener implements com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener {

    public final HomeBottomBarActivity.HomeView view;

    public HomeNavigationListener(HomeBottomBarActivity.HomeView view) {
        this.view = view;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_chats:
                // The chats page is fixed at index 0, while the other tabs read their indexes from
                // the view.
                view.viewPager.setCurrentItem(0);
                break;
            case R.id.action_gallery:
                view.viewPager.setCurrentItem(view.galleryTabIndex);

                Preferences preferences = Preferences.INSTANCE;
                // The tutorial opens only if it is not yet seen and either onboarding is on or the
                // gallery tutorial is not disabled. For example, outside onboarding with the
                // tutorial disabled, it stays closed.
                if ((preferences.isOnboarding() || !view.galleryTutorialDisabled) && !preferences.isTutorialSeen(TutorialScreen.GALLERY)) {
                    // Marking it seen before starting the screen means a repeat tap finds it seen
                    // and does not open it twice.
                    preferences.setTutorialSeen(TutorialScreen.GALLERY);

                    Context context = view.activity;
                    context.startActivity(WhatsNewIntents.create(context, WhatsNewPage.GALLERY));
                }
                break;
            case R.id.action_pagers:
                view.showPagers();
                break;
            case R.id.action_patients:
                view.viewPager.setCurrentItem(view.patientsTabIndex);
                break;
            case R.id.action_videocall:
                view.viewPager.setCurrentItem(view.videoCallTabIndex);
                break;
            default:
                throw new IllegalStateException("Item with id " + item.getItemId() + " does not exist");
        }
        // Returning true lets the bottom bar show the tapped item as selected. An unknown id never
        // reaches this line because the default case throws.
        return true;
    }
}
