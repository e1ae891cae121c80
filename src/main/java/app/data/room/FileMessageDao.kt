package app.data.room

/** The SDK database's file-message DAO: its messages table's DAO (SdkDatabase.getFileMessageDao). */
typealias FileMessageDao = MessageDao
