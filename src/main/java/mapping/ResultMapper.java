package mapping;

/** A result mapper of the given kind. */
public final class ResultMapper {

    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }
}
