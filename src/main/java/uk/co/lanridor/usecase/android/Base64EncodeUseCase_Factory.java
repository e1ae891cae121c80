/*
 * Supplies Base64EncodeUseCase objects. create hands out one shared factory, while get and
 * newInstance build a fresh use case on every call.
 */
package uk.co.lanridor.usecase.android;

import jp.b_2;

public final class Base64EncodeUseCase_Factory implements b_2 {
    public static Base64EncodeUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Base64EncodeUseCase newInstance() {
        return new Base64EncodeUseCase();
    }

    @Override
    public Base64EncodeUseCase get() {
        return newInstance();
    }

    /**
     * The holder's static field is initialized when the holder class is first used, as by create,
     * so the shared factory is made lazily and only once.
     */
    public static final class InstanceHolder {
        static final Base64EncodeUseCase_Factory INSTANCE = new Base64EncodeUseCase_Factory();

        private InstanceHolder() {}
    }
}
