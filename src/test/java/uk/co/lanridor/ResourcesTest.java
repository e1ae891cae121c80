package uk.co.lanridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's resource wiring: aapt's R for the app and for the libraries, as Robolectric loads them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appStringsAndLibraryThemeAttributesResolve() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("LanriDor", context.getString(R.string.app_name));
        context.setTheme(R.style.AppTheme);
        TypedValue value = new TypedValue();
        assertTrue(context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true));
    }
}
