/*
 * Read-only property reference that takes its receiver on each call and is open for subclassing.
 * get packs the receiver into a one-element array and calls the reflected getter, and invoke
 * forwards to get.
 */
package kotlin.jvm.internal;

import app.reflectimpl.CallableImpl;
import app.support2.CallableRef;
import app.support2.DeclarationContainer;
import app.support2.KClassRef;
import app.support2.PropertyGetter;
import app.support2.ReceiverPropertyRef;

public class q_2 extends r_2 implements ReceiverPropertyRef {
    public q_2(DeclarationContainer container, String str, String str2) {
        // The last argument is 1 when the container is not a KClassRef and 0 when it is.
        super(c_2.NO_RECEIVER, ((d_2) container).b(), str, str2, !(container instanceof KClassRef) ? 1 : 0);
    }

    @Override
    public final CallableRef computeReflected() {
        return x_2.a.f(this);
    }

    @Override
    public Object get(Object obj) {
        PropertyGetter getter = c();
        Object[] objArr = {obj};
        return ((CallableImpl) getter).call(objArr);
    }

    @Override
    public final Object invoke(Object p1) {
        return get(p1);
    }

    @Override
    public final PropertyGetter c() {
        return ((ReceiverPropertyRef) getReflected()).c();
    }

    /**
     * Lets the caller supply the receiver object and the flag directly instead of NO_RECEIVER.
     */
    public q_2(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
