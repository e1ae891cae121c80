package app.analytics3;

import java.util.Map;

/** Takes a failed service request: its name, status, error, response body and headers. */
public interface ErrorReporter {
    void report(String name, int status, Throwable error, byte[] response, Map headers);
}
