/*
 * Mutable property reference that takes its receiver on each call. Reads and writes go through the
 * reflected property's getter and setter, each called with an argument array.
 */
package kotlin.jvm.internal;

import app.reflectimpl.CallableImpl;
import app.support2.CallableRef;
import app.support2.KClassRef;
import app.support2.MutablePropertyRef;
import app.support2.MutableReceiverPropertyRef;
import app.support2.PropertyGetter;
import app.support2.PropertySetter;

import java.util.Objects;

public final class o_2 extends r_2 implements MutablePropertyRef, MutableReceiverPropertyRef {
    public o_2(KClassRef kClassRef, String str, String str2) {
        // Passes NO_RECEIVER, because the receiver arrives on each get or set call, and takes the
        // owner Class from the container's b().
        super(c_2.NO_RECEIVER, ((d_2) kClassRef).b(), str, str2, !Objects.nonNull(kClassRef) ? 1 : 0);
    }

    @Override
    public final CallableRef computeReflected() {
        return x_2.a.d(this);
    }

    @Override
    public final Object get(Object obj) {
        PropertyGetter getter = c();
        Object[] objArr = {obj};
        return ((CallableImpl) getter).call(objArr);
    }

    @Override
    public final Object invoke(Object p1) {
        return get(p1);
    }

    @Override
    public final void l(Object inst, Object obj) {
        PropertySetter setter = e();
        Object[] objArr = {inst, obj};
        ((CallableImpl) setter).call(objArr);
    }

    @Override
    public final PropertyGetter c() {
        // Both accessor lookups cast getReflected() to MutablePropertyRef, so the reflected object
        // must implement that interface.
        return ((MutablePropertyRef) getReflected()).c();
    }

    @Override
    public final PropertySetter e() {
        return ((MutablePropertyRef) getReflected()).e();
    }

    public o_2(Class cls, String str, String str2, int i) {
        super(c_2.NO_RECEIVER, cls, str, str2, i);
    }
}
