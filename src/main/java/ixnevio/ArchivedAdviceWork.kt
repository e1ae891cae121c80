package ixnevio

import androidx.lifecycle.LiveData
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkInfo
import app.tasks2.WorkManagerViewModel
import java.util.UUID

// The WorkManager calls the archived advice screen makes to save an image, under the names it
// makes them by.

/** Starts a chain of work with [work]. */
internal fun WorkManagerViewModel.beginWith(work: OneTimeWorkRequest): WorkContinuation = workManager.beginWith(work)

/** The id the work is tracked by. */
internal val OneTimeWorkRequest.workId: UUID
    get() = id

/** The state of the work with [id], as it changes. */
internal fun WorkManagerViewModel.observeWork(id: UUID): LiveData<WorkInfo?> = workManager.getWorkInfoByIdLiveData(id)

/** Counts a chat image sent by email. */
internal fun app.analytics.FirebaseAnalyticsEvents.trackSendChatImageToEmail() = trackEvent("send_chat_image_to_email")
