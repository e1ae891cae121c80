package menu.listeners

import androidx.lifecycle.Observer

/** Hands each value a LiveData emits to a function; kind only tells the call sites apart. */
class ObserverAdapter<T>(val kind: Int, val function: (T) -> Any?) : Observer<T> {

    constructor(function: (T) -> Any?) : this(0, function)

    override fun onChanged(value: T) {
        function(value)
    }
}
