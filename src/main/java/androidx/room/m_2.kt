// Renamed name: a one-argument function object that ActionDispatcher and PagerDispatcher invoke.
package androidx.room

interface m_2 : (Any?) -> Any?
