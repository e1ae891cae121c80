package conversations

/**
 * A row of the pager conversations list: its headers, hints and inbound, outbound and archived
 * conversations (the list's adapter and diff callback tell them apart by class).
 */
abstract class PatientLoadObserver
