/*
 * Lets the model package use messaging.MessageStatus under this name.
 */
package model

typealias MessageStatus = messaging.MessageStatus
