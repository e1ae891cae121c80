package app.di2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.lifecycle.ViewModel

// The Navigation and Compose pieces KoinModuleLambda's helper functions use.

/** The navigation controller a view hosts (androidx.navigation.NavController). */
typealias ViewNavigator = androidx.navigation.NavController

/** A navigation graph (androidx.navigation.NavGraph): a destination that holds others. */
typealias GalleryViewModelGroup = androidx.navigation.NavGraph

/** The view model that keeps the navigation back stack's view model stores. */
class NavigatorViewModel : ViewModel()

/** The current value of a composition local (Composer.consume). */
@OptIn(InternalComposeApi::class)
fun <T> androidx.compose.runtime.b_2.p(composer: Composer, local: CompositionLocal<T>): T = composer.consume(local)
