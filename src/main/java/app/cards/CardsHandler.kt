/*
 * Acts as one delegate for many unrelated callbacks: each constructor fixes an integer kind and
 * stores a target object, and most interface methods cast target to the type they need and forward
 * to it. The Mac methods drive a SkeinEngine in the order init, then update, then doFinal or
 * reset. The list-change methods pass ranges to an adapter, and other methods handle window
 * insets, flinging, pager paging, authentication results and view-holder creation. Only onFailure,
 * onSuccess and the constructors read kind. A method that casts target works only if the handler
 * was built with a target of the matching type; otherwise the cast fails.
 */
package app.cards

import accessibility.EventListener
import accessibility.NodeInfo

import android.app.Activity
import android.media.Image
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.compose.animation.q0_2
import androidx.compose.animation.r0_2
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2

import async.ResultCallback

import cardclicks.CardClickActions

import cardmenu.CardMenuActions

import com.google.android.material.appbar.AppBarLayout
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.domain.common.BaseModel


import digests.Ubi

import disposables.Disposable

import emptycard.EmptyCardActions

import futures.Completer

import graph.Neighbors

import java.nio.ByteBuffer
import java.util.Collections
import java.util.Hashtable
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong

import keyagreement.KeyAgreementType

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor

import listdiff.AdapterChangeCallback
import listdiff.ListChangeCallback

import logging.Logger

import macs.SkeinEngine

import navigation.Navigator

import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.Mac

import pager.PagerViews

import params.KeyParameter
import params.SkeinParameters

import pinflow.PinFlow

import reactive.SingleObserver

import recycler.BindingViewHolder
import app.ui.base.ItemBinder

import reflection.ClassMapper

import remote.RemoteDataSource

import scroll.FlingTarget

import sorting.SortActions

import app.logout.SplashPresenter

import store.ObjectStore

import threads.WorkerThreadFactory

import types.KotlinType

import app.density.Density

import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.CardsSortModel
import uk.co.lanridor.data.model.ui.EmptyCardModel
import uk.co.lanridor.screen.cards.CardSortViewHolder
import uk.co.lanridor.screen.cards.fragment.EmptyCardViewHolder
import uk.co.lanridor.screen.common.CardViewHolder
import uk.co.lanridor.screen.pinlock.newpin.RedesignedPinlockNewActivity
import uk.co.lanridor.screen.splash.SplashActivity

import viewcompat.InsetsCompat
import viewcompat.OnApplyInsetsListener
import viewcompat.ViewCommand

/**
 * Shared delegate whose behaviour is selected by [kind]; [target] holds the object it works on.
 */
