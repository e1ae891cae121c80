/*
 * Exercises the profile edit screen end to end, with a chat server and a stub backend started once
 * for the class. The first test edits fields and drives each picker through pick and pickLast. It
 * saves through the accept menu item, then compares the result intent and the backend's stored
 * user with what the pickers returned. Finally it reopens the screen to read the role back. The
 * second test saves a new first name and checks, over an XMPP connection for a second user, that
 * the app's next message carries the new display name. Polling loops built on idle wait for the
 * screen's asynchronous loads and finish.
 */
package uk.co.lanridor.screen.userprofile.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.util.ArrayList;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import stubs.backend.StubBackend;
import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import app.connection2.ChatServer;
import chat.ChatType;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.koin.java.KoinJavaComponent;
import uk.co.lanridor.data.model.usecase.mim.SendMessageParams;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.mim.SendMessageUseCase;
import uk.co.lanridor.SignedInApp;
import uk.co.lanridor.data.model.ui.InterestModel;
import uk.co.lanridor.data.model.ui.RoleModel;
import uk.co.lanridor.data.model.ui.SpecialityModel;
import uk.co.lanridor.screen.select.interests.SelectInterestsActivity;
import uk.co.lanridor.screen.select.speciality.SelectSpecialityActivity;
import uk.co.lanridor.screen.selectorganisation.SelectOrganisationActivity;
import uk.co.lanridor.screen.selectrole.SelectRoleActivity;

