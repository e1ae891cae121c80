/*
 * Routes a callback to one of several static handlers chosen by kind, casting target to the type
 * each handler needs. As a Consumer, kinds 2, 4 and 5 go to specific
 * UpdatePatientNotesFromLocalUseCase handlers and every other kind to handleNotesError. As a
 * Function2, kinds 0 and 1 go to the conversation-list mappers, 3 to mapUpdateResult, and all
 * others to mapSyncResult.
 */
package uk.co.lanridor.usecase.common;

import app.core2.SwitchedLambda;

import functional.Consumer;
import functional.Function2;

import app.di3.MultiLambda;

public final class UseCaseDispatcher implements Function2, Consumer {
    public final int kind;
    /**
     * Its runtime type must match kind: for example, kind 0 in apply needs a
     * PrepareConversationListUseCase, or the cast throws ClassCastException.
     */
    public final Object target;

    public UseCaseDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 2:
                UpdatePatientNotesFromLocalUseCase.handleUpdateResult((MultiLambda) target, o);
                return;
            case 4:
                UpdatePatientNotesFromLocalUseCase.handleNotesResult((UpdatePatientNotesFunction) target, o);
                return;
            case 5:
                UpdatePatientNotesFromLocalUseCase.handleSyncResult((MultiLambda) target, o);
                return;
            default:
                UpdatePatientNotesFromLocalUseCase.handleNotesError((UpdatePatientNotesFunction) target, o);
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0:
                return PrepareConversationListUseCase.mapResult((PrepareConversationListUseCase) target,
                        (PrepareConversationListUseCase.Result) o);
            case 1:
                return PrepareGroupedConversationsListUseCase.groupConversations((SwitchedLambda) target, o);
            case 3:
                return UpdatePatientNotesFromLocalUseCase.mapUpdateResult((MultiLambda) target, o);
            default:
                return UpdatePatientNotesFromLocalUseCase.mapSyncResult((MultiLambda) target, o);
        }
    }
}
