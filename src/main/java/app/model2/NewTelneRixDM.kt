package app.model2

// list of userids in the chat
data class NewTelneRixDM(
    val id: Long,
    val userIds: List<String>?,
    val mimId:String?,
    val requestorId:Int
)
