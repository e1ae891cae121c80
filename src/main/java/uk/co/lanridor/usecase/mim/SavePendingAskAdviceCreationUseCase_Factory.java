/*
 * Provides SavePendingAskAdviceCreationUseCase objects built from a MimDataSource and a
 * SchedulerProvider. create stores the two b_2 providers without reading them. Each get reads
 * both, casts the values and passes them to newInstance, yielding a new use case per call.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import scheduling.SchedulerProvider;

import uk.co.lanridor.data.source.mim.MimDataSource;

public final class SavePendingAskAdviceCreationUseCase_Factory implements b_2 {
    private final b_2 mimRepositoryProvider;

    private final b_2 schedulerProvider;

    private SavePendingAskAdviceCreationUseCase_Factory(b_2 mimRepositoryProvider, b_2 schedulerProvider) {
        this.mimRepositoryProvider = mimRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public SavePendingAskAdviceCreationUseCase get() {
        // The data source comes first and the scheduler second, matching the constructor; swapped
        // providers compile but fail at these casts.
        return newInstance((MimDataSource) mimRepositoryProvider.get(), (SchedulerProvider) schedulerProvider.get());
    }

    public static SavePendingAskAdviceCreationUseCase_Factory create(b_2 mimRepositoryProvider, b_2 schedulerProvider) {
        return new SavePendingAskAdviceCreationUseCase_Factory(mimRepositoryProvider, schedulerProvider);
    }

    public static SavePendingAskAdviceCreationUseCase newInstance(MimDataSource mimRepository, SchedulerProvider schedulerProvider) {
        return new SavePendingAskAdviceCreationUseCase(mimRepository, schedulerProvider);
    }
}
