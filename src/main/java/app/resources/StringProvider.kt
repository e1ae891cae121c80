/*
 * Gives nl.StringProvider a second name in app.resources.
 */
package app.resources

typealias StringProvider = nl.StringProvider
