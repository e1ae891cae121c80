package shared

/** Holds the common component that the feature components link to. */
object CommonComponentHolder {
    var component: Any? = null
}
