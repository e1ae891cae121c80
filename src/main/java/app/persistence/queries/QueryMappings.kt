package app.persistence.queries

import app.model2.PagerDM
import app.model2.UserDM
import app.search.mapper.SearchResultMapper

/** A search pager's number is its uuid (SearchResultPagerUIM takes it as uuid). */
val PagerDM.number: String get() = uuid.orEmpty()

/**
 * The user who holds the pager: the user of its open shift (one not unassigned yet); null when
 * every shift has ended, and the result's assignee stays empty.
 */
fun SearchResultMapper.findPagerUser(pager: PagerDM): UserDM? =
    pager.shifts.lastOrNull { it.unassignedAt == 0L }?.user

/** An API id as a domain id: a missing one is 0. */
fun app.util2.AppUtils.toLongOrZero(value: Long?): Long = value ?: 0L

/** An API flag as a domain flag: a missing one is false. */
fun app.util4.AppHelpers.Companion.isTrue(value: Boolean?): Boolean = value == true

/** A work spec's stored input or output bytes as WorkManager's Data. */
fun app.dispatch.AlgorithmFactory.deserializeData(bytes: ByteArray): androidx.work.Data =
    androidx.work.Data.fromByteArray(bytes)
