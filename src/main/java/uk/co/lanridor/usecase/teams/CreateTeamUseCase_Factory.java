/*
 * Supplies CreateTeamUseCase instances: create keeps a session provider and a Teams provider, and
 * each get resolves both and builds a fresh use case through newInstance.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class CreateTeamUseCase_Factory implements b_2 {
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 teamsProvider;

  /**
   * Private, so instances come only from create; both providers are stored as given and read only
   * when get runs.
   */
  private CreateTeamUseCase_Factory(b_2 keepSessionUseCaseProvider,
      b_2 teamsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
  }

  @Override
  public CreateTeamUseCase get() {
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (Teams) teamsProvider.get());
  }

  public static CreateTeamUseCase_Factory create(b_2 keepSessionUseCaseProvider,
      b_2 teamsProvider) {
    return new CreateTeamUseCase_Factory(keepSessionUseCaseProvider, teamsProvider);
  }

  public static CreateTeamUseCase newInstance(KeepSessionUseCase useCase, Teams teams) {
    return new CreateTeamUseCase(useCase, teams);
  }
}
