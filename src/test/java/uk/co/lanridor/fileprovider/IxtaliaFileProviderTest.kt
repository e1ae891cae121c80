/*
 * Checks through Robolectric that the provider registered under the authority
 * uk.co.lanridor.fileprovider turns a file in the app's files directory into a content URI and
 * answers queries on it. The test writes a four-byte file, asks FileProvider for its URI, then
 * reads the name, size and MIME type back through the content resolver.
 */
package uk.co.lanridor.fileprovider

import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The app's file provider, as the manifest declares it, hands the app's files out by content URI. */
@RunWith(RobolectricTestRunner::class)
class IxtaliaFileProviderTest {

    @Test
    fun servesAppFileByContentUri() {
        val context = RuntimeEnvironment.getApplication()
        // mkdirs on the parent is needed because the images folder may not exist in a fresh test
        // files directory; writeText("jpeg") writes exactly 4 bytes, the size checked below.
        val photo = File(context.filesDir, "images/scan.jpg").apply { parentFile!!.mkdirs(); writeText("jpeg") }

        // getUriForFile throws IllegalArgumentException unless the provider's path configuration
        // covers this file's folder.
        val uri = FileProvider.getUriForFile(context, "uk.co.lanridor.fileprovider", photo)

        assertEquals("content", uri.scheme)
        context.contentResolver.query(uri, null, null, null, null)!!.use { cursor ->
            cursor.moveToFirst()
            assertEquals("scan.jpg", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(4L, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
        // FileProvider takes the type from the .jpg extension, not from the file's bytes.
        assertEquals("image/jpeg", context.contentResolver.getType(uri))
    }
}
