package app.camera.callbacks

import com.veldevex.domain.common.CreateRoomResponseDM

/** The created meeting's link, as the video call screen shares it: the room's participant URL. */
internal val CreateRoomResponseDM.url: String get() = roomUrl

/** A chat message's sender and the conversation it went to, as the MIM client logs them. */
internal val uk.co.lanridor.zaldemex.model.MimMessage.from get() = senderIdentity

internal val uk.co.lanridor.zaldemex.model.MimMessage.to: String get() = conversationId

/** A back stack entry's destination and a destination's id, as the retake button reads them. */
internal val androidx.navigation.NavBackStackEntry.d: androidx.navigation.NavDestination get() = destination

internal val androidx.navigation.NavDestination.a: Int get() = id
