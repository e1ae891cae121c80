package updaters

import clients.ConnectionCallbacks
import clients.ConnectionFailedListener

/** Told when an API client connects, is suspended or fails to connect. */
interface ViewUpdater : ConnectionCallbacks, ConnectionFailedListener
