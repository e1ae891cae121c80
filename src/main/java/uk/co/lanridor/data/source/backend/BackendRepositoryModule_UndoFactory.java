/*
 * Serves Undo from the module supplied at create. get and DaggerBackendRepositoryComponent share
 * the static undo method.
 */
package uk.co.lanridor.data.source.backend;

import checks.ProvisionChecks;

import injection.Provider2;

import uk.co.lanridor.data.source.backend.undo.Undo;

public final class BackendRepositoryModule_UndoFactory implements Provider2 {
  private final BackendRepositoryModule module;

  private BackendRepositoryModule_UndoFactory(BackendRepositoryModule module) {
    this.module = module;
  }

  @Override
  public Undo get() {
    return undo(module);
  }

  public static BackendRepositoryModule_UndoFactory create(BackendRepositoryModule module) {
    return new BackendRepositoryModule_UndoFactory(module);
  }

  public static Undo undo(BackendRepositoryModule instance) {
    Undo undo = instance.undo();
    // Once this check has run, undo is returned as the module gave it. Nothing here caches it, so
    // each call asks the module again.
    ProvisionChecks.checkNotNull(undo);
    return undo;
  }
}
