/*
 * Wraps one payload object and an integer kind, and each method casts the payload to the type it
 * needs, so callers must only use methods that match the constructor that built the instance; a
 * mismatch fails with ClassCastException. Constructors fix the pairing: kind 9 holds a SHA1
 * MessageDigest, 13 a ByteArrayOutputStream, 24 a Region, 26 a camera device wrapper, 0 a value
 * built from a float and 5 a function. The write methods build a big-endian, length-prefixed
 * encoding in the held stream. The digest methods share the one held MessageTextDigest, and
 * toString picks its format from kind.
 */
package app.dispatch7

import android.graphics.Region
import android.hardware.camera2.CameraDevice
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.chat.CardTaskListener
import app.ui.base.ItemBinder
import app.ui.base.ItemViewHolder
import com.ixtalia.domain.common.BaseModel
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.LinkedHashSet
import app.dispatch7.q_2
import app.dispatch7.z_2
import n3.h2_2
import app.camera2.a2_2
import app.camera2.s1_2
import uk.co.lanridor.R
import uk.co.lanridor.screen.common.CardViewHolder
import uk.co.lanridor.screen.common.TaskViewHolder

/**
 * One class for several small roles; [kind] tells which role this instance plays
 * and [payload] holds the object that role works on.
 */
class DispatchHolder : q_2, h2_2, eq.d_2<Any?, Any?>, my.e_2, n9.f_2, rb.h_2,
    rr.a_2<Any?, Long>, y9.a_2, j0.c_2<Void?>, ItemBinder {

    @JvmField
    val kind: Int

    /**
     * Mutable: takeStream sets this to null, so every later call to takeStream returns null.
     */
    @JvmField
    var payload: Any? = null

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Works on the session payload and the repository in its field b, calling b() on the session's
     * j_2 entries and its own t.c() before touching other sessions.
     */
    override fun X(throwable: Throwable) {
        val session = payload as a2_2
        // Under the session's lock, each entry of j_2 gets b() and the list is set to null, so a
        // repeated call finds null and skips the entries.
        synchronized(session.a) {
            val surfaces = session.j_2
            if (surfaces != null) {
                for (surface in surfaces as List<androidx.camera.core.impl.j1_2>) {
                    surface.b()
                }
                session.j_2 = null
            }
        }
        session.t.c()
        val repository: s1_2 = session.b
        // The loop stops at the session itself, so only sessions listed before it are processed;
        // if the session is absent, every listed session is.
        for (other in repository.O() as ArrayList<a2_2>) {
            if (other === session) {
                break
            }
            synchronized(other.a) {
                val surfaces = other.j_2
                if (surfaces != null) {
                    for (surface in surfaces as List<androidx.camera.core.impl.j1_2>) {
                        surface.b()
                    }
                    other.j_2 = null
                }
            }
            other.t.c()
        }
        // Removal from the set A happens under lock q, after all surfaces are handled.
        synchronized(repository.q) {
            (repository.A as LinkedHashSet<Any?>).remove(session)
        }
    }

    override fun a(): String {
        return (payload as p9.e_2).d
    }

    /**
     * The single argument is wrapped in a one-element array before delegating; a null result is
     * passed to gq.e_2.b with the zipper message.
     */
    override fun apply_2(o: Any?): Any? {
        val result = ((payload as nq.c_2<*>).q as gc.b_2).apply_2(arrayOf(o))
        gq.e_2.b(result, "The zipper returned a null value")
        return result
    }

    /**
     * Throws while payload is null; for an unset property named count the message is "Property
     * count should be initialized before get."
     */
    override fun b(thisRef: Any?, property: kotlin.reflect.KProperty<*>): Long {
        val value = payload as Long?
        if (value == null) {
            throw IllegalStateException("Property " + property.name + " should be initialized before get.")
        }
        return value
    }

    /**
     * MessageDigest.digest() finishes the hash and resets the digest, so the next call covers only
     * data fed after this one.
     */
    override fun c(): ByteArray {
        return (payload as MessageDigest).digest()
    }

    override fun d(program: n9.e_2) {
        val query = payload as p9.e_2
        val length = query.x.size
        // Starts at index 1, so entry 0 of x is never read; codes 1 to 5 choose which array
        // supplies the value for index i, and any other code is skipped.
        for (i in 1 until length) {
            when (query.x[i]) {
                1 -> program.f(query.y[i], i)
                2 -> program.c0(query.A[i], i)
                // Codes 3 and 4 use !!, so a null entry in H or L throws NullPointerException.
                3 -> program.q(i, query.H[i]!!)
                4 -> program.h(i, query.L[i]!!)
                5 -> program.i(i)
            }
        }
    }

    /** Hands out the held stream once; later calls return null. */
    fun takeStream(): InputStream? {
        val stream = payload as InputStream?
        payload = null
        return stream
    }

    /** Writes [value] as four big-endian bytes. */
    fun writeInt(value: Int) {
        val out = payload as ByteArrayOutputStream
        // Example: 258 is written as bytes 00 00 01 02, and -1 as ff ff ff ff.
        out.write(value ushr 24 and 0xff)
        out.write(value ushr 16 and 0xff)
        out.write(value ushr 8 and 0xff)
        out.write(value and 0xff)
    }

    /**
     * toByteArray gives minimal two's-complement bytes, so 255 becomes 00 ff and is written as 00
     * 00 00 02 00 ff.
     */
    fun writeBigInteger(value: BigInteger) {
        writeBytes(value.toByteArray())
    }

    override fun get(index: Int): z_2 {
        return payload as df.a0_2
    }

    override fun getAlgorithm(): Int {
        return 2
    }

    /**
     * Each call returns a new stream whose d is the one held MessageDigest, so all returned
     * streams share that digest.
     */
    override fun getOutputStream(): OutputStream {
        val digest = payload as MessageDigest
        val stream = oy.a_2(1)
        stream.d = digest
        return stream
    }

    override fun getRoot(): View {
        return payload as LinearLayout
    }

    /** Writes the length of [bytes] followed by the bytes themselves. */
    fun writeBytes(bytes: ByteArray) {
        writeInt(bytes.size)
        // An IOException from the write is rethrown as IllegalStateException with the same
        // message.
        try {
            (payload as ByteArrayOutputStream).write(bytes)
            return
        } catch (e: IOException) {
            throw IllegalStateException(e.message, e)
        }
    }

    fun sendRequest(request: qp.a1_2, bytes: ByteArray?) {
        yp.b_2.c()
        try {
            // The path is "/" plus Q.x; with bytes, H2 is set to true and "?" plus the encoded
            // bytes is appended.
            var path = "/" + ((payload as sp.m_2).Q.x as String)
            if (bytes != null) {
                (payload as sp.m_2).H2 = true
                path = path + "?" + of.d_2.d.c(bytes)
            }
            synchronized((payload as sp.m_2).V1.w) {
                sp.l_2.j((payload as sp.m_2).V1, request, path)
            }
        } catch (e: Throwable) {
            // If the closing access on yp.b_2.a fails, its error is added as suppressed and the
            // original exception is rethrown.
            try {
                yp.b_2.a.javaClass
            } catch (e2: Throwable) {
                e.addSuppressed(e2)
            }
            throw e
        }
        yp.b_2.a.javaClass
    }

    override fun onSuccess(result: Void?) {
    }

    /**
     * Every model maps to the same task layout.
     */
    override fun getViewType(viewModel: BaseModel): Int {
        return R.layout.element_task
    }

    override fun toString(): String {
        // Kind 16 appends the payload; kind 18 with payload 5L gives "NotNullProperty(value=5)".
        return when (kind) {
            16 -> super.toString() + "{fragment=" + (payload as rb.f_2?) + "}"
            18 -> "NotNullProperty(" +
                (if (payload as Long? != null) "value=" + (payload as Long?) else "value not initialized yet") + ")"
            else -> super.toString()
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val cardHolder = payload as CardViewHolder
        val listener = CardTaskListener(cardHolder)
        // Two separate listeners wrap the same card holder, and insideCard is set before the
        // holder is returned.
        val secondListener = CardTaskListener(cardHolder)
        val holder = TaskViewHolder(parent, listener, secondListener)
        holder.insideCard = true
        return holder
    }

    /**
     * The payload stays null.
     */
    constructor(kind: Int, ignored: Boolean) {
        this.kind = kind
    }

    constructor(function: or.k) {
        kind = 5
        payload = function as kotlin.jvm.internal.n_2
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 9 throws IllegalStateException when SHA1 is unavailable, and any kind not listed
        // gets the else branch value.
        when (kind) {
            9 -> {
                try {
                    payload = MessageDigest.getInstance("SHA1")
                    return
                } catch (e: NoSuchAlgorithmException) {
                    throw IllegalStateException("cannot find SHA-1: " + e.message)
                }
            }
            13 -> {
                payload = ByteArrayOutputStream()
                return
            }
            24 -> {
                payload = Region()
                return
            }
            else -> {
                payload = androidx.compose.runtime.b_2.o(false)
                return
            }
        }
    }

    constructor(cameraDevice: CameraDevice) {
        kind = 26
        val deviceImpl: a7.u_2 = u.b_2()
        deviceImpl.c = cameraDevice
        // d is cleared so only the given camera device is set on the wrapper.
        deviceImpl.d = null
        payload = deviceImpl
    }

    constructor(value: Float) {
        kind = 0
        // Kind 0 pairs the value with the fixed 0.01f.
        payload = df.a0_2(value, 0.01f)
    }
}
