package ui.actions

import java.io.InputStream

/**
 * An input stream of action data.
 */
abstract class ActionInputStream : InputStream()
