/*
 * Pairs a URL string with two integer bounds, start and end.
 */
package uk.co.lanridor.screen.common

data class LinkInfo(val url: String, val start: Int, val end: Int)
