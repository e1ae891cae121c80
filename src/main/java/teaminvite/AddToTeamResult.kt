package teaminvite

/**
 * The outcome of joining a team from an invite link: AddToTeamSuccess, AddToTeamNoNetwork, or the
 * use case's unknown error (AddUserToTeamUseCase.Result).
 */
abstract class AddToTeamResult

/** The user was added to the team. */
object AddToTeamSuccess : AddToTeamResult()

/** The invite could not be redeemed for want of a network. */
object AddToTeamNoNetwork : AddToTeamResult()
