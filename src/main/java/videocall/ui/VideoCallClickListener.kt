/*
 * Handles every click on the video call screen, choosing one of six actions from the code the
 * fragment passes in: creating a meeting, resetting the form, showing the meeting link, opening
 * recipient selection, adding a removable phone row, and sending invitations. Each action reads
 * state through the fragment's viewModel and viewBinding, so it relies on the fragment's view
 * existing. Sending can post one direct message per contact in two contact collections and one SMS
 * request covering every non-blank phone number. Each subscription is handed to a disposable
 * container.
 */
package videocall.ui

import app.dispatch.RxFunction

import app.camera.callbacks.CallbackFunction
import app.camera.callbacks.ClickHandler

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.view.children

import com.dralatro.api.common.model.SendSmsRequestAM
import com.google.android.material.textfield.TextInputEditText
import com.ixtalia.videocall.domain.usecase.CreateMeetingUseCase.Request as CreateMeetingRequest
import com.ixtalia.videocall.domain.usecase.SendSmsUseCase.Request as SendSmsRequest

import network.providers.SmsApiClient

import app.persistence.queries.PhoneNumberSelector

import app.sync.MessageSendObserver
import app.sync.SmsSendCallback

import i90.RemovablePhoneInputView

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import app.dispatch5.ViewFinder

import app.chat.binding.ViewRemovablePhoneInputBinding

import app.ui3.StringResources

import to.MessageType

import app.di4.SnackbarUtils

import uk.co.lanridor.R
import uk.co.lanridor.data.model.usecase.mim.SendMessageParams

import app.screen.SmsRepository

import zg.SchedulerProvider

import settings.RuntimeSettings

/**
 * One instance is created per button, and action fixes its behaviour: codes 0 to 4 map to their
 * own branches, and any other value falls into the send branch.
 */
