/*
 * Lets the model package use messaging.ChatEventType under this name.
 */
package model

typealias ChatEventType = messaging.ChatEventType
