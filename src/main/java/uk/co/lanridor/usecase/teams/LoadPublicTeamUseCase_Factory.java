/*
 * Supplies LoadPublicTeamUseCase instances from a session provider and a Teams provider; create
 * wraps them, and each get reads both, casts them and calls newInstance for a new use case.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadPublicTeamUseCase_Factory implements b_2 {
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 teamsProvider;

  private LoadPublicTeamUseCase_Factory(b_2 keepSessionUseCaseProvider,
      b_2 teamsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
  }

  @Override
  public LoadPublicTeamUseCase get() {
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (Teams) teamsProvider.get());
  }

  public static LoadPublicTeamUseCase_Factory create(
      b_2 keepSessionUseCaseProvider,
      b_2 teamsProvider) {
    return new LoadPublicTeamUseCase_Factory(keepSessionUseCaseProvider, teamsProvider);
  }

  /**
   * Callers that hold both dependencies may build the use case here directly, skipping the
   * providers.
   */
  public static LoadPublicTeamUseCase newInstance(KeepSessionUseCase useCase, Teams teams) {
    return new LoadPublicTeamUseCase(useCase, teams);
  }
}
