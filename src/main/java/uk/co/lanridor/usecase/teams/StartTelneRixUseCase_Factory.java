/*
 * Creates StartTelneRixUseCase objects from two stored sources, one for the keep-session use case
 * and one for Teams. create wraps them in a factory; get reads both sources at call time and hands
 * the values to newInstance, which calls the constructor. Each get call therefore yields a new use
 * case.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class StartTelneRixUseCase_Factory implements b_2<StartTelneRixUseCase> {
  private final b_2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final b_2<Teams> teamsProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory.
   */
  private StartTelneRixUseCase_Factory(b_2<KeepSessionUseCase> keepSessionUseCaseProvider,
      b_2<Teams> teamsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
  }

  @Override
  public StartTelneRixUseCase get() {
    // Sources are read only here, the keep-session value before Teams.
    return newInstance(keepSessionUseCaseProvider.get(), teamsProvider.get());
  }

  public static StartTelneRixUseCase_Factory create(
      b_2<KeepSessionUseCase> keepSessionUseCaseProvider, b_2<Teams> teamsProvider) {
    return new StartTelneRixUseCase_Factory(keepSessionUseCaseProvider, teamsProvider);
  }

  public static StartTelneRixUseCase newInstance(KeepSessionUseCase keepSessionUseCase,
      Teams teams) {
    return new StartTelneRixUseCase(keepSessionUseCase, teams);
  }
}
