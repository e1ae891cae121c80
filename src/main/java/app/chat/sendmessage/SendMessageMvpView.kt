package app.chat.sendmessage

/** The view a SendMessagePresenter sends through (getView). */
interface SendMessageMvpView : SendMessageContract
