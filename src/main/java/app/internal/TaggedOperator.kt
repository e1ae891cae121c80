/*
 * Bundles several unrelated behaviours into one object whose meaning is chosen by an integer tag
 * set at construction, with two untyped slots holding the state each behaviour needs. Depending on
 * the tag, the object serves as one of these: an SQL statement with bind arguments, a growable
 * text buffer backed by pooled StringBuilders, a relay observer that forwards single-value results
 * after a callback, mapper or error-return step, an OpenPGP encryption cipher holder, a GOST R
 * 34.10 signer and verifier, or a builder of paged search listings from a TeamQuery and a request.
 * Each method casts the slots to the types its behaviour expects, so a method called on an object
 * built for another tag usually fails with a ClassCastException. Setup must come before use: init
 * fills the key and random source before signing or verifying, and the request must be in extra
 * before any create method runs.
 */
package app.internal

import android.content.Context
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import androidx.lifecycle.f1_2
import app.blockmode.CfbMode
import app.bytes.BigIntegerUtil
import app.bytes.ByteArrayUtil
import app.checks.NullChecks
import app.collect.RefVector
import app.deferred.DeferredProvider
import app.dispatch4.ActionDispatcher
import app.disposal.DisposalSlots
import app.encryptor.EncryptorSettings
import app.executor.TaskExecutors
import app.functions.Mapper
import app.gost.GostDomain
import app.gost.GostKey
import app.gost.GostPrivateKey
import app.gost.GostPublicKey
import app.gost.IvParams
import app.gost.KeyBytes
import app.gost.RandomizedParams
import app.holders.DeferredHolder
import app.installations.InstallationIds
import app.jce.CipherHelper
import app.lookup.LookupSource
import app.operators.SingleCallbackOperator
import app.operators.SingleErrorReturnOperator
import app.operators.SingleSlotObserver
import app.paging.LivePagedListData
import app.paging.SuspendingFactory
import app.pagingsupport.SourceFactoryLambda
import app.persistence.queries.RoomQueryFunction
import app.persistence.queries.TeamQuery
import app.pgp.PgpAlgorithms
import app.platform.AppInstance
import app.platform.KeyTools
import app.quirks.DeviceQuirkStore
import app.reactive.SingleObserver
import app.reactive.SingleSource
import app.remoteconfig.ConfigStore
import app.remoteconfig.FetchHandler
import app.remoteconfig.MetadataStore
import app.remoteconfig.RealtimeHandler
import app.search.usecase.SearchFilterUseCase
import app.search.usecase.SearchQueryUseCase
import app.search.usecase.SearchSectionUseCase
import app.search.usecase.SearchTeamUseCase
import app.settings.AppSettings
import app.task.Cancellable
import app.text.StringBuilderPool
import app.util.SharedHelpers
import com.ixtalia.search.domain.common.Listing
import com.ixtalia.search.domain.usecases.AddEditMembersSearchResultUseCase
import com.ixtalia.search.domain.usecases.AdviceMessageSearchResultUseCase
import com.ixtalia.search.domain.usecases.AssignPatientsSearchResultUseCase
import com.ixtalia.search.domain.usecases.DirectMessageSearchResultUseCase
import com.ixtalia.search.domain.usecases.ForumSearchResultUseCase
import com.ixtalia.search.domain.usecases.GallerySendToSearchResultUseCase
import com.ixtalia.search.domain.usecases.MainSearchResultUseCase
import com.ixtalia.search.domain.usecases.PagerSearchResultUseCase
import com.ixtalia.search.domain.usecases.ShareFileSearchResultUseCase
import com.ixtalia.search.domain.usecases.TeamSearchResultUseCase
import com.ixtalia.team.data.remote.MappingFunction
import io.reactivex.exceptions.CompositeException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.SecureRandom
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledExecutorService
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import kotlinx.coroutines.asCoroutineDispatcher
import bcnames.crypto.a
import bcnames.crypto.d
import bcnames.crypto.f
import bcnames.crypto.g
import org.bouncycastle.openpgp.PGPException
import sqlite.Program
import sqlite.SqlQuery

/**
 * The tag in type selects what value and extra carry. The observer callbacks branch on 20 to 23
 * with a fallback, getBlockSize branches on 17 and toString on 25, while the other methods ignore
 * the tag and cast the slots directly. The unchecked-cast suppression covers the many casts of the
 * two slots to generic observer types.
 */
@Suppress("UNCHECKED_CAST")
class TaggedOperator : SqlQuery, SingleObserver<Any?>, bcnames.crypto.l_2 {

    /**
     * Tag read by the branching methods; each constructor sets it and no method of this class
     * reassigns it.
     */
    @JvmField
    var type = 0

    /**
     * Primary slot, depending on the tag: the SQL string, the short text before it moves into a
     * builder, the downstream observer, the cipher, the GOST key or the TeamQuery.
     */
    @JvmField
    var value: Any? = null

