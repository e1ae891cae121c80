/*
 * Part of the wiring for LoadTelneRixUseCase: create is the only public way to obtain the factory,
 * and newInstance lets callers build the use case straight from a KeepSessionUseCase and a Teams.
 */
package uk.co.lanridor.usecase.teams;

import jp.b_2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

/**
 * Builds a LoadTelneRixUseCase from a session provider and a teams provider. Each get asks both
 * again and returns a new instance.
 */
public final class LoadTelneRixUseCase_Factory implements b_2 {
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 teamsProvider;

  private LoadTelneRixUseCase_Factory(b_2 keepSessionUseCaseProvider,
      b_2 teamsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.teamsProvider = teamsProvider;
  }

  @Override
  public LoadTelneRixUseCase get() {
    // The casts assume the session provider yields a KeepSessionUseCase and the teams provider
    // yields Teams; a mismatch throws ClassCastException at get, not at create.
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (Teams) teamsProvider.get());
  }

  public static LoadTelneRixUseCase_Factory create(
      b_2 keepSessionUseCaseProvider,
      b_2 teamsProvider) {
    return new LoadTelneRixUseCase_Factory(keepSessionUseCaseProvider, teamsProvider);
  }

  public static LoadTelneRixUseCase newInstance(KeepSessionUseCase useCase, Teams teams) {
    return new LoadTelneRixUseCase(useCase, teams);
  }
}
