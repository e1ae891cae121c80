/*
 * Wraps a BackendRepositoryModule as a provider of Cards. get delegates to the static cards
 * method, which the component also calls without a factory instance.
 */
package uk.co.lanridor.data.source.backend;

import checks.ProvisionChecks;

import injection.Provider2;

import uk.co.lanridor.data.source.backend.cards.Cards;

public final class BackendRepositoryModule_CardsFactory implements Provider2 {
  private final BackendRepositoryModule module;

  private BackendRepositoryModule_CardsFactory(BackendRepositoryModule module) {
    this.module = module;
  }

  @Override
  public Cards get() {
    return cards(module);
  }

  public static BackendRepositoryModule_CardsFactory create(BackendRepositoryModule module) {
    return new BackendRepositoryModule_CardsFactory(module);
  }

  public static Cards cards(BackendRepositoryModule instance) {
    Cards cards = instance.cards();
    // If this check passes, the module's object is returned as is.
    ProvisionChecks.checkNotNull(cards);
    return cards;
  }
}
