/*
 * Base for use cases that yield one Return value once the session is kept. run evaluates
 * keepSessionUseCase.run(), builds the subclass's Single, and chains them through b.
 */
package uk.co.lanridor.usecase;

import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import io.reactivex.Single;
import zp.t_2;

public abstract class BaseSessionSingleUseCase<Params, Return> {
    protected final KeepSessionUseCase keepSessionUseCase;

    public BaseSessionSingleUseCase(KeepSessionUseCase keepSessionUseCase) {
        this.keepSessionUseCase = keepSessionUseCase;
    }

    // keeps the session alive first, then continues with the built single
    public t_2<Return> run(Params params) {
        // build is invoked immediately on each call, after keepSessionUseCase.run(), rather than
        // each time the returned value is used.
        return keepSessionUseCase.run().b(build(params));
    }

    public t_2<Return> run() {
        // Uses null for Params, so subclasses reached through this overload must handle a null
        // argument in build.
        return keepSessionUseCase.run().b(build(null));
    }

    public abstract Single<Return> build(Params params);

}
