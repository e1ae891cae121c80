/*
 * Abstract subclass of CollectionUtils2 that declares no members of its own.
 */
package app.collections;

public abstract class Scheduler extends CollectionUtils2 {
}
