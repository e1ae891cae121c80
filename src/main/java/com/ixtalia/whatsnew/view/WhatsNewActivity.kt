/*
 * Shows one "what's new" page, chosen by a serialized WhatsNewPage in the launching intent, and
 * hands that same page back as the activity result when the screen closes. onCreate reads the page
 * first, inflates the layout, looks up every child by ID and fills an ActivityWhatsNewBinding by
 * hand. It then sets the image, title and subtitle from the page's resource IDs and runs
 * bindDescriptionLine once for each of the three description lines. finish is overridden, so the
 * OK button and any other caller of finish return RESULT_OK with the page under EXTRA_SCREEN_TYPE.
 */
package com.ixtalia.whatsnew.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isVisible
import base.ScreenActivity
import bindings.ActivityWhatsNewBinding
import com.google.android.material.button.MaterialButton
import app.dispatch5.ViewFinder
import uk.co.lanridor.R
import app.whatsnew.WhatsNewPage

class WhatsNewActivity : ScreenActivity() {

    companion object {

        /**
         * The same key is used to read the page from the launching intent and to write it into the
         * result intent.
         */
        const val EXTRA_SCREEN_TYPE = "extra_screen_type"
    }

    /**
     * This is set at the start of onCreate and read by finish, so finish must not run before
     * onCreate has assigned it.
     */
    lateinit var screenType: WhatsNewPage

    lateinit var binding: ActivityWhatsNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the extra is missing or of another type, so every launcher must put a
        // WhatsNewPage under EXTRA_SCREEN_TYPE.
        screenType = intent.getSerializableExtra(EXTRA_SCREEN_TYPE) as WhatsNewPage

        val view = layoutInflater.inflate(R.layout.activity_whats_new, null, false)

        // Every child view is required; a missing one fails with its resource name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val descriptionLineOne =
            ViewFinder.findChildViewById(view, R.id.description_line_one) as TextView?
                ?: throw missingView(R.id.description_line_one)
        val descriptionLineThree =
            ViewFinder.findChildViewById(view, R.id.description_line_three) as TextView?
                ?: throw missingView(R.id.description_line_three)
        val descriptionLineTwo =
            ViewFinder.findChildViewById(view, R.id.description_line_two) as TextView?
                ?: throw missingView(R.id.description_line_two)
        val imageView =
            ViewFinder.findChildViewById(view, R.id.image_view) as ImageView?
                ?: throw missingView(R.id.image_view)
        val okButton =
            ViewFinder.findChildViewById(view, R.id.ok_button) as MaterialButton?
                ?: throw missingView(R.id.ok_button)
        val spaceOne =
            ViewFinder.findChildViewById(view, R.id.space_one) as Space?
                ?: throw missingView(R.id.space_one)
        val spaceThree =
            ViewFinder.findChildViewById(view, R.id.space_three) as Space?
                ?: throw missingView(R.id.space_three)
        val spaceTwo =
            ViewFinder.findChildViewById(view, R.id.space_two) as Space?
                ?: throw missingView(R.id.space_two)
        val subtitle =
            ViewFinder.findChildViewById(view, R.id.subtitle) as TextView?
                ?: throw missingView(R.id.subtitle)
        val title =
            ViewFinder.findChildViewById(view, R.id.title) as TextView?
                ?: throw missingView(R.id.title)

        // The cast requires the layout's root to be a LinearLayout, otherwise it throws
        // ClassCastException.
        val layout = view as LinearLayout
        val newBinding = ActivityWhatsNewBinding(0)
        newBinding.root = layout
        newBinding.descriptionLineOne = descriptionLineOne
        newBinding.descriptionLineThree = descriptionLineThree
        newBinding.descriptionLineTwo = descriptionLineTwo
        newBinding.imageView = imageView
        newBinding.okButton = okButton
        newBinding.spaceOne = spaceOne
        newBinding.spaceThree = spaceThree
        newBinding.spaceTwo = spaceTwo
        newBinding.subtitle = subtitle
        newBinding.title = title
        // The binding is assigned before the code below reads views back through its fields.
        binding = newBinding
        // The inflated root becomes the content view only here, after all lookups have succeeded.
        setContentView(layout)

        (binding.imageView as ImageView).setImageResource(screenType.iconResId)
        (binding.title as TextView).setText(screenType.titleResId)
        (binding.subtitle as TextView).setText(screenType.subtitleResId)

        // Each description line is paired with its own spacer, so hiding a blank line also hides
        // the gap that goes with it.
        bindDescriptionLine(
            binding.descriptionLineOne as TextView,
            binding.spaceOne as Space,
            screenType.descriptionTextOneResId,
            screenType.descriptionIconOneResId,
        )
        bindDescriptionLine(
            binding.descriptionLineTwo as TextView,
            binding.spaceTwo as Space,
            screenType.descriptionTextTwoResId,
            screenType.descriptionIconTwoResId,
        )
        bindDescriptionLine(
            binding.descriptionLineThree as TextView,
            binding.spaceThree as Space,
            screenType.descriptionTextThreeResId,
            screenType.descriptionIconThreeResId,
        )

        (binding.okButton as MaterialButton).setOnClickListener {
            // This goes through the overridden finish, so the result is set before the activity
            // closes.
            finish()
        }
    }

    /**
     * The result carries back the page that was shown, so the caller can tell which page was
     * dismissed.
     */
    override fun finish() {
        val data = Intent()
        data.putExtra(EXTRA_SCREEN_TYPE, screenType)
        setResult(RESULT_OK, data)
        super.finish()
    }

    // Hides a description line and its spacer when its text is blank.
    fun bindDescriptionLine(
        textView: TextView,
        space: View,
        textResId: Int,
        iconResId: Int,
    ) {
        // The text resource is resolved first; a string that is empty or only whitespace, such as
        // " ", makes isBlank true, and both views are hidden with GONE.
        val text = getString(textResId)
        if (text.isBlank()) {
            textView.isVisible = false
            space.isVisible = false
            return
        }

        textView.text = text

        // The tint is applied only to lines that stay visible.
        val compoundDrawableTintColor = getColor(R.color.whats_new_description_tint)

        // The icon goes in the start (left) slot only; if getDrawable returns null, the line shows
        // its text with no icon.
        textView.setCompoundDrawablesWithIntrinsicBounds(
            getDrawable(iconResId)?.apply {
                setTint(compoundDrawableTintColor)
            },
            null,
            null,
            null,
        )
    }
}
