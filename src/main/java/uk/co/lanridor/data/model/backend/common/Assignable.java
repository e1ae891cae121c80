/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package uk.co.lanridor.data.model.backend.common;

public interface Assignable {
}
