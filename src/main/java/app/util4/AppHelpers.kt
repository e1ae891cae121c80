/*
 * Gathers app-wide helpers on one class that implements many callback and factory interfaces.
 * Static companion helpers compute tab indicator rectangles, delete whole StyleSpan2 spans next to
 * a collapsed cursor, and clamp buffer pool sizes. They also build or start SearchActivity
 * intents, and every builder funnels into createSearchIntent. Instance overrides wrap
 * java.security and javax.crypto getInstance factories, compare local and remote module versions,
 * zero and count trailing zero bytes, hand a ByteBuffer to MediaMetadataRetriever and forward an
 * RxJava error. verifyKeySignature accepts one key for another by matching fingerprint, or else by
 * checking the signer's signature entries issued by that key.
 */
package app.util4

import a8.FilesLoadObserver
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.ixtalia.search.view.SearchActivity
import ct.ChatsViewModel
import d7.ComparisonResult
import df.DateConverter
import ee.Interpolators
import functional.Consumer
import ex.PgpVerifierWrapper
import f20.PgpLog
import app.creation.CreationExtrasKey
import f7.FixedTimeSource
import f7.TimeRequest
import f7.TimeSource
import fg.Callback
import app.tabs.TabContentView
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.util.ArrayList
import java.util.Arrays
import java.util.logging.Level
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import jx.Handler
import ky.EncryptionKey
import ky.KeySignatureEntry
import lb.ByteBufferDataSource
import lb.RetrieverInitializer
import md.VersionSelector
import md.VersionSource
import mv.DefaultAllocator
import app.dispatch7.DispatchHolder
import org.bouncycastle.openpgp.PGPException
import rf.ComponentRegistry
import app.buffer.BufferPool
import fingerprint.StyleSpan2
import vx.Observer
import we.UnitsConverter
import x5.EditorInputConnection
import zb.Listener
import app.dispatch.AlgorithmFactory

open class AppHelpers : FilesLoadObserver, CreationExtrasKey, Callback, Consumer<Any?>, Handler, RetrieverInitializer, VersionSelector, Observer, ChatsViewModel, Listener {

