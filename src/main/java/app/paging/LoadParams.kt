/*
 * Lets app.paging code refer to pageparams.PageParams as LoadParams.
 */
package app.paging

typealias LoadParams = pageparams.PageParams