    /**
     * Secondary slot, depending on the tag: bind arguments, the pooled StringBuilder, the callback
     * or mapper operator, the settings object, the random source for signing or the search
     * request.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Raw form for callers that prepare both slots themselves, for example an SQL string in value
     * and its argument array in extra, which getSql and bindTo then read.
     */
    constructor(
        type: Int,
        value: Any?,
        extra: Any?
    ) {
        this.type = type
        this.value = value
        this.extra = extra
    }

    /**
     * Stores only the tag; both slots stay null until a later method fills them, as the text
     * buffer methods do on the first append.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Prepares the tag-17 cipher state from the block cipher created for settings.d. An
     * IllegalArgumentException raised while building it is rethrown as a PGPException whose
     * message starts with invalid parameters, so callers only handle PGPException for bad
     * settings.
     */
    @Throws(PGPException::class)
    constructor(settings: androidx.appcompat.widget.a_2, key: ByteArray) {
        type = 17
        extra = settings
        val engine = PgpAlgorithms.createBlockCipher(settings.d)
        try {
            value = android.support.v4.media.session.a_2.s(true, engine, settings.q, key)
        } catch (e: IllegalArgumentException) {
            throw PGPException("invalid parameters: " + e.message, e)
        }
    }

    /**
     * Creates a JCE cipher in encrypt mode for the tag-29 encryptor. The transformation joins the
     * symmetric cipher name, the mode and NoPadding, so a name N becomes N/CFB/NoPadding with an
     * integrity packet and N/OpenPGPCFB/NoPadding without one. Only key and parameter exceptions
     * from init become PGPException; failures inside createCipher propagate as thrown.
     */
    @Throws(PGPException::class)
    constructor(settings: EncryptorSettings, key: ByteArray) {
        type = 29
        extra = settings
        val helper = settings.helper as CipherHelper
        val algorithm = settings.algorithm
        val withIntegrityPacket = settings.withIntegrityPacket
        val mode = if (withIntegrityPacket) "CFB" else "OpenPGPCFB"
        val cipher = helper.createCipher(PgpAlgorithms.symmetricCipherName(algorithm) + "/" + mode + "/NoPadding")
        value = cipher
        try {
            // With the integrity packet, the IV is an all-zero array one block long and is passed
            // explicitly; without it, the cipher is initialised with the key alone. The first
            // argument 1 is Cipher.ENCRYPT_MODE.
            if (settings.withIntegrityPacket) {
                val iv = ByteArray(cipher.blockSize)
                cipher.init(1, KeyTools.makeSecretKey(algorithm, key), IvParameterSpec(iv))
            } else {
                cipher.init(1, KeyTools.makeSecretKey(algorithm, key))
            }
        } catch (e: InvalidKeyException) {
            throw PGPException("invalid key: " + e.message, e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw PGPException("imvalid algorithm parameter: " + e.message, e)
        }
    }

    /**
     * Holds a TeamQuery for the create methods. extra is left null here and must be set to the
     * matching request before any create method runs; otherwise requireNotNull throws an
     * IllegalArgumentException.
     */
    constructor(source: TeamQuery, type: Int) {
        this.type = type
        value = source
    }

    /**
     * Relay form for the observer tags: extra receives the source and value receives the observer
     * argument, which the callbacks cast and call.
     */
    constructor(source: SingleSource<*>, observer: SingleObserver<*>, type: Int) {
        this.type = type
        extra = source
        value = observer
    }

    /**
     * Tag 26 keeps the helper's splitter cast to its concrete type, so construction fails at once
     * if the helper holds another kind.
     */
    constructor(helper: CipherHelper) {
        type = 26
        value = helper.splitter as org.jxmpp.xml.splitter.c_2
    }

    constructor(type: Int) {
        this.type = type
        // Tag 3 starts with a 16-slot reference array and a fresh ReferenceQueue. Every tag other
        // than 1 and 3 instead looks up two camera quirks, and the nullable casts allow either to
        // be null.
        when (type) {
            1 -> value = androidx.compose.runtime.b_2.o(false)
            3 -> {
                value = RefVector(arrayOfNulls<Reference<*>>(16))
                extra = ReferenceQueue<Any>()
            }
            else -> {
                value = DeviceQuirkStore.quirks.get(ImageCaptureFailedForSpecificCombinationQuirk::class.java) as ImageCaptureFailedForSpecificCombinationQuirk?
                extra = DeviceQuirkStore.quirks.get(PreviewGreenTintQuirk::class.java) as PreviewGreenTintQuirk?
            }
        }
    }

    /**
     * The holder is registered with the provider through a dispatcher during construction, before
     * it is stored. The same holder instance ends up in value, and the settings go in extra.
     */
    constructor(deferred: DeferredProvider, settings: AppSettings) {
        type = 5
        val holder = DeferredHolder()
        holder.deferred = deferred
        deferred.whenAvailable(ActionDispatcher(22, holder))
        this.value = holder
        extra = settings
    }

    constructor(source: LookupSource) {
        type = 19
        // Each call on the wrapper from Collections.synchronizedMap locks the map on its own, but
        // a check followed by a put still needs the caller to hold the map's lock across both.
        extra = Collections.synchronizedMap(HashMap<Any?, Any?>())
        this.value = source
    }

    constructor(
        app: AppInstance,
        installations: InstallationIds,
        fetchHandler: FetchHandler,
        activatedStore: ConfigStore,
        context: Context,
        namespace: String,
        metadataStore: MetadataStore,
        executor: ScheduledExecutorService
    ) {
        type = 18
        // The same LinkedHashSet is handed to the RealtimeHandler and kept in value, so listeners
        // added through value are the ones the handler sees. The set keeps insertion order and
        // drops duplicates.
        val listeners = LinkedHashSet<Any?>()
        value = listeners
        extra = RealtimeHandler(app, installations, fetchHandler, activatedStore, context, namespace, listeners, metadataStore, executor)
    }

    /**
     * Runs the tag-1 setup first, which fills value, and then replaces extra with a value built
     * from initial.
     */
    constructor(initial: Any?) : this(1) {
        extra = androidx.compose.runtime.b_2.o(initial)
        androidx.compose.runtime.b_2.o(initial)
    }

    /**
     * value must hold the SQL text; a null value yields null.
     */
    override fun getSql(): String? = value as String?

    override fun bindTo(program: Program) {
        // extra must be an Array of bind arguments in placeholder order; anything else fails the
        // cast.
        SharedHelpers.bindArgs(program, extra as Array<Any?>)
    }

    /**
     * Resets the text buffer. A builder of at most 8192 characters is emptied and pushed back onto
     * the pool for reuse, while a longer one is dropped and never returns to the pool. In both
     * cases extra and value end null.
     */
    fun clearTextBuffer() {
        val sb = extra as StringBuilder?
        if (sb != null) {
            StringBuilderPool.padding
            if (sb.length <= 8192) {
                sb.delete(0, sb.length)
                StringBuilderPool.pool.push(sb)
            }
            extra = null
        }
        value = null
    }

    /**
     * Text is held in one of three states: nothing stored, a single String in value, or a pooled
     * StringBuilder in extra with value null. Appending to nothing stores a one-character string,
     * and appending to a String first moves that String into a new builder. For example, appending
     * a and then b leaves value null and a builder holding ab.
     */
    fun appendChar(ch: Char) {
        val sb = extra as StringBuilder?
        if (sb != null) {
            sb.append(ch)
        } else if ((value as String?) != null) {
            val newSb = StringBuilderPool.obtain()
            extra = newSb
            newSb.append(value as String)
            value = null
            (extra as StringBuilder).append(ch)
        } else {
            value = ch.toString()
        }
    }

    /**
     * Uses the same three-state promotion as appendChar, with a whole string; the argument is
     * appended as given, and no escaping is done here.
     */
    fun appendEscapedJson(json: String) {
        val sb = extra as StringBuilder?
        if (sb != null) {
            sb.append(json)
        } else if ((value as String?) != null) {
            val newSb = StringBuilderPool.obtain()
            extra = newSb
            newSb.append(value as String)
            value = null
            (extra as StringBuilder).append(json)
        } else {
            value = json
        }
    }

    /**
     * Returns the buffered text and returns to the single-String state: the builder's contents are
     * copied into value and the builder is released to the pool, so a later append starts a new
     * builder from that string. Continuing the example, takeText returns ab, keeps ab in value and
     * clears extra. With nothing stored, it returns an empty string.
     */
    fun takeText(): String {
        val sb = extra as StringBuilder?
        if (sb != null) {
            value = sb.toString()
            StringBuilderPool.release(extra as StringBuilder)
            extra = null
            return value as String
        }
        val text = value as String?
        if (text != null) {
            return text
        }
        return ""
    }

    /**
     * For tag 25 this renders the buffer without consuming it, unlike takeText, and returns an
     * empty string when nothing is stored. Other tags fall back to the default object text.
     */
    override fun toString(): String {
        return when (type) {
            25 -> {
                val sb = extra as StringBuilder?
                val text: String
                if (sb != null) {
                    text = sb.toString()
                } else {
                    text = (value as String?) ?: ""
                }
                text
            }
            else -> super.toString()
        }
    }

    /**
     * Tags 20, 21, 23 and the fallback pass the subscription on to the observer in value. Tag 22
     * instead stores it in the SingleSlotObserver held in value, through DisposalSlots.replace.
     */
    override fun onSubscribe(d: Cancellable) {
        when (type) {
            20 -> {
                val upstream = value as SingleObserver<Any?>
                upstream.onSubscribe(d)
            }
            21 -> {
                val downstream = value as SingleObserver<Any?>
                downstream.onSubscribe(d)
            }
            22 -> {
                val arbiter = value as SingleSlotObserver
                DisposalSlots.replace(arbiter, d)
            }
            23 -> {
                val child = value as SingleObserver<Any?>
                child.onSubscribe(d)
            }
            else -> {
                val singleObserver = value as SingleObserver<Any?>
                singleObserver.onSubscribe(d)
            }
        }
    }

    override fun onError(e: Throwable) {
        when (type) {
            // Tag 20 runs the callback in extra on the error before forwarding it. If the callback
            // itself throws, the downstream receives a CompositeException of the original error
            // and the callback's error instead of either alone.
            20 -> {
                var ex = e
                try {
                    (extra as SingleCallbackOperator).callback.accept(e)
                } catch (err: Throwable) {
                    SharedHelpers.throwIfFatal(err)
                    ex = CompositeException(ex, err)
                }
                val downstream = value as SingleObserver<Any?>
                downstream.onError(ex)
            }
            21 -> {
                val errorObserver = value as SingleObserver<Any?>
                errorObserver.onError(e)
            }
            // Tag 22 sends results to the observer in extra, not value, since value holds the slot
            // used by onSubscribe.
            22 -> {
                val errorSubscription = extra as SingleObserver<Any?>
                errorSubscription.onError(e)
            }
            23 -> {
                val errorChild = value as SingleObserver<Any?>
                errorChild.onError(e)
            }
            else -> {
                // The fallback tag turns an error into a success. The supplier from extra maps the
                // error to a replacement value; if the supplier throws, the downstream gets a
                // CompositeException of both errors and nothing else is sent.
                val observer = value as SingleObserver<Any?>
                val mapper = (extra as SingleErrorReturnOperator).valueSupplier
                var result: Any? = null
                if (mapper != null) {
                    try {
                        result = mapper.apply(e)
                    } catch (err: Throwable) {
                        SharedHelpers.throwIfFatal(err)
                        observer.onError(CompositeException(e, err))
                        return
                    }
                }
                // A null result, including the case where no supplier is set, becomes a
                // NullPointerException whose cause is the original error. For example, with
                // valueSupplier null, an IOException arrives downstream as that
                // NullPointerException with the IOException as its cause.
                if (result == null) {
                    val fromMapper: Throwable = NullPointerException("Value supplied was null")
                    fromMapper.initCause(e)
                    observer.onError(fromMapper)
                } else {
                    observer.onSuccess(result)
                }
            }
        }
    }

    override fun onSuccess(value: Any?) {
        when (type) {
            // Tag 20 forwards the value untouched, since its callback acts only on errors.
            20 -> {
                val upstreamSuccess = this.value as SingleObserver<Any?>
                upstreamSuccess.onSuccess(value)
            }
            // Tag 21 runs the callback with the value first. If the callback throws, the success
            // becomes an onError carrying the callback's error, and the value is never delivered.
            21 -> {
                val successObserver = this.value as SingleObserver<Any?>
                try {
                    (extra as SingleCallbackOperator).callback.accept(value)
                } catch (err: Throwable) {
                    SharedHelpers.throwIfFatal(err)
                    successObserver.onError(err)
                    return
                }
                successObserver.onSuccess(value)
            }
            22 -> {
                val successSubscription = extra as SingleObserver<Any?>
                successSubscription.onSuccess(value)
            }
            // Tag 23 maps the value with the Mapper from extra and checks the result with
            // NullChecks.requireNonNull. Any throwable from either step goes through this object's
            // onError, which for tag 23 forwards it to the observer in value, so the downstream
            // gets a single terminal call.
            23 -> {
                val result: Any?
                try {
                    result = (extra as Mapper).apply(value)
                    NullChecks.requireNonNull(result, "The mapper function returned a null value.")
                } catch (err: Throwable) {
                    SharedHelpers.throwIfFatal(err)
                    onError(err)
                    return
                }
                val successObserver = this.value as SingleObserver<Any?>
                successObserver.onSuccess(result)
            }
            else -> {
                val singleObserver = this.value as SingleObserver<Any?>
                singleObserver.onSuccess(value)
            }
        }
    }

    /**
     * Tag 17 asks the held engine. Every other tag assumes value is a javax.crypto.Cipher, as the
     * tag-29 constructor sets it.
     */
    fun getBlockSize(): Int {
        return when (type) {
            17 -> {
                val engine = value as bcnames.crypto.e_2
                engine.d.g()
            }
            else -> {
                val cipher = value as Cipher
                cipher.blockSize
            }
        }
    }

    /**
     * Must be called before c, f or getOrder. For signing, a key wrapped with its own random
     * source keeps that source in extra, while a bare private key stores the result of another
     * call in extra, which c later casts to SecureRandom. For verification only value changes, to
     * the public key, and extra keeps whatever it held.
     */
    override fun init(forSigning: Boolean, key: bcnames.crypto.h_2) {
        if (forSigning) {
            if (key is RandomizedParams) {
                extra = key.random
                value = key.parameters as GostPrivateKey
                return
            }
            extra = bcnames.crypto.k.a()
            value = key as GostPrivateKey
            return
        }
        value = key as GostPublicKey
    }

    /**
     * Returns q, the subgroup order from the key's domain parameters; this works with either key
     * type because both are read through GostKey.
     */
    override fun getOrder(): BigInteger {
        return ((value as GostKey).params as GostDomain).order
    }

    // GOST R 34.10 signature over the byte-reversed message: r = (a^k mod p) mod q, s = (k*m + x*r) mod q
    override fun c(message: ByteArray): Array<BigInteger> {
        // Reversing the bytes makes the message's last byte the most significant: bytes 01 00
        // become 00 01 and give m = 1. The signum argument 1 keeps m non-negative.
        val reversed = ByteArrayUtil.reverse(message)
        val m = BigInteger(1, reversed)
        val domain = (value as GostKey).params as GostDomain

        var n: BigInteger
        var k: BigInteger
        // k is drawn with as many bits as q and redrawn while it is at least q, so it ends below
        // q. With q = 11, four-bit draws of 11 to 15 are rejected.
        do {
            n = domain.order
            k = BigIntegerUtil.createRandom(n.bitLength(), extra as SecureRandom)
        } while (k >= n)

        // Worked case with p = 23, q = 11, base a = 2, x = 3, m = 5 and k = 4: a^k mod p = 16, so
        // r = 16 mod 11 = 5, and s = (4*5 + 3*5) mod 11 = 35 mod 11 = 2, giving the pair (5, 2).
        val r = domain.base.modPow(k, domain.prime).mod(n)
        val x = (value as GostPrivateKey).x
        val s = k.multiply(m).add(x.multiply(r)).mod(n)
        return arrayOf(r, s)
    }

    /**
     * Checks a signature pair against the public key in value. Both r and s must lie strictly
     * between 0 and q, or the result is false without any exponentiation.
     */
    override fun f(r: BigInteger, s: BigInteger, message: ByteArray): Boolean {
        val reversed = ByteArrayUtil.reverse(message)
        val m = BigInteger(1, reversed)
        val domain = (value as GostKey).params as GostDomain
        val zero = BigInteger.valueOf(0L)
        if (zero < r) {
            val n = domain.order
            val p = domain.prime
            if (n > r && zero < s && n > s) {
                // w is the inverse of m modulo the prime q by Fermat's little theorem, m^(q-2),
                // and u2 uses q - r, which equals -r modulo q.
                val w = m.modPow(n.subtract(BigInteger("2")), n)
                val u1 = s.multiply(w).mod(n)
                val u2 = n.subtract(r).multiply(w).mod(n)
                val y = (value as GostPublicKey).y
                // Continuing the signing example with y = a^x mod p = 8: w = 5^9 mod 11 = 9, u1 =
                // 2*9 mod 11 = 7 and u2 = 6*9 mod 11 = 10. Then 2^7 * 8^10 mod 23 = 13 * 3 mod 23
                // = 16, which reduces mod 11 to 5 and matches r.
                return domain.base.modPow(u1, p).multiply(y.modPow(u2, p)).mod(p).mod(n) == r
            }
        }
        return false
    }

    /**
     * This only tests for null, so a stored empty String or an empty builder still counts as
     * content.
     */
    fun hasTextContent(): Boolean = (extra as StringBuilder?) != null || (value as String?) != null

    /**
     * Builds the paged listing for the assign-patients search, with the request in extra and the
     * TeamQuery in value supplying repository, cache and fetch executor. The search use case is
     * mapped into a data source factory and wrapped so pages load on the fetch executor's
     * dispatcher. It is then combined with the paging config into a live paged list that notifies
     * on the main executor. The network state comes from the same use case's result source, so
     * both halves of the Listing describe one search.
     */
    fun createAssignPatientsResult(): AssignPatientsSearchResultUseCase.Result.Success {
        val request = extra as AssignPatientsSearchResultUseCase.Request?
        requireNotNull(request)
        val filter = value as TeamQuery
        val query = request.query
        val isOutsideOrganization = request.isOutsideOrganization
        val searchSource = SearchQueryUseCase(filter.repository, filter.cache, query, isOutsideOrganization, 1)
        val factory = searchSource.map(MappingFunction(20))
        val config = TeamQuery.pagingConfig()
        TaskExecutors.io.asCoroutineDispatcher()
        val fetchDispatcher = filter.fetchExecutor.asCoroutineDispatcher()
        val sourceFactory = SuspendingFactory(fetchDispatcher, SourceFactoryLambda(7, fetchDispatcher, factory))
        val notifyDispatcher = TaskExecutors.main.asCoroutineDispatcher()
        val wmsStream = LivePagedListData(config, sourceFactory, notifyDispatcher, fetchDispatcher)
        // Each call builds new use case, factory and stream objects, so two calls produce
        // independent listings that share only what the TeamQuery holds.
        val networkState = networkStateOf(searchSource.resultSource, MappingFunction(21))
        return AssignPatientsSearchResultUseCase.Result.Success(Listing(wmsStream, networkState))
    }

    /**
     * Same pipeline as the assign-patients builder; it differs in the search use case's final
     * argument and in the two mapping functions for rows and network state.
     */
    fun createForumResult(): ForumSearchResultUseCase.Result.Success {
        val request = extra as ForumSearchResultUseCase.Request?
        requireNotNull(request)
        val filter = value as TeamQuery
        val query = request.query
        val isOutsideOrganization = request.isOutsideOrganization
        val searchSource = SearchQueryUseCase(filter.repository, filter.cache, query, isOutsideOrganization, 3)
        val factory = searchSource.map(MappingFunction(29))
        val config = TeamQuery.pagingConfig()
        TaskExecutors.io.asCoroutineDispatcher()
        val fetchDispatcher = filter.fetchExecutor.asCoroutineDispatcher()
        val sourceFactory = SuspendingFactory(fetchDispatcher, SourceFactoryLambda(7, fetchDispatcher, factory))
        val notifyDispatcher = TaskExecutors.main.asCoroutineDispatcher()
        val wmsStream = LivePagedListData(config, sourceFactory, notifyDispatcher, fetchDispatcher)
        val networkState = networkStateOf(searchSource.resultSource, RoomQueryFunction(0))
        return ForumSearchResultUseCase.Result.Success(Listing(wmsStream, networkState))
    }

    /**
     * Same pipeline again, with its own final argument to SearchQueryUseCase and its own pair of
     * mapping functions.
     */
    fun createShareFileResult(): ShareFileSearchResultUseCase.Result.Success {
        val request = extra as ShareFileSearchResultUseCase.Request?
        requireNotNull(request)
        val filter = value as TeamQuery
        val query = request.query
        val isOutsideOrganization = request.isOutsideOrganization
        val searchSource = SearchQueryUseCase(filter.repository, filter.cache, query, isOutsideOrganization, 4)
        val factory = searchSource.map(MappingFunction(26))
        val config = TeamQuery.pagingConfig()
        TaskExecutors.io.asCoroutineDispatcher()
        val fetchDispatcher = filter.fetchExecutor.asCoroutineDispatcher()
        val sourceFactory = SuspendingFactory(fetchDispatcher, SourceFactoryLambda(7, fetchDispatcher, factory))
        val notifyDispatcher = TaskExecutors.main.asCoroutineDispatcher()
        val wmsStream = LivePagedListData(config, sourceFactory, notifyDispatcher, fetchDispatcher)
        val networkState = networkStateOf(searchSource.resultSource, MappingFunction(27))
        return ShareFileSearchResultUseCase.Result.Success(Listing(wmsStream, networkState))
    }

    /**
     * Uses SearchTeamUseCase, which also takes the request's hospitalId and the TeamQuery's
     * adviceConfig; the rest of the pipeline matches the other builders.
     */
    fun createAdviceMessageResult(): AdviceMessageSearchResultUseCase.Result.Success {
        val request = extra as AdviceMessageSearchResultUseCase.Request?
        requireNotNull(request)
        val filter = value as TeamQuery
        val query = request.query
        val isOutsideOrganization = request.isOutsideOrganization
        val threadId = request.hospitalId
        val searchSource = SearchTeamUseCase(filter.repository, filter.cache, query, isOutsideOrganization, threadId, filter.adviceConfig)
        val factory = searchSource.map(MappingFunction(18))
        val config = TeamQuery.pagingConfig()
        TaskExecutors.io.asCoroutineDispatcher()
        val fetchDispatcher = filter.fetchExecutor.asCoroutineDispatcher()
        val sourceFactory = SuspendingFactory(fetchDispatcher, SourceFactoryLambda(7, fetchDispatcher, factory))
        val notifyDispatcher = TaskExecutors.main.asCoroutineDispatcher()
        val wmsStream = LivePagedListData(config, sourceFactory, notifyDispatcher, fetchDispatcher)
        val networkState = networkStateOf(searchSource.resultSource, MappingFunction(19))
        return AdviceMessageSearchResultUseCase.Result.Success(Listing(wmsStream, networkState))
    }

    /**
     * Same query pipeline, with its own final argument and mapping functions.
     */
    fun createAddEditMembersResult(): AddEditMembersSearchResultUseCase.Result.Success {
        val request = extra as AddEditMembersSearchResultUseCase.Request?
        requireNotNull(request)
        val filter = value as TeamQuery
        val query = request.query
        val isOutsideOrganization = request.isOutsideOrganization
        val searchSource = SearchQueryUseCase(filter.repository, filter.cache, query, isOutsideOrganization, 0)
        val factory = searchSource.map(MappingFunction(17))
        val config = TeamQuery.pagingConfig()
        TaskExecutors.io.asCoroutineDispatcher()
        val fetchDispatcher = filter.fetchExecutor.asCoroutineDispatcher()
        val sourceFactory = SuspendingFactory(fetchDispatcher, SourceFactoryLambda(7, fetchDispatcher, factory))
        val notifyDispatcher = TaskExecutors.main.asCoroutineDispatcher()
        val wmsStream = LivePagedListData(config, sourceFactory, notifyDispatcher, fetchDispatcher)
        val networkState = networkStateOf(searchSource.resultSource, MappingFunction(28))
        return AddEditMembersSearchResultUseCase.Result.Success(Listing(wmsStream, networkState))
    }

    /**
     * Maps rows and network state with RoomQueryFunction instances instead of MappingFunction; the
     * rest of the pipeline is unchanged.
     */
    fun createDirectMessageResult(): DirectMessageSearchResultUseCase.Result.Success {
        val request = extra as DirectMessageSearchResultUseCase.Request?
        requireNotNull(request)
        val filter = value as TeamQuery
        val query = request.query
        val isOutsideOrganization = request.isOutsideOrganization
        val searchSource = SearchQueryUseCase(filter.repository, filter.cache, query, isOutsideOrganization, 2)
        val factory = searchSource.map(RoomQueryFunction(3))
        val config = TeamQuery.pagingConfig()
        TaskExecutors.io.asCoroutineDispatcher()
        val fetchDispatcher = filter.fetchExecutor.asCoroutineDispatcher()
        val sourceFactory = SuspendingFactory(fetchDispatcher, SourceFactoryLambda(7, fetchDispatcher, factory))
        val notifyDispatcher = TaskExecutors.main.asCoroutineDispatcher()
        val wmsStream = LivePagedListData(config, sourceFactory, notifyDispatcher, fetchDispatcher)
        val networkState = networkStateOf(searchSource.resultSource, RoomQueryFunction(4))
        return DirectMessageSearchResultUseCase.Result.Success(Listing(wmsStream, networkState))
    }

    /**
     * Uses SearchSectionUseCase and passes the request's isDiscoverableTeamsVisible flag along
     * with the query and organisation flag.
     */
    fun createTeamResult(): TeamSearchResultUseCase.Result.Success {
        val request = extra as TeamSearchResultUseCase.Request?
        requireNotNull(request)
        val filter = value as TeamQuery
        val query = request.query
        val includeMembers = request.isDiscoverableTeamsVisible
        val isOutsideOrganization = request.isOutsideOrganization
        val searchSource = SearchSectionUseCase(filter.repository, filter.cache, query, isOutsideOrganization, includeMembers, 1)
        val factory = searchSource.map(RoomQueryFunction(1))
        val config = TeamQuery.pagingConfig()
        TaskExecutors.io.asCoroutineDispatcher()
        val fetchDispatcher = filter.fetchExecutor.asCoroutineDispatcher()
        val sourceFactory = SuspendingFactory(fetchDispatcher, SourceFactoryLambda(7, fetchDispatcher, factory))
        val notifyDispatcher = TaskExecutors.main.asCoroutineDispatcher()
        val wmsStream = LivePagedListData(config, sourceFactory, notifyDispatcher, fetchDispatcher)
        val networkState = networkStateOf(searchSource.resultSource, RoomQueryFunction(2))
        return TeamSearchResultUseCase.Result.Success(Listing(wmsStream, networkState))
    }

    /**
     * Uses SearchFilterUseCase with three visibility flags from the request, after the
     * organisation flag: discoverable teams, advice teams and forums, in that order.
     */
    fun createGallerySendToResult(): GallerySendToSearchResultUseCase.Result.Success {
        val request = extra as GallerySendToSearchResultUseCase.Request?
        requireNotNull(request)
        val filter = value as TeamQuery
        val query = request.query
        val includeMembers = request.isDiscoverableTeamsVisible
        val includeTeams = request.isAdviceTeamsVisible
        val isOutsideOrganization = request.isOutsideOrganization
        val includeForums = request.isForumsVisible
        val searchSource = SearchFilterUseCase(filter.repository, filter.cache, query, isOutsideOrganization, includeMembers, includeTeams, includeForums, 0)
        val factory = searchSource.map(MappingFunction(22))
        val config = TeamQuery.pagingConfig()
        TaskExecutors.io.asCoroutineDispatcher()
        val fetchDispatcher = filter.fetchExecutor.asCoroutineDispatcher()
        val sourceFactory = SuspendingFactory(fetchDispatcher, SourceFactoryLambda(7, fetchDispatcher, factory))
        val notifyDispatcher = TaskExecutors.main.asCoroutineDispatcher()
        val wmsStream = LivePagedListData(config, sourceFactory, notifyDispatcher, fetchDispatcher)
        val networkState = networkStateOf(searchSource.resultSource, MappingFunction(23))
        return GallerySendToSearchResultUseCase.Result.Success(Listing(wmsStream, networkState))
    }

    /**
     * Passes isLaunchedFromPagersOutbound to SearchSectionUseCase in the position where the team
     * builder passes isDiscoverableTeamsVisible, with a different final argument.
     */
    fun createPagerResult(): PagerSearchResultUseCase.Result.Success {
        val request = extra as PagerSearchResultUseCase.Request?
        requireNotNull(request)
        val filter = value as TeamQuery
        val query = request.query
        val isLaunchedFromPagersOutbound = request.isLaunchedFromPagersOutbound
        val isOutsideOrganization = request.isOutsideOrganization
        val searchSource = SearchSectionUseCase(filter.repository, filter.cache, query, isOutsideOrganization, isLaunchedFromPagersOutbound, 0)
        val factory = searchSource.map(RoomQueryFunction(5))
        val config = TeamQuery.pagingConfig()
        TaskExecutors.io.asCoroutineDispatcher()
        val fetchDispatcher = filter.fetchExecutor.asCoroutineDispatcher()
        val sourceFactory = SuspendingFactory(fetchDispatcher, SourceFactoryLambda(7, fetchDispatcher, factory))
        val notifyDispatcher = TaskExecutors.main.asCoroutineDispatcher()
        val wmsStream = LivePagedListData(config, sourceFactory, notifyDispatcher, fetchDispatcher)
        val networkState = networkStateOf(searchSource.resultSource, RoomQueryFunction(6))
        return PagerSearchResultUseCase.Result.Success(Listing(wmsStream, networkState))
    }

    /**
     * Uses the same filter use case and three request flags as the gallery builder, with a
     * different final argument and different mapping functions.
     */
    fun createMainResult(): MainSearchResultUseCase.Result.Success {
        val request = extra as MainSearchResultUseCase.Request?
        requireNotNull(request)
        val filter = value as TeamQuery
        val query = request.query
        val includeMembers = request.isDiscoverableTeamsVisible
        val includeTeams = request.isAdviceTeamsVisible
        val isOutsideOrganization = request.isOutsideOrganization
        val includeForums = request.isForumsVisible
        val searchSource = SearchFilterUseCase(filter.repository, filter.cache, query, isOutsideOrganization, includeMembers, includeTeams, includeForums, 1)
        val factory = searchSource.map(MappingFunction(24))
        val config = TeamQuery.pagingConfig()
        TaskExecutors.io.asCoroutineDispatcher()
        val fetchDispatcher = filter.fetchExecutor.asCoroutineDispatcher()
        val sourceFactory = SuspendingFactory(fetchDispatcher, SourceFactoryLambda(7, fetchDispatcher, factory))
        val notifyDispatcher = TaskExecutors.main.asCoroutineDispatcher()
        val wmsStream = LivePagedListData(config, sourceFactory, notifyDispatcher, fetchDispatcher)
        val networkState = networkStateOf(searchSource.resultSource, MappingFunction(25))
        return MainSearchResultUseCase.Result.Success(Listing(wmsStream, networkState))
    }

    companion object {

        // Decrypts the session info with the key in CFB mode, or prefixes the key with the algorithm id when there is none.
        @JvmStatic
        @Throws(PGPException::class)
        fun recoverSessionInfo(key: ByteArray, algorithm: Int, sessionInfo: ByteArray?): ByteArray {
            // Any exception raised inside, from creating the engine to producing the output, is
            // wrapped in a PGPException with the original as its cause.
            try {
                // A null or zero-length session info takes the second branch. Otherwise the output
                // array is exactly as long as the input, and the IV is all zeros with a length
                // taken from the engine.
                if (sessionInfo != null && sessionInfo.size > 0) {
                    val engine = PgpAlgorithms.createBlockCipher(algorithm)
                    val blockSize = engine.g()
                    val iv = ByteArray(blockSize)
                    val buffered = bcnames.crypto.e_2(CfbMode(engine, engine.g() * 8))
                    buffered.d(false, IvParams(KeyBytes(key, 0, key.size), iv, 0, blockSize))
                    val out = ByteArray(sessionInfo.size)
                    buffered.a(out, buffered.f(sessionInfo, 0, sessionInfo.size, out, 0))
                    return out
                }
                // Without session info, the result is the algorithm id truncated to its low byte,
                // followed by the key: a 16-byte key with algorithm 7 gives 17 bytes starting with
                // 7.
                val out = ByteArray(key.size + 1)
                out[0] = algorithm.toByte()
                System.arraycopy(key, 0, out, 1, key.size)
                return out
            } catch (e: Exception) {
                throw PGPException("Exception recovering session info", e)
            }
        }
    }
}