    companion object {
        @JvmField
        var instance: AppHelpers? = null

        /** Whether value is true (null counts as false). */
        @JvmStatic
        fun isTrue(value: Boolean?): Boolean = value == true

        @JvmStatic
        fun createBufferPool(size: Int): BufferPool {
            // Clamps size into 4096..1048576: 100 becomes 4096, 65536 stays, and 2000000 becomes
            // 1048576. Each call builds its own DefaultAllocator.
            val min = Math.min(1048576, Math.max(4096, size))
            return BufferPool(DefaultAllocator(), min)
        }

        @JvmStatic
        fun getTabIndicatorBounds(layout: TabLayout, view: View?): RectF {

            // A missing tab gives an empty RectF at 0,0,0,0.
            if (view == null) {
                return RectF()
            }
            // When layout.Y2 is false and the view is a TabContentView, the rectangle hugs the
            // content. It is at least the dpToPx value of 24 (truncated to Int) wide, widened to
            // the content width, centred on the tab, and as tall as the content.
            if (!layout.Y2 && view is TabContentView) {
                val tabView: TabContentView = view
                val contentWidth: Int = tabView.getContentWidth()
                val contentHeight: Int = tabView.getContentHeight()
                var indicatorWidth: Int = UnitsConverter.dpToPx(tabView.getContext(), 24).toInt()
                if (contentWidth > indicatorWidth) {
                    indicatorWidth = contentWidth
                }
                val left: Int = tabView.getLeft()
                val centerX: Int = (tabView.getRight() + left) / 2
                val top: Int = tabView.getTop()
                val centerY: Int = (tabView.getBottom() + top) / 2
                // Worked case: tab 100..300 by 0..48, content 80 by 20, minimum width 48. The
                // centre is 200,24 and the half width is 40, giving 160,14,240,34. Integer halving
                // drops odd pixels, so content height 21 still yields height 20.
                val halfWidth = indicatorWidth / 2
                val rectTop = centerY - contentHeight / 2
                val rectBottom = contentHeight / 2 + centerY
                return RectF(
                    (centerX - halfWidth).toFloat(),
                    rectTop.toFloat(),
                    (halfWidth + centerX).toFloat(),
                    rectBottom.toFloat()
                )
            }
            // Any other view gets its whole frame.
            return RectF(
                view.getLeft().toFloat(),
                view.getTop().toFloat(),
                view.getRight().toFloat(),
                view.getBottom().toFloat()
            )
        }

        @JvmStatic
        fun deleteSpansInRange(inputConnection: EditorInputConnection, editable: Editable?, beforeLength: Int, afterLength: Int, inCodePoints: Boolean): Boolean {
            // Null text, negative lengths, a missing selection or a non-empty selection all return
            // false without editing.
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            var selectionStart: Int = Selection.getSelectionStart(editable)
            var selectionEnd: Int = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            if (inCodePoints) {
                // Step back by code points; -1 marks an invalid position
                var remaining: Int = Math.max(beforeLength, 0)
                val length: Int = editable.length
                var index: Int = selectionStart
                var waitingSurrogate = false
                var newStart = -1
                // A surrogate pair counts as one unit: a low surrogate sets waitingSurrogate, and
                // the next char back must be high. Example: a, b, a pair at indices 2 and 3, then
                // c; with cursor 4 and beforeLength 1, index 3 is low and index 2 is high,
                // remaining reaches 0, and newStart is 2.
                while (true) {
                    if (index < 0 || length < index || remaining < 0) {
                        newStart = -1
                        break
                    }
                    if (remaining == 0) {
                        newStart = index
                        break
                    }
                    index--
                    if (index < 0) {
                        newStart = if (waitingSurrogate) -1 else 0
                        break
                    }
                    val ch: Char = editable.get(index)
                    if (waitingSurrogate) {
                        if (!Character.isHighSurrogate(ch)) {
                            newStart = -1
                            break
                        }
                        waitingSurrogate = false
                        remaining--
                    } else if (!Character.isSurrogate(ch)) {
                        remaining--
                    } else if (Character.isHighSurrogate(ch)) {
                        newStart = -1
                        break
                    } else {
                        waitingSurrogate = true
                    }
                }

                // Step forward by code points
                var remainingAfter: Int = Math.max(afterLength, 0)
                val length2: Int = editable.length
                var endIndex: Int = selectionEnd
                waitingSurrogate = false
                var newEnd = -1
                // Mirrors the backward walk. A high surrogate must be followed by a low one, and a
                // low surrogate met first is rejected. Running off the end clamps to the text
                // length unless it stops mid-pair.
                while (true) {
                    if (endIndex < 0 || length2 < endIndex || remainingAfter < 0) {
                        newEnd = -1
                        break
                    } else if (remainingAfter == 0) {
                        newEnd = endIndex
                        break
                    } else if (endIndex >= length2) {
                        newEnd = if (waitingSurrogate) -1 else length2
                        break
                    } else {
                        val ch2: Char = editable.get(endIndex)
                        if (waitingSurrogate) {
                            if (!Character.isLowSurrogate(ch2)) {
                                newEnd = -1
                                break
                            }
                            waitingSurrogate = false
                            remainingAfter--
                            endIndex++
                        } else if (!Character.isSurrogate(ch2)) {
                            remainingAfter--
                            endIndex++
                        } else if (Character.isLowSurrogate(ch2)) {
                            newEnd = -1
                            break
                        } else {
                            endIndex++
                            waitingSurrogate = true
                        }
                    }
                }

                // Either walk failing rejects the whole call with no edit.
                if (newStart == -1 || newEnd == -1) {
                    return false
                }
                selectionEnd = newEnd
                selectionStart = newStart
            } else {
                // Char mode only clamps. Cursor 3 with beforeLength 5 gives start 0; cursor 3 with
                // afterLength 10 in 6-char text gives end 6.
                selectionStart = Math.max(selectionStart - beforeLength, 0)
                selectionEnd = Math.min(selectionEnd + afterLength, editable.length)
            }
            // Only spans overlapping the computed range count; with none, nothing is deleted even
            // though a range was found.
            val spans: Array<StyleSpan2> = editable.getSpans(selectionStart, selectionEnd, StyleSpan2::class.java)
            if (spans == null || spans.size <= 0) {
                return false
            }
            // The range grows to cover each span entirely, so range 9..10 with a span at 5..12
            // becomes 5..12 and the whole span is deleted.
            for (span in spans) {
                val spanStart: Int = editable.getSpanStart(span)
                val spanEnd: Int = editable.getSpanEnd(span)
                selectionStart = Math.min(spanStart, selectionStart)
                selectionEnd = Math.max(spanEnd, selectionEnd)
            }
            // Bounds are clamped into 0..length again. The single delete sits between
            // beginBatchEdit and endBatchEdit on inputConnection.
            val max: Int = Math.max(selectionStart, 0)
            val min: Int = Math.min(selectionEnd, editable.length)
            inputConnection.beginBatchEdit()
            editable.delete(max, min)
            inputConnection.endBatchEdit()
            return true
        }

        /**
         * Builds an explicit SearchActivity intent that carries each flag as a boolean extra keyed
         * by its parameter name. The other search-intent builders here all end in this method.
         */
        @JvmStatic
        fun createSearchIntent(

            context: Context,
            launchedFromMainSearch: Boolean,
            launchedFromChatListTeam: Boolean,
            launchedFromChatListDirect: Boolean,
            launchedFromChatListAdvice: Boolean,
            launchedFromChatListForums: Boolean,
            launchedFromSendToChats: Boolean,
            launchedFromAssignPatients: Boolean,
            launchedFromEditMembersInGroup: Boolean,
            launchedFromShareFiles: Boolean,
            launchedFromPagers: Boolean,
            launchedFromPagersOutBound: Boolean,
            isAskAdviceEnabled: Boolean,
            isForumsEnabled: Boolean,
            groupMembers: List<*>
        ): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("launchedFromMainSearch", launchedFromMainSearch)
            intent.putExtra("launchedFromChatListTeam", launchedFromChatListTeam)
            intent.putExtra("launchedFromChatListDirect", launchedFromChatListDirect)
            intent.putExtra("launchedFromChatListAdvice", launchedFromChatListAdvice)
            intent.putExtra("launchedFromChatListForums", launchedFromChatListForums)
            intent.putExtra("launchedFromSendToChats", launchedFromSendToChats)
            intent.putExtra("launchedFromAssignPatients", launchedFromAssignPatients)
            intent.putExtra("launchedFromEditMembersInGroup", launchedFromEditMembersInGroup)
            intent.putExtra("launchedFromShareFiles", launchedFromShareFiles)
            intent.putExtra("launchedFromPagers", launchedFromPagers)
            intent.putExtra("launchedFromPagersOutBound", launchedFromPagersOutBound)
            intent.putExtra("isAskAdviceEnabled", isAskAdviceEnabled)
            intent.putExtra("isForumsEnabled", isForumsEnabled)
            // The list is cast to Serializable, so a List implementation that is not Serializable
            // throws ClassCastException here. The ArrayList defaults used by the other builders
            // pass.
            intent.putExtra("groupMembers", groupMembers as Serializable)
            return intent
        }

