/*
 * Gives nl.StringProvider a second name in the resources package.
 */
package resources

typealias StringProvider = nl.StringProvider
