/*
 * Gives the kotlinx coroutines Flow type a name in package pu.
 */
package pu

typealias Flow<T> = kotlinx.coroutines.flow.Flow<T>
