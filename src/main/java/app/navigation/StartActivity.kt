package app.navigation

import android.content.Context
import android.content.Intent
import app.chat.ui.AppNavigation

/** Starts a screen through the app's navigation (it logs the screen started). */
fun startActivity(context: Context, intent: Intent?) = AppNavigation.startActivity(context, intent)
