/*
 * Supplies AcceptAdviceUseCase instances: create stores a session provider and a Teams provider,
 * and each get reads both, casts them and builds a new use case through newInstance.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class AcceptAdviceUseCase_Factory implements b_2 {
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 teamsProvider;

  private AcceptAdviceUseCase_Factory(b_2 keepSessionUseCaseProvider,
      b_2 teamsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
  }

  @Override
  public AcceptAdviceUseCase get() {
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (Teams) teamsProvider.get());
  }

  public static AcceptAdviceUseCase_Factory create(b_2 keepSessionUseCaseProvider,
      b_2 teamsProvider) {
    return new AcceptAdviceUseCase_Factory(keepSessionUseCaseProvider, teamsProvider);
  }

  /**
   * Direct construction for callers that hold both dependencies; get goes through here, so a
   * constructor change needs only this one call updated.
   */
  public static AcceptAdviceUseCase newInstance(KeepSessionUseCase useCase, Teams teams) {
    return new AcceptAdviceUseCase(useCase, teams);
  }
}
