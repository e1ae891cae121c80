/*
 * Base for use cases that produce a stream of Return values after the session is kept. run gets
 * the session source, builds the subclass's stream, and joins both into an a_2 that it returns.
 */
package uk.co.lanridor.usecase;

import gq.e_2;

import mq.a_2;

import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.b_2;
import zp.l_2;

public abstract class BaseSessionObservableUseCase<Params, Return> {
    protected final KeepSessionUseCase keepSessionUseCase;

    public BaseSessionObservableUseCase(KeepSessionUseCase keepSessionUseCase) {
        this.keepSessionUseCase = keepSessionUseCase;
    }

    // keeps the session alive first, then continues with the built observable
    public l_2<Return> run(Params params) {
        // keepSessionUseCase.run() is evaluated before build, and both run right away on each call
        // rather than when the result is used.
        b_2 session = keepSessionUseCase.run();
        l_2<Return> next = build(params);
        e_2.b(next, "next is null");
        return new a_2(0, session, next);
    }

    /**
     * Same as run(params) but with null as Params, so build must handle null when this overload is
     * used.
     */
    public l_2<Return> run() {
        b_2 session = keepSessionUseCase.run();
        l_2<Return> next = build(null);
        e_2.b(next, "next is null");
        return new a_2(0, session, next);
    }

    public abstract l_2<Return> build(Params params);

}
