/*
 * Runs the image use cases against a stub backend created for each test instance. A user and a
 * patient are made in the property initializers, and the app's cache directory serves both as the
 * source of uploads and as the download target. photo writes a small PNG there. Each test uploads
 * it, then lists the patient's images or downloads the image and inspects the file at the returned
 * path.
 */
package uk.co.lanridor.usecase.images

import android.graphics.Bitmap
import com.ixtalia.StubBackendSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StubBackend
import uk.co.lanridor.data.model.usecase.common.ListLoadingParams
import uk.co.lanridor.data.model.usecase.images.DownloadImageParams
import uk.co.lanridor.data.model.usecase.images.ImageCreationParams
import uk.co.lanridor.data.source.backend.images.Images
import java.io.File
import javax.imageio.ImageIO

/** A patient's photos through the app's use cases (Images), on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class ImageUseCasesTest {

    private val backend = StubBackend.start(0)
    private val stub = StubBackendSession(backend)
    private val token = stub.signUp("ada@example.org", "Ada")
    private val session = stub.appSession(token)
    private val keepSession = stub.keepSession(session)
    private val images = stub.api(session, Images::class.java)
    /**
     * The patient is created by a raw POST, and the photos are attached to its id.
     */
    private val patientId = stub.post(token, "api/v4/patients", """{"first_name":"John","last_name":"Doe"}""").getLong("id")
    private val dir = RuntimeEnvironment.getApplication().cacheDir

    @After
    fun stop() = backend.stop()

    /**
     * Writes a 40 by 30 PNG to ward-round.png and returns the file; each call overwrites the same
     * file.
     */
    private fun photo(): File = File(dir, "ward-round.png").apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun anUploadedPhotoIsListedForItsPatientAndDownloadsAsJpeg() {
        val created = CreateImageUseCase(keepSession, images).run(ImageCreationParams(photo().path, patientId)).blockingGet()

        val page = LoadImagesUseCase(keepSession, images, patientId).run(ListLoadingParams(0, 20)).blockingGet()
        // The page must list exactly the one uploaded image.
        assertEquals(listOf(created.id), page.results.map { it.id })
        // The listed title is the uploaded file's name.
        assertEquals("ward-round.png", page.results.single().title)

        val path = DownloadImageUseCase(keepSession, images).run(DownloadImageParams(created.id, dir.path)).blockingGet()
        // ImageIO detects the format from the file's content, not from its name.
        val jpeg = ImageIO.createImageInputStream(File(path)).use { ImageIO.getImageReaders(it).next().formatName }
        assertEquals("JPEG", jpeg.uppercase())
        // The downloaded image keeps the uploaded width of 40.
        assertEquals(40, ImageIO.read(File(path)).width)
    }

    @Test
    fun theDownloadedFileIsWrittenWhenItsPathArrives() {
        val created = CreateImageUseCase(keepSession, images).run(ImageCreationParams(photo().path, patientId)).blockingGet()
        // Any image_editor.jpg left in the cache directory is removed first, so a length read
        // afterwards cannot come from an earlier file of that name.
        File(dir, "image_editor.jpg").delete()
        // map reads the length at the moment the path is emitted, so the file must already be
        // fully written by then.
        val size = DownloadImageUseCase(keepSession, images).run(DownloadImageParams(created.id, dir.path)).map { File(it).length() }.blockingGet()
        assertTrue(size > 0)
    }
}
