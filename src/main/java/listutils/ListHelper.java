package listutils;

import java.util.List;

/** Picks one element of a non-empty list: kind 0 the first, kind 1 the last (the newest entry). */
public final class ListHelper {
    private ListHelper() {
    }

    public static Object pick(int kind, List<?> list) {
        return kind == 0 ? list.get(0) : list.get(list.size() - 1);
    }
}
