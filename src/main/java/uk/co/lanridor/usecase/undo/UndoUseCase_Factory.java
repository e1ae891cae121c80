/*
 * Creates a new UndoUseCase on each get from a keep-session provider and an Undo provider held
 * since create. newInstance performs the same construction without providers.
 */
package uk.co.lanridor.usecase.undo;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.undo.Undo;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UndoUseCase_Factory implements Provider2 {
  private final Provider2 keepSessionUseCaseProvider;

  private final Provider2 undoProvider;

  private UndoUseCase_Factory(Provider2 keepSessionUseCaseProvider,
      Provider2 undoProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.undoProvider = undoProvider;
  }

  // Both providers are read on every call, so each use case gets whatever instances they return at
  // that time. A provider of the wrong type fails here with ClassCastException.
  @Override
  public UndoUseCase get() {
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(),
        (Undo) undoProvider.get());
  }

  public static UndoUseCase_Factory create(Provider2 keepSessionUseCaseProvider,
      Provider2 undoProvider) {
    return new UndoUseCase_Factory(keepSessionUseCaseProvider, undoProvider);
  }

  public static UndoUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Undo undo) {
    return new UndoUseCase(keepSessionUseCase, undo);
  }
}
