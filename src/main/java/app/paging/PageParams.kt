/*
 * Lets app.paging code name pageparams.PageParams, the same type LoadParams aliases.
 */
package app.paging

typealias PageParams = pageparams.PageParams
