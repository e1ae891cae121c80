package hospitaldata

/** Another name of the chat notifier (app.chat.notify.ChatNotifier), as the module registers it. */
typealias HospitalRepository = app.chat.notify.ChatNotifier
