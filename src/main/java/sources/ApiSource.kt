/*
 * Lets code in the sources package name app.analytics.ApiSource.
 */
package sources

typealias ApiSource = app.analytics.ApiSource
