package app.state

/** The state a finished action leaves: nothing running (RoomQueryFunction 9). */
object IdleState
