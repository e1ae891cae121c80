package uk.co.lanridor.screen.videocall

import java.io.Serializable

/** The video call's recipient selection result. */
class SelectRecipientsContract {

    /** The chosen users and teams, by id, with the name each message goes to. */
    class SelectedRecipients(
        @JvmField val users: Map<Long, String>,
        @JvmField val teams: Map<Long, String>
    ) : Serializable
}
