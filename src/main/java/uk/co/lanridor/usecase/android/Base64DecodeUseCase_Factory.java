/*
 * Supplies Base64DecodeUseCase objects. create hands out one shared factory, while get and
 * newInstance build a fresh use case on every call.
 */
package uk.co.lanridor.usecase.android;

import jp.b_2;

public final class Base64DecodeUseCase_Factory implements b_2 {
    public static Base64DecodeUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Base64DecodeUseCase newInstance() {
        return new Base64DecodeUseCase();
    }

    @Override
    public Base64DecodeUseCase get() {
        return newInstance();
    }

    /**
     * The holder's static field is initialized when the holder class is first used, as by create,
     * so the shared factory is made lazily and only once.
     */
    public static final class InstanceHolder {
        static final Base64DecodeUseCase_Factory INSTANCE = new Base64DecodeUseCase_Factory();

        private InstanceHolder() {}
    }
}
