/*
 * Drives the update and error activities through Robolectric's full lifecycle (setup creates,
 * starts and resumes them) and then inspects their views. The update test clicks its button and
 * reads the intent that the activity's shadow recorded, because Robolectric launches nothing. The
 * error test checks the support text and that its TextView uses LinkMovementMethod, which is what
 * makes link spans in it respond to taps.
 */
package uk.co.lanridor.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import uk.co.lanridor.R;
import uk.co.lanridor.screen.error.ErrorActivity;
import uk.co.lanridor.screen.updateapp.UpdateAppActivity;

/** The update-app and error screens open, show their text, and their buttons and links act. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppAndErrorScreensTest {

    @Test
    public void updateAppShowsItsTextAndOpensTheStorePage() {
        UpdateAppActivity activity = Robolectric.buildActivity(UpdateAppActivity.class).setup().get();
        TextView button = activity.findViewById(R.id.updateButton);
        assertEquals("Update", button.getText().toString());

        // The click does not open another screen here; the intent is queued on the shadow for
        // getNextStartedActivity.
        button.performClick();

        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // A market URI with the package id opens that package's store listing.
        assertEquals("market://details?id=uk.co.lanridor", opened.getDataString());
    }

    @Test
    public void errorScreenShowsTheSupportCentreTextAsALink() {
        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        TextView support = activity.findViewById(R.id.supportCentreText);
        assertEquals(activity.getString(R.string.error_support_centre), support.getText().toString());
        assertTrue(support.getMovementMethod() instanceof LinkMovementMethod);
    }
}
