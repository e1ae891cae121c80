/*
 * Adapts two static methods of LoadArchivedAdviceConversationsUseCase into callbacks bound to one
 * use case instance. map handles one element and apply_2 handles a whole list response.
 */
package uk.co.lanridor.usecase.mim;

import functional.d_2;

import uk.co.lanridor.data.model.backend.teams.AdviceEntity;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.usecase.common.ListLoadingUseCase;

// Delegates entity and list response mapping to LoadArchivedAdviceConversationsUseCase
public final class ArchivedAdviceMapper implements ListLoadingUseCase.Result.ElementMapper, d_2 {
    public final LoadArchivedAdviceConversationsUseCase useCase;

    public ArchivedAdviceMapper(LoadArchivedAdviceConversationsUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public Object map(Object obj) {
        // The cast runs before mapEntity, so a non-AdviceEntity element throws ClassCastException
        // here.
        return LoadArchivedAdviceConversationsUseCase.mapEntity(this.useCase, (AdviceEntity) obj);
    }

    @Override
    public Object apply_2(Object obj) {
        // The argument must be a GetListResponse; toResult receives the stored use case as its
        // first argument.
        return LoadArchivedAdviceConversationsUseCase.toResult(this.useCase, (GetListResponse) obj);
    }
}
