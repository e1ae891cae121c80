/*
 * Declares only the input and output types of meeting creation. The request carries an optional
 * bearer token and an end date as text, and Success wraps the created room while ErrorUnknown
 * carries the cause.
 */
package com.ixtalia.videocall.domain.usecase

import com.veldevex.domain.common.CreateRoomResponseDM

class CreateMeetingUseCase {

    data class Request(
        val authBearer: String?,
        val endDate: String,
    )

    sealed class Result : meeting.MeetingResult {
        data class Success(
            val createRoomResponse: CreateRoomResponseDM
        ) : Result()

        data class ErrorUnknown(
            val throwable: Throwable
        ) : Result()
    }
}
