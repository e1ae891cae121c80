/*
 * Dependency-injection provider that builds one of three objects from four injected providers,
 * with variant choosing which one. The five-argument constructor accepts any variant. The
 * four-argument constructor fixes variant 2 and takes concrete provider types. Each get() call
 * asks the providers for fresh values and constructs a new instance, with no caching here.
 */
package app.chat.marker;

import java.util.concurrent.ExecutorService;

import app.changeaware.JidResolver;
import app.changeaware.MessageStanzaListener;
import app.changeaware.ServerConfig;
import app.connection2.ConnectionProvider;
import app.connection2.DateProvider;
import app.core.TaggedHolder;
import app.di.InstanceProvider;
import app.inject.Provider2;
import app.persistence.queries.SearchQueryRunner;
import app.scheduler.TaskScheduler;
import app.team.search.SearchContext;

import com.ixtalia.search.data.remote.PagerRepository;
import com.ixtalia.search.data.remote.RepositoryProvider;

public final class ModuleFactory implements Provider2 {
    public final int variant;
    public final Provider2 providerB;
    public final Provider2 providerC;
    public final Provider2 providerD;
    public final Provider2 providerA;

    public ModuleFactory(Provider2 providerA, Provider2 providerB, Provider2 providerC, Provider2 providerD, int variant) {
        this.variant = variant;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
    }

    /**
     * The default branch of get() casts B and D back to InstanceProvider and C to
     * RepositoryProvider, so this constructor supplies exactly those types.
     */
    public ModuleFactory(InstanceProvider executorProvider, RepositoryProvider repositoryProvider, InstanceProvider holderProvider, Provider2 contextProvider) {
        this.variant = 2;
        this.providerB = executorProvider;
        this.providerC = repositoryProvider;
        this.providerD = holderProvider;
        this.providerA = contextProvider;
    }

    // variant selects which object this factory builds.
    @Override
    public final Object get() {
        switch (this.variant) {
            // Variant 0 feeds providers A through D, in that order, into a ConnectUseCase.
            case 0:
                return new ConnectUseCase((MessageStanzaListener) this.providerA.get(), (ServerConfig) this.providerB.get(), (ConnectionProvider) this.providerC.get(), (TaskScheduler) this.providerD.get());
            // Variant 1 feeds them, in the same order, into a TimeRequestDependencies.
            case 1:
                return new TimeRequestDependencies((DateProvider) this.providerA.get(), (ConnectionProvider) this.providerB.get(), (JidResolver) this.providerC.get(), (TaskScheduler) this.providerD.get());
            // Any variant other than 0 or 1 lands here. If the five-argument constructor was given
            // other provider types, the casts below throw ClassCastException.
            default:
                return new SearchQueryRunner((ExecutorService) ((InstanceProvider) this.providerB).get(), (PagerRepository) ((RepositoryProvider) this.providerC).get(), (TaggedHolder) ((InstanceProvider) this.providerD).get(), (SearchContext) this.providerA.get());
        }
    }
}
