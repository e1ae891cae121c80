package app.chats

import remoteconfig.RemoteConfigurationModel

/** The remote configuration the inbox reads its feature switches from. */
val app.routing.ChatRouter.config: RemoteConfigurationModel get() = current()

/** Whether forums are shown. */
val RemoteConfigurationModel.forumEnabled: Boolean get() = forumsEnabled

/** Whether ask-advice conversations are shown (advice can be asked). */
val RemoteConfigurationModel.adviceEnabled: Boolean get() = askAdviceCreateEnabled

/** Dispatches the list diff to the callback (DiffResult.dispatchUpdatesTo). */
fun androidx.recyclerview.widget.DiffUtil.DiffResult.b(callback: androidx.recyclerview.widget.ListUpdateCallback) = dispatchUpdatesTo(callback)

/** Shows the items (none for null). */
fun app.home.conversations.MultiTypeListAdapter.setItems(items: List<*>?) = setItems(items?.filterNotNull() ?: emptyList())
