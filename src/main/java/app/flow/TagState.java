/*
 * Base for state values that carry an int tag fixed at construction.
 */
package app.flow;

public abstract class TagState {
	public final int tag;

	public TagState(final int tag) {
		this.tag = tag;
	}
}
