package collect;

/** Guava's RegularImmutableList under the media metadata copy's name: EMPTY is the empty list. */
public final class RegularImmutableList<E> extends ImmutableList<E> {
    public static final RegularImmutableList<Object> EMPTY =
            new RegularImmutableList<>(com.google.common.collect.ImmutableList.of());

    RegularImmutableList(com.google.common.collect.ImmutableList<E> elements) {
        super(elements);
    }
}
