/*
 * Pairs an encrypted text, which may be null, with a non-null iv string.
 */
package com.ixtalia.session

data class EncryptedValue(val encryptedText: String?, val iv: String)
