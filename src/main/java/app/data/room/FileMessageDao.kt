package app.data.room

/**
 * The name the outgoing message processor gives its fifth dao: SdkComponent hands it the
 * SdkDatabase dao of DependencyFactory type 3 (getMarkerDao()).
 */
typealias FileMessageDao = ObservingDatabaseHolder
