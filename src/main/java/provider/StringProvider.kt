/*
 * Lets code in this package refer to nl.StringProvider as StringProvider.
 */
package provider

typealias StringProvider = nl.StringProvider
