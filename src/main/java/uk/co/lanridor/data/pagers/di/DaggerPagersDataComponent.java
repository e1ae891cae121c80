/*
 * Assembles the pagers data component. A Builder collects a PagersDataModule and a
 * MimRepositoryComponent, and build() passes both to PagersDataComponentImpl. That class builds a
 * provider chain once, at construction: the API service, then the API data source, then the
 * repository, which takes the data source and the Mim repository. getPagersRepository returns the
 * last provider in that chain. The scheduler provider is asked of the module on each call and is
 * not cached. Both builder inputs must be set before build(), in any order.
 */
package uk.co.lanridor.data.pagers.di;

import java.util.Objects;

import app.chat.ui.AppNavigation;

import preconditions.Preconditions;

import providers.Provider2;

import scheduling.SchedulerProvider;

import uk.co.lanridor.data.pagers.remote.PagersApiDS_Factory;
import uk.co.lanridor.data.pagers.repository.PagersRepositoryImpl_Factory;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.data.source.mim.MimRepositoryComponent;

public final class DaggerPagersDataComponent {
  private DaggerPagersDataComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MimRepositoryComponent mimRepositoryComponent;

    private PagersDataModule pagersDataModule;

    private Builder() {}

    /**
     * Both inputs are checked here because a setter that was never called leaves its field null.
     * The setters themselves already reject a null argument through requireNonNull.
     */
    public PagersDataComponent build() {
      Preconditions.checkBuilderRequirement(PagersDataModule.class, pagersDataModule);
      Preconditions.checkBuilderRequirement(MimRepositoryComponent.class, mimRepositoryComponent);
      return new PagersDataComponentImpl(pagersDataModule, mimRepositoryComponent);
    }

    public Builder mimRepositoryComponent(MimRepositoryComponent mimRepositoryComponent) {
      this.mimRepositoryComponent = Objects.requireNonNull(mimRepositoryComponent);
      return this;
    }

    public Builder pagersDataModule(PagersDataModule pagersDataModule) {
      this.pagersDataModule = Objects.requireNonNull(pagersDataModule);
      return this;
    }
  }

  public static final class PagersDataComponentImpl implements PagersDataComponent {
    private final PagersDataComponentImpl pagersDataComponentImpl = this;

    Provider2 providePagersApiServiceProvider;

    Provider2 getMimRepositoryProvider;

    Provider2 pagersApiDSProvider;

    Provider2 pagersRepositoryImplProvider;

    private final PagersDataModule pagersDataModule;

    public PagersDataComponentImpl(
        PagersDataModule pagersDataModuleParam,
        MimRepositoryComponent mimRepositoryComponentParam) {
      this.pagersDataModule = pagersDataModuleParam;
      initialize(pagersDataModuleParam, mimRepositoryComponentParam);

    }

    /**
     * Order matters: each factory receives the providers created before it. The API service
     * provider must exist before the data source provider, and both the data source and Mim
     * providers before the repository provider.
     */
    private void initialize(final PagersDataModule pagersDataModuleParam,
        final MimRepositoryComponent mimRepositoryComponentParam) {
      this.providePagersApiServiceProvider = PagersDataModule_ProvidePagersApiServiceFactory.create(pagersDataModuleParam);
      this.pagersApiDSProvider = PagersApiDS_Factory.create(providePagersApiServiceProvider);
      this.getMimRepositoryProvider = new GetMimRepositoryProvider(mimRepositoryComponentParam);
      this.pagersRepositoryImplProvider = PagersRepositoryImpl_Factory.create(pagersApiDSProvider, getMimRepositoryProvider);
    }

    @Override
    public Provider2 getPagersRepository() {
      // Returns the provider, not a repository; callers call get() on it to obtain one.
      return pagersRepositoryImplProvider;
    }

    @Override
    public Provider2 getNavigator() {
      // Returns a fixed singleton that does not depend on either module passed to the builder.
      return AppNavigation.INSTANCE;
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
      // Calls the module on every invocation instead of keeping a provider field like the
      // repository path does.
      return PagersDataModule_ProvidePagersSchedulerProviderFactory.providePagersSchedulerProvider(pagersDataModule);
    }

    /**
     * Wraps the MimRepositoryComponent as a Provider2, so the repository factory can take it
     * alongside the other providers. The lookup is put off until get() is called.
     */
    public static final class GetMimRepositoryProvider implements Provider2 {
      private final MimRepositoryComponent mimRepositoryComponent;

      public GetMimRepositoryProvider(MimRepositoryComponent mimRepositoryComponent) {
        this.mimRepositoryComponent = mimRepositoryComponent;
      }

      @Override
      public MimDataSource get() {
        // Each get() asks the component again and checks the result against null before returning
        // it.
        MimDataSource mimRepository = mimRepositoryComponent.getMimRepository();
        Preconditions.checkNotNullFromComponent(mimRepository);
        return mimRepository;
      }
    }
  }
}
