/*
 * Provides PicassoImages, a type separate from Images, by asking the held BackendRepositoryModule
 * through the static picassoImages method each time get is called.
 */
package uk.co.lanridor.data.source.backend;

import checks.ProvisionChecks;

import injection.Provider2;

import uk.co.lanridor.data.source.backend.images.PicassoImages;

public final class BackendRepositoryModule_PicassoImagesFactory implements Provider2 {
  private final BackendRepositoryModule module;

  private BackendRepositoryModule_PicassoImagesFactory(BackendRepositoryModule module) {
    this.module = module;
  }

  @Override
  public PicassoImages get() {
    return picassoImages(module);
  }

  public static BackendRepositoryModule_PicassoImagesFactory create(BackendRepositoryModule module) {
    return new BackendRepositoryModule_PicassoImagesFactory(module);
  }

  public static PicassoImages picassoImages(BackendRepositoryModule instance) {
    PicassoImages images = instance.picassoImages();
    // The module's PicassoImages result is checked and returned as the same reference, so callers
    // share whatever object the module hands out.
    ProvisionChecks.checkNotNull(images);
    return images;
  }
}
