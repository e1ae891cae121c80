package app.util2

import android.view.View
import app.ui.base.ItemViewHolder
import state.DirectoryState
import uk.co.lanridor.screen.directory.BaseDirectoryFragment
import uk.co.lanridor.screen.select.MiniaturesRecyclerViewLayout

/** A Retrofit response's raw OkHttp response (a) and body (b). */
val retrofit2.Response<*>.a: okhttp3.Response get() = raw()

val retrofit2.Response<*>.b: Any? get() = body()

/** True for a 2xx response. */
fun okhttp3.Response.r(): Boolean = isSuccessful

/** The click listener of the miniatures strip. */
val MiniaturesRecyclerViewLayout.listener get() = itemClickListener

/** The holder's item view. */
val ItemViewHolder.rootView: View get() = itemView

/** The directory's state: its rows show user statuses as the app's search settings say. */
val BaseDirectoryFragment<*>.viewModel: DirectoryState
    get() = DirectoryState(DirectoryState.Config(dependency.searchSettings.statusEnabled))

/** The camera's quirk of the given type, or null (CameraX's Quirks.get). */
fun <T : androidx.camera.core.impl.Quirk> androidx.camera.core.impl.Quirks.g(quirkClass: Class<T>): T? = get(quirkClass)
