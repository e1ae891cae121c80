/*
 * Branches 12, 13 and 15 forward to static helpers and return whatever those helpers return.
 * Branches 4, 10 and 19 only cause side effects and return Unit. The ids handled are 4, 10, 12,
 * 13, 15 and 19.
 */
package app.core2

import app.imageviewer.ImageViewerViewModel
import com.ixtalia.images.domain.usecase.PostImageUseCase
import com.ixtalia.images.domain.usecase.PostImageUseCase.Result.ErrorUnknown
import com.ixtalia.images.domain.usecase.PostImageUseCase.Result.Success
import com.ixtalia.api.common.model.card.CardModel
import java.time.LocalDateTime
import uk.co.lanridor.data.pagers.local.PagerDao_Impl
import uk.co.lanridor.screen.editchat.team.model.ShareLinkData
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import uk.co.lanridor.screen.imageviewer.ImageViewerAction
import uk.co.lanridor.usecase.auth.ValidateUserUseCase
import uk.co.lanridor.usecase.images.SendImageWithoutIdToEmailUseCase

/**
 * One function object that dispatches on `switchId`; each branch casts receiver, capture and
 * argument to its own types, so a wrong pairing throws ClassCastException. Any other id does
 * nothing.
 */
class SwitchedLambda(
    val switchId: Int,
    val receiver: Any?,
    val capture: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (switchId) {
            4 -> {
                // Although capture is cast as nullable, the capture!! below throws
                // NullPointerException when it is null.
                receiver as EditTeamActivity; capture as LocalDateTime?; arg as String
                val viewModel = receiver.I()
                val data = ShareLinkData(arg, capture!!)
                // The link-generated event is recorded on viewModel.j before the share data is
                // handed to viewModel.z.
                viewModel.j.i("invite_to_team_link_generated")
                viewModel.z.k(data)
                Unit
            }
            // The share sheet's app row: share through the tapped app, then close the sheet.
            10 -> {
                receiver as android.content.Intent; capture as app.chat.ShareLinkSheet; arg as android.content.ComponentName
                // Setting the component makes the intent target exactly the tapped app; the sheet
                // is dismissed only after startActivity returns.
                receiver.component = arg
                capture.startActivity(receiver)
                capture.dismiss()
                Unit
            }
            // Argument order is remapped: receiver, capture and arg become the helper's parameters
            // in that sequence, and the helper's result is returned.
            12 -> PagerDao_Impl.queryPagerConversation(receiver as String, capture as PagerDao_Impl, arg as m9.a_2)
            13 -> ValidateUserUseCase.validateWithAuth(receiver as ValidateUserUseCase, capture as String, arg as String)
            15 -> SendImageWithoutIdToEmailUseCase.uploadImage(receiver as SendImageWithoutIdToEmailUseCase, capture as ByteArray, arg as String)
            19 -> { receiver as ImageViewerViewModel; capture as CardModel; arg as PostImageUseCase.Result
                val p = receiver.uiState; val s = receiver.events
                // The loading flag is cleared for every outcome; if uiState holds null, the safe
                // call yields null and null is posted.
                p.postValue(p.value?.copy(isLoading = false))
                when (arg) {
                    is Success -> { val ci: String = capture.title; s.setValue(ImageViewerAction.PatientImageExported(ci)) }
                    is ErrorUnknown -> s.postValue(ImageViewerAction.Error(arg.throwable.message))
                    else -> {
                        // Any result other than Success or ErrorUnknown reports an error with no
                        // message.
                        s.postValue(ImageViewerAction.Error(null))
                    }
                }
                Unit
            }
            else -> Unit
        }
    }
}
