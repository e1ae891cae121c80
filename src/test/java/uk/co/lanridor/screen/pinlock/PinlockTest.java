/*
 * Tests the PIN screens under Robolectric. These cover setting and confirming a new PIN, extra
 * digits, a mismatching confirmation, a wrong and then a right PIN at the lock, and sign-out on
 * the last attempt. Each test builds a screen straight from its intent, taps keys through type,
 * and then checks what Preferences holds and which activity was started next. Preferences is a
 * process-wide object, so tests either record a value before acting or set what they need at the
 * start. OnboardingTest also uses type to enter a PIN.
 */
package uk.co.lanridor.screen.pinlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixtalia.preferences.Preferences;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.inject.ScreenConstants;
import butterknife.internal.DebouncingOnClickListener;
import pinmode.PinMode;
import security.PinHasher;
import stubs.backend.StubBackend;
import uk.co.lanridor.R;
import uk.co.lanridor.SignedInApp;
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity;
import uk.co.lanridor.screen.pinlock.confirm.RedesignedPinlockConfirmActivity;
import uk.co.lanridor.screen.pinlock.enter.RedesignedPinlockEnterActivity;
import uk.co.lanridor.screen.pinlock.newpin.RedesignedPinlockNewActivity;
import uk.co.lanridor.screen.splash.SplashActivity;

