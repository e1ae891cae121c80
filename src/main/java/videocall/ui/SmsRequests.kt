package videocall.ui

import com.dralatro.api.common.model.SendSmsRequestAM
import com.ixtalia.videocall.domain.usecase.SendSmsUseCase

/** The numbers an SMS request goes to. */
internal val SendSmsUseCase.Request.sendToNumbers: List<String>?
    get() = phoneNumbers

internal val SendSmsRequestAM.sendToNumbers: List<String>
    get() = phoneNumbers

/** Starts the activity the launcher was registered for. */
internal fun <I> androidx.activity.result.ActivityResultLauncher<I>.a(input: I) = launch(input)
