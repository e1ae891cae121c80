// Renamed name of Retrofit (retrofit2): the real Retrofit under the short name.
package http

typealias Retrofit = retrofit2.Retrofit
