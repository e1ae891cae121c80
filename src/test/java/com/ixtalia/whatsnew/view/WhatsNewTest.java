/*
 * Runs the home screen against a stub backend and checks that the gallery's what's-new page opens
 * once through the tab bar, then closes with its page type as the result. The backend's address
 * reaches the app through a system property, and WorkManager and the preference store are made
 * ready before the user signs up and home is built. getNextStartedActivity takes intents off
 * Robolectric's queue, so the second check sees only an activity started after the first.
 */
package com.ixtalia.whatsnew.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.work.Configuration;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.work.WorkManager;
import app.whatsnew.WhatsNewPage;
import com.ixtalia.preferences.Preferences;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import stubs.backend.StubBackend;
import uk.co.lanridor.R;
import uk.co.lanridor.SignedInApp;
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity;

/** What's new: Home opens the gallery's page the first time the gallery tab is chosen; OK closes it with the page seen. */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = StubBackend.start(0);
        System.setProperty("lanridor.api.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void homeOpensTheGalleryPageOnceAndOkClosesIt() throws Exception {
        // WorkManager.initialize throws if WorkManager is already set up in the process, so it is
        // called only when no earlier test did it.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        // a new install: Preferences keeps the first test's store in this JVM, with the tutorials seen there
        Preferences.INSTANCE.clear();
        SignedInApp.signUp(backend, "whatsnew@example.com", "Wendy");
        HomeBottomBarActivity home = Robolectric.buildActivity(HomeBottomBarActivity.class).setup().get();
        BottomNavigationView bar = home.findViewById(R.id.bottomNavigationView);
        bar.setSelectedItemId(R.id.action_gallery);
        // The tab change posts its work to the main looper; idling runs it before the started
        // activity is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent page = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(WhatsNewActivity.class.getName(), page.getComponent().getClassName());

        // seen once: choosing the tab again opens nothing
        bar.setSelectedItemId(R.id.action_chats);
        // Switching away first makes the gallery a fresh selection again.
        bar.setSelectedItemId(R.id.action_gallery);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // null means no activity was started after the first intent was taken.
        assertEquals(null, Shadows.shadowOf(home).getNextStartedActivity());

        // Built from the very intent home started, so it carries whatever page home chose.
        Activity whatsNew = Robolectric.buildActivity(WhatsNewActivity.class, page).setup().get();
        assertEquals(whatsNew.getString(R.string.whats_new_gallery_title),
                ((TextView) whatsNew.findViewById(R.id.title)).getText().toString());
        whatsNew.findViewById(R.id.ok_button).performClick();
        ShadowActivity shadow = Shadows.shadowOf(whatsNew);
        assertTrue(whatsNew.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The page's type comes back in the result under EXTRA_SCREEN_TYPE.
        assertEquals(WhatsNewPage.GALLERY, shadow.getResultIntent().getSerializableExtra(WhatsNewActivity.EXTRA_SCREEN_TYPE));
    }
}
