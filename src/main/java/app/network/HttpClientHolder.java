package app.network;

import app.serialization.SerializerConfig;
import app.work.SwitchFunction;

public abstract class HttpClientHolder {
    public static final SerializerConfig client;

    static {
        // The config is set up before being published, and class initialisation finishes before
        // client can be read.
        SwitchFunction switchFunction = new SwitchFunction(5);
        SerializerConfig serializerConfig = new SerializerConfig();
        switchFunction.invoke(serializerConfig);
        client = serializerConfig;
    }
}
