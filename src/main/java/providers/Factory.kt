package providers

/** A factory picked by kind: invoke() makes (or looks up) the object its kind names. */
interface Factory : () -> Any?
