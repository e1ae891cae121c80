// Renamed name: a one-argument function picked by kind. Kind 12 wraps a created meeting room in
// the create-meeting success result (UseCaseExecutor case 3).
package androidx.compose.ui.text

import com.ixtalia.videocall.domain.usecase.CreateMeetingUseCase
import com.veldevex.domain.common.CreateRoomResponseDM

class w_2(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        12 -> CreateMeetingUseCase.Result.Success(input as CreateRoomResponseDM)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
