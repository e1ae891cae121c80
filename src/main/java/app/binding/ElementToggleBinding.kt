package app.binding

/** The loading overlay's binding (element_toggle). */
typealias ElementToggleBinding = layouts.ElementToggleBinding
