/*
 * Inflates a patient-card layout into this LinearLayout and keeps its display-name, date-of-birth
 * and identifier text views in a DataHolder as its second, third and fourth slots. bindProfile and
 * bindCard both write into those slots by position, so the order given in init must stay in step
 * with them. bindCard fills the views only for a version-1 card, and it puts placeholder strings
 * in for blank or missing fields.
 */
package uk.co.lanridor.screen.chat.common.redesigned

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixtalia.utils.common.Formatter

import fu.PathUtils

import app.dispatch5.ViewFinder

import app.state2.DataHolder

import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.ChatPatientCard
import uk.co.lanridor.data.model.ui.ChatPatientCardWrapper
import uk.co.lanridor.data.model.ui.OldChatPatientProfile

class ChatPatientCardView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    val binding: DataHolder

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.element_chat_patient_card_redesigned, this, false)
        addView(view)

        // Fails the same way generated view bindings do when a required child is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The avatar is looked up only so that construction fails early when the layout lacks it;
        // the view itself is not kept.
        ViewFinder.findChildView(view, R.id.patientCardAvatar) as ImageView?
            ?: missingView(R.id.patientCardAvatar)
        val displayName = ViewFinder.findChildView(view, R.id.patientCardDisplayName) as TextView?
            ?: missingView(R.id.patientCardDisplayName)
        val dob = ViewFinder.findChildView(view, R.id.patientCardDob) as TextView?
            ?: missingView(R.id.patientCardDob)
        val identificator = ViewFinder.findChildView(view, R.id.patientCardIdentificator) as TextView?
            ?: missingView(R.id.patientCardIdentificator)

        // Slot order is root, name, date of birth, identifier; the root cast throws if the
        // layout's top view is not a LinearLayout.
        binding = DataHolder(
            view as LinearLayout,
            displayName,
            dob,
            identificator,
            16
        )
    }

    /**
     * Joins first and last name with one space, so "Ann" and "Lee" give "Ann Lee"; unlike
     * bindCard, no placeholders are used here.
     */
    fun bindProfile(profile: OldChatPatientProfile) {
        (binding.second as TextView).text = "${profile.firstName} ${profile.lastName}"
        (binding.third as TextView).text = Formatter.formatPatientDob(profile.dob)
        (binding.fourth as TextView).text = profile.patientIdentifier
    }

    fun bindCard(cardWrapper: ChatPatientCardWrapper): Boolean {
        val version = cardWrapper.version
        // Any version other than 1, null included, returns false before a view is touched, so the
        // card keeps whatever it showed before.
        if (version == null || version != 1) {
            return false
        }
        val card = cardWrapper.patientCard as ChatPatientCard

        // Characters up to the space code are trimmed only for this test, so a title of only
        // spaces or newlines gets the placeholder, while a non-blank title is shown untrimmed.
        if (PathUtils.blank(card.cardTitle.trim { it <= ' ' })) {
            (binding.second as TextView).setText(R.string.message_empty_patient_name_placeholder)
        } else {
            (binding.second as TextView).text = card.cardTitle
        }

        if (card.patientDob == null) {
            (binding.third as TextView).setText(R.string.dash)
        } else {
            (binding.third as TextView).text = Formatter.formatPatientDob(card.patientDob)
        }

        if (PathUtils.blank(card.patientIdentificator.trim { it <= ' ' })) {
            (binding.fourth as TextView).setText(R.string.dash)
        } else {
            (binding.fourth as TextView).text = card.patientIdentificator
        }

        return true
    }
}
