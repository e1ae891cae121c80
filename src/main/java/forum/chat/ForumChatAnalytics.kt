package forum.chat

/** The analytics pair's event tracker. */
internal val components.AppComponent.tracker: app.tracking.EventTracker
    get() = eventTracker
