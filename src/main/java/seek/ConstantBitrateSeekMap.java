package seek;

import com.google.android.material.datepicker.m_2;

import extractor.SeekPoint;
import extractor.SeekPoints;
import extractor.TimeSource;

import java.math.RoundingMode;

import media.Util;

/** A seek map for audio data made of fixed-size frames. */
public final class ConstantBitrateSeekMap implements TimeSource {

  public final m_2 format;
  public final int bitrate;
  public final long dataStart;
  public final long frameCount;
  public final long durationUs;

  /**
   * Creates a new instance.
   *
   * @param format The format of the audio stream.
   * @param bitrate The number of samples in each frame.
   * @param dataStart The offset of the first byte of audio data.
   * @param dataEnd The offset of the end of the audio data.
   */
  public ConstantBitrateSeekMap(m_2 format, int bitrate, long dataStart, long dataEnd) {
    this.format = format;
    this.bitrate = bitrate;
    this.dataStart = dataStart;
    // Integer division drops a trailing partial frame. For example, format.q of 100 with 1050
    // bytes of data gives 10 frames.
    frameCount = (dataEnd - dataStart) / format.q;
    durationUs = computeTimeUs(frameCount);
  }

  /**
   * The result rounds down. For example, index 1 with bitrate 1152 and format.d 44100 gives 26122,
   * not 26122.4.
   */
  public final long computeTimeUs(long frameIndex) {
    return Util.scaleLargeValue(frameIndex * bitrate, 1000000L, format.d, RoundingMode.DOWN);
  }

  /**
   * Returns whether seeking is supported.
   *
   * @return always {@code true}.
   */
  @Override
  public final boolean isSeekable() {
    return true;
  }

  /**
   * Maps a position (microseconds) to the corresponding {@link SeekPoint} in the stream.
   *
   * <p>When the position lies after the start of a frame that is not the last one, the start of the
   * following frame is returned as the second point.
   *
   * @param timeUs A seek position, in microseconds.
   * @return The corresponding {@link SeekPoints} of audio data for the time.
   */
  @Override
  public final SeekPoints getSeekPoints(long timeUs) {
    // The index is clamped to the last whole frame, so negative times map to frame 0 and times
    // past the end map to the last frame.
    long index = Util.constrainValue(timeUs * format.d / (1000000L * bitrate), 0, frameCount - 1);
    long position = dataStart + index * format.q;
    long timeOfIndex = computeTimeUs(index);
    SeekPoint firstSeekPoint = new SeekPoint(timeOfIndex, position);
    // One point is enough when the time falls exactly on a frame start or when no later frame
    // exists.
    if (timeOfIndex >= timeUs || index == frameCount - 1) {
      return new SeekPoints(firstSeekPoint, firstSeekPoint);
    } else {
      long secondIndex = index + 1;
      long secondPosition = dataStart + secondIndex * format.q;
      long timeOfSecondIndex = computeTimeUs(secondIndex);
      SeekPoint secondSeekPoint = new SeekPoint(timeOfSecondIndex, secondPosition);
      return new SeekPoints(firstSeekPoint, secondSeekPoint);
    }
  }

  /** Returns the duration of the stream. */
  @Override
  public final long getDurationUs() {
    return durationUs;
  }
}
