/*
 * Reads metadata samples from its stream and decodes them, unwrapping nested entries. Each result
 * is handed to the player once the playback position reaches the sample's time. render holds at
 * most one pendingMetadata, dispatches it when due, and loops while it keeps dispatching. Delivery
 * happens either directly or through a Handler, whose handleMessage forwards what 1 to
 * dispatchMetadata. onStreamChanged must run before render so that the decoder and streamOffsetUs
 * are set, and onDisabled clears both.
 */
package metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ads.AdInfo;
import app.ads.MediaMetadata;
import app.ads.MediaMetadataBuilder;
import app.ads.Metadata;
import app.ads.PlaybackInfoProvider;

import app.dispatch10.BaseRenderer;
import app.dispatch10.Dispatcher;
import app.dispatch10.ExoPlayer;
import app.dispatch10.PlayerHolder;

import app.dispatch9.PagerStateHolder;

import buffers.DecoderInputBuffer;

import decoding.CursorUtil;

import java.util.ArrayList;
import java.util.Objects;

import source.MediaPeriodId;

import util.Assertions;
import util.ListenerSet;
import util.LogTags;

/** A renderer for metadata. */
public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

    public final MetadataDecoderFactory decoderFactory;
    public final PlayerHolder player;
    /**
     * Null when no output looper was given, in which case metadata is dispatched on the rendering
     * thread.
     */
    public final Handler handler;
    /**
     * One input buffer shared by stream reads in render and by the rewrapping in decodeMetadata.
     * Each use resets it first.
     */
    public final DecoderInputBuffer buffer;

    /**
     * Decoder for the current stream, created from its first format in onStreamChanged and cleared
     * in onDisabled.
     */
    public CursorUtil decoder;

    public boolean inputStreamEnded;
    public boolean outputStreamEnded;
    /**
     * Subtracted from absolute times to get stream-relative ones. It holds Long.MIN_VALUE + 1
     * while unset.
     */
    public long streamOffsetUs;
    /**
     * Subsample offset from the most recent format read, copied onto each sample buffer before
     * decoding.
     */
    public long lastSampleTimeUs;
    /**
     * Decoded metadata waiting for its time. While it is non-null, render reads no new samples.
     */
    public Metadata pendingMetadata;

    /**
     * @param player The player to receive decoded metadata.
     * @param outputLooper The looper on which metadata is output, or null to output it directly
     *     on the rendering thread.
     */
    public MetadataRenderer(PlayerHolder player, Looper outputLooper) {
        super(5);
        this.player = player;
        handler = outputLooper == null ? null : new Handler(outputLooper, this);
        decoderFactory = MetadataDecoderFactory.DEFAULT;
        buffer = new DecoderInputBuffer(1);
        // Marks the stream offset as not yet set.
        streamOffsetUs = -9223372036854775807L;
    }

    @Override
    public final int supportsFormat(AdInfo format) {
        if (decoderFactory.canDecode(format)) {
            // A decodable format with cryptoType 0 reports support 4, and any other cryptoType
            // reports 2.
            int support = format.cryptoType == 0 ? 4 : 2;
            return create(support, 0, 0, 0);
        } else {
            return create(0, 0, 0, 0);
        }
    }

    @Override
    public final String getName() {
        return "MetadataRenderer";
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean isEnded() {
        return outputStreamEnded;
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        // Starts true so the loop runs at least once. Each pass that dispatches runs again, so
        // several due samples can drain in one call.
        boolean dispatchedMetadata = true;
        while (dispatchedMetadata) {
            // A sample is read only when nothing is pending, so undelivered metadata is never
            // overwritten.
            if (!inputStreamEnded && pendingMetadata == null) {
                buffer.reset();
                PagerStateHolder formatHolder = this.formatHolder;
                formatHolder.clear();
                int result = readSource(formatHolder, buffer, 0);
                // -4: a sample was read into the buffer, -5: a format was read.
                if (result == -4) {
                    // Flag 4 marks the end of the stream.
                    if (buffer.hasFlag(4)) {
                        inputStreamEnded = true;
                    } else if (buffer.timeUs >= readingPositionUs) {
                        buffer.subsampleOffsetUs = lastSampleTimeUs;

                        buffer.flip();
                        CursorUtil decoder = this.decoder;
                        String tag = LogTags.TAG;
                        Metadata metadata = decoder.decode(buffer);
                        // A null result, or entries that all flatten to nothing, leaves
                        // pendingMetadata null, so the loop stops after this pass.
                        if (metadata != null) {
                            ArrayList<PlaybackInfoProvider> entries = new ArrayList<>(metadata.entries.length);
                            decodeMetadata(metadata, entries);
                            if (!entries.isEmpty()) {
                                // Stored relative to the stream offset. For example, a sample at
                                // 5,000,000 us with an offset of 1,000,000 becomes 4,000,000.
                                pendingMetadata =
                                        new Metadata(toRelativeTime(buffer.timeUs), entries.toArray(new PlaybackInfoProvider[0]));
                            }
                        }
                    }
                } else if (result == -5) {
                    AdInfo format = Objects.requireNonNull((AdInfo) formatHolder.format);
                    // This offset applies to the samples read after this format.
                    lastSampleTimeUs = format.subsampleOffsetUs;
                }
            }

            // Pending metadata is due when its time is at or before the relative position. For
            // example, a pending 4,000,000 with positionUs 4,500,000 and offset 1,000,000 compares
            // against 3,500,000, so it is not yet due.
            dispatchedMetadata =
                    pendingMetadata != null && pendingMetadata.timeUs <= toRelativeTime(positionUs);
            if (dispatchedMetadata) {
                Metadata metadata = pendingMetadata;
                // With a handler, delivery happens later on the output looper through
                // handleMessage. Without one, it happens now on this thread.
                if (handler != null) {
                    handler.obtainMessage(1, metadata).sendToTarget();
                } else {
                    dispatchMetadata(metadata);
                }
                pendingMetadata = null;
            }

            // Output ends only after the input has ended and the last pending item has been handed
            // off.
            if (inputStreamEnded && pendingMetadata == null) {
                outputStreamEnded = true;
            }
        }
    }

    /**
     * Flattens entries recursively. An entry whose format is decodable has its extra-data bytes
     * decoded, and the resulting entries take its place in order. All other entries are appended
     * unchanged.
     */
    public final void decodeMetadata(Metadata metadata, ArrayList decodedMetadata) {
        for (int i = 0; i < metadata.entries.length; i++) {
            PlaybackInfoProvider metadataEntry = metadata.entries[i];
            AdInfo format = metadataEntry.getAd();
            if (format != null && decoderFactory.canDecode(format)) {
                CursorUtil decoder = decoderFactory.createDecoder(format);
                // A decodable wrapped entry must carry extra data, otherwise requireNonNull throws
                // NullPointerException.
                byte[] wrappedMetadataBytes = Objects.requireNonNull(metadataEntry.getExtraData());
                // This reuses the shared buffer and discards the stream sample that render already
                // decoded.
                buffer.reset();
                buffer.ensureSpaceForWrite(wrappedMetadataBytes.length);
                buffer.data.put(wrappedMetadataBytes);
                buffer.flip();
                Metadata metadata2 = decoder.decode(buffer);
                if (metadata2 != null) {
                    // Entries decoded from the wrapped bytes are checked the same way, so wrappers
                    // nested inside wrappers are unwrapped too.
                    decodeMetadata(metadata2, decodedMetadata);
                }
            } else {
                decodedMetadata.add(metadataEntry);
            }
        }
    }

    /**
     * Both timeUs and streamOffsetUs must be set, otherwise Assertions.checkArgument fails. This
     * is why onStreamChanged has to run before render.
     */
    public final long toRelativeTime(long timeUs) {
        Assertions.checkArgument(timeUs != -9223372036854775807L);
        Assertions.checkArgument(streamOffsetUs != -9223372036854775807L);
        return timeUs - streamOffsetUs;
    }

    /**
     * Applies every entry to a builder seeded from the player's media metadata and stores the
     * result. Event 14 is queued only when the rebuilt combined metadata differs, while event 28
     * is always queued. flush then delivers the queued events.
     */
    public final void dispatchMetadata(Metadata metadata) {
        ExoPlayer player = this.player.exoPlayer;
        MediaMetadata mediaMetadata = player.mediaMetadata;
        ListenerSet listeners = player.listeners;
        MediaMetadataBuilder builder = mediaMetadata.buildUpon();
        for (int i = 0; i < metadata.entries.length; i++) {
            PlaybackInfoProvider entry = metadata.entries[i];
            entry.applyTo(builder);
        }
        player.mediaMetadata = new MediaMetadata(builder);
        MediaMetadata newCurrentMediaMetadata = player.buildMediaMetadata();
        if (!newCurrentMediaMetadata.equals(player.currentMediaMetadata)) {
            player.currentMediaMetadata = newCurrentMediaMetadata;
            // Event 14: the media metadata changed.
            listeners.queueEvent(
                    14,
                    new Dispatcher(1, this.player));
        }
        // Event 28: new metadata was output.
        listeners.queueEvent(28, new Dispatcher(2, metadata));
        listeners.flush();
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // render only ever sends what 1, and any other message throws IllegalStateException.
        if (msg.what == 1) {
            dispatchMetadata((Metadata) msg.obj);
            return true;
        }
        throw new IllegalStateException();
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {
        // Drops undelivered metadata and clears both end flags, so render reads again from the new
        // position.
        pendingMetadata = null;
        inputStreamEnded = false;
        outputStreamEnded = false;
    }

    @Override
    public final void onStreamChanged(
            AdInfo[] formats, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId) {
        // Only the first format determines the decoder.
        decoder = decoderFactory.createDecoder(formats[0]);
        if (pendingMetadata != null) {
            // Keeps the same absolute time under the new offset. For example, relative 4,000,000
            // with old offset 1,000,000 and new offset 3,000,000 becomes 2,000,000.
            long adjustedTimeUs = pendingMetadata.timeUs + streamOffsetUs - offsetUs;
            pendingMetadata =
                    pendingMetadata.timeUs == adjustedTimeUs
                            ? pendingMetadata
                            : new Metadata(adjustedTimeUs, pendingMetadata.entries);
        }
        // This assignment must come after the adjustment above, which needs the old offset.
        streamOffsetUs = offsetUs;
    }

    @Override
    public final void onDisabled() {
        pendingMetadata = null;
        decoder = null;
        // Marking the offset unset makes toRelativeTime fail until onStreamChanged runs again.
        streamOffsetUs = -9223372036854775807L;
    }
}
