/*
 * Supplies UpdateTaskUseCase instances from a session provider and a Tasks provider; each get
 * resolves both and passes them to newInstance.
 */
package uk.co.lanridor.usecase.tasks;

import jp.b_2;

import uk.co.lanridor.data.source.backend.tasks.Tasks;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class UpdateTaskUseCase_Factory implements b_2 {
  /**
   * Read on every get and never cached, so a provider that returns new objects gives each use case
   * its own session helper.
   */
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 tasksProvider;

  private UpdateTaskUseCase_Factory(
      b_2 keepSessionUseCaseProvider,
      b_2 tasksProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.tasksProvider = tasksProvider;
  }

  @Override
  public UpdateTaskUseCase get() {
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (Tasks) tasksProvider.get());
  }

  public static UpdateTaskUseCase_Factory create(
      b_2 keepSessionUseCaseProvider,
      b_2 tasksProvider) {
    return new UpdateTaskUseCase_Factory(keepSessionUseCaseProvider, tasksProvider);
  }

  public static UpdateTaskUseCase newInstance(KeepSessionUseCase useCase, Tasks tasks) {
    return new UpdateTaskUseCase(useCase, tasks);
  }
}
