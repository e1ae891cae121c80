/*
 * TagState that carries a value and an int index, all fixed at construction.
 */
package app.flow;

public final class ValueState extends TagState {
	public final Object value;
	public final int index;

	public ValueState(final Object value, final int index, final int tag) {
		super(tag);
		this.value = value;
		this.index = index;
	}
}
