/*
 * Lets app.dispatch code name nl.StringProvider without an import.
 */
package app.dispatch

typealias StringProvider = nl.StringProvider
