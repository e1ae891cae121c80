/*
 * Supplies UpdatePatientNotesFromLocalUseCase objects for injection. The factory holds seven
 * providers: session keeping, user preferences, patient update and local patient removal, card
 * update and local card removal, and a SchedulerProvider. Each get() reads all seven providers in
 * that order and forwards the values to newInstance. newInstance calls the use case constructor in
 * the same order, so each get() yields a new use case.
 */
package uk.co.lanridor.usecase.common;

import com.ixtalia.preferences.UserPreferences;

import inject.Provider2;

import scheduling.SchedulerProvider;

import uk.co.lanridor.usecase.cards.RemoveCardLocalUseCase;
import uk.co.lanridor.usecase.cards.UpdateCardUseCase;
import uk.co.lanridor.usecase.patients.RemovePatientLocalUseCase;
import uk.co.lanridor.usecase.patients.UpdatePatientUseCase;

public final class UpdatePatientNotesFromLocalUseCase_Factory implements
    Provider2<UpdatePatientNotesFromLocalUseCase> {
  private final Provider2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final Provider2<UserPreferences> preferencesProvider;

  private final Provider2<UpdatePatientUseCase> updatePatientUseCaseProvider;

  private final Provider2<RemovePatientLocalUseCase> removePatientLocalUseCaseProvider;

  private final Provider2<UpdateCardUseCase> updateCardUseCaseProvider;

  private final Provider2<RemoveCardLocalUseCase> removeCardLocalUseCaseProvider;

  /**
   * Despite the name, this is a provider of a SchedulerProvider, read through get() like every
   * other field here.
   */
  private final Provider2<SchedulerProvider> schedulerProvider;

  /**
   * Private; instances come only from create, whose parameter list matches this one position for
   * position.
   */
  private UpdatePatientNotesFromLocalUseCase_Factory(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider,
      Provider2<UserPreferences> preferencesProvider,
      Provider2<UpdatePatientUseCase> updatePatientUseCaseProvider,
      Provider2<RemovePatientLocalUseCase> removePatientLocalUseCaseProvider,
      Provider2<UpdateCardUseCase> updateCardUseCaseProvider,
      Provider2<RemoveCardLocalUseCase> removeCardLocalUseCaseProvider,
      Provider2<SchedulerProvider> schedulerProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.updatePatientUseCaseProvider = updatePatientUseCaseProvider;
    this.removePatientLocalUseCaseProvider = removePatientLocalUseCaseProvider;
    this.updateCardUseCaseProvider = updateCardUseCaseProvider;
    this.removeCardLocalUseCaseProvider = removeCardLocalUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UpdatePatientNotesFromLocalUseCase get() {
    // The providers are asked for values in the order written here, so any side effects of those
    // providers happen in this sequence.
    return newInstance(keepSessionUseCaseProvider.get(), preferencesProvider.get(),
        updatePatientUseCaseProvider.get(), removePatientLocalUseCaseProvider.get(),
        updateCardUseCaseProvider.get(), removeCardLocalUseCaseProvider.get(),
        schedulerProvider.get());
  }

  public static UpdatePatientNotesFromLocalUseCase_Factory create(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider,
      Provider2<UserPreferences> preferencesProvider,
      Provider2<UpdatePatientUseCase> updatePatientUseCaseProvider,
      Provider2<RemovePatientLocalUseCase> removePatientLocalUseCaseProvider,
      Provider2<UpdateCardUseCase> updateCardUseCaseProvider,
      Provider2<RemoveCardLocalUseCase> removeCardLocalUseCaseProvider,
      Provider2<SchedulerProvider> schedulerProvider) {
    return new UpdatePatientNotesFromLocalUseCase_Factory(keepSessionUseCaseProvider,
        preferencesProvider, updatePatientUseCaseProvider, removePatientLocalUseCaseProvider,
        updateCardUseCaseProvider, removeCardLocalUseCaseProvider, schedulerProvider);
  }

  /**
   * The parameters come in pairs of an update use case followed by a local removal use case, first
   * for patients, then for cards. The constructor expects exactly this order.
   */
  public static UpdatePatientNotesFromLocalUseCase newInstance(KeepSessionUseCase keepSessionUseCase,
      UserPreferences preferences, UpdatePatientUseCase updatePatientUseCase,
      RemovePatientLocalUseCase removePatientLocalUseCase, UpdateCardUseCase updateCardUseCase,
      RemoveCardLocalUseCase removeCardLocalUseCase, SchedulerProvider schedulerProvider) {
    return new UpdatePatientNotesFromLocalUseCase(keepSessionUseCase, preferences,
        updatePatientUseCase, removePatientLocalUseCase, updateCardUseCase,
        removeCardLocalUseCase, schedulerProvider);
  }
}