/** The signed-in user edits their own profile, picks an organisation, role, speciality and interest, and saves it to the backend; the chat then sends under the new name. */
@RunWith(RobolectricTestRunner.class)
public class EditUserProfileTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        ChatServer.start();
        backend = StubBackend.start(0);
        // freshUserIds takes the started backend, so it must follow StubBackend.start.
        ChatServer.freshUserIds(backend);
        System.setProperty("lanridor.api.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void editsNamePhoneAndOrganisationAndSaves() throws Exception {
        SignedInApp user = SignedInApp.signUp(backend, "edit" + System.nanoTime() + "@lanridor.test", "Ann");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditUserProfileActivity.class).putExtra("extraShowMessage", true);
        EditUserProfileActivity activity = Robolectric.buildActivity(EditUserProfileActivity.class, intent).setup().get();
        EditText firstName = activity.findViewById(R.id.first_name_edit_text);
        // The first-name field fills asynchronously from the backend, so the test polls until it
        // reads "Ann" before editing.
        for (int i = 0; i < 200 && !"Ann".equals(firstName.getText().toString()); i++) {
            idle(50);
        }
        assertEquals("Ann", firstName.getText().toString());

        firstName.setText("Annabel");
        ((EditText) activity.findViewById(R.id.phone_number_edit_text)).setText("+44 7700 900789");

        // Each pick returns the intent the picker produced, which the later asserts compare with
        // the saved user.
        Intent hospital = pick(activity, R.id.organisation_constraint, SelectOrganisationActivity.class);
        Intent role = pick(activity, R.id.role_constraint, SelectRoleActivity.class);
        // The role label is read right after the pick, so the reopened screen can be checked to
        // show the same text.
        String pickedRole = ((TextView) activity.findViewById(R.id.role_text_view)).getText().toString();
        Intent speciality = pick(activity, R.id.speciality_constraint, SelectSpecialityActivity.class);
        Intent interests = pick(activity, R.id.interests_constraint, SelectInterestsActivity.class);

        Shadows.shadowOf(activity).clickMenuItem(R.id.accept);
        // Saving ends with finish(), so the test polls up to 200 rounds of 50 ms for isFinishing.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            idle(50);
        }
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertTrue(result.getStringExtra("EXTRA_UPDATED_DISPLAY_NAME").contains("Annabel"));
        // The flag is set because an organisation was picked during this edit.
        assertTrue(result.getBooleanExtra("is_organisation_updated", false));

        JSONObject saved = user.backend.get(user.accessToken, "api/v5/users/current");
        assertEquals("Annabel", saved.getString("first_name"));
        assertEquals("+44 7700 900789", saved.getString("phone"));
        // The -1 default makes the compare fail if the picker gave no hospital id.
        assertEquals(hospital.getLongExtra("EXTRA_HOSPITAL_ID", -1), saved.getLong("hospital_id"));
        assertEquals(((RoleModel) role.getParcelableExtra("EXTRA_SELECTED_ROLE")).getId(), saved.getJSONObject("role").getLong("id"));
        assertEquals(((SpecialityModel) speciality.getParcelableExtra("EXTRA_SELECTED_SPECIALITY")).getId(),
                saved.getJSONObject("speciality").getLong("id"));
        ArrayList<InterestModel> picked = interests.getParcelableArrayListExtra("EXTRA_SELECTED_INTERESTS");
        // pickLast taps a single row, so exactly one interest is expected in the saved list.
        assertEquals(1, saved.getJSONArray("interests").length());
        assertEquals(picked.get(0).getId(), saved.getJSONArray("interests").getJSONObject(0).getLong("id"));

        // the screen opened again loads the saved role under the name the pick showed
        TextView loadedRole = Robolectric.buildActivity(EditUserProfileActivity.class).setup().get().findViewById(R.id.role_text_view);
        // Polls until the role label is non-empty, which marks the reload as done.
        for (int i = 0; i < 200 && loadedRole.getText().length() == 0; i++) {
            idle(50);
        }
        assertEquals(pickedRole, loadedRole.getText().toString());
    }

    @Test
    public void theSavedNameIsTheNameTheChatSendsUnder() throws Exception {
        // signedInChat gives a user signed in both on the backend and on the chat server.
        SignedInApp ann = ChatServer.signedInChat(backend, "Ann");
        String bobToken = ann.backend.signUp("bob" + System.nanoTime() + "@lanridor.test", "Bob");
        String bobId = String.valueOf(ann.backend.get(bobToken, "api/v5/users/current").getLong("id"));
        // Bob is registered on the chat server under his backend id and token, so a direct message
        // to bobId reaches this connection.
        XMPPTCPConnection bob = ChatServer.register(bobId, bobToken);
        // A queue of one holds the first message, and the filter passes only Message stanzas that
        // have a body.
        ArrayBlockingQueue<Message> received = new ArrayBlockingQueue<>(1);
        bob.addAsyncStanzaListener(stanza -> received.add((Message) stanza), stanza -> stanza instanceof Message && ((Message) stanza).getBody() != null);

        EditUserProfileActivity activity = Robolectric.buildActivity(EditUserProfileActivity.class).setup().get();
        EditText firstName = activity.findViewById(R.id.first_name_edit_text);
        for (int i = 0; i < 200 && !"Ann".equals(firstName.getText().toString()); i++) {
            idle(50);
        }
        firstName.setText("Annabel");
        Shadows.shadowOf(activity).clickMenuItem(R.id.accept);
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            idle(50);
        }
        assertTrue(activity.isFinishing());
        // No speciality was picked in this test, and the saved user must have no speciality key at
        // all.
        assertFalse("a profile with no speciality keeps none", ann.backend.get(ann.accessToken, "api/v5/users/current").has("speciality"));

        // The repository is taken from the running application rather than built by the test, so
        // the send goes through the app's own data source.
        MimDataSource repository = ((LanriDor) RuntimeEnvironment.getApplication()).mimRepositoryComponent.getMimRepository();
        new SendMessageUseCase(KoinJavaComponent.get(KeepSessionUseCase.class), repository)
                .run(new SendMessageParams<>("hello", bobId, false, "Bob Tester", ChatType.DIRECT)).blockingGet();
        // poll waits up to 15 seconds and returns null if nothing arrives.
        Message message = received.poll(15, TimeUnit.SECONDS);
        assertEquals("hello", message.getBody());
        String names = message.getExtensionElement("display-names", "forward:display-names").toXML().toString();
        // Both quote styles are accepted, since an XML serializer may quote attributes with
        // either.
        assertTrue(names, names.contains("sender='Annabel Tester'") || names.contains("sender=\"Annabel Tester\""));
        bob.disconnect();
    }

    /** Taps the edit screen's row, checks the picker it opens, picks its last item and hands the result back. */
    private static Intent pick(Activity activity, int row, Class<? extends Activity> pickerClass) throws Exception {
        // The picker's start is only recorded by the shadow; it does not run until pickLast builds
        // it.
        activity.findViewById(row).performClick();
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(pickerClass.getName(), opened.getComponent().getClassName());
        Intent picked = pickLast(pickerClass, opened);
        // receiveResult delivers the picker's result to the edit screen as onActivityResult would.
        Shadows.shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, picked);
        return picked;
    }

    /** Runs the picker the edit screen opened and taps its last row. */
    private static Intent pickLast(Class<? extends Activity> pickerClass, Intent opened) throws Exception {
        Activity picker = Robolectric.buildActivity(pickerClass, opened).setup().get();
        // The id lookup is tried first; without it, the first RecyclerView under the decor view is
        // found by depth-first search.
        RecyclerView list = picker.findViewById(R.id.recyclerView) != null ? picker.findViewById(R.id.recyclerView) : find(picker.getWindow().getDecorView(), RecyclerView.class);
        // The list fills asynchronously, so the test polls until the adapter has items.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            idle(50);
        }
        // Measuring and laying out at 1000 by 4000 binds view holders;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        // For a list of five items, last is 4.
        int last = list.getAdapter().getItemCount() - 1;
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
        // A single-choice picker finishes on the tap; only a picker still open gets the button
        // press.
        if (!picker.isFinishing()) {
            // a picker of several items returns them on its done button
            find(picker.getWindow().getDecorView(), Button.class).performClick();
        }
        return Shadows.shadowOf(picker).getResultIntent();
    }

    /**
     * Searches the tree depth-first, pre-order, and returns the first view of the type, or null if
     * none matches.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle(long millis) throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis);
    }
}
