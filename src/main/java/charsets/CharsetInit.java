package charsets;

import java.nio.charset.Charset;

public final class CharsetInit {
    // Looks up UTF-8 once when the class is loaded
    static {
        // The result is discarded. An unsupported UTF-8 charset would fail initialization of this
        // class.
        Charset.forName("UTF-8");
    }
}
