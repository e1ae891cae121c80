/*
 * Lets the message status package use messaging.MessageStatus under this name.
 */
package app.messages.status

typealias MessageStatus = messaging.MessageStatus
