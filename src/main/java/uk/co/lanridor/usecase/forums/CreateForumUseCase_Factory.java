/*
 * Provides CreateForumUseCase objects built from a KeepSessionUseCase and the Teams backend
 * source, each drawn from its own injected provider whenever get() is called.
 */
package uk.co.lanridor.usecase.forums;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class CreateForumUseCase_Factory implements Provider2 {
  private final Provider2 keepSessionUseCaseProvider;
  private final Provider2 teamsProvider;

  /**
   * Order matters: the first provider must supply the session use case and the second the Teams
   * source, matching the casts in get().
   */
  private CreateForumUseCase_Factory(Provider2 provider, Provider2 provider2) {
    this.keepSessionUseCaseProvider = provider;
    this.teamsProvider = provider2;
  }

  public static CreateForumUseCase_Factory create(Provider2 provider, Provider2 provider2) {
    return new CreateForumUseCase_Factory(provider, provider2);
  }

  public static CreateForumUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Teams teams) {
    return new CreateForumUseCase(keepSessionUseCase, teams);
  }

  @Override // inject.Provider2
  public CreateForumUseCase get() {
    return newInstance((KeepSessionUseCase) this.keepSessionUseCaseProvider.get(), (Teams) this.teamsProvider.get());
  }
}
