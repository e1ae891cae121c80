package app.analytics3;

import java.util.Map;

import logging.LogEvent;

/* Receives a service's errors: a failed request with its status and response, a logged event, a failed decrypt. */
public interface ServiceCallback {
    void reportError(String name, int status, Throwable error, byte[] response, Map headers);

    void logError(LogEvent event);

    void handleDecryptError(LogEvent event, byte[] data);
}
