package uk.co.lanridor.data.model.ui.chat.inbox

import uk.co.lanridor.zaldemex.model.MimIdentity

/** A direct conversation is titled by the other participant's display name. */
internal fun participantTitle(participant: MimIdentity): String = participant.displayName
