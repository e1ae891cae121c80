/*
 * Shorter name for an immutable Guava list of track requests.
 */
package app.collect

typealias TrackRequestList = com.google.common.collect.ImmutableList<app.tracks.TrackRequest>
