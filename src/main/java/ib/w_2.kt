package ib

/** Renamed name of an image library's multi-model loader factory: a(model, data) gives the loader for that pair. */
interface w_2 {
    fun a(modelClass: Class<*>, dataClass: Class<*>): q_2
}
