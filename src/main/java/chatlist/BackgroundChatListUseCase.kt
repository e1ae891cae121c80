package chatlist

/** Keeps the chat list up to date while the app is in the background. */
class BackgroundChatListUseCase
