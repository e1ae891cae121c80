/*
 * Extension functions that turn a work spec's stored column values, int codes or byte arrays, into
 * WorkManager types by forwarding each one to its converters. The file-level suppression lets
 * Kotlin reach members it would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.conversation

import androidx.work.impl.model.WorkTypeConverters

// WorkManager's column converters under the names DatabaseQuery's work-spec queries call them by.

internal fun WorkTypeConverters.toState(value: Int) = intToState(value)

internal fun WorkTypeConverters.toBackoffPolicy(value: Int) = intToBackoffPolicy(value)

internal fun WorkTypeConverters.toOutOfQuotaPolicy(value: Int) = intToOutOfQuotaPolicy(value)

internal fun WorkTypeConverters.toNetworkType(value: Int) = intToNetworkType(value)

internal fun WorkTypeConverters.toContentUriTriggers(bytes: ByteArray) = byteArrayToSetOfTriggers(bytes)

/**
 * Unlike the others, network requests are decoded through NetworkRequestColumn.
 */
internal fun WorkTypeConverters.toNetworkRequest(bytes: ByteArray): androidx.work.impl.utils.NetworkRequestCompat = app.conversation.work.NetworkRequestColumn.decode(bytes)
