package app.reactive

import uk.co.lanridor.zaldemex.model.MimMessageId

/** What MessageSendUseCase.sendNewMessage returns: the stanza id of the sent message, once sent. */
typealias SendResultSingle = io.reactivex.Single<MimMessageId>
