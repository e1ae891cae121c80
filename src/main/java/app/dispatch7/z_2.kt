package app.dispatch7

/** An animation spec an animations holder gives out by index. */
interface z_2
