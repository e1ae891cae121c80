/*
 * Lets the messages model package use messaging.ChatEventType under this name.
 */
package app.messages.model

typealias ChatEventType = messaging.ChatEventType
