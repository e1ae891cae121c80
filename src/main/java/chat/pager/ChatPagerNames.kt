package chat.pager

import app.chat.presenter.ChatFragmentPresenter
import auth.AuthCallback
import components.AppComponent
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment

// The names the pager chat fragment reads the shared holders and its presenter by.

/** The analytics pair LanriDor fills at start. */
internal val AuthCallback.Instances.dependencies: AppComponent get() = component

internal val AppComponent.first get() = firebaseAnalytics

internal val AppComponent.second get() = eventTracker

/** The chat list presenter, built positionally. */
internal typealias ViewUtils = ChatFragmentPresenter

internal var ChatBaseFragment.viewUtils: ChatFragmentPresenter
    get() = presenter
    set(value) {
        presenter = value
    }

/** The send-message fragment the chat fragment holds in its container (the archive dialog reads it). */
val ChatBaseFragment.childFragment: uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment
    get() = sendMessageFragment