/** A new PIN is set and confirmed, and the PIN lock lets the right PIN in. */
@RunWith(RobolectricTestRunner.class)
public class PinlockTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() {
        // One stub backend serves every test that signs up. Its base URL goes into
        // lanridor.api.url once for the class.
        backend = StubBackend.start(0);
        System.setProperty("lanridor.api.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void aNewPinIsConfirmedStoredAndHomeOpens() throws Exception {
        // Signs up first so the confirmation can go on to Home with a signed-in user.
        SignedInApp.signUp(backend, "pin" + System.nanoTime() + "@example.org", "Pat");
        Activity newPin = Robolectric.buildActivity(RedesignedPinlockNewActivity.class, RedesignedPinlockNewActivity
                .createIntent(RuntimeEnvironment.getApplication(), PinMode.COMPLETE_PROFILE, false)).setup().get();
        // No further input is given after the fourth digit. The new-PIN screen must start the
        // confirmation on its own.
        type(newPin, R.id.one, R.id.three, R.id.five, R.id.seven);

        Intent confirm = shadowOf(newPin).getNextStartedActivity();
        assertEquals(RedesignedPinlockConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        Activity confirmPin = Robolectric.buildActivity(RedesignedPinlockConfirmActivity.class, confirm).setup().get();
        type(confirmPin, R.id.one, R.id.three, R.id.five, R.id.seven);

        // The stored value is the hash of the digits, not the digits. The check holds only if
        // PinHasher.hash gives the same result for the same input each time.
        assertEquals(PinHasher.hash("1357"), Preferences.INSTANCE.getPin());
        assertEquals(HomeBottomBarActivity.class.getName(),
                shadowOf(confirmPin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDigitPressedPastTheFourthOpensNoScreenAgain() throws Exception {
        Activity newPin = Robolectric.buildActivity(RedesignedPinlockNewActivity.class, RedesignedPinlockNewActivity
                .createIntent(RuntimeEnvironment.getApplication(), PinMode.COMPLETE_PROFILE, false)).setup().get();
        type(newPin, R.id.two, R.id.four, R.id.six, R.id.eight, R.id.nine);
        Intent confirm = shadowOf(newPin).getNextStartedActivity();
        // getNextStartedActivity removes intents in the order they were started. A null after the
        // first one shows that the fifth digit started no second screen.
        assertNull(shadowOf(newPin).getNextStartedActivity());

        Activity confirmPin = Robolectric.buildActivity(RedesignedPinlockConfirmActivity.class, confirm).setup().get();
        type(confirmPin, R.id.two, R.id.four, R.id.six, R.id.eight, R.id.nine);
        assertEquals(HomeBottomBarActivity.class.getName(),
                shadowOf(confirmPin).getNextStartedActivity().getComponent().getClassName());
        // Confirmation side of the same rule: after Home is started, the fifth digit starts
        // nothing more.
        assertNull(shadowOf(confirmPin).getNextStartedActivity());
    }

    @Test
    public void aConfirmationThatDoesNotMatchIsRefused() throws Exception {
        // Built by hand with PIN_MODE and PIN_TO_CONFIRM, so neither a sign-up nor the new-PIN
        // screen is needed.
        Intent confirm = new Intent(RuntimeEnvironment.getApplication(), RedesignedPinlockConfirmActivity.class)
                .putExtra("PIN_MODE", PinMode.COMPLETE_PROFILE).putExtra("PIN_TO_CONFIRM", "1357");
        // Recorded first because Preferences keeps whatever earlier tests stored. The mismatch
        // must leave it unchanged.
        String storedPin = Preferences.INSTANCE.getPin();
        RedesignedPinlockConfirmActivity confirmPin =
                Robolectric.buildActivity(RedesignedPinlockConfirmActivity.class, confirm).setup().get();
        // 1355 against the 1357 being confirmed: only the last digit differs.
        type(confirmPin, R.id.one, R.id.three, R.id.five, R.id.five);

        assertEquals(confirmPin.getString(R.string.pinlock_confirmation_wrong),
                ((TextView) confirmPin.findViewById(R.id.infoText)).getText().toString());
        assertEquals(storedPin, Preferences.INSTANCE.getPin());
        assertNull(shadowOf(confirmPin).getNextStartedActivity());
        // Input is disabled right after the mismatch. Moving the looper's clock on by one second
        // enables it again.
        assertTrue(!confirmPin.inputEnabled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(confirmPin.inputEnabled);
    }

    @Test
    public void theLockRefusesAWrongPinAndLetsTheRightOneIn() throws Exception {
        // withPin sets 2468 as the PIN the lock compares against.
        SignedInApp.signUp(backend, "lock" + System.nanoTime() + "@example.org", "Lee").withPin("2468");
        ScreenConstants.lastBackgroundEntryTime = 0L;
        Activity lock = Robolectric.buildActivity(RedesignedPinlockEnterActivity.class, RedesignedPinlockEnterActivity
                .createIntent(RuntimeEnvironment.getApplication(), PinMode.INITIALISATION, false)).setup().get();
        // Read first because the count left by earlier tests is unknown.
        int attempts = Preferences.INSTANCE.getPinAttemptsLeft();

        type(lock, R.id.one, R.id.one, R.id.one, R.id.one);
        assertEquals(lock.getString(R.string.pinlock_incorrect_pin),
                ((TextView) lock.findViewById(R.id.header)).getText().toString());
        // One wrong PIN costs exactly one attempt, and no other screen opens.
        assertEquals(attempts - 1, Preferences.INSTANCE.getPinAttemptsLeft());
        assertNull(shadowOf(lock).getNextStartedActivity());

        // The looper's clock is moved one second on before the right PIN, as after the mismatch on
        // the confirmation screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(lock, R.id.two, R.id.four, R.id.six, R.id.eight);
        assertEquals(HomeBottomBarActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
        // After the right PIN the count is 10, whatever it was before the wrong one.
        assertEquals(10, Preferences.INSTANCE.getPinAttemptsLeft());
    }

    @Test
    public void theLastWrongPinSignsOut() throws Exception {
        SignedInApp.signUp(backend, "lastpin" + System.nanoTime() + "@example.org", "Lou").withPin("2468");
        // One attempt left, so the next wrong PIN is the last.
        Preferences.INSTANCE.setPinAttemptsLeft(1);
        ScreenConstants.lastBackgroundEntryTime = 0L;
        Activity lock = Robolectric.buildActivity(RedesignedPinlockEnterActivity.class, RedesignedPinlockEnterActivity
                .createIntent(RuntimeEnvironment.getApplication(), PinMode.INITIALISATION, false)).setup().get();

        type(lock, R.id.nine, R.id.nine, R.id.nine, R.id.nine);
        // The PIN and the e-mail are both gone as soon as the last wrong PIN is typed, before the
        // dialog is answered.
        assertNull(Preferences.INSTANCE.getPin());
        assertNull(Preferences.INSTANCE.getUserEmail());

        // the dialog's OK starts the app over at the splash
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the OK button posted, so the start of the splash is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps the views with the given ids in order. Before each tap, ButterKnife's debounce flag is
     * set back to true, so every tap counts and no key is dropped.
     */
    public static void type(Activity activity, int... keys) throws ReflectiveOperationException {
        // ButterKnife's key clicks take one tap until the main looper runs; its flag is process-wide,
        // and a tap of an earlier test on this host may have left it set when that test's looper was reset.
        Field debouncing = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debouncing.setAccessible(true);
        for (int key : keys) {
            // The flag is static, so setBoolean is given null as the object.
            debouncing.setBoolean(null, true);
            activity.findViewById(key).performClick();
            // Running the looper after each tap lets the screen act on that digit, for example by
            // starting the next screen after the fourth, before the next key is pressed.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
