package functions

/** A function of two arguments (a Koin definition body, a composable lambda body ...). */
interface Continuation<in A, in B, out R> : (A, B) -> R
