package app.chat.sendmessage

import com.ixtalia.api.common.model.enums.Gender
import java.util.Date

/** What a send-message view asks of its presenter. */
interface SendMessageMvpPresenter : SendMessageContract {

    fun onViewReady()

    fun sendImage(photoPath: String, isEvent: Boolean)

    fun sendMessageWithCard(cardId: Long, name: String?, lastEdited: Date?, gender: Gender?, bloodSugar: String?)
}
