package inject

/** Another name of Dagger's provider (jp.b_2): get() gives the instance. */
typealias InstanceProvider<T> = jp.b_2<T>
