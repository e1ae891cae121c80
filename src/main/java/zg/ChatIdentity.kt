package zg

import w20.ErrorSource

/**
 * The error source ErrorHelper passes for inline errors and snackbars; the Koin definitions also
 * hand it to the use cases as their schedulers (the app's SchedulerProvider).
 */
class ChatIdentity : scheduling.SchedulerProvider(), ErrorSource