        /**
         * Creates and returns an intent which can be used to start the [SearchActivity].
         */
        /**
         * The form with the compiler's default-argument mask after the members (as the edit-team
         * screen calls it): the six flags given, forums off, the members; every default is false
         * or empty, so the mask changes nothing.
         */
        @JvmStatic
        fun createSearchIntentWithDefaults(
            context: Context,
            launchedFromSendToChats: Boolean,
            launchedFromEditMembersInGroup: Boolean,
            launchedFromShareFiles: Boolean,
            launchedFromPagers: Boolean,
            launchedFromPagersOutBound: Boolean,
            isAskAdviceEnabled: Boolean,
            groupMembers: List<*>,
            @Suppress("UNUSED_PARAMETER") defaultsMask: Int
        ): Intent = createSearchIntentWithDefaults(
            context,
            launchedFromSendToChats,
            launchedFromEditMembersInGroup,
            launchedFromShareFiles,
            launchedFromPagers,
            launchedFromPagersOutBound,
            isAskAdviceEnabled,
            false,
            groupMembers
        )

        /**
         * Covers callers outside main search and the chat list, with those flags and
         * launchedFromAssignPatients fixed to false. Omitted arguments default to false and an
         * empty ArrayList.
         */
        @JvmStatic
        fun createSearchIntentWithDefaults(
            context: Context,
            launchedFromSendToChats: Boolean = false,
            launchedFromEditMembersInGroup: Boolean = false,
            launchedFromShareFiles: Boolean = false,
            launchedFromPagers: Boolean = false,
            launchedFromPagersOutBound: Boolean = false,
            isAskAdviceEnabled: Boolean = false,
            isForumsEnabled: Boolean = false,
            groupMembers: List<*> = ArrayList<Any>()
        ): Intent {
            return createSearchIntent(
                context,
                launchedFromMainSearch = false,
                launchedFromChatListTeam = false,
                launchedFromChatListDirect = false,
                launchedFromChatListAdvice = false,
                launchedFromChatListForums = false,
                launchedFromSendToChats = launchedFromSendToChats,
                launchedFromAssignPatients = false,
                launchedFromEditMembersInGroup = launchedFromEditMembersInGroup,
                launchedFromShareFiles = launchedFromShareFiles,
                launchedFromPagers = launchedFromPagers,
                launchedFromPagersOutBound = launchedFromPagersOutBound,
                isAskAdviceEnabled = isAskAdviceEnabled,
                isForumsEnabled = isForumsEnabled,
                groupMembers = groupMembers
            )
        }

