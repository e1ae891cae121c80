/*
 * Tests SelectCardContract under Robolectric against a stub backend started once for the class.
 * The first test signs up a user, creates one card for them, starts the redesigned card picker
 * from the contract's intent, taps the card and confirms the dialog. It then checks that
 * parseResult reads the card's id back from the activity's result, and that a cancelled result
 * gives null. The second test builds a result intent by hand and parses it with a new contract
 * instance.
 */
package card.select

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.cards2.CardsListTest.Companion.find
import app.cards2.CardsListTest.Companion.waitFor
import com.ixtalia.api.common.model.card.CardModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp
import uk.co.lanridor.screen.selectcard.redesigned.RedesignedSelectCardActivity

/** Picking a patient card through SelectCardContract (the image viewer's picker), signed in, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SelectCardTest {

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

    @Test
    fun theConfirmedCardIsTheContractsResult() {
        val user = SignedInApp.signUp(backend, "select${System.nanoTime()}@example.org", "Ann")
        val cardId = user.backend.post(user.accessToken,
            "api/v4/cards-multiple-reassign?assignee=users&assignee_id=${user.userId}&with_empty_task=true",
            """{"title":"Bed 4","patient":{"first_name":"John","last_name":"Doe"}}""").getLong("id")
        val contract = SelectCardContract()
        // The intent that the contract builds for the ImagePicker params is what starts the
        // activity below.
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), SelectCardContract.Params.ImagePicker)

        val activity = Robolectric.buildActivity(RedesignedSelectCardActivity::class.java, intent).setup().visible().get()
        // find walks the decor view for the RecyclerView with this id.
        val list = find(activity.window.decorView, RecyclerView::class.java) { it.id == R.id.recyclerView }!!
        // Waits for exactly one item, the new user's card, and for its row to be laid out so that
        // it can be clicked.
        waitFor("the user's card in the list") { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the share confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Drains the main looper so the confirmation's handling sets the activity result before it
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val shadow = shadowOf(activity)
        // parseResult takes the activity's result intent and code, and the id must match the one
        // the backend gave the card.
        assertEquals(cardId, contract.parseResult(shadow.resultIntent, shadow.resultCode)!!.id)
        // A cancelled result with no intent parses to null.
        assertNull(contract.parseResult(null, android.app.Activity.RESULT_CANCELED))
    }

    @Test
    fun aContractMadeAgainAfterTheScreenIsRecreatedReadsThePickedCard() {
        // The card travels under the EXTRA_CARD key, so a new contract instance can read it from a
        // result intent without the one that started the picker.
        val picked = Intent().putExtra("EXTRA_CARD", CardModel().apply { id = 7L })
        assertEquals(7L, SelectCardContract().parseResult(picked, android.app.Activity.RESULT_OK)!!.id)
    }
}
