// Renamed name: a one-argument function picked by kind. Kind 12 wraps a created meeting room in
// the create-meeting success result (UseCaseExecutor case 3), kind 21 ends an upload message's
// save, kind 26 maps a started advice chat (TelneRixRemoteSource.startChat).
package androidx.compose.ui.text

import app.model2.NewTelneRixDM
import com.ixtalia.advice.chat.data.model.NewTelneRixAM
import com.ixtalia.videocall.domain.usecase.CreateMeetingUseCase
import com.veldevex.domain.common.CreateRoomResponseDM

class w_2(val kind: Int) : or.k {

    override fun invoke(input: Any?): Any? = when (kind) {
        12 -> CreateMeetingUseCase.Result.Success(input as CreateRoomResponseDM)
        // The saved upload message's completion: the upload itself reports through the chat.
        21 -> Unit
        // A started advice chat: missing user ids become an empty list, a missing mim id "".
        26 -> (input as NewTelneRixAM).let {
            NewTelneRixDM(it.id ?: 0L, it.userIds?.map { id -> id.toString() } ?: emptyList(), it.mimId ?: "", it.requestorId ?: 0)
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
