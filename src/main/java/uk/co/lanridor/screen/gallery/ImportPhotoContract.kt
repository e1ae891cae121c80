/*
 * Describes how the file screen is launched for choosing several images, and turns the saved files
 * it returns into path and name pairs for the gallery's import.
 */
package uk.co.lanridor.screen.gallery

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ImportPhotoContract(
        private val allowAddingMembers: Boolean
    ) :
        ActivityResultContract<Unit?, ImportPhotoContract.Result?>() {

        override fun createIntent(context: Context, input: Unit?): Intent {
            return Intent(context, FileActivity::class.java).apply {
                putExtra(FILE_PICKER_TYPE_KEY, IMAGE_SELECT)
                putExtra(FILE_PICKER_TITLE_KEY, PhoneGalleryId.All)
                putExtra(FILE_PICKER_MULTIPLE_SELECTION_KEY, true)
                // The add-members flag follows the constructor argument only while the enterprise
                // cloud-share policy is on; otherwise it is false.
                putExtra(
                    ALLOW_ADDING_MEMBERS_KEY,
                    if (PolicyHandler.isEnterpriseCloudShareEnabled()) allowAddingMembers else false
                )
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result? {
            val selectedFilesArray = intent?.getParcelableArrayListExtra<SavedFile>(
                SELECTED_FILES
            )
            // The result code is not checked; a missing intent or an absent or empty file list
            // gives null, which the caller treats as nothing picked.
            if (selectedFilesArray.isNullOrEmpty()) return null
            // Each file becomes a pair of its path URL as text and its file name, with a null name
            // turned into an empty string.
            val selectedFiles = selectedFilesArray.map { it.filePathUrl.toString() to it.fileName.orEmpty() }
            return Result(selectedFiles)
        }

        data class Result(
            val items: List<Pair<String, String>>
        )
    }
