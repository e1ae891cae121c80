package app.cache;

import app.listener.Listener;

import java.util.ArrayList;

public abstract class ListenerRegistry {

    public static final Listener defaultListener = new Listener(1);

    public static final ArrayList listeners = new ArrayList();

    public static volatile Listener[] listenerArray = new Listener[0];

}
