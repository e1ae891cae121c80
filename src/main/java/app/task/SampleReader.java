/*
 * Contract for reading samples from a ReadBuffer into an output buffer, returning an int and
 * possibly throwing IOException.
 */
package app.task;

import java.io.IOException;

public interface SampleReader {
    int read(ReadBuffer readBuffer, int i, Object outputBuffer, int sampleSize) throws IOException;
}
