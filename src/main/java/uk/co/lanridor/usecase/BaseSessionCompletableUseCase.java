/*
 * Base for use cases whose work is a Completable. run first gets the session-keeping source from
 * keepSessionUseCase, then builds the subclass's Completable and chains it through a on that
 * source.
 */
package uk.co.lanridor.usecase;

import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import io.reactivex.Completable;
import zp.b_2;

public abstract class BaseSessionCompletableUseCase<Params> {
    protected final KeepSessionUseCase keepSessionUseCase;

    public BaseSessionCompletableUseCase(KeepSessionUseCase keepSessionUseCase) {
        this.keepSessionUseCase = keepSessionUseCase;
    }

    // keeps the session alive first, then continues with the built completable
    public b_2 run(Params params) {
        // Both calls run eagerly, keepSessionUseCase.run() before build(params), so build executes
        // on every run call whether or not the returned value is ever used.
        return keepSessionUseCase.run().a(build(params));
    }

    public b_2 run() {
        // Passes null as Params, so any subclass reached through this overload must let build
        // accept null.
        return keepSessionUseCase.run().a(build(null));
    }

    public abstract Completable build(Params params);

}
