// Renamed name of Moshi (com.squareup.moshi): the real Moshi under the short name.
package json

typealias Moshi = com.squareup.moshi.Moshi
