/*
 * Shows chat rows on the left side in one of two layouts: a patient card or an advice-resolution
 * row. The choice is fixed by which secondary constructor is used, and viewType records it. Each
 * secondary constructor first builds its binding through a companion factory and then passes it to
 * the private primary constructor. bind casts the model to MessageModel and branches on viewType.
 * The factories inflate the layout and look up every required child view, and they throw a
 * NullPointerException that names the missing resource.
 */
package chat.viewholder

import com.ixtalia.domain.common.BaseModel
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.ViewBinding
import app.chat.binding.ChatPatientLeftBinding
import app.chat.binding.HeaderRowBinding
import app.editchat.clicks.ClickHandler
import app.inflation.InflateHelper
import app.state2.DataHolder as HintViewBinding
import app.messages.MessageCallbacks
import app.search2.SwitchFunction1
import app.support2.AppUtils
import app.ui.base.ItemViewHolder
import app.ui3.ChatViewHolderUtils
import app.views.ViewLookup
import chat.view.ChatEventHandler
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineLeftView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView
import uk.co.lanridor.screen.chat.common.redesigned.ChatPatientCardView

/**
 * listener2 and utils are untyped because their contents depend on the constructor: for a patient
 * card, utils holds a ChatViewHolderUtils; for an advice card, it holds the second
 * ChatEventHandler.
 */
