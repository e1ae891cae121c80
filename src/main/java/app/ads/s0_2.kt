package app.ads

/** A payload a host consumes (ReceiverHostBase.consume); it carries no members of its own. */
interface s0_2
