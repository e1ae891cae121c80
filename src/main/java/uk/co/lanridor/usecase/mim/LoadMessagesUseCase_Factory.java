/*
 * Supplies LoadMessagesUseCase objects built from three b_2 providers: one for the session guard,
 * one for the MIM data source and one for ChatEntryUtils. create stores them unread. Every get
 * reads each provider once, casts the values and passes them to newInstance in that order,
 * producing a new use case per call.
 */
package uk.co.lanridor.usecase.mim;

import app.chat.gson.ChatEntryUtils;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadMessagesUseCase_Factory implements b_2 {
    private final b_2 keepSessionUseCaseProvider;

    private final b_2 mimRepositoryProvider;

    private final b_2 messageUtilsProvider;

    private LoadMessagesUseCase_Factory(b_2 keepSessionUseCaseProvider, b_2 mimRepositoryProvider, b_2 messageUtilsProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.mimRepositoryProvider = mimRepositoryProvider;
        this.messageUtilsProvider = messageUtilsProvider;
    }

    @Override
    public LoadMessagesUseCase get() {
        // The provider named messageUtilsProvider is the one cast to ChatEntryUtils; because all
        // providers share the type b_2, a mix-up in create is caught only by these casts at run
        // time.
        return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (MimDataSource) mimRepositoryProvider.get(), (ChatEntryUtils) messageUtilsProvider.get());
    }

    public static LoadMessagesUseCase_Factory create(b_2 keepSessionUseCaseProvider, b_2 mimRepositoryProvider, b_2 messageUtilsProvider) {
        return new LoadMessagesUseCase_Factory(keepSessionUseCaseProvider, mimRepositoryProvider, messageUtilsProvider);
    }

    public static LoadMessagesUseCase newInstance(KeepSessionUseCase keepSessionUseCase, MimDataSource mimRepository, ChatEntryUtils chatEntryUtils) {
        return new LoadMessagesUseCase(keepSessionUseCase, mimRepository, chatEntryUtils);
    }
}
