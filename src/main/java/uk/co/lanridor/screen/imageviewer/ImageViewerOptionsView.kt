/*
 * Shows a horizontal bar of five option buttons inflated from a layout, and forwards each click as
 * its ImageViewerOption to the listener when one is set. setUp decides which buttons are visible
 * and disableOption disables one. Both look buttons up through a lazily built option-to-button
 * map.
 */
package uk.co.lanridor.screen.imageviewer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import imageviewer.ImageViewerOption
import imageviewer.ImageViewerOption.ATTACH_TO_PATIENT_PROFILE
import imageviewer.ImageViewerOption.DELETE
import imageviewer.ImageViewerOption.SAVE_TO_GALLERY
import imageviewer.ImageViewerOption.SEND_TO_CHAT
import imageviewer.ImageViewerOption.SEND_TO_EMAIL
import imageviewer.ImageViewerOptionClickListener
import uk.co.lanridor.R

class ImageViewerOptionsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Lazy because initializers run in declaration order: built eagerly, it would read the
     * lateinit buttons before init assigns them and throw.
     */
    private val map by lazy {
        mapOf(
            SEND_TO_EMAIL to sendToEmailButton,
            SEND_TO_CHAT to sendToChatButton,
            ATTACH_TO_PATIENT_PROFILE to attachToPatientProfileButton,
            DELETE to deleteButton,
            SAVE_TO_GALLERY to saveToGalleryButton
        )
    }

    lateinit var sendToEmailButton: View
    lateinit var sendToChatButton: View
    lateinit var attachToPatientProfileButton: View
    lateinit var deleteButton: View
    lateinit var saveToGalleryButton: View

    /**
     * While this is null, button clicks are dropped.
     */
    var listener: ImageViewerOptionClickListener? = null

    /**
     * Hides every button first so only the given set stays visible; for example, {DELETE} leaves
     * just the delete button, and an empty set hides all five.
     */
    fun setUp(items: Set<ImageViewerOption>) {
        map.forEach { (_, button) ->
            button.visibility = View.GONE
        }
        items.forEach { option ->
            map[option]?.visibility = View.VISIBLE
        }
    }

    /**
     * setUp changes only visibility, so a disabled option stays disabled across later setUp calls.
     */
    fun disableOption(option: ImageViewerOption) {
        map[option]?.isEnabled = false
    }

    init {
        // Attaches the layout to this view before the buttons are looked up below.
        inflate(context, R.layout.view_image_viewer_options, this)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        resources.getDimensionPixelOffset(R.dimen.spacing_8).let { horizontal ->
            resources.getDimensionPixelOffset(R.dimen.spacing_4).let { vertical ->
                setPadding(horizontal, vertical, horizontal, vertical)
            }
        }

        sendToEmailButton = findViewById(R.id.send_to_email_button)
        sendToChatButton = findViewById(R.id.send_to_chat_button)
        attachToPatientProfileButton = findViewById(R.id.attach_to_patient_profile_button)
        deleteButton = findViewById(R.id.delete_button)
        saveToGalleryButton = findViewById(R.id.save_to_gallery_button)

        sendToEmailButton.setOnClickListener { onOptionClick(SEND_TO_EMAIL) }
        sendToChatButton.setOnClickListener { onOptionClick(SEND_TO_CHAT) }
        attachToPatientProfileButton.setOnClickListener { onOptionClick(ATTACH_TO_PATIENT_PROFILE) }
        deleteButton.setOnClickListener { onOptionClick(DELETE) }
        saveToGalleryButton.setOnClickListener { onOptionClick(SAVE_TO_GALLERY) }
    }

    private fun onOptionClick(option: ImageViewerOption) {
        listener?.onOptionClick(option)
    }
}
