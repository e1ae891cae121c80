package app.db

/** Other name of app.conversation.DatabaseQuery (a DAO query run on a connection, chosen by kind). */
typealias DaoLambda = app.conversation.DatabaseQuery
