package uk.co.lanridor.zaldemex.internal.connection

import app.connection.StartedActivitiesListener
import io.reactivex.Observable

/** The app-going-to-background stream of the SDK's StartedActivitiesListener (its stoppedRelay). */
internal val Any.startedActivities: Observable<Unit>
    get() = (this as StartedActivitiesListener).stoppedRelay
