package uk.co.lanridor.screen.carddetails

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.cards2.CardsListTest.Companion.find
import app.cards2.CardsListTest.Companion.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp

/** A card's details screen, signed in, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CardDetailsTest {

    companion object {
        lateinit var backend: StubBackend

        @JvmStatic @BeforeClass
        fun start() {
            backend = StubBackend.start(0)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @JvmStatic @AfterClass
        fun stop() = backend.stop()
    }

    private lateinit var user: SignedInApp

    private fun openCard(): Pair<CardDetailsActivity, Long> {
        user = SignedInApp.signUp(backend, "details${System.nanoTime()}@example.org", "Ann")
        val cardId = user.backend.post(user.accessToken,
            "api/v4/cards-multiple-reassign?assignee=users&assignee_id=${user.userId}&with_empty_task=false",
            """{"title":"Bed 4","subtitle":"Chest pain","patient":{"first_name":"John","last_name":"Doe"},"tasks":[{"title":"Bloods"}]}""")
            .getLong("id")
        val activity = Robolectric.buildActivity(CardDetailsActivity::class.java,
            CardDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), cardId)).setup().visible().get()
        val title = activity.findViewById<EditText>(R.id.title)
        waitFor("the card's title") { title.text.toString() == "Bed 4" }
        return activity to cardId
    }

    private fun card(cardId: Long) = user.backend.get(user.accessToken, "api/v4/cards-multiple-reassign/$cardId")

    @Test
    fun loadsEditsAndSavesTheCardOnBack() {
        val (activity, cardId) = openCard()

        activity.findViewById<EditText>(R.id.title).setText("Bed 5")
        activity.onBackPressed()

        waitFor("the new title at the backend") { card(cardId).getString("title") == "Bed 5" }
        waitFor("the screen closed") { activity.isFinishing }
    }

    @Test
    fun exportsTheCard() {
        val (activity, cardId) = openCard()

        shadowOf(activity).clickMenuItem(R.id.email)

        val done = activity.getString(R.string.card_details_export_success)
        waitFor("the export's success message") {
            find(activity.window.decorView, TextView::class.java) { it.text.toString() == done } != null
        }
    }

    @Test
    fun aScannedWristbandSetsThePatient() {
        val (activity, cardId) = openCard()

        shadowOf(activity).clickMenuItem(R.id.scan)
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.action)
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", "H|NHS123|X|Smith|Jane|01/02/1980|F").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"))

        waitFor("the scanned patient at the backend") {
            card(cardId).getJSONObject("patient").optString("patient_identificator") == "NHS123"
        }
        assertEquals("Smith", card(cardId).getJSONObject("patient").getString("last_name"))
    }

    @Test
    fun anUnrecognisedCodeLeavesThePatientAndSaysSo() {
        val (activity, cardId) = openCard()

        shadowOf(activity).clickMenuItem(R.id.scan)
        val scan = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "hello"))

        val message = activity.getString(R.string.card_patient_no_data_recognised)
        waitFor("the no-data message") { find(activity.window.decorView, TextView::class.java) { it.text.toString() == message } != null }
        assertEquals("Doe", card(cardId).getJSONObject("patient").getString("last_name"))
    }
}
