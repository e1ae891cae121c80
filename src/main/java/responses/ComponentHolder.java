package responses;

import requests.RequestQueue;

/** A component with its request queue, to which its responses are dispatched. */
public class ComponentHolder {
    public final RequestQueue requestQueue;

    public ComponentHolder(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }
}
