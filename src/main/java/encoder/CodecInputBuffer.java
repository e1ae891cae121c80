/*
 * Holds the state of one codec input buffer: the codec and buffer index it came from, its data,
 * presentation time and end-of-stream flag, a termination flag, and the completer and future for
 * its termination.
 */
package encoder;

import android.media.MediaCodec;

import com.google.common.util.concurrent.ListenableFuture;

import completion.ResultCompleter;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/** One input buffer of a media codec, queued at most once. */
public class CodecInputBuffer {
    public CodecEncoder encoder;
    public final AtomicBoolean terminated = new AtomicBoolean(false);
    public long presentationTimeUs;
    public boolean endOfStream;
    public ResultCompleter completer;
    public ByteBuffer data;
    public MediaCodec codec;
    public int index;
    public ListenableFuture<?> terminationFuture;
}