class VideoCallClickListener(
    @JvmField val view: VideoCallFragment,
    @JvmField val action: Int
) : View.OnClickListener {
    /**
     * The clicked view v is ignored, so the same instance would act the same on any view.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val viewModel = view.viewModel
                viewModel.loading.k(true)
                // The expiry is seven days after the device's local time, formatted with the
                // pattern held in the api_date_format string resource, so editing that resource
                // changes what the API receives.
                val date = LocalDateTime.now().plusDays(7L)
                    .format(DateTimeFormatter.ofPattern((viewModel.stringProvider as StringResources).getString(R.string.api_date_format)))
                val createMeetingUseCase = viewModel.createMeetingUseCase
                val apiKey = viewModel.configProvider.getConfig().videoCallApiKey
                // The request is stored on the use case object before execute is called, so these
                // two lines must keep this order.
                createMeetingUseCase.request = CreateMeetingRequest(apiKey, date)
                createMeetingUseCase.execute(CallbackFunction(26, viewModel))
            }
            1 -> {
                val viewModel = view.viewModel
                val loading = viewModel.loading
                loading.k(true)
                // reset and the phoneInput change run between k(true) and k(false) on the same
                // loading holder.
                viewModel.reset()
                viewModel.phoneInput.i(null)
                loading.k(false)
            }
            2 -> {
                val url = view.viewBinding.videoCallUrl.text
                // A blank link shows nothing, and a fragment with no context (not attached) is
                // skipped by the safe call.
                if (url.toString().isNotEmpty()) view.context?.apply {
                    SnackbarUtils.show(this, url.toString())
                }
            }
            3 -> {
                // selectRecipientsLauncher is lateinit and is assigned in the fragment's onAttach,
                // so this branch needs the fragment attached.
                view.selectRecipientsLauncher.a(null)
            }
            4 -> {
                val context = view.requireContext()
                // The row is built in code and the layout is inflated into it as root, so its
                // children must be looked up on the row itself.
                val specialistPhoneInputContainer = RemovablePhoneInputView(context)
                LayoutInflater.from(specialistPhoneInputContainer.context)
                    .inflate(R.layout.view_removable_phone_input, specialistPhoneInputContainer)
                // Tracks the child currently looked up so a missing one can be reported by name
                var missingId = R.id.delete_button
                val deleteButton = ViewFinder.findChildViewById(specialistPhoneInputContainer, R.id.delete_button) as ImageButton?
                if (deleteButton != null) {
                    missingId = R.id.specialist_phone_input
                    val phoneInput = ViewFinder.findChildViewById(specialistPhoneInputContainer, R.id.specialist_phone_input) as TextInputEditText?
                    if (phoneInput != null) {
                        missingId = R.id.specialist_phone_label
                        // The label is only checked for presence and is not kept in the binding.
                        if (ViewFinder.findChildViewById(specialistPhoneInputContainer, R.id.specialist_phone_label) as TextView? != null) {
                            specialistPhoneInputContainer.binding =
                                ViewRemovablePhoneInputBinding(specialistPhoneInputContainer, deleteButton, phoneInput)
                            deleteButton.setOnClickListener(ClickHandler(10, specialistPhoneInputContainer))
                            // A width of -1 is MATCH_PARENT, so each added row spans the
                            // container.
                            val params: ViewGroup.MarginLayoutParams = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // getDimension returns a float that toInt truncates, for example 8.75
                            // becomes 8 pixels.
                            val topMargin =
                                view.resources.getDimension(R.dimen.scaled_8dp).toInt()
                            // The start, end and bottom margins are read and written back
                            // unchanged, so only the top margin differs from the defaults.
                            val marginStart = params.marginStart
                            val marginEnd = params.marginEnd
                            val bottomMargin = params.bottomMargin
                            params.marginStart = marginStart
                            params.topMargin = topMargin
                            params.marginEnd = marginEnd
                            params.bottomMargin = bottomMargin
                            specialistPhoneInputContainer.layoutParams = params
                            // The fragment is registered as the row's delete listener.
                            specialistPhoneInputContainer.setOnDeleteClickedListener(view)
                            view.viewBinding.specialistsContainer.addView(specialistPhoneInputContainer)
                            // Returning here means the throw below is reached only when one of the
                            // three lookups fails.
                            return
                        }
                    }
                }
                // Because missingId advances after each lookup succeeds, a row whose layout lacks
                // the label reports the label's resource name.
                throw NullPointerException(
                    "Missing required view with ID: " + specialistPhoneInputContainer.resources.getResourceName(missingId)
                )
            }
            else -> {
                // The mapped values of the phone rows are followed by the country code text, and
                // entries that are blank after trimming are dropped. For example, rows giving "A"
                // and " " with an empty country code leave ["A"].
                val specialistsPhones = view.viewBinding
                    .specialistsContainer
                    .children
                    .map(PhoneNumberSelector(22))
                    .toList()
                    .plus(view.viewBinding.phoneCountryCode.text.toString())
                    .filter { it.trim().isNotEmpty() }

                val viewModel = view.viewModel
                val stringProvider = viewModel.stringProvider
                val mimUseCase = viewModel.mimUseCase
                val disposable = viewModel.disposable
                val loading = viewModel.loading
                val phoneInput = viewModel.phoneInput
                // Nothing at all is sent when phoneInput.d() returns null.
                if (phoneInput.d() != null) {
                    loading.k(true)
                    // A null count is treated as 0.
                    val requestCount = viewModel.requestCount.d() as Int? ?: 0
                    val empty = specialistsPhones.isEmpty()
                    val hasPhones = !empty
                    // With a count of 0, no direct messages are posted, even if contacts are
                    // selected. If the phone list is also empty, k(false) is reached here and
                    // again at the SMS check below.
                    if (requestCount == 0) {
                        if (empty) {
                            loading.k(false)
                        }
                    } else {
                        // The invitation text is filled from phoneInput, with an empty string used
                        // when d() gives no String.
                        val message = (stringProvider as StringResources).getFormattedString(
                            R.string.video_call_invitation_message,
                            phoneInput.d() as String? ?: ""
                        )
                        // Every selected contact gets the invitation as a direct message
                        for ((userId, userName) in viewModel.simpleContacts) {
                            // Contacts from simpleContacts are sent with the flag false and
                            // observer tag 0.
                            val single = mimUseCase.run(
                                SendMessageParams(message, userId.toString(), false, userName, MessageType.DIRECT)
                            ).h(wq.e_2.c).d(bq.b_2.a())
                            // Each observer receives requestCount and whether any SMS numbers
                            // exist.
                            val observer = MessageSendObserver(viewModel, requestCount, hasPhones, 0)
                            single.f(observer)
                            // Message subscriptions go into the view model's disposable.
                            disposable.a(observer)
                        }
                        // Contacts from dialogContacts use the flag true and observer tag 1, which
                        // is the only difference from the loop above.
                        for ((userId, userName) in viewModel.dialogContacts) {
                            val single = mimUseCase.run(
                                SendMessageParams(message, userId.toString(), true, userName, MessageType.DIRECT)
                            ).h(wq.e_2.c).d(bq.b_2.a())
                            val observer = MessageSendObserver(viewModel, requestCount, hasPhones, 1)
                            single.f(observer)
                            disposable.a(observer)
                        }
                    }
                    val sendSms = viewModel.sendSms
                    // SMS is skipped when no numbers remain after filtering.
                    if (specialistsPhones.isEmpty()) {
                        if (requestCount == 0) {
                            loading.k(false)
                        }
                    } else {
                        val apiKey = viewModel.configProvider.getConfig().smsApiKey
                        val stringResources = stringProvider as StringResources
                        val senderId = stringResources.getString(R.string.video_call_sender_id)
                        val smsMessage = stringResources.getFormattedString(
                            R.string.video_call_sms_message,
                            phoneInput.d() as String? ?: ""
                        )
                        val request = SendSmsRequest(apiKey, specialistsPhones, senderId, smsMessage)
                        val callback = SmsSendCallback(viewModel, requestCount, 0)
                        val schedulerProvider = sendSms.schedulerProvider as SchedulerProvider
                        val repository = sendSms.repository as SmsRepository
                        val smsApiClient = repository.api as SmsApiClient
                        // The !! operators require all four request fields to be non-null, or this
                        // throws before any network call.
                        val requestAm = SendSmsRequestAM(request.apiKey!!, request.sendToNumbers!!, request.senderId!!, request.message!!)
                        // The endpoint is the meetingUrl string followed directly by
                        // "api/sendsms", and the numbers are joined by commas, for example
                        // ["A","B"] becomes "A,B".
                        val response = smsApiClient.service.sendSms(
                            RuntimeSettings.create().meetingUrl + "api/sendsms",
                            requestAm.apiKey,
                            requestAm.message,
                            requestAm.senderId,
                            requestAm.sendToNumbers.joinToString(",")
                        )
                        // The response is wrapped twice, first with sendSms's function code 14,
                        // then code 15, before the schedulers are applied.
                        val mapped = oq.e_2(response, RxFunction(14, CallbackFunction(11, sendSms)), 1)
                        val result = oq.e_2(mapped, RxFunction(15, sendSms), 2)
                            .h(schedulerProvider.ioScheduler())
                            .d(bq.b_2.a())
                        val observer = iq.d_2(RxFunction(16, callback))
                        result.f(observer)
                        val compositeDisposable = sendSms.getCompositeDisposable()
                        // This subscription is kept by sendSms's own composite disposable, not by
                        // the view model's disposable used for direct messages.
                        compositeDisposable.a(observer)
                    }
                }
            }
        }
    }
}
