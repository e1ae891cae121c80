/*
 * Rebuilds the package's model objects from Parcels, with the type field picking one of seven
 * models. Each branch of createFromParcel runs the same loop. The end position comes from n0_2.L.
 * Each step reads an int header whose low 16 bits name the field, passes that header to an n0_2
 * reader for the field, and hands unknown ids to n0_2.E. After the loop, n0_2.l is called with the
 * end position. Fields the parcel does not contain keep their local defaults. newArray uses the
 * same type-to-model mapping, so the two switches have to change together.
 */
package app.analytics3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.n0_2;

import java.util.ArrayList;

public final class ModelParcelCreator implements Parcelable.Creator {
    /**
     * 0 selects ConditionalProperty, 1 EventBundle, 2 EventParams, 3 UserEvent, 4 AttributeEntry
     * and 5 UserAttribute. Every other value, negative ones included, falls to the AppMetadata
     * branch in both methods.
     */
    public final int type;

    public ModelParcelCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                String str = null;
                String str2 = null;
                UserAttribute userAttribute = null;
                String str3 = null;
                UserEvent userEvent = null;
                UserEvent userEvent2 = null;
                UserEvent userEvent3 = null;
                long j = 0;
                long j2 = 0;
                long j3 = 0;
                boolean z = false;
                // The value from L bounds the loop. Reading stops once dataPosition reaches it, so
                // an empty body yields an object built only from the defaults above.
                int end = n0_2.L(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Casting to char keeps the low 16 bits as the field id; a header of
                    // 0x00080005, for example, becomes case 5. The full int is still passed to
                    // each reader.
                    switch ((char) readInt) {
                        case 2:
                            str = n0_2.h(parcel, readInt);
                            break;
                        case 3:
                            str2 = n0_2.h(parcel, readInt);
                            break;
                        case 4:
                            userAttribute = (UserAttribute) n0_2.g(parcel, readInt, UserAttribute.CREATOR);
                            break;
                        case 5:
                            j = n0_2.B(parcel, readInt);
                            break;
                        case 6:
                            z = n0_2.y(parcel, readInt);
                            break;
                        case 7:
                            str3 = n0_2.h(parcel, readInt);
                            break;
                        case 8:
                            userEvent = (UserEvent) n0_2.g(parcel, readInt, UserEvent.CREATOR);
                            break;
                        case 9:
                            j2 = n0_2.B(parcel, readInt);
                            break;
                        case 10:
                            userEvent2 = (UserEvent) n0_2.g(parcel, readInt, UserEvent.CREATOR);
                            break;
                        case 11:
                            j3 = n0_2.B(parcel, readInt);
                            break;
                        case 12:
                            userEvent3 = (UserEvent) n0_2.g(parcel, readInt, UserEvent.CREATOR);
                            break;
                        default:
                            // Ids with no case, including 1 and anything above 12, go to E so the
                            // loop can move on to the next header.
                            n0_2.E(parcel, readInt);
                            break;
                    }
                }
                // l is given the same end position once every field has been read.
                n0_2.l(parcel, end);
                // Constructor arguments follow ascending field id, 2 through 12.
                return new ConditionalProperty(str, str2, userAttribute, j, z, str3, userEvent, j2, userEvent2, j3, userEvent3);
            case 1:
                int end2 = n0_2.L(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end2) {
                    int readInt2 = parcel.readInt();
                    // EventBundle takes its Bundle only from field id 1; every other id is
                    // skipped.
                    if (((char) readInt2) != 1) {
                        n0_2.E(parcel, readInt2);
                    } else {
                        bundle = n0_2.f(parcel, readInt2);
                    }
                }
                n0_2.l(parcel, end2);
                return new EventBundle(bundle);
            case 2:
                int end3 = n0_2.L(parcel);
                Bundle bundle2 = null;
                while (parcel.dataPosition() < end3) {
                    int readInt3 = parcel.readInt();
                    // EventParams reads its Bundle from id 2, not 1, so a bundle written under id
                    // 1 would be skipped here and leave the field null.
                    if (((char) readInt3) != 2) {
                        n0_2.E(parcel, readInt3);
                    } else {
                        bundle2 = n0_2.f(parcel, readInt3);
                    }
                }
                n0_2.l(parcel, end3);
                return new EventParams(bundle2);
            case 3:
                int end4 = n0_2.L(parcel);
                String str4 = null;
                EventParams eventParams = null;
                String str5 = null;
                long j4 = 0;
                while (parcel.dataPosition() < end4) {
                    int readInt4 = parcel.readInt();
                    char c = (char) readInt4;
                    if (c == 2) {
                        str4 = n0_2.h(parcel, readInt4);
                    } else if (c == 3) {
                        eventParams = (EventParams) n0_2.g(parcel, readInt4, EventParams.CREATOR);
                    } else if (c == 4) {
                        str5 = n0_2.h(parcel, readInt4);
                    } else if (c != 5) {
                        n0_2.E(parcel, readInt4);
                    } else {
                        j4 = n0_2.B(parcel, readInt4);
                    }
                }
                n0_2.l(parcel, end4);
                return new UserEvent(str4, eventParams, str5, j4);
            case 4:
                int end5 = n0_2.L(parcel);
                String str6 = null;
                long j5 = 0;
                int i = 0;
                while (parcel.dataPosition() < end5) {
                    int readInt5 = parcel.readInt();
                    char c2 = (char) readInt5;
                    // Id 1 is the string, id 2 the long and id 3 the int read through A.
                    if (c2 == 1) {
                        str6 = n0_2.h(parcel, readInt5);
                    } else if (c2 == 2) {
                        j5 = n0_2.B(parcel, readInt5);
                    } else if (c2 != 3) {
                        n0_2.E(parcel, readInt5);
                    } else {
                        i = n0_2.A(parcel, readInt5);
                    }
                }
                n0_2.l(parcel, end5);
                // A missing id 3 leaves the int at 0.
                return new AttributeEntry(str6, j5, i);
            case 5:
                int end6 = n0_2.L(parcel);
                int i2 = 0;
                String str7 = null;
                Long l = null;
                Float f = null;
                String str8 = null;
                String str9 = null;
                Double d = null;
                long j6 = 0;
                while (parcel.dataPosition() < end6) {
                    int readInt6 = parcel.readInt();
                    switch ((char) readInt6) {
                        case 1:
                            i2 = n0_2.A(parcel, readInt6);
                            break;
                        case 2:
                            str7 = n0_2.h(parcel, readInt6);
                            break;
                        case 3:
                            j6 = n0_2.B(parcel, readInt6);
                            break;
                        case 4:
                            // Nullable boxed fields first get a size from C. A size of 0 gives
                            // null, and otherwise N receives the size with the 8-byte width of a
                            // long before the raw readLong. So null means either an absent field
                            // or a zero-size one.
                            int size = n0_2.C(parcel, readInt6);
                            if (size == 0) {
                                l = null;
                                break;
                            } else {
                                n0_2.N(parcel, size, 8);
                                l = Long.valueOf(parcel.readLong());
                                break;
                            }
                        case 5:
                            int size2 = n0_2.C(parcel, readInt6);
                            if (size2 == 0) {
                                f = null;
                                break;
                            } else {
                                // Same pattern as id 4, with the 4-byte width of a float.
                                n0_2.N(parcel, size2, 4);
                                f = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        case 6:
                            str8 = n0_2.h(parcel, readInt6);
                            break;
                        case 7:
                            str9 = n0_2.h(parcel, readInt6);
                            break;
                        // The character literal '\b' is id 8, read like id 4 but as a double.
                        case '\b':
                            int size3 = n0_2.C(parcel, readInt6);
                            if (size3 == 0) {
                                d = null;
                                break;
                            } else {
                                n0_2.N(parcel, size3, 8);
                                d = Double.valueOf(parcel.readDouble());
                                break;
                            }
                        default:
                            n0_2.E(parcel, readInt6);
                            break;
                    }
                }
                n0_2.l(parcel, end6);
                // If id 1 is absent, the int stays 0. Ids 4, 5 and 8 stay null unless present with
                // a non-zero size.
                return new UserAttribute(i2, str7, j6, l, f, str8, str9, d);
            default:
                int end7 = n0_2.L(parcel);
                String str10 = null;
                String str11 = null;
                String str19 = null;
                String str12 = null;
                String str20 = null;
                String str21 = null;
                String str22 = null;
                Boolean bool = null;
                ArrayList arrayList = null;
                String str23 = null;
                String str14 = null;
                long j7 = 0;
                long j8 = 0;
                long j9 = 0;
                long j10 = 0;
                long j11 = 0;
                long j12 = 0;
                long j14 = 0;
                // Defaults differ from the other branches. Ids 9 and 16 default to true, id 11 to
                // Integer.MIN_VALUE widened to a long (-2147483648, not Long.MIN_VALUE), ids 25,
                // 26 and 31 to an empty string rather than null, and id 30 to 100.
                boolean z2 = true;
                boolean z4 = true;
                boolean z3 = false;
                int i3 = 0;
                boolean z5 = false;
                boolean z6 = false;
                int i4 = 0;
                long j18 = Integer.MIN_VALUE;
                String str13 = "";
                String str16 = "";
                String str15 = "";
                int i5 = 100;
                while (parcel.dataPosition() < end7) {
                    int readInt7 = parcel.readInt();
                    switch ((char) readInt7) {
                        case 2:
                            str10 = n0_2.h(parcel, readInt7);
                            break;
                        case 3:
                            str11 = n0_2.h(parcel, readInt7);
                            break;
                        case 4:
                            str19 = n0_2.h(parcel, readInt7);
                            break;
                        case 5:
                            str12 = n0_2.h(parcel, readInt7);
                            break;
                        case 6:
                            j7 = n0_2.B(parcel, readInt7);
                            break;
                        case 7:
                            j8 = n0_2.B(parcel, readInt7);
                            break;
                        case '\b':
                            str20 = n0_2.h(parcel, readInt7);
                            break;
                        case '\t':
                            z2 = n0_2.y(parcel, readInt7);
                            break;
                        case '\n':
                            z3 = n0_2.y(parcel, readInt7);
                            break;
                        case 11:
                            j18 = n0_2.B(parcel, readInt7);
                            break;
                        case '\f':
                            str21 = n0_2.h(parcel, readInt7);
                            break;
                        case '\r':
                            j9 = n0_2.B(parcel, readInt7);
                            break;
                        case 14:
                            j10 = n0_2.B(parcel, readInt7);
                            break;
                        case 15:
                            i3 = n0_2.A(parcel, readInt7);
                            break;
                        case 16:
                            z4 = n0_2.y(parcel, readInt7);
                            break;
                        // Ids 17, 20 and 33 have no case here and are skipped through E like any
                        // unknown id.
                        case 18:
                            z5 = n0_2.y(parcel, readInt7);
                            break;
                        case 19:
                            str22 = n0_2.h(parcel, readInt7);
                            break;
                        case 21:
                            int size4 = n0_2.C(parcel, readInt7);
                            if (size4 == 0) {
                                bool = null;
                                break;
                            } else {
                                n0_2.N(parcel, size4, 4);
                                // Any non-zero int gives true, so a stored 2 also reads as
                                // Boolean.TRUE. A zero size leaves the value null, and a present 0
                                // gives false.
                                bool = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            }
                        case 22:
                            j11 = n0_2.B(parcel, readInt7);
                            break;
                        case 23:
                            int size5 = n0_2.C(parcel, readInt7);
                            // The position is taken after C so that, once createStringArrayList
                            // has consumed its bytes, setDataPosition can jump to exactly size5
                            // bytes past the field start. The next header is then read at the
                            // right place even if the list used fewer bytes than the field holds.
                            int dataPosition = parcel.dataPosition();
                            if (size5 == 0) {
                                arrayList = null;
                                break;
                            } else {
                                arrayList = parcel.createStringArrayList();
                                parcel.setDataPosition(dataPosition + size5);
                                break;
                            }
                        case '\u0018':
                            str23 = n0_2.h(parcel, readInt7);
                            break;
                        case 25:
                            str13 = n0_2.h(parcel, readInt7);
                            break;
                        case 26:
                            str16 = n0_2.h(parcel, readInt7);
                            break;
                        case 27:
                            str14 = n0_2.h(parcel, readInt7);
                            break;
                        case 28:
                            z6 = n0_2.y(parcel, readInt7);
                            break;
                        case 29:
                            j12 = n0_2.B(parcel, readInt7);
                            break;
                        case 30:
                            i5 = n0_2.A(parcel, readInt7);
                            break;
                        case 31:
                            str15 = n0_2.h(parcel, readInt7);
                            break;
                        case ' ':
                            i4 = n0_2.A(parcel, readInt7);
                            break;
                        case '\"':
                            j14 = n0_2.B(parcel, readInt7);
                            break;
                        default:
                            n0_2.E(parcel, readInt7);
                            break;
                    }
                }
                n0_2.l(parcel, end7);
                // The 30 arguments follow ascending field id, from 2 up to 34, skipping 17, 20 and
                // 33. Adding a field means inserting its argument at the matching position.
                return new AppMetadata(str10, str11, str19, str12, j7, j8, str20, z2, z3, j18, str21, j9, j10, i3, z4, z5, str22, bool, j11, arrayList, str23, str13, str16, str14, z6, j12, i5, str15, i4, j14);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Must mirror the mapping in createFromParcel, so that arrays created here hold the same
        // model type the CREATOR builds for this type value.
        switch (this.type) {
            case 0:
                return new ConditionalProperty[i];
            case 1:
                return new EventBundle[i];
            case 2:
                return new EventParams[i];
            case 3:
                return new UserEvent[i];
            case 4:
                return new AttributeEntry[i];
            case 5:
                return new UserAttribute[i];
            default:
                // Any type outside 0 to 5 produces AppMetadata arrays, matching the default branch
                // above.
                return new AppMetadata[i];
        }
    }
}
