package viewmodel

import androidx.lifecycle.ViewModel

/** Hosts the view models a screen keeps across configuration changes. */
object ViewModelHost {
    class HostViewModel : ViewModel()
}
