/*
 * Assembles a MimRepositoryComponent around a MimRepositoryModule. create() and builder().build()
 * with no module both fall back to a new default module, while builder().mimRepositoryModule(...)
 * lets a caller supply one first. The component caches no source: every getMimRepository call goes
 * back to the module.
 */
package uk.co.lanridor.data.source.mim;

import java.util.Objects;

public final class DaggerMimRepositoryComponent {
    private DaggerMimRepositoryComponent() {
    }

    public static MimRepositoryComponent create() {
        return new Builder().build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class MimRepositoryComponentImpl implements MimRepositoryComponent {
        private final MimRepositoryComponentImpl mimRepositoryComponentImpl;
        private final MimRepositoryModule mimRepositoryModule;

        @Override
        public MimDataSource getMimRepository() {
            // With the default module this yields a new MimRepository on each call.
            return MimRepositoryModule_ProvideMimDataSourceFactory.provideMimDataSource(this.mimRepositoryModule);
        }

        public MimRepositoryComponentImpl(MimRepositoryModule mimRepositoryModule) {
            this.mimRepositoryComponentImpl = this;
            this.mimRepositoryModule = mimRepositoryModule;
        }
    }

    public static final class Builder {
        private MimRepositoryModule mimRepositoryModule;

        private Builder() {
        }

        public Builder mimRepositoryModule(MimRepositoryModule module) {
            // Passing null throws NullPointerException here rather than later in build.
            Objects.requireNonNull(module);
            this.mimRepositoryModule = module;
            return this;
        }

        public MimRepositoryComponent build() {
            if (this.mimRepositoryModule == null) {
                this.mimRepositoryModule = new MimRepositoryModule();
            }
            return new MimRepositoryComponentImpl(this.mimRepositoryModule);
        }
    }
}
