package services;

import connection.ConnectionStatus;

/** Told of the outcome of connecting to a service. */
public interface ConnectionReportCallback {
    void onConnectionReported(ConnectionStatus status);
}
