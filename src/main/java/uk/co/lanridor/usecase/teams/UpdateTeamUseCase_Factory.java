/*
 * Builds UpdateTeamUseCase objects from a session-keeping provider and a teams provider. create
 * stores the two providers, and each get call reads both and constructs a new use case through
 * newInstance.
 */
package uk.co.lanridor.usecase.teams;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateTeamUseCase_Factory implements Provider2 {
  private final Provider2 keepSessionUseCaseProvider;

  private final Provider2 teamsProvider;

  private UpdateTeamUseCase_Factory(Provider2 keepSessionUseCaseProvider,
      Provider2 teamsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
  }

  // The casts happen here, so a provider that returns the wrong type fails with ClassCastException
  // only when get is called, not in create.
  @Override
  public UpdateTeamUseCase get() {
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(),
        (Teams) teamsProvider.get());
  }

  public static UpdateTeamUseCase_Factory create(
      Provider2 keepSessionUseCaseProvider, Provider2 teamsProvider) {
    return new UpdateTeamUseCase_Factory(keepSessionUseCaseProvider, teamsProvider);
  }

  public static UpdateTeamUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Teams teams) {
    return new UpdateTeamUseCase(keepSessionUseCase, teams);
  }
}
