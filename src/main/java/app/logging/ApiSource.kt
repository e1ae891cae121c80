/*
 * Gives app.analytics.ApiSource a second name inside the logging package.
 */
package app.logging

typealias ApiSource = app.analytics.ApiSource
