package ib

/** Renamed name of an image library's model loader factory: q0 builds its loader from the multi-model factory. */
interface r_2 {
    fun q0(factory: w_2): q_2
}
