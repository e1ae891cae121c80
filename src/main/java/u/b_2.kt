package u

/** The camera device compat of the current API level. */
class b_2 : a7.u_2()
