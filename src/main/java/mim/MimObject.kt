package mim

/**
 * What a MimChange is about: a message or a conversation of the chat client.
 */
interface MimObject
