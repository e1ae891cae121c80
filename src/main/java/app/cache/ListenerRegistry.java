package app.cache;

import app.log.Logger2;

import java.util.ArrayList;

public abstract class ListenerRegistry {

    public static final Logger2 defaultListener = new Logger2(1);

    /** The default listener under the name the user use cases read it by. */
    public static final Logger2 logger = defaultListener;

    public static final ArrayList listeners = new ArrayList();

    public static volatile Logger2[] listenerArray = new Logger2[0];

}
