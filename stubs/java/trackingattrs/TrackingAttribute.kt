// Stand-in for the outside user-tracking service's attribute type: one key and its value.
package trackingattrs

class TrackingAttribute private constructor(val key: String, val value: String?) {
    companion object {
        @JvmStatic
        fun of(key: String, value: String?) = TrackingAttribute(key, value)
    }
}
