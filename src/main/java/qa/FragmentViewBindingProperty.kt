package qa

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, made by binder from the fragment's current view the first time it is
 * read, and made again once the fragment has a new view.
 */
class FragmentViewBindingProperty<T>(private val binder: (View) -> Any) : ReadOnlyProperty<Fragment, T> {

    private var view: View? = null
    private var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val current = thisRef.requireView()
        if (binding == null || view !== current) {
            binding = binder(current) as T
            view = current
        }
        return binding as T
    }
}
