/*
 * Forwards a conversation URI and team flag to the data source's syncMoreHistoricMessages, adding
 * the fixed value 20.
 */
package uk.co.lanridor.usecase.mim;

import uk.co.lanridor.data.source.mim.MimDataSource;

public class SyncMoreHistoricMessagesUseCase {

    private final MimDataSource mimRepository;

    public SyncMoreHistoricMessagesUseCase(MimDataSource mimRepository) {
        this.mimRepository = mimRepository;
    }

    public void run(String conversationUri, boolean isTeam) {
        // Callers cannot change the third argument; every run call passes 20.
        mimRepository.syncMoreHistoricMessages(conversationUri, isTeam, 20);
    }
}
