/*
 * Builds one Koin Module when the class is initialized: a fresh Module is handed to
 * SwitchFunction.invoke, then exposed as the shared static client.
 */
package app.network;

import org.koin.core.module.Module;
import app.work.SwitchFunction;

public abstract class HttpClientHolder {
    public static final Module client;

    static {
        SwitchFunction switchFunction = new SwitchFunction(5);
        Module serializerConfig = new Module();
        switchFunction.invoke(serializerConfig);
        client = serializerConfig;
    }
}
