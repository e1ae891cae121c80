/*
 * Checks ImportPhotoContract and FileActivity together, with no backend. The intent the contract
 * builds starts FileActivity; the activity's outgoing picker request and its result are driven
 * through Robolectric shadows, and the same contract then parses the result back. One test follows
 * a picked file to its copy, one follows a cancelled pick, and one follows
 * PolicyHandler.enterpriseCloudShareEnabled into the ALLOW_ADDING_MEMBERS_KEY extra.
 */
package uk.co.lanridor.screen.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Gallery import: ImportPhotoContract opens FileActivity, which picks from the phone and hands the copies back. */
@RunWith(RobolectricTestRunner::class)
class ImportPhotoTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun importedPhotoComesBackAsAppFile() {
        val contract = ImportPhotoContract(true)
        val controller = Robolectric.buildActivity(FileActivity::class.java, contract.createIntent(context, null)).setup()
        val activity = controller.get()
        // FileActivity starts a content picker as soon as it is set up, and that request is what
        // this test answers.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("image/*", pick.intent.type)

        val photo = File(context.cacheDir, "ward_round.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        // parseResult turns FileActivity's result back into items of path and name. The !! is
        // there because a RESULT_OK result is expected to parse to a non-null value.
        val result = contract.parseResult(shadow.resultCode, shadow.resultIntent)!!
        assertEquals(1, result.items.size)
        val (path, name) = result.items[0]
        assertEquals("ward_round.jpg", name)
        // The path is a URI string, so it is parsed before its file path is read. The copy must
        // sit in filesDir/imports and hold the same three bytes as the picked file.
        val copy = File(Uri.parse(path).path!!)
        assertEquals(File(context.filesDir, "imports"), copy.parentFile)
        assertEquals(listOf<Byte>(1, 2, 3), copy.readBytes().toList())
    }

    @Test
    fun cancelledPickerGivesNoResult() {
        val contract = ImportPhotoContract(true)
        val activity = Robolectric.buildActivity(FileActivity::class.java, contract.createIntent(context, null)).setup().get()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // Cancel is answered with no data intent. FileActivity passes RESULT_CANCELED on, and the
        // contract turns that into null.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertNull(contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
    }

    @Test
    fun addingMembersNeedsEnterpriseCloudSharePolicy() {
        PolicyHandler.enterpriseCloudShareEnabled = false
        // Each getBooleanExtra default is the opposite of the expected value, so the assertion
        // also fails if the extra is missing.
        assertFalse(ImportPhotoContract(true).createIntent(context, null).getBooleanExtra(ALLOW_ADDING_MEMBERS_KEY, true))
        PolicyHandler.enterpriseCloudShareEnabled = true
        try {
            assertEquals(true, ImportPhotoContract(true).createIntent(context, null).getBooleanExtra(ALLOW_ADDING_MEMBERS_KEY, false))
        } finally {
            // The flag lives on PolicyHandler rather than on an instance, so it is reset in
            // finally to leave it false for later tests even if the assertion fails.
            PolicyHandler.enterpriseCloudShareEnabled = false
        }
    }
}
