package app.camera2

import android.view.View
import disposables.DisposableBag

/**
 * What a codec session is set up from: the codec chosen, its format, output surface, crypto and
 * controller. Other users read it through their own members. The same bucket is the pop-up row's
 * binding (layout and its views, kind 11) and the show-users presenter (its view, the users, the
 * parent team, the statuses use case and the subscriptions).
 */
open class SessionRegistry() {
    @JvmField
    var codecInfo: Any? = null

    @JvmField
    var mediaFormat: Any? = null

    @JvmField
    var surface: Any? = null

    @JvmField
    var crypto: Any? = null

    @JvmField
    var controller: Any? = null

    @JvmField var layout: View? = null
    @JvmField var noButton: View? = null
    @JvmField var helloUserText: View? = null
    @JvmField var iconView: View? = null
    @JvmField var messageView: View? = null
    @JvmField var yesButton: View? = null
    @JvmField var kind = 0

    @JvmField var view: Any? = null
    @JvmField var users: Any? = null
    @JvmField var parentTeamId: Any? = null
    @JvmField var getUsersStatusesUseCase: Any? = null
    @JvmField var disposables: Any? = null

    /** The pager chat presenter's last-activity use case and conversation (LastActivityHandler). */
    @JvmField var useCase: Any? = null
    @JvmField var chatId: Any? = null

    /** The pop-up row's binding (kind 11): its root layout and the views in it. */
    constructor(layout: View, noButton: View, helloUserText: View, iconView: View, messageView: View, yesButton: View, kind: Int) : this() {
        this.layout = layout
        this.noButton = noButton
        this.helloUserText = helloUserText
        this.iconView = iconView
        this.messageView = messageView
        this.yesButton = yesButton
        this.kind = kind
    }

    /** The show-users presenter of view: the users shown, their parent team and the statuses use case. */
    constructor(view: Any?, users: Any?, parentTeamId: Long?, getUsersStatusesUseCase: Any?) : this() {
        this.view = view
        this.users = users
        this.parentTeamId = parentTeamId
        this.getUsersStatusesUseCase = getUsersStatusesUseCase
        this.disposables = DisposableBag()
    }

    /** The pop-up row's root, as a view binding gives it. */
    fun getRoot(): View? = layout
}
