package listeners

import com.ixtalia.domain.common.BaseModel

/** Taps on a chat message's content (an image message's picture). */
interface MessageListener {
    fun onImageClick(model: BaseModel?)
}