open class CardsHandler : FlingTarget, SingleObserver, EventListener, ResultCallback, ListChangeCallback,
    Neighbors, OnApplyInsetsListener, Mac, ViewCommand, ItemBinder {
    /**
     * Set once by a constructor. The Skein, remote-source, density and thread-factory constructors
     * fix it at 27, 20, 6 and 11; the other constructors take it from the caller.
     */
    @JvmField
    val kind: Int

    /**
     * Stays null when built with the Boolean marker constructor, or when null is passed in; a cast
     * of null to a non-null type then fails.
     */
    @JvmField
    var target: Any? = null

    /**
     * Builds a Skein engine from sizes in bits. The MAC methods need init before update, because
     * update throws while the engine has no UBI.
     */
    constructor(stateSizeBits: Int, digestSizeBits: Int) {
        kind = 27
        target = SkeinEngine(stateSizeBits, digestSizeBits)
    }

    /**
     * Only a timeout fails the completer; any other failure completes it with an empty list, so
     * waiters get no results instead of an error.
     */
    override fun onFailure(throwable: Throwable) {
        when (kind) {
            else -> {
                val completer = target as Completer
                if (throwable is TimeoutException) {
                    completer.setException(throwable)
                } else {
                    completer.set(Collections.EMPTY_LIST)
                }
            }
        }
    }

    /**
     * Forwards the changed range to the adapter held by the AdapterChangeCallback target;
     * position, payload and count pass through unchanged, as in onInserted, onRemoved and onMoved.
     */
    override fun onChanged(position: Int, payload: Any?, count: Int) {
        (target as AdapterChangeCallback).adapter.notifyRangeChanged(position, payload, count)
    }

    /**
     * Returns the direct supertypes of a class descriptor as class descriptors, so a graph walk
     * can step from a class to its parents. Classifiers that are not classes after taking original
     * are dropped.
     */
    override fun getNeighbors(current: Any?): Iterable<*> {
        val mapper = target as ClassMapper
        val supertypes: Collection<KotlinType> = (current as ClassDescriptor).typeConstructor.supertypes
        val result = ArrayList<ClassDescriptor>()
        for (supertype in supertypes) {
            val classifier: ClassifierDescriptor? = supertype.constructor.declarationDescriptor
            var mapped: ClassDescriptor? = null
            val original: ClassifierDescriptor? = classifier?.original
            val superClass: ClassDescriptor? = original as? ClassDescriptor
            if (superClass != null) {
                // A null from mapClass means the class has no mapping, so the class itself is
                // kept.
                mapped = mapper.mapClass(superClass) ?: superClass
            }
            if (mapped != null) {
                result.add(mapped)
            }
        }
        return result
    }

    /**
     * Events and clears both go straight to the EventDispatcher target.
     */
    override fun onEvent(eventType: Int) {
        (target as events.EventDispatcher).onEvent(eventType)
    }

    override fun onClear() {
        (target as events.EventDispatcher).onClear()
    }

    /**
     * Writes the MAC into out at outOff; getMacSize gives the number of bytes to reserve.
     */
    override fun doFinal(out: ByteArray, outOff: Int): Int {
        return (target as SkeinEngine).doFinal(out, outOff)
    }

    /**
     * Stores new insets on the app bar only when they differ from the stored ones, so a repeated
     * identical dispatch causes no relayout. When the bar does not fit system windows, null is
     * stored instead. The incoming insets are always returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        val appBar = target as AppBarLayout
        val newInsets: InsetsCompat? = if (appBar.getFitsSystemWindows()) insets else null
        if (!Objects.equals(appBar.H, newInsets)) {
            appBar.H = newInsets
            appBar.setWillNotDraw(!(appBar.Q2 != null && appBar.getTopInset() > 0))
            appBar.requestLayout()
        }
        return insets
    }

    override fun onInserted(position: Int, count: Int) {
        (target as AdapterChangeCallback).adapter.notifyRangeInserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        (target as AdapterChangeCallback).adapter.notifyRangeRemoved(position, count)
    }

    /**
     * Builds the name from engine sizes in bits; for example, a 64-byte block and 64-byte output
     * give Skein-MAC-512-512.
     */
    override fun getAlgorithmName(): String {
        val engine = target as SkeinEngine
        return "Skein-MAC-" + engine.threefish.blockSizeBytes * 8 + "-" + engine.outputSizeBytes * 8
    }

    /**
     * Size in bytes, matching what doFinal writes.
     */
    override fun getMacSize(): Int {
        return (target as SkeinEngine).outputSizeBytes
    }

    /**
     * Moves the pager held in views one page past the clicked pager's current item; for example,
     * item 2 leads to item 3. The move happens only when L2 is true on that pager, yet the call
     * always reports handled.
     */
    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val views = target as PagerViews
        val nextItem = pager.currentItem + 1
        val targetPager = views.pagerView as ViewPager2
        if (targetPager.L2) {
            targetPager.b(nextItem)
        }
        return true
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (target as AdapterChangeCallback).adapter.notifyMoved(fromPosition, toPosition)
    }

    /**
     * Accepts SkeinParameters directly, or a KeyParameter that is wrapped into a new
     * SkeinParameters table under key index 0. Any other type, a null key, or a table lacking
     * index 0 throws IllegalArgumentException before the engine is touched.
     */
    override fun init(params: CipherParameters) {
        val keyIndex: Int = 0
        val skeinParams: SkeinParameters
        if (params is SkeinParameters) {
            skeinParams = params
        } else {
            if (params !is KeyParameter) {
                throw IllegalArgumentException("Invalid parameter passed to Skein MAC init - $params")
            }
            val table = Hashtable<Any?, Any?>()
            val key = params.key ?: throw IllegalArgumentException("Parameter value must not be null.")
            table[keyIndex] = key
            skeinParams = SkeinParameters()
            skeinParams.parameters = table
        }
        // Checked on both paths, since SkeinParameters passed in directly may carry no key.
        if (skeinParams.parameters.get(keyIndex) as ByteArray? == null) {
            throw IllegalArgumentException("Skein MAC requires a key parameter.")
        }
        (target as SkeinEngine).init(skeinParams)
    }

    /**
     * A zero velocity starts nothing and returns false. Otherwise any running fling is aborted
     * first, and the velocity is truncated to an Int; for example, 1234.9f becomes 1234.
     */
    override fun startFling(velocity: Float): Boolean {
        if (velocity == 0.0f) {
            return false
        }
        stopFling()
        (target as NestedScrollView).j(velocity.toInt())
        return true
    }

    /**
     * Returned with its sign flipped relative to the view's own vertical scroll factor.
     */
    override fun getScrollFactor(): Float {
        return -(target as NestedScrollView).getVerticalScrollFactorCompat()
    }

    override fun stopFling() {
        (target as NestedScrollView).scroller.abortAnimation()
    }

    /**
     * Accessibility hooks: no extra data is added, and the three below report no node, no focus
     * and no performed action.
     */
    fun addExtraData(virtualViewId: Int, info: NodeInfo?, key: String?, arguments: Bundle?) {}

    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Errors are ignored here; only subscriptions and successes are acted on.
     */
    override fun onError(e: Throwable) {
    }

    /**
     * Each subscription is added to the presenter's disposables collection.
     */
    override fun onSubscribe(d: Disposable) {
        (target as SplashPresenter).disposables.add(d)
    }

    /**
     * Kind 2 ignores the result. Any other kind expects a pair of an authenticated flag and a
     * boolean passed on to the next screen.
     */
    override fun onSuccess(result: Any) {
        when (kind) {
            2 -> {}
            else -> {
                val pair = result as Pair<*, *>
                val presenter = target as SplashPresenter
                if (pair.first as Boolean) {
                    // With the pin setting "ASK", the user goes to the new-pin screen in the
                    // complete-profile flow and the splash activity finishes. Otherwise the
                    // presenter continues with the second flag.
                    if ("ASK" == presenter.pinSettings.pin) {
                        val view = presenter.view
                        val isAuthenticated = pair.second as Boolean
                        val activity: Activity = view.activity as SplashActivity
                        Navigator.start(
                            activity,
                            RedesignedPinlockNewActivity.createIntent(activity, PinFlow.COMPLETE_PROFILE, isAuthenticated)
                        )
                        activity.finish()
                    } else {
                        SplashPresenter.continueAfterAuthentication(presenter, pair.second as Boolean)
                    }
                } else {
                    // A false first flag shows an error on the view instead of navigating.
                    presenter.view.showError(Throwable("authenticateMim could not authenticate"))
                }
            }
        }
    }

    /**
     * Returns a fixed ECDH value whatever the kind or target.
     */
    fun getAgreementType(): KeyAgreementType {
        return KeyAgreementType.ECDH
    }

    /**
     * Buffer, pixel stride and row stride are read from an Image.Plane target.
     */
    fun getBuffer(): ByteBuffer {
        return (target as Image.Plane).buffer
    }

    fun getAgreementName(): String {
        return "ECDH"
    }

    /**
     * Overwrites the chain with a copy of the initial state, without changing the array's size,
     * then starts a new UBI on the engine.
     */
    override fun reset() {
        val engine = target as SkeinEngine
        val initialState = engine.initialState
        val chain = engine.chain
        // Restores the chain from the initial state before starting a new message
        System.arraycopy(initialState, 0, chain, 0, chain.size)
        engine.ubiInit(48)
    }

    fun getPixelStride(): Int {
        return (target as Image.Plane).pixelStride
    }

    /**
     * Maps each model to its layout id, which doubles as the view type; createViewHolder switches
     * on the same three ids. Any other model throws IllegalStateException.
     */
    override fun getViewType(model: BaseModel): Int {
        if (model is EmptyCardModel) {
            return R.layout.element_empty_card
        }
        if (model is CardModel) {
            return R.layout.element_card
        }
        if (model !is CardsSortModel) {
            throw IllegalStateException("Unknown model: " + model.javaClass)
        }
        return R.layout.element_cards_sort
    }

    fun getRowStride(): Int {
        return (target as Image.Plane).rowStride
    }

    /**
     * Feeds one byte through the engine's reusable one-byte array, so no array is allocated per
     * call; it throws if init has not created the UBI.
     */
    override fun update(input: Byte) {
        val engine = target as SkeinEngine
        val singleByte = engine.singleByte
        singleByte[0] = input
        val ubi: Ubi = engine.ubi ?: throw IllegalArgumentException("Skein engine is not initialised.")
        ubi.update(singleByte, 0, 1, engine.chain)
    }

    /**
     * Reverses getViewType: each layout id gets its matching holder, and this handler is passed
     * into each action object. Unknown ids log a warning and return null instead of throwing.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder? {
        if (viewType != R.layout.element_card) {
            if (viewType != R.layout.element_cards_sort) {
                if (viewType != R.layout.element_empty_card) {
                    Logger.warn("CardsListFragment", "createViewHolder: unsupported viewType")
                    return null
                }
                return EmptyCardViewHolder(parent, EmptyCardActions(2, this))
            }
            return CardSortViewHolder(parent, SortActions(7, this))
        }
        return CardViewHolder(parent, CardClickActions(this), CardClickActions(this), CardMenuActions(3, this))
    }

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * General form: any kind with any target.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Sets only the kind; target stays null.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 20 holding a remote data source.
     */
    constructor(remoteDS: RemoteDataSource) {
        kind = 20
        target = remoteDS
    }

    /**
     * Kinds 8, 12, 15 and 17 get a fresh list, counter, set or async main-looper Handler. Every
     * other kind, including 0, gets a new ObjectStore.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> target = CopyOnWriteArrayList<Any?>()
            12 -> target = AtomicLong()
            15 -> target = LinkedHashSet<Any?>()
            17 -> target = Handler.createAsync(Looper.getMainLooper())
            else -> target = ObjectStore()
        }
    }

    /**
     * Same as the single-byte update, but for a slice of input; inOff and len go to the UBI
     * unchanged.
     */
    override fun update(input: ByteArray, inOff: Int, len: Int) {
        val engine = target as SkeinEngine
        val ubi: Ubi = engine.ubi ?: throw IllegalArgumentException("Skein engine is not initialised.")
        ubi.update(input, inOff, len, engine.chain)
    }

    /**
     * Kind 6 builds a fling spec from the platform scroll friction and a density-scaled value; for
     * example, a density of 2.0 gives about 103780.4.
     */
    constructor(density: Density) {
        kind = 6
        val friction = ViewConfiguration.getScrollFriction()
        val flingSpec = q0_2(0)
        flingSpec.a = friction
        val densityValue = density.density
        r0_2.a
        // Deceleration scaled from gravity in inches per second squared to pixels for this density
        flingSpec.b = densityValue * 386.0878f * 160.0f * 0.84f
        target = flingSpec
    }

    /**
     * Kind 11 wraps a pool with no core threads and no thread limit, where idle threads end after
     * 60 seconds. The SynchronousQueue hands each task straight to a thread and starts a new one
     * when none is idle.
     */
    constructor(threadFactory: WorkerThreadFactory) {
        kind = 11
        target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }
}
