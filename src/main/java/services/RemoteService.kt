package services

/** A service a DelegatingAdapter delegates to. */
interface RemoteService
