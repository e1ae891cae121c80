package kotlin.jvm.internal;

/** The document a file viewer's delete action works on: c holds its file id. */
public class w_2 {
    public Object c;

    public w_2(Object fileId) {
        this.c = fileId;
    }
}
