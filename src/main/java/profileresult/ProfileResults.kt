package profileresult

/** The outcome of a user update as the use case executor hands it to its callback. */
typealias UpdateUserResult = Any

/** A user update that failed for want of a network. */
typealias UpdateUserConnectionError = userresult.ConnectionErrorResult

/** The outcomes of deleting the avatar besides an unknown error. */
object DeleteAvatarOutcome {
    @JvmField
    val SUCCESS = Any()

    @JvmField
    val CONNECTION_ERROR: Any = userresult.ConnectionErrorResult
}
