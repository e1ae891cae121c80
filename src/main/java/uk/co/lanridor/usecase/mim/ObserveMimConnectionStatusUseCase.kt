/*
 * Passes the chat data source's connection status stream through with no mapping or filtering
 * added.
 */
package uk.co.lanridor.usecase.mim

import app.mapper.MimConnectionStatus
import uk.co.lanridor.data.source.mim.MimDataSource
import zp.l_2

/**
 * Streams the chat server connection's status changes.
 */
class ObserveMimConnectionStatusUseCase(
    private val mimRepository: MimDataSource
) {
    operator fun invoke(): l_2<MimConnectionStatus> = mimRepository.observeMimConnectionStatus()
}
