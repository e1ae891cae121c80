package app.conversation

/**
 * Handed by the app to the chat client; decides about reconnecting when the app comes to the
 * foreground.
 */
interface ReconnectionFilter
