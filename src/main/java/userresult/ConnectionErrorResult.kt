package userresult

/** A user update that failed for want of a network. */
object ConnectionErrorResult : results.UpdateUserResult
