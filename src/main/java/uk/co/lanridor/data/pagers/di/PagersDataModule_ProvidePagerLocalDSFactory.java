/*
 * Supplies the local pagers data source by passing a PagerDao to the module's providePagerLocalDS
 * and rejecting a null result. The factory holds the module instance and a DAO provider. get()
 * resolves a DAO on each call, so every call goes through the module again with whatever DAO that
 * provider returns.
 */
package uk.co.lanridor.data.pagers.di;

import preconditions.Preconditions;

import providers.Provider2;

import uk.co.lanridor.data.pagers.PagersDS;
import uk.co.lanridor.data.pagers.local.PagerDao;

public final class PagersDataModule_ProvidePagerLocalDSFactory implements Provider2 {
  private final PagersDataModule module;

  private final Provider2 daoProvider;

  private PagersDataModule_ProvidePagerLocalDSFactory(PagersDataModule module,
      Provider2 daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public PagersDS.Local get() {
    // The DAO provider is consulted on each call, and its result is cast to PagerDao.
    return providePagerLocalDS(module, (PagerDao) daoProvider.get());
  }

  public static PagersDataModule_ProvidePagerLocalDSFactory create(PagersDataModule module,
      Provider2 daoProvider) {
    return new PagersDataModule_ProvidePagerLocalDSFactory(module, daoProvider);
  }

  public static PagersDS.Local providePagerLocalDS(PagersDataModule instance, PagerDao dao) {
    PagersDS.Local local = instance.providePagerLocalDS(dao);
    Preconditions.checkNotNullFromProvides(local);
    return local;
  }
}
