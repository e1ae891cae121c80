package app.chat.ui

/** Kotlin's Collection<Long>.toLongArray under the renamed name ChatNavigator calls (null stays null). */
fun br.q_2.j1(items: List<*>?): LongArray? = items?.map { it as Long }?.toLongArray()
