/*
 * Builds an ImageViewerOptionsView directly, with no activity, and sets it up with two options. It
 * checks that only the buttons for those options show, that clicks reach the listener in click
 * order with their option, and that disableOption turns the save button off.
 */
package uk.co.lanridor.screen.imageviewer

import android.view.View
import imageviewer.ImageViewerOption
import imageviewer.ImageViewerOptionClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.lanridor.R

/** The viewer's options bar: only the offered options show, a click names its option, a used option is disabled. */
@RunWith(RobolectricTestRunner::class)
class ImageViewerOptionsViewTest {

    @Test
    fun showsOfferedOptionsAndReportsClicks() {
        val view = ImageViewerOptionsView(RuntimeEnvironment.getApplication(), null)
        val clicked = mutableListOf<ImageViewerOption>()
        view.listener = object : ImageViewerOptionClickListener {
            override fun onOptionClick(option: ImageViewerOption) {
                clicked.add(option)
            }
        }
        // Only SEND_TO_CHAT and SAVE_TO_GALLERY are offered, so the delete and e-mail buttons must
        // be hidden.
        view.setUp(setOf(ImageViewerOption.SEND_TO_CHAT, ImageViewerOption.SAVE_TO_GALLERY))

        assertEquals(View.GONE, view.findViewById<View>(R.id.delete_button).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.send_to_email_button).visibility)
        val save = view.findViewById<View>(R.id.save_to_gallery_button)
        assertEquals(View.VISIBLE, save.visibility)

        save.performClick()
        view.findViewById<View>(R.id.send_to_chat_button).performClick()
        // The list records clicks in order, so it shows both the option each button reports and
        // that each click is reported exactly once.
        assertEquals(listOf(ImageViewerOption.SAVE_TO_GALLERY, ImageViewerOption.SEND_TO_CHAT), clicked)

        view.disableOption(ImageViewerOption.SAVE_TO_GALLERY)
        assertFalse(save.isEnabled)
    }
}