class LeftMessageViewHolder private constructor(
    binding: ViewBinding, val viewType: Int, val listener2: Any?,
    val utils: Any?
) : ItemViewHolder(binding, null) {
    /**
     * Casts the binding kept by ItemViewHolder on every access; its concrete type matches
     * viewType.
     */
    val binding: ViewBinding get() = vb as ViewBinding
    /**
     * Patient-card holder: the MessageCallbacks listener is stored as listener2, and a new
     * ChatViewHolderUtils goes into utils.
     */
    constructor(parent: ViewGroup, listener: MessageCallbacks?) : this(
        createLeftPatientCardView(
            parent
        ), PATIENT_CARD, listener, ChatViewHolderUtils()
    ) {
    }

    /**
     * Advice-card holder: the first handler is stored as listener2 and the second as utils, so the
     * patient-only cast of utils in bind must never run for this type.
     */
    constructor(
        parent: ViewGroup,
        listener: ChatEventHandler?,
        listener2: ChatEventHandler?
    ) : this(
        createLeftAdviceCardView(parent), ADVICE_CARD,
        listener, listener2
    ) {
    }

    init {
        // Only the patient card gets a click handler, attached by id to patientCardView; the
        // advice row sets its listeners in bind.
        if (viewType == PATIENT_CARD) {
            AppUtils.setOnClickById(
                (binding as ChatPatientLeftBinding).root,
                R.id.patientCardView,
                SwitchFunction1(14, this)
            )
            // The component is requested here, its result is not used.
            (binding.root.context.applicationContext as LanriDor).remoteConfigurationRepositoryComponent
        }
    }

    /**
     * The unchecked cast means a non-MessageModel model throws a ClassCastException before any
     * view changes.
     */
    override fun bind(model: BaseModel) {
        model as MessageModel
        when (viewType) {
            PATIENT_CARD -> {
                val binding: ChatPatientLeftBinding = binding as ChatPatientLeftBinding
                // The header is bound and shown, or hidden, on every bind, so a recycled holder
                // never keeps an earlier row's header.
                if (model.isShowHeader) {
                    binding.headerLine.bind(model, utils as ChatViewHolderUtils)
                    AppUtils.showView(binding.headerLine)
                } else {
                    AppUtils.hideView(binding.headerLine)
                }
                binding.statusBarLeft.updateVisibility(model)
                // The card wrapper must be non-null, and bindCard must accept it. A false result
                // means this model belongs to another holder type, which is treated as a
                // programming error.
                if (!binding.patientCard.bindCard(model.chatPatientCardWrapper!!)) {
                    throw IllegalStateException("Should be handled by different ViewHolder")
                }
            }

            else -> {
                val adviceBinding: HeaderRowBinding = binding as HeaderRowBinding
                // The row's visibility follows model.isEnabled. The hint text is the
                // advice_resolved_hint string formatted with the sender's name.
                AppUtils.setVisibilityFlag(adviceBinding.headerRow, model.isEnabled)
                (adviceBinding.headerIcon.fourth as TextView).setText(
                    adviceBinding.root.getResources()
                        .getString(R.string.advice_resolved_hint, model.senderName)
                )
                // New click listeners are set on each bind, with index 0 for headerTitle and 1 for
                // headerSubtitle, so each one refers to this holder.
                adviceBinding.headerTitle
                    .setOnClickListener(ClickHandler(this, 0))
                adviceBinding.headerSubtitle
                    .setOnClickListener(ClickHandler(this, 1))
            }
        }
    }

    companion object {
        /**
         * viewType values: set by the secondary constructors and tested in init and bind.
         */
        private const val PATIENT_CARD = 0
        private const val ADVICE_CARD = 1

        /**
         * The root must be a ConstraintLayout. Three children are required: the header line, the
         * patient card and the vertical status bar.
         */
        private fun createLeftPatientCardView(parent: ViewGroup): ChatPatientLeftBinding {
            val view = InflateHelper.inflate(parent, R.layout.element_card_message_left_redesigned, parent, false)
            val rootView = view as ConstraintLayout
            val headerLine = ViewLookup.findChildViewById(view, R.id.headerLineView) as MessageHeaderLineLeftView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.headerLineView)
                )
            val patientCard = ViewLookup.findChildViewById(view, R.id.patientCardView) as ChatPatientCardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.patientCardView)
                )
            val statusBar = ViewLookup.findChildViewById(view, R.id.verticalStatusBar) as MessageVerticalStatusBarView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.verticalStatusBar)
                )
            return ChatPatientLeftBinding(rootView, headerLine, patientCard, statusBar)
        }

        /**
         * The hint's three parts are looked up inside hint, not the root. The hint must be a
         * RelativeLayout, and the root must be a LinearLayout.
         */
        private fun createLeftAdviceCardView(parent: ViewGroup): HeaderRowBinding {
            val view = InflateHelper.inflate(parent, R.layout.element_answer_advice_resolution_redesigned, parent, false)
            val acceptButton = ViewLookup.findChildViewById(view, R.id.acceptButton) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.acceptButton)
                )
            val buttonsView = ViewLookup.findChildViewById(view, R.id.buttonsView) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.buttonsView)
                )
            val hint = ViewLookup.findChildViewById(view, R.id.hint)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.hint)
                )
            val hintLayout = hint as RelativeLayout
            val lineEnd = ViewLookup.findChildViewById(hint, R.id.lineEnd)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + hint.resources.getResourceName(R.id.lineEnd)
                )
            val lineStart = ViewLookup.findChildViewById(hint, R.id.lineStart)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + hint.resources.getResourceName(R.id.lineStart)
                )
            val message = ViewLookup.findChildViewById(hint, R.id.message) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + hint.resources.getResourceName(R.id.message)
                )
            // Packs the hint's layout, two line views and message into one binding object, with a
            // fixed value of 15 as its last argument.
            val hintBinding = HintViewBinding(hintLayout, lineEnd, lineStart, message, 15)
            val rejectButton = ViewLookup.findChildViewById(view, R.id.rejectButton) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.rejectButton)
                )
            // The title is only required to be present in the layout.
            ViewLookup.findChildViewById(view, R.id.title) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
                )
            // The title view is checked but not stored. The binding keeps the root, both buttons,
            // the buttons container and the hint binding.
            return HeaderRowBinding(view as LinearLayout, acceptButton, buttonsView, hintBinding, rejectButton)
        }
    }
}
