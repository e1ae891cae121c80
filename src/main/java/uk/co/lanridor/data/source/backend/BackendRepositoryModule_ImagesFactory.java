/*
 * Provides Images by calling the module it was created with. The static images method holds the
 * logic, so the component can reuse it without building this provider.
 */
package uk.co.lanridor.data.source.backend;

import checks.ProvisionChecks;

import injection.Provider2;

import uk.co.lanridor.data.source.backend.images.Images;

public final class BackendRepositoryModule_ImagesFactory implements Provider2 {
  private final BackendRepositoryModule module;

  private BackendRepositoryModule_ImagesFactory(BackendRepositoryModule module) {
    this.module = module;
  }

  @Override
  public Images get() {
    return images(module);
  }

  public static BackendRepositoryModule_ImagesFactory create(BackendRepositoryModule module) {
    return new BackendRepositoryModule_ImagesFactory(module);
  }

  public static Images images(BackendRepositoryModule instance) {
    Images images = instance.images();
    // images goes back to the caller only after this check.
    ProvisionChecks.checkNotNull(images);
    return images;
  }
}
