/*
 * Carries an SMS send request: API key, recipient numbers, sender id and message.
 */
package com.dralatro.api.common.model

data class SendSmsRequestAM(
        val apiKey: String,
        val phoneNumbers: List<String>,
        val senderId: String,
        val message: String
)
