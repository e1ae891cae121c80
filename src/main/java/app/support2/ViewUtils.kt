package app.support2

/** The view helpers (showView, hideView) as the chats tab names them: AppUtils' companion. */
typealias ViewUtils = AppUtils
