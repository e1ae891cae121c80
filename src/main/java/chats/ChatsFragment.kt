package chats

/** What the forum chat hands the draft store factory (as the advice chat hands it a ConfigWrapper over the message repository). */
typealias ChatsFragment = branch.config.ConfigWrapper
