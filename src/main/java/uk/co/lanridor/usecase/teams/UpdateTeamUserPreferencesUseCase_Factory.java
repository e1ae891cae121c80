/*
 * Supplies a new UpdateTeamUserPreferencesUseCase on every get. Each one is built from whatever
 * the stored keep-session and teams providers return at that moment.
 */
package uk.co.lanridor.usecase.teams;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateTeamUserPreferencesUseCase_Factory implements Provider2 {
  private final Provider2 keepSessionUseCaseProvider;

  private final Provider2 teamsProvider;

  private UpdateTeamUserPreferencesUseCase_Factory(
      Provider2 keepSessionUseCaseProvider, Provider2 teamsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
  }

  @Override
  public UpdateTeamUserPreferencesUseCase get() {
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(),
        (Teams) teamsProvider.get());
  }

  // Argument order matters: the first provider must yield a KeepSessionUseCase and the second a
  // Teams, or get throws ClassCastException.
  public static UpdateTeamUserPreferencesUseCase_Factory create(
      Provider2 keepSessionUseCaseProvider, Provider2 teamsProvider) {
    return new UpdateTeamUserPreferencesUseCase_Factory(keepSessionUseCaseProvider, teamsProvider);
  }

  // Lets callers that already hold both dependencies build the use case without providers.
  public static UpdateTeamUserPreferencesUseCase newInstance(
      KeepSessionUseCase keepSessionUseCase, Teams teams) {
    return new UpdateTeamUserPreferencesUseCase(keepSessionUseCase, teams);
  }
}
