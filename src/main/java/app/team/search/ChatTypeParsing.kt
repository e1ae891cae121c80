package app.team.search

import chat.ChatType

/** A stored chat type name back to its ChatType; null stays null. */
fun String?.parseEnumOrNull(): ChatType? = this?.let { ChatType.valueOf(it) }
