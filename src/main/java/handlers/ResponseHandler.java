package handlers;

import responses.Response;

/** Handles a response; returns it, or what handling it gave. */
public interface ResponseHandler {
    Object onResponse(Response request);
}