        /**
         * Builds and starts the search intent from this Activity in one step. The team,
         * send-to-chats, assign-patients, edit-members, share-files and pagers flags are false,
         * and the member list is empty.
         */
        @JvmStatic
        fun Activity.startSearchActivity(
            launchedFromMainSearch: Boolean = false,
            launchedFromChatListDirect: Boolean = false,
            launchedFromChatListAdvice: Boolean = false,
            launchedFromChatListForums: Boolean = false,
            launchedFromPagersOutBound: Boolean = false,
            isAskAdviceEnabled: Boolean = false,
            isForumsEnabled: Boolean = false
        ) =
            startActivity(
                createSearchIntent(
                    this,
                    launchedFromMainSearch = launchedFromMainSearch,
                    launchedFromChatListTeam = false,
                    launchedFromChatListDirect = launchedFromChatListDirect,
                    launchedFromChatListAdvice = launchedFromChatListAdvice,
                    launchedFromChatListForums = launchedFromChatListForums,
                    launchedFromSendToChats = false,
                    launchedFromAssignPatients = false,
                    launchedFromEditMembersInGroup = false,
                    launchedFromShareFiles = false,
                    launchedFromPagers = false,
                    launchedFromPagersOutBound = launchedFromPagersOutBound,
                    isAskAdviceEnabled = isAskAdviceEnabled,
                    isForumsEnabled = isForumsEnabled,
                    groupMembers = ArrayList<Any>()
                )
            )
    }

    /**
     * Moves the indicator drawable between two tabs during paging. Left and right each come from
     * Interpolators.lerp between the start and end tabs' edges (truncated to Int) at
     * positionOffset. The drawable's current top and bottom are kept, so only its horizontal
     * extent changes.
     */
    fun setIndicatorBounds(
        layout: TabLayout,
        startTitle: View?,
        endTitle: View?,
        positionOffset: Float,
        indicator: Drawable
    ) {
        val startBounds: RectF = getTabIndicatorBounds(layout, startTitle)
        val endBounds: RectF = getTabIndicatorBounds(layout, endTitle)
        indicator.setBounds(
            Interpolators.lerp(
                startBounds.left.toInt(),
                positionOffset,
                endBounds.left.toInt()
            ),
            indicator.getBounds().top,
            Interpolators.lerp(
                startBounds.right.toInt(),
                positionOffset,
                endBounds.right.toInt()
            ),
            indicator.getBounds().bottom
        )
    }

    /**
     * This and the other getInstance wrappers return a new instance on each call. An unsupported
     * algorithm or type throws the library's checked exception, which Kotlin lets reach the caller
     * undeclared.
     */
    override fun createMessageDigest(algorithm: String): MessageDigest  {
       return MessageDigest.getInstance(algorithm)
    }

    /**
     * obj must be a Throwable, or the cast throws ClassCastException. The error is wrapped in
     * OnErrorNotImplementedException before ComponentRegistry.onError receives it.
     */
    override fun accept(obj: Any?) {
        val e1 : Throwable = obj as Throwable

        ComponentRegistry.onError(OnErrorNotImplementedException(e1));
    }

    override fun createCipher(transformation: String?): Cipher {
        return Cipher.getInstance(transformation)
    }

    override fun createMac(algorithm: String?): Mac {
        return Mac.getInstance(algorithm)
    }

    /**
     * Asks for an algorithm literally named "DEFAULT", so some provider must register that name or
     * NoSuchAlgorithmException is thrown.
     */
    override fun createSecureRandom(): SecureRandom {
        return SecureRandom.getInstance("DEFAULT")
    }

    override fun createTimeSource(): TimeSource {
        return  FixedTimeSource(-9223372036854775807L)
    }

    override fun readTime(q: TimeRequest): Long {
        return -1L
    }

    /**
     * Fills a ComparisonResult whose selection is 0 when both versions are 0, -1 when local is at
     * least remote, and 1 otherwise. For example, local 3 and remote 5 give 1, 5 and 5 give -1,
     * and 0 and 2 give 1.
     */
    override fun compareVersions(context: Context, moduleId: String?, versions: VersionSource): ComparisonResult {
        val result = ComparisonResult()
        val local = versions.getLocalVersion(context, moduleId)
        result.localVersion = local
        // The remote lookup's boolean argument is true only when the local version is 0.
        val remote = if (local != 0) {
            versions.getRemoteVersion(context, moduleId, false)
        } else {
           versions.getRemoteVersion(context, moduleId, true)
        }
        result.remoteVersion = remote
        val stored = result.localVersion
        val selection = if (stored == 0 && remote == 0) 0 else if (stored >= remote) -1 else 1
        result.selection = selection
        return result
    }

    override fun createCertificateFactory(type: String?): CertificateFactory {
        return CertificateFactory.getInstance(type);
    }

    override fun seekTo(time: Long) {

    }

    /**
     * Zeroes bs from offset to the end and returns how many bytes that covered: size 8 with offset
     * 5 clears indices 5, 6 and 7 and returns 3. An offset equal to size returns 0, an offset
     * above size returns a negative count with no writes, and a negative offset throws on the
     * first write.
     */
    override fun zeroPad(offset: Int, bs: ByteArray): Int {
        val count = bs.size - offset
        for (i in offset until bs.size) {
            bs[i] = 0
        }
        return count
    }

    override fun createAlgorithmParameters(type: String?): AlgorithmParameters {
        return AlgorithmParameters.getInstance(type)
    }

    /**
     * Counts trailing zero bytes: [1, 0, 0] gives 2, an all-zero array gives its size, and an
     * empty array gives 0.
     */
    override fun countPadding(bs: ByteArray): Int {
        var end = bs.size
        while (end > 0 && bs[end - 1].toInt() == 0) {
            end--
        }
        return bs.size - end
    }

    /**
     * data must be a ByteBuffer or the cast throws. The retriever reads through a
     * ByteBufferDataSource wrapping that buffer.
     */
    override fun setDataSource(retriever: MediaMetadataRetriever, data: Any) {

        val byteBufferInput: ByteBuffer = data as ByteBuffer
        retriever.setDataSource(ByteBufferDataSource(byteBufferInput));
    }

    override fun createSecretKeyFactory(type: String?): SecretKeyFactory {
        return SecretKeyFactory.getInstance(type)
    }

    /**
     * Returns true when key and signer share a fingerprint, or when the first signature entry of
     * type 24 that key issued on signer verifies. Both arguments must be EncryptionKey, or the
     * casts throw.
     */
    fun verifyKeySignature(keyObject: Any, signerObject: Any): Boolean {
        val key : EncryptionKey = keyObject as EncryptionKey;
        val signer : EncryptionKey = signerObject as EncryptionKey;

        // Both fingerprints are copied into fresh arrays before comparing. Arrays.equals needs the
        // same length and the same bytes.
        val keyBytes: ByteArray = key.fingerprint
        val fullKeyFingerprint: ByteArray = ByteArray(keyBytes.size)
        System.arraycopy(keyBytes, 0, fullKeyFingerprint, 0, keyBytes.size)

        val signerFingerprint: ByteArray = signer.fingerprint
        val fullSignerFingerprint: ByteArray = ByteArray(signerFingerprint.size)
        System.arraycopy(signerFingerprint, 0, fullSignerFingerprint, 0, signerFingerprint.size)

        if (Arrays.equals(fullKeyFingerprint, fullSignerFingerprint)) {
            // Both keys have the same fingerprint
            return true
        }

        // Collect the signer's signatures issued by this key
        val keyId: Long = key.keyId
        val matching: MutableList<KeySignatureEntry> = ArrayList<KeySignatureEntry>()
        val signatures: List<MutableList<KeySignatureEntry>> = signer.signatureLists
        // A non-null allSignatures is used as is. Otherwise a local list of keySignatures plus
        // every inner list of signatureLists is built on each call and not stored back on signer.
        var all: MutableList<KeySignatureEntry>? = signer.allSignatures
        if (all == null) {
            all = ArrayList<KeySignatureEntry>()
            all.addAll(signer.keySignatures)

            for (i in signatures.indices) {
                all.addAll(signatures[i])
            }
        }

        // Entries match on the issuing key id alone.
        for (ks in all) {
            if (ks.packet.issuerKeyId == keyId) {
                matching.add(ks)
            }
        }

        for (ks2 in matching) {
            // Only the first matching entry of type 24, which the warning below calls a subkey
            // signature, is tried. Its result is returned even when later type-24 entries exist.
            if (ks2.packet.signatureType == 24) {
                try {
                    val packet = ks2.packet
                    // A verifier for the packet's key and hash algorithms is initialised with
                    // false and key's public key parameters. It is stored on the entry as output,
                    // state 0 and a wrapped verifier before ks2.verify runs, so this call changes
                    // the entry.
                    val verifier =
                        AlgorithmFactory.createVerifier(
                            packet.keyAlgorithm,
                            packet.hashAlgorithm
                        )
                    verifier.init(false, DateConverter.publicKeyParameters(key))
                    ks2.output = DispatchHolder(4, verifier)
                    ks2.state = 0
                    ks2.verifier = PgpVerifierWrapper(verifier)

                    return ks2.verify(key, signer)
                } catch (e: PGPException) {
                    PgpLog.logger.log(
                        Level.WARNING,
                        "Could not verify subkey signature of key " + java.lang.Long.toHexString(
                            keyId
                        ) + " on key " + java.lang.Long.toHexString(
                            signer.keyId
                        )
                    )
                    return false
                }
            }
        }
        // No type-24 entry issued by key, including an empty signature list, gives false.
        return false
    }



    override fun handle(value: Any?) {

    }

    override fun logEvent(bundle: Bundle?) {
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    override fun createSignature(name: String?): Signature {
        return  Signature.getInstance(name)
    }

    override fun setRandom(sr: SecureRandom?) {

    }

    override fun createKeyFactory(algorithm: String?): KeyFactory {
        return KeyFactory.getInstance(algorithm);
    }
}
