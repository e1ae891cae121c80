/*
 * One Parcelable.Creator serves several classes, chosen by the type given at construction. Type 0
 * gives EmptyParcelable, 1 wraps the parcel in ParcelImpl, 2 and 3 read numbered fields into a
 * BundleParcelable or a GoogleSignInAccount, and any other value gives a ParcelableRecord.
 * newArray uses the same numbering, so each creator must be built with the type that matches the
 * class it is registered for.
 */
package app.imageviewer

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.room.n0_2
import androidx.versionedparcelable.ParcelImpl

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope

import record.ParcelableRecord
import safeparcel.BundleParcelable

import java.util.ArrayList

class ImageViewerParcelCreator(val type: Int) : Parcelable.Creator<Any> {
  override fun createFromParcel(parcel: Parcel): Any {
    when (type) {
      0 -> {
        // Consumes the int that EmptyParcelable.writeToParcel wrote, which keeps the parcel
        // position in step with the writer.
        parcel.readInt()
        return EmptyParcelable.EMPTY
      }
      1 -> return ParcelImpl(parcel)
      2 -> {
        val intField = n0_2.L(parcel)
        var bundleField: Bundle? = null
        // intField is used as an end position: fields are read until the data position reaches it.
        while (parcel.dataPosition() < intField) {
          val readInt = parcel.readInt()
          when (readInt.toChar()) {
            '\u0002' -> bundleField = n0_2.f(parcel, readInt)
            else -> n0_2.E(parcel, readInt)
          }
        }
        n0_2.l(parcel, intField)
        return BundleParcelable(bundleField)
      }
      3 -> {
        val intField = n0_2.L(parcel)
        var strField: String? = null
        var strField2: String? = null
        var strField3: String? = null
        var strField4: String? = null
        var uriField: Uri? = null
        var strField5: String? = null
        // A field whose number never appears keeps these defaults: null for the references and 0
        // for the long.
        var longField: Long = 0
        var strField6: String? = null
        var listField: ArrayList<Scope>? = null
        var strField7: String? = null
        var strField8: String? = null
        while (parcel.dataPosition() < intField) {
          val readInt = parcel.readInt()
          when (readInt.toChar()) {
            '\u0002' -> strField = n0_2.h(parcel, readInt)
            '\u0003' -> strField2 = n0_2.h(parcel, readInt)
            '\u0004' -> strField3 = n0_2.h(parcel, readInt)
            '\u0005' -> strField4 = n0_2.h(parcel, readInt)
            '\u0006' -> uriField =
              n0_2.g(parcel, readInt, Uri.CREATOR) as Uri?
            '\u0007' -> strField5 = n0_2.h(parcel, readInt)
            '\b' -> longField = n0_2.B(parcel, readInt)
            '\t' -> strField6 = n0_2.h(parcel, readInt)
            '\n' -> {
              val creator = Scope.CREATOR
              // size is used as a byte length. The list is read from the current position, and the
              // position is then set to start plus size, so any bytes past the list are skipped. A
              // size of 0 reads nothing and leaves the list null.
              val size = n0_2.C(parcel, readInt)
              val dataPosition = parcel.dataPosition()
              if (size != 0) {
                val createTypedArrayList = parcel.createTypedArrayList(creator)
                parcel.setDataPosition(dataPosition + size)
                listField = createTypedArrayList
              } else {
                listField = null
              }
            }
            '\u000b' -> strField7 = n0_2.h(parcel, readInt)
            '\u000c' -> strField8 = n0_2.h(parcel, readInt)
            else -> n0_2.E(parcel, readInt)
          }
        }
        n0_2.l(parcel, intField)
        // The arguments follow the field numbers from 2 through 12 in order.
        return GoogleSignInAccount(
          strField,
          strField2,
          strField3,
          strField4,
          uriField,
          strField5,
          longField,
          strField6,
          listField,
          strField7,
          strField8
        )
      }
      else -> {
        val parcelableRecord = ParcelableRecord()
        // The code comes first and the nested parcelable second, read with ParcelableRecord's
        // class loader, so the writer must use the same order.
        parcelableRecord.code = parcel.readInt()
        parcelableRecord.payload = parcel.readParcelable(
          ParcelableRecord::class.java.classLoader
        )
        return parcelableRecord
      }
    }
  }

  /**
   * Each type gets a typed array of its own class, using the same numbering as createFromParcel;
   * the else branch covers negative types and every type above 3.
   */
  override fun newArray(size: Int): Array<out Any?> {
    when (type) {
      0 -> return arrayOfNulls<EmptyParcelable>(size)
      1 -> return arrayOfNulls<ParcelImpl>(size)
      2 -> return arrayOfNulls<BundleParcelable>(size)
      3 -> return arrayOfNulls<GoogleSignInAccount>(size)
      else -> return arrayOfNulls<ParcelableRecord>(size)
    }
  }
}
