package app.cache;

import app.log.Logger2;

import java.util.ArrayList;

public abstract class ListenerRegistry {

    public static final Logger2 defaultListener = new Logger2(1);

    public static final ArrayList listeners = new ArrayList();

    public static volatile Logger2[] listenerArray = new Logger2[0];

}
