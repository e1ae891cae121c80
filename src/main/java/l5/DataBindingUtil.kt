package l5

/** Another name of the data binding library's DataBindingUtil. */
typealias DataBindingUtil = androidx.databinding.DataBindingUtil
