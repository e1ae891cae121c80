/*
 * Drives the card details activity against a StubBackend shared by the class. openCard signs up a
 * fresh user, creates through the backend API a card with a patient and one task, opens the
 * activity through CardDetailsActivity.newIntent, and waits until the title field shows the card.
 * Tests then edit and press back, choose menu items, or feed in scan results, and poll the backend
 * through card until the change arrives, using the waitFor and find helpers from CardsListTest.
 * The last test runs the scanning library's CaptureActivity on a shadow camera and pushes made-up
 * NV21 preview frames holding a QR code until the screen reads it, reading the library's private
 * fields by reflection to learn the preview and surface sizes.
 */
package uk.co.lanridor.screen.carddetails

import android.Manifest
import android.app.Activity
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Looper
import java.time.Duration
import android.hardware.Camera
import android.view.SurfaceView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.CaptureActivity
import org.robolectric.shadows.ShadowCamera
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

    /**
     * Set by openCard, or directly by a test; card uses its backend and token, so it must be set
     * before card is called.
     */
    private lateinit var user: SignedInApp

    private fun openCard(): Pair<CardDetailsActivity, Long> {
        user = SignedInApp.signUp(backend, "details${System.nanoTime()}@example.org", "Ann")
        // The card is created assigned to the new user; the id in the response is what both the
        // intent and card use.
        val cardId = user.backend.post(user.accessToken,
            "api/v4/cards-multiple-reassign?assignee=users&assignee_id=${user.userId}&with_empty_task=false",
            """{"title":"Bed 4","subtitle":"Chest pain","patient":{"first_name":"John","last_name":"Doe"},"tasks":[{"title":"Bloods"}]}""")
            .getLong("id")
        val activity = Robolectric.buildActivity(CardDetailsActivity::class.java,
            CardDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), cardId)).setup().visible().get()
        val title = activity.findViewById<EditText>(R.id.title)
        // The card loads asynchronously, so the test waits for its title instead of reading the
        // field at once.
        waitFor("the card's title") { title.text.toString() == "Bed 4" }
        return activity to cardId
    }

    /**
     * Returns the backend's JSON for the card, fetched with the current user's token.
     */
    private fun card(cardId: Long) = user.backend.get(user.accessToken, "api/v4/cards-multiple-reassign/$cardId")

    @Test
    fun loadsEditsAndSavesTheCardOnBack() {
        val (activity, cardId) = openCard()

        activity.findViewById<EditText>(R.id.title).setText("Bed 5")
        // Back triggers the save: the test expects the edit to reach the backend and the activity
        // to finish.
        activity.onBackPressed()

        waitFor("the new title at the backend") { card(cardId).getString("title") == "Bed 5" }
        waitFor("the screen closed") { activity.isFinishing }
    }

    @Test
    fun anEditedTaskIsSavedOnBack() {
        val (activity, cardId) = openCard()
        // A lambda, because the task's field may not exist yet and may be replaced as the list
        // binds; each call searches afresh and may return null.
        val task = { find(activity.window.decorView, EditText::class.java) { it.id == R.id.contentField } }
        // While no field exists, task()?.text.toString() yields the string "null", so the wait
        // goes on until the field shows the task's title.
        waitFor("the task") { task()?.text.toString() == "Bloods" }

        task()!!.setText("Bloods and ECG")
        activity.onBackPressed()

        waitFor("the task's new text at the backend") {
            // The whole response, with tasks embedded, is searched as text for the new task
            // content.
            user.backend.get(user.accessToken, "api/v4/cards-multiple-reassign/$cardId?embed=tasks").toString().contains("Bloods and ECG")
        }
    }

    @Test
    fun exportsTheCard() {
        val (activity, cardId) = openCard()

        // clickMenuItem invokes the options item as if it had been chosen from the menu.
        shadowOf(activity).clickMenuItem(R.id.email)

        val done = activity.getString(R.string.card_details_export_success)
        waitFor("the export's success message") {
            find(activity.window.decorView, TextView::class.java) { it.text.toString() == done } != null
        }
    }

    @Test
    fun anUnrecognisedCodeLeavesThePatientAndSaysSo() {
        val (activity, cardId) = openCard()

        shadowOf(activity).clickMenuItem(R.id.scan)
        val scan = shadowOf(activity).nextStartedActivityForResult
        // The scanner is not run: its result comes straight back as the SCAN_RESULT extra, here a
        // string with no patient fields.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "hello"))

        val message = activity.getString(R.string.card_patient_no_data_recognised)
        waitFor("the no-data message") { find(activity.window.decorView, TextView::class.java) { it.text.toString() == message } != null }
        // The patient's last name is still the one the card was created with.
        assertEquals("Doe", card(cardId).getJSONObject("patient").getString("last_name"))
    }

    @Test
    fun aCardCreatedWithoutAPatientOpensAndTakesAScan() {
        // Signs up without openCard, because this card is created with a title only and no patient
        // or tasks.
        user = SignedInApp.signUp(backend, "nopatient${System.nanoTime()}@example.org", "Ann")
        val cardId = user.backend.post(user.accessToken,
            "api/v4/cards-multiple-reassign?assignee=users&assignee_id=${user.userId}&with_empty_task=false", """{"title":"Bed 7"}""").getLong("id")
        val activity = Robolectric.buildActivity(CardDetailsActivity::class.java,
            CardDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), cardId)).setup().visible().get()
        waitFor("the card's title") { activity.findViewById<EditText>(R.id.title).text.toString() == "Bed 7" }

        shadowOf(activity).clickMenuItem(R.id.scan)
        val scan = shadowOf(activity).nextStartedActivityForResult
        // Same path as above, but with a delimited wristband string; the wait passes once the
        // backend's patient_identificator equals the identifier carried in that string.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "H|NHS456|X|Smith|Jane|01/02/1980|F"))
        waitFor("the scanned patient at the backend") { card(cardId).getJSONObject("patient").optString("patient_identificator") == "NHS456" }
    }

    @Test
    fun aWristbandIsReadThroughTheScanningScreen() {
        val (activity, cardId) = openCard()
        shadowOf(activity).clickMenuItem(R.id.scan)
        val scan = shadowOf(activity).nextStartedActivityForResult
        // The scan item starts the library's CaptureActivity, which the test then builds itself
        // from the same intent.
        assertEquals(CaptureActivity::class.java.name, scan.intent.component!!.className)

        // the device: a back camera the app may use
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        // CAMERA is granted on the application shadow so that the capture screen may open the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        // no beep: this host cannot close the beep sound's asset (Java 17 keeps java.io's descriptor closed to Robolectric)
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, Intent(scan.intent).putExtra("BEEP_ENABLED", false))
            .setup().visible().get()
        // The library's preview view and the surface it draws on, both found in the capture
        // screen's window.
        val preview = find(capture.window.decorView, BarcodeView::class.java)!!
        val surface = find(capture.window.decorView, SurfaceView::class.java)!!
        // frames (layout) run as the clock moves
        val settle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // Waits until the camera manager has chosen a preview size and the BarcodeView has worked
        // out the rectangle its surface fills; each check first moves the clock on by 50 ms so
        // that pending layout and callbacks run.
        waitFor("the camera") { settle(); cameraManager(preview)?.let { field(it, "previewSize") } != null && field(preview, "surfaceRect") != null }
        val shown = field(preview, "surfaceRect") as Rect
        // The fake holder reports a surface of exactly that rectangle's size, as a real surface
        // would after layout.
        shadowOf(surface).fakeSurfaceHolder.emitSurfaceChanged(PixelFormat.RGBX_8888, shown.width(), shown.height())

        // the wristband in front of the camera, frame after frame, until the screen has read it
        val size = field(cameraManager(preview)!!, "previewSize") as com.journeyapps.barcodescanner.Size
        val frame = wristbandFrame("H|NHS123|X|Smith|Jane|01/02/1980|F", size.width, size.height)
        // Each round hands the frame to the shadow camera's preview callback, once the camera
        // exists, and then moves the clock on; the loop ends when the capture activity finishes
        // with its result.
        waitFor("the code read") {
            (cameraManager(preview)?.let { field(it, "camera") } as Camera?)?.let { shadowOf(it).invokePreviewCallback(frame) }
            settle()
            capture.isFinishing
        }
        // The capture's result code and intent go to the details screen as if the system had
        // returned them.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)

        waitFor("the scanned patient at the backend") {
            card(cardId).getJSONObject("patient").optString("patient_identificator") == "NHS123"
        }
    }

    /**
     * Follows two private fields by name, the BarcodeView's cameraInstance and then its
     * cameraManager; yields null while either is unset.
     */
    private fun cameraManager(preview: BarcodeView) = field(preview, "cameraInstance")?.let { field(it, "cameraManager") }

    /**
     * Walks from the object's class up through its superclasses and returns the value of the first
     * declared field with that name, after making it accessible; a field that holds null returns
     * null, and a name no class declares throws NoSuchFieldException.
     */
    private fun field(target: Any, name: String): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(target) }
            type = type.superclass
        }
        throw NoSuchFieldException(name)
    }

    /** An NV21 camera frame showing the code as a QR code in its middle. */
    private fun wristbandFrame(text: String, width: Int, height: Int): ByteArray {
        // The code fills a square half as wide as the shorter side, e.g. a 640x480 preview gives
        // side 240.
        val side = minOf(width, height) / 2
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        // NV21 holds width*height luma bytes followed by width*height/2 interleaved chroma bytes,
        // e.g. 640x480 gives 460800; luma 255 with neutral chroma 128 makes a plain white frame.
        val frame = ByteArray(width * height * 3 / 2) { if (it < width * height) 255.toByte() else 128.toByte() }
        for (y in 0 until side) for (x in 0 until side) {
            // Each set module writes luma 0 at its place shifted by the centring offsets, e.g. at
            // 640x480 with side 240, module (0,0) lands at row 120, column 200, index 77000.
            if (code[x, y]) frame[(y + (height - side) / 2) * width + x + (width - side) / 2] = 0
        }
        return frame
    }
}
