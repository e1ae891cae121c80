/*
 * Gets its Completable from the client's connectUseCase, as a MimRepository.ActionWithResult run
 * by MimRepository.connect.
 */
package uk.co.lanridor.data.source.mim

import app.conversation.MimClient
import zp.Completable

class ConnectAction :
    MimRepository.ActionWithResult<Completable> {
    override fun perform(client: MimClient): Completable {
        return client.connectUseCase.execute()
    }
}
