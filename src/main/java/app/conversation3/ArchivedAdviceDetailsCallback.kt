package app.conversation3

/**
 * What hosts the archived advice details fragment: ArchivedAdviceDetailsActivity, which the
 * fragment checks at attach and casts to.
 */
interface ArchivedAdviceDetailsCallback
