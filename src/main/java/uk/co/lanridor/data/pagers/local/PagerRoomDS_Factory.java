/*
 * Each get pulls a PagerDao from the wrapped provider and builds a new PagerRoomDS around it; the
 * provider must yield a PagerDao, or the cast throws ClassCastException.
 */
package uk.co.lanridor.data.pagers.local;

import injection.Provider2;

public final class PagerRoomDS_Factory implements Provider2 {
  private final Provider2 daoProvider;

  private PagerRoomDS_Factory(Provider2 daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public PagerRoomDS get() {
    return newInstance((PagerDao) daoProvider.get());
  }

  public static PagerRoomDS_Factory create(Provider2 daoProvider) {
    return new PagerRoomDS_Factory(daoProvider);
  }

  public static PagerRoomDS newInstance(PagerDao dao) {
    return new PagerRoomDS(dao);
  }
}
