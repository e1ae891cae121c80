/*
 * Contract for a closable, flushable writer with settable level and listener that can return a
 * copy configured by WriterOptions.
 */
package app.task;

import channel.WriterOptions;
import writer.WriteListener;

public interface ChannelWriter {
    void close();

    void flush();

    boolean isClosed();

    void setLevel(int i);

    void setListener(WriteListener writeListener);

    ChannelWriter withOptions(WriterOptions writerOptions);
}
