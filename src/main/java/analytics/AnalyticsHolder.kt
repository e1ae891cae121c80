package analytics

/** Where screens built without injection find the analytics pair: graph.analyticsModule. */
object AnalyticsHolder {
    val graph: auth.AuthCallback.Instances
        get() = auth.AuthCallback.instance
}
