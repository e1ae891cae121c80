/*
 * Tests a card's patient profile screen under Robolectric against a stub backend. openProfile
 * signs up a fresh user, creates a card with a patient, and opens the profile from the card
 * details menu. It also sets the user and cardId fields that patient() and the backend reads
 * depend on, so each test calls it first. The tests then act on the screen by editing notes,
 * handing it activity results, or uploading an image over plain HTTP. Each then polls the backend
 * or the views with waitFor until the change shows.
 */
package uk.co.lanridor.screen.patientprofile

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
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
import org.robolectric.android.controller.ActivityController
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.screen.carddetails.CardDetailsActivity
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.recyclerview.widget.RecyclerView
import app.imageviewer.PhotoItem
import app.ui.listeners.OverviewLayoutHolder
import uk.co.lanridor.screen.imageviewer.ImageViewerActivity

/** A card's patient profile, opened from the card's details, signed in, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class PatientProfileTest {

    companion object {
        /**
         * Set in start before any test runs. stop would throw if start had never assigned it.
         */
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
    /**
     * Set by openProfile. JUnit builds a new instance for each test, so these values never carry
     * over between tests.
     */
    private var cardId = 0L

    /** The profile as the card details screen's menu opens it. */
    private fun openProfile(): ActivityController<PatientProfileActivity> {
        // nanoTime keeps each sign-up address unique.
        user = SignedInApp.signUp(backend, "profile${System.nanoTime()}@example.org", "Ann")
        // Creates a card assigned to the new user, with a patient given in the body. The id from
        // the reply is used by the details intent, by patient() and by the later backend reads.
        cardId = user.backend.post(user.accessToken,
            "api/v4/cards-multiple-reassign?assignee=users&assignee_id=${user.userId}&with_empty_task=true",
            """{"title":"John Doe","patient":{"first_name":"John","last_name":"Doe"}}""").getLong("id")
        val details = Robolectric.buildActivity(CardDetailsActivity::class.java,
            CardDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), cardId)).setup().visible().get()
        // Polls until the details title is non-empty, meaning the card has loaded, before its menu
        // is used.
        waitFor("the card") { details.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        shadowOf(details).clickMenuItem(R.id.patientProfile)
        // The profile is started for a result, so its intent is taken from
        // nextStartedActivityForResult.
        val intent = shadowOf(details).nextStartedActivityForResult.intent
        val controller = Robolectric.buildActivity(PatientProfileActivity::class.java, intent).setup().visible()
        // Returns only after the title shows the patient's name, so every test starts from a
        // loaded profile.
        waitFor("the patient") { controller.get().findViewById<TextView>(R.id.title).text.toString() == "John Doe" }
        return controller
    }

    /**
     * Reads the card back from the backend and returns its patient object. Tests use it for saved
     * fields and the patient id.
     */
    private fun patient() = user.backend.get(user.accessToken, "api/v4/cards-multiple-reassign/$cardId").getJSONObject("patient")

    @Test
    fun editedNotesAreSavedOnLeaving() {
        val controller = openProfile()

        controller.get().findViewById<EditText>(R.id.overview).setText("Allergic to penicillin")
        // No save control is pressed. Pausing the screen is the only thing that can bring the
        // notes to the backend.
        controller.pause()

        waitFor("the notes at the backend") { patient().optString("overview") == "Allergic to penicillin" }
    }

    @Test
    fun reassignsTheCardToAPickedTeam() {
        val controller = openProfile()
        // The team is created on the backend first, so the card is reassigned to an id the backend
        // knows.
        val team = user.backend.post(user.accessToken, "api/v4/teams", """{"name":"Ward 2"}""").getLong("id")
        val picked = arrayListOf(TeamModel(team, "Ward 2", setOf(user.userId), null, null, null, null, true, true, false, false))
        // single() fails unless exactly one PatientInfoFragment is attached.
        val info = controller.get().supportFragmentManager.fragments.filterIsInstance<PatientInfoFragment>().single()

        // The result is handed straight to the fragment, as if the selection screen had returned
        // RESULT_OK with this one team.
        info.onActivityResult(1624, Activity.RESULT_OK, Intent().putExtra("EXTRA_SELECTED_TEAM_MODELS", picked))

        waitFor("the card with the team") {
            // optLong gives 0 while team_id is absent, so the poll keeps going instead of failing
            // at once.
            user.backend.get(user.accessToken, "api/v4/cards-multiple-reassign/$cardId").optLong("team_id") == team
        }
    }

    @Test
    fun reassigningACardRemovedMeanwhileSaysItIsNotFound() {
        val controller = openProfile()
        val team = user.backend.post(user.accessToken, "api/v4/teams", """{"name":"Ward 5"}""").getLong("id")
        val picked = arrayListOf(TeamModel(team, "Ward 5", setOf(user.userId), null, null, null, null, true, true, false, false))
        val info = controller.get().supportFragmentManager.fragments.filterIsInstance<PatientInfoFragment>().single()
        // Deletes the card over plain HTTP, outside the app, so the screen still shows it when the
        // result arrives. close releases the response.
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "api/v4/cards-multiple-reassign/$cardId")
            .header("Authorization", "Bearer ${user.accessToken}").delete().build()).execute().close()

        info.onActivityResult(1624, Activity.RESULT_OK, Intent().putExtra("EXTRA_SELECTED_TEAM_MODELS", picked))

        // A lambda, so each poll searches the decor view again. The snackbar's text view exists
        // only once the error is shown.
        val message = { controller.get().window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        waitFor("the message") { message() != null }
        assertEquals(controller.get().getString(R.string.error_not_found), message().text.toString())
    }

    @Test
    fun aTakenPhotoIsAddedToThePatientsImages() {
        val controller = openProfile()
        val activity = controller.get()
        // An 8 by 8 JPEG in the cache directory serves as the camera's output file.
        val photo = File(activity.cacheDir, "photo.jpg")
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, photo.outputStream())

        activity.findViewById<android.view.View>(R.id.newFileFab).performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult
        // Hands the screen a RESULT_OK reply to the request the tap started, carrying the photo's
        // path.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("RESULT_ARG_PHOTO_PATH", photo.path))
        // The screen is paused and resumed after the result, as it is when coming back from
        // another activity.
        controller.pause().resume()

        // The patient's id is read only now, from the card, to query that patient's images.
        val patientId = patient().getLong("id")
        waitFor("the image at the backend") {
            user.backend.get(user.accessToken, "api/v4/images?patient_id=$patientId").getJSONArray("results").length() == 1
        }
        assertEquals(1, user.backend.get(user.accessToken, "api/v4/images?patient_id=$patientId").getJSONArray("results").length())
    }

    @Test
    fun listsThePatientsImagesAndOpensADownloadedOneInTheViewer() {
        val before = openProfile()
        // The PNG bytes are kept to compare with the file the viewer gets later. They are uploaded
        // under a JPEG name and type.
        val photo = java.io.ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // A multipart upload straight to the backend, carrying the patient id, a title and the
        // file.
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("patient_id", patient().getLong("id").toString()).addFormDataPart("title", "Wound day 3")
            .addFormDataPart("file", "wound.jpg", photo.toRequestBody("image/jpeg".toMediaType())).build()
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "api/v4/images")
            .header("Authorization", "Bearer ${user.accessToken}").post(upload).build()).execute().close()
        // The first screen is torn down and a new one is built from the same intent, so the new
        // screen loads the image list after the upload.
        before.pause().stop().destroy()

        val activity = Robolectric.buildActivity(PatientProfileActivity::class.java,
            before.get().intent).setup().visible().get()
        // Page 2 of the pager is made current. The single OverviewLayoutHolder among the fragments
        // is then used as the files tab.
        activity.profileView.viewPager!!.currentItem = 2
        val files = activity.supportFragmentManager.fragments.filterIsInstance<OverviewLayoutHolder>().single()
        waitFor("the image in the files tab") {
            files.recyclerView.findViewHolderForAdapterPosition(0) != null
        }
        assertEquals("Wound day 3", files.items.single().title)

        files.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the image viewer") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val viewer = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ImageViewerActivity::class.java.name, viewer.component!!.className)
        val shown = viewer.getParcelableExtra<PhotoItem>("extra_image_dto")!!
        // The viewer's photoPath must point to a local file with exactly the uploaded bytes, so
        // the image was downloaded before the viewer opened.
        assertEquals(photo.toList(), File(shown.photoPath).readBytes().toList())
        val shownInViewer = Robolectric.buildActivity(ImageViewerActivity::class.java, viewer).setup().get()
        // The viewer is built from the same intent and must show the uploaded title.
        waitFor("the viewer's title") { shownInViewer.toolbar.title == "Wound day 3" }
    }
}
