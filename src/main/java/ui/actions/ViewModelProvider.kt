package ui.actions

/** The animation spec a wrapper hands its calls on to (animation.VectorSpec). */
typealias ViewModelProvider = animation.VectorSpec
