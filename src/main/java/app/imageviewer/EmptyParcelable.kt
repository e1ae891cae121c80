/*
 * Writes a single int to a parcel; its type-0 creator reads that int back and returns the shared
 * EMPTY instance.
 */
package app.imageviewer

import android.os.Parcel

class EmptyParcelable : ImageViewerResult() {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  companion object {
    @JvmField
    val CREATOR = ImageViewerParcelCreator(
      0
    )
    val EMPTY = EmptyParcelable()
  }
}
