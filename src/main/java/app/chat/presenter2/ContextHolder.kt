package app.chat.presenter2

import android.content.Context

import navigation.Navigator

// Keeps only the context; the navigator is not stored.
class ContextHolder(@JvmField val context: Context, navigator: Navigator)
