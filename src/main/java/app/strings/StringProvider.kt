/*
 * Gives nl.StringProvider a name within the app.strings package.
 */
package app.strings

typealias StringProvider = nl.StringProvider
