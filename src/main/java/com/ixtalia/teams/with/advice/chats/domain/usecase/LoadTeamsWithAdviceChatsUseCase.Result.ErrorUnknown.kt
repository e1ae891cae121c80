/*
 * Failure outcome of Result that keeps the Throwable which caused it.
 */
package com.ixtalia.teams.with.advice.chats.domain.usecase

import result.Result

data class ErrorUnknown(val throwable: Throwable) : Result()
