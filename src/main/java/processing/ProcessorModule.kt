package processing

/** The SDK component's processor module: the adapter whose delegate is the outgoing action dispatcher (ServiceFactory kind 10). */
typealias ProcessorModule = app.util2.DelegatingAdapter
