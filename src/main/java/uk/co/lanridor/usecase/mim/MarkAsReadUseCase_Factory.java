/*
 * Creates MarkAsReadUseCase objects: create stores one b_2 provider, and each get reads it, casts
 * the value to MimDataSource and builds a fresh use case through newInstance.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

public final class MarkAsReadUseCase_Factory implements b_2 {
    private final b_2 mimRepositoryProvider;

    private MarkAsReadUseCase_Factory(b_2 mimRepositoryProvider) {
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    @Override
    public MarkAsReadUseCase get() {
        // A provider that returns anything other than a MimDataSource fails here with
        // ClassCastException.
        return newInstance((MimDataSource) mimRepositoryProvider.get());
    }

    public static MarkAsReadUseCase_Factory create(b_2 mimRepositoryProvider) {
        return new MarkAsReadUseCase_Factory(mimRepositoryProvider);
    }

    public static MarkAsReadUseCase newInstance(MimDataSource mimRepository) {
        return new MarkAsReadUseCase(mimRepository);
    }
}
