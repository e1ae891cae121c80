package uk.co.lanridor.screen.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.OpenableColumns
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import kotlinx.parcelize.Parcelize
import java.io.File

const val FILE_PICKER_TYPE_KEY = "extraFilePickerType"
const val FILE_PICKER_TITLE_KEY = "extraFilePickerTitle"
const val FILE_PICKER_MULTIPLE_SELECTION_KEY = "extraFilePickerMultipleSelection"
const val ALLOW_ADDING_MEMBERS_KEY = "extraAllowAddingMembers"
const val SELECTED_FILES = "extraSelectedFiles"
const val IMAGE_SELECT = 1
const val FILE_SELECT = 2

/** The phone gallery album the picker opens on. */
enum class PhoneGalleryId { All }

/** A picked file, copied into the app's files: its file URL and its display name. */
@Parcelize
data class SavedFile(val filePathUrl: Uri, val fileName: String?) : Parcelable

/** Organisation policies the app applies; each is off until the organisation turns it on. */
object PolicyHandler {
    @Volatile
    var enterpriseCloudShareEnabled: Boolean = false

    @JvmStatic
    fun isEnterpriseCloudShareEnabled(): Boolean = enterpriseCloudShareEnabled
}

/**
 * Picks files from the phone: opens the system picker for images (or any file), copies each pick
 * into the app's files and returns them under SELECTED_FILES. Nothing picked returns RESULT_CANCELED.
 */
class FileActivity : AppCompatActivity() {

    private val picker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        val uris = mutableListOf<Uri>()
        val clip = data?.clipData
        if (clip != null) {
            for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
        } else {
            data?.data?.let { uris.add(it) }
        }
        if (result.resultCode != Activity.RESULT_OK || uris.isEmpty()) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            val saved = ArrayList(uris.map { save(it) })
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(SELECTED_FILES, saved))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val type = intent.getIntExtra(FILE_PICKER_TYPE_KEY, FILE_SELECT)
        val pick = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (type == IMAGE_SELECT) "image/*" else "*/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getBooleanExtra(FILE_PICKER_MULTIPLE_SELECTION_KEY, false))
        picker.launch(pick)
    }

    private fun save(uri: Uri): SavedFile {
        val name = displayName(uri)
        val dir = File(filesDir, "imports").apply { mkdirs() }
        val target = File(dir, "${System.currentTimeMillis()}_${name ?: "file"}")
        contentResolver.openInputStream(uri)!!.use { input ->
            target.outputStream().use { input.copyTo(it) }
        }
        return SavedFile(Uri.fromFile(target), name)
    }

    private fun displayName(uri: Uri): String? {
        if (uri.scheme == "file") return uri.lastPathSegment
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
        }
        return uri.lastPathSegment
    }
}
