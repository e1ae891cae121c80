package app.data.room

/** The name the outgoing message processor gives the dao SdkDatabase.getFileMessageDao() returns. */
typealias FileMessageDao = MessageDao
