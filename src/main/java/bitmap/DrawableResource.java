/*
 * Wraps a drawable as a resource whose behaviour splits on kind. Kind 0 treats the drawable
 * generically. Other kinds assume a GifDrawable backed by a FrameLoader and its GifDecoder.
 * getSize estimates memory use, initialize calls prepareToDraw on the bitmap that will be drawn
 * first, and recycle tears down the GIF loader and decoder, returning bitmaps and arrays to their
 * pools.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import decoding.GifDecoder;

import extras.IntentExtras;

import gif.FrameLoader;
import gif.FrameTarget;
import gif.GifDrawable;

import app.dispatch9.PagerStateHolder;

import pool.ArrayPool;
import pool.BitmapPool;

import resource.Initializable;
import resource.Resource;

/**
 * A resource wrapping a {@link Drawable}. Kind 0 wraps any drawable, kind 1 a {@link
 * GifDrawable}.
 */
public final class DrawableResource implements Resource, Initializable {
  /**
   * Only 0 takes the generic branch in getResourceClass, getSize and recycle; every other value
   * takes the GIF branch there, while initialize treats only 1 as GIF and checks the runtime type
   * otherwise.
   */
  public final int kind;
  public final Drawable drawable;

  public DrawableResource(Drawable drawable, int kind) {
    this.kind = kind;
    IntentExtras.checkNotNull(drawable, "Argument must not be null");
    this.drawable = drawable;
  }

  private void doNothing() {}

  @Override
  public final Class getResourceClass() {
    // For example, a BitmapDrawable of kind 0 reports BitmapDrawable.class, while any other kind
    // reports GifDrawable.class without inspecting the drawable.
    switch (kind) {
      case 0:
        return drawable.getClass();
      default:
        return GifDrawable.class;
    }
  }

  @Override
  public final Object get() {
    Drawable.ConstantState constantState = drawable.getConstantState();
    // Without a constant state the wrapped instance itself is returned, so every caller shares it;
    // otherwise each call yields a new drawable built from the shared state.
    return (constantState == null) ? drawable : constantState.newDrawable();
  }

  @Override
  public final int getSize() {
    // Getting intrinsic sizes of 100 by 50 gives 20000 bytes; a drawable with no intrinsic size
    // reports -1, so -1 by 50 gives -200, which max clamps to 1.
    switch (kind) {
      case 0:
        // 4 bytes per pixel.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
      default:
        {
          FrameLoader frameLoader = (FrameLoader) ((GifDrawable) drawable).state.frameLoader;
          GifDecoder decoder = frameLoader.decoder;
          // Sums the raw data limit, pixel bytes, scratch ints at 4 bytes each and the first
          // frame's size; e.g. 10000 + 4000 + 1000*4 + 40000 = 58000.
          int dataSize = decoder.rawData.limit() + decoder.pixels.length;
          return decoder.scratch.length * 4 + dataSize + frameLoader.firstFrameSize;
        }
    }
  }

  @Override
  public void initialize() {
    switch (kind) {
      // Kind 1 is cast straight to GifDrawable; the default branch checks the type and leaves
      // drawables that are neither bitmaps nor GIFs untouched.
      case 1:
        ((FrameLoader) ((GifDrawable) this.drawable).state.frameLoader).firstFrame.prepareToDraw();
        return;
      default:
        {
          Drawable drawable = this.drawable;
          if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
          } else if (drawable instanceof GifDrawable) {
            ((FrameLoader) ((GifDrawable) drawable).state.frameLoader).firstFrame.prepareToDraw();
          }
          return;
        }
    }
  }

  @Override
  public final void recycle() {
    // Kind 0 owns nothing that needs releasing.
    switch (kind) {
      case 0:
        break;
      default:
        {
          GifDrawable gifDrawable = (GifDrawable) drawable;
          // The drawable is stopped and flagged recycled before its loader's state is dismantled.
          gifDrawable.stop();
          gifDrawable.recycled = true;
          FrameLoader frameLoader = (FrameLoader) gifDrawable.state.frameLoader;
          com.bumptech.glide.g_2 requestManager = frameLoader.requestManager;
          frameLoader.callbacks.clear();
          Bitmap firstFrame = frameLoader.firstFrame;
          if (firstFrame != null) {
            // Nulling the field after pooling keeps a second recycle from putting the same bitmap
            // back twice.
            frameLoader.bitmapPool.put(firstFrame);
            frameLoader.firstFrame = null;
          }
          frameLoader.running = false;
          FrameTarget current = frameLoader.current;
          // Each of the current, next and pending targets is passed to requestManager and then
          // nulled; null targets are skipped.
          if (current != null) {
            requestManager.d(current);
            frameLoader.current = null;
          }
          FrameTarget next = frameLoader.next;
          if (next != null) {
            requestManager.d(next);
            frameLoader.next = null;
          }
          FrameTarget pending = frameLoader.pending;
          if (pending != null) {
            requestManager.d(pending);
            frameLoader.pending = null;
          }
          GifDecoder decoder = frameLoader.decoder;
          // The provider's first slot is cast to the bitmap pool and its second slot to the array
          // pool.
          PagerStateHolder bitmapProvider = decoder.bitmapProvider;
          decoder.header = null;
          byte[] pixels = decoder.pixels;
          // The pixels, scratch and block arrays are returned to the array pool but their fields
          // keep their references; previousImage, rawData, header and firstFrameTransparent are
          // nulled.
          if (pixels != null) {
            ((ArrayPool) bitmapProvider.second).put(pixels);
          }
          int[] scratch = decoder.scratch;
          if (scratch != null) {
            ((ArrayPool) bitmapProvider.second).put(scratch);
          }
          Bitmap previousImage = decoder.previousImage;
          if (previousImage != null) {
            ((BitmapPool) bitmapProvider.first).put(previousImage);
          }
          decoder.previousImage = null;
          decoder.rawData = null;
          decoder.firstFrameTransparent = null;
          byte[] block = decoder.block;
          if (block != null) {
            ((ArrayPool) bitmapProvider.second).put(block);
          }
          frameLoader.cleared = true;
          break;
        }
    }
  }
}
