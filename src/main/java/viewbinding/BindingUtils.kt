package viewbinding

/** The name the team chat's view binding gives ButterKnife's view look-ups (bindings.ViewUtils). */
typealias BindingUtils = bindings.ViewUtils
