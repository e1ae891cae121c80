/*
 * Produces LoadArchivedAdviceConversationsUseCase objects from three b_2 providers, one per
 * constructor argument. create only stores the providers. Each get call reads a value from each
 * provider, casts them to KeepSessionUseCase, Teams and UserPreferences, and passes them to
 * newInstance, which builds a new use case every time.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import com.ixtalia.preferences.UserPreferences;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadArchivedAdviceConversationsUseCase_Factory implements b_2 {
    private final b_2 keepSessionUseCaseProvider;

    private final b_2 teamsProvider;

    private final b_2 preferencesProvider;

    private LoadArchivedAdviceConversationsUseCase_Factory(b_2 keepSessionUseCaseProvider, b_2 teamsProvider, b_2 preferencesProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.teamsProvider = teamsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public LoadArchivedAdviceConversationsUseCase get() {
        // All three providers share the type b_2, so passing them to create in the wrong order
        // still compiles and only fails at these casts with ClassCastException.
        return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (Teams) teamsProvider.get(), (UserPreferences) preferencesProvider.get());
    }

    public static LoadArchivedAdviceConversationsUseCase_Factory create(b_2 keepSessionUseCaseProvider, b_2 teamsProvider, b_2 preferencesProvider) {
        return new LoadArchivedAdviceConversationsUseCase_Factory(keepSessionUseCaseProvider, teamsProvider, preferencesProvider);
    }

    public static LoadArchivedAdviceConversationsUseCase newInstance(KeepSessionUseCase keepSessionGuard, Teams teams, UserPreferences preferences) {
        return new LoadArchivedAdviceConversationsUseCase(keepSessionGuard, teams, preferences);
    }
}
