/*
 * Gives ContentType, the chat message mime type enum, a second name here.
 */
package app.mapper

typealias MimMessageMimeType = ContentType
