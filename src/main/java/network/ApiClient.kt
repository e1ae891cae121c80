package network

/** Another name of the chat server's client (app.conversation.MimClient), as the module registers what it creates. */
typealias ApiClient = app.conversation.MimClient
