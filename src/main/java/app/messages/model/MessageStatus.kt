/*
 * Lets the messages model package use messaging.MessageStatus under this name.
 */
package app.messages.model

typealias MessageStatus = messaging.MessageStatus
