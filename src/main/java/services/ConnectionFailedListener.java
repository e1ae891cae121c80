package services;

import connection.ConnectionStatus;

/** Told when connecting to a service failed. */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionStatus status);
}
