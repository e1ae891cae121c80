/*
 * Abstract base requiring every subclass to expose a Long id.
 */
package app.model2

abstract class DomainEntity {
    abstract val id: Long
}
