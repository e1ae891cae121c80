package app.dispatch7

/** Gives the animation spec of each animated value by index. */
interface q_2 {
    fun get(index: Int): z_2
}
