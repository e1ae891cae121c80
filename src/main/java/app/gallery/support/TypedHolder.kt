/*
 * Keeps three fields, a kind code, a target object and a boolean flag, and reuses them for
 * unrelated roles: menu panel callbacks, bottom-sheet window insets, comma-joined integers, a
 * sparse boolean key builder, text direction detection, a scanner beep, deferred resource release,
 * a Retrofit response observer and gallery item clicks. Each constructor sets target to the object
 * one role needs, and each method casts target to its own type, so a method called on a holder
 * built for another role fails at that cast. The flag means something different in each role: a
 * reentrancy guard, a first-item marker, a built marker, the default direction or a
 * terminated-stream marker.
 */
package app.gallery.support

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.p_2
import androidx.lifecycle.f1_2
import androidx.recyclerview.widget.RecyclerView
import app.gallery.LoadImageAction
import app.gallery.ToggleSelectionAction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.journeyapps.barcodescanner.CaptureActivity
import app.view.u1_2
import app.view.x1_2
import eb.c0_2
import app.ui2.c_2
import i.g0
import i0.h_2
import io.reactivex.exceptions.CompositeException
import java.io.IOException
import jg.i_2
import jg.j
import kotlinx.coroutines.launch
import kotlinx.coroutines.z_2
import n.t_2
import n.u_2
import retrofit2.Response
import retrofit2.adapter.rxjava2.HttpException
import uk.co.lanridor.R
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.model.states.GalleryState
import uk.co.lanridor.data.model.view.GalleryFeedItem
import uk.co.lanridor.screen.gallery.GalleryFragment
import app.support2.f0_2
import we.m_2
import zp.n_2

// Multi-purpose holder; [kind] selects which role an instance plays.
class TypedHolder : u_2, j, m_2, n_2<Any?>, c_2 {
    /**
     * Role code; only the constructors and toString read it, and toString treats 13 as a packed
     * LongArray.
     */
    @JvmField
    var kind: Int = 0
    /**
     * Role object; every method casts it to the single type it expects.
     */
    @JvmField
    var target: Any? = null
    @JvmField
    var flag: Boolean = false

    /**
     * Direction-detection role; a null algorithm makes isRtl return flag without scanning the
     * text.
     */
    constructor(algorithm: DirectionAlgorithm?, flag: Boolean) {
        this.kind = 0
        this.target = algorithm
        this.flag = flag
    }

    /**
     * Kind 6 gets a SparseBooleanArray for addFlag and buildFlags, kind 13 leaves target null so
     * it must be assigned before toString, and any other kind gets a main-looper Handler for
     * recycle.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> target = SparseBooleanArray()
            13 -> Unit
            else -> target = Handler(Looper.getMainLooper(), eb.f0_2(0))
        }
    }

    /**
     * Beep role: volume keys on the activity then adjust the music stream, and the application
     * context is kept for loading the raw sound.
     */
    constructor(activity: CaptureActivity) {
        this.kind = 1
        flag = true
        activity.volumeControlStream = AudioManager.STREAM_MUSIC
        target = activity.applicationContext
    }

    constructor(model: t.m_2, model2: h_2) {
        this.kind = 11
        this.flag = false
        this.target = e5.e_2()
    }

    /**
     * Comma-join role: flag starts true so the first value gets no separator in front.
     */
    constructor(arg: StringBuilder) {
        this.kind = 5
        target = arg
        flag = true
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int, target: Any?, flag: Boolean) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    /**
     * Flag is set before closing and cleared after, so a nested call made while closing returns at
     * once instead of closing twice.
     */
    override fun a(menu: n.j, allClosing: Boolean) {
        val delegate = target as g0
        if (flag) {
            return
        }
        flag = true
        val menuView: ActionMenuView? = delegate.y.a.c
        if (menuView != null) {
            val presenter: p_2? = menuView.y
            if (presenter != null) {
                presenter.g()
                val popup: t_2? = presenter.L2
                if (popup != null && popup.b()) {
                    popup.i.dismiss()
                }
            }
        }
        delegate.A.onPanelClosed(108, menu)
        flag = false
    }

    /**
     * Recomputes padding from the padding the view had initially plus the current insets, so
     * repeated calls do not add up; for example a bottom inset of 48 with an initial bottom
     * padding of 16 gives 64. In RTL the initial right value is used for the left side and the
     * initial left value for the right side.
     */
    override fun b(view: View, insets: x1_2, initialPadding: we.n_2): x1_2 {
        val impl: u1_2 = insets.a
        val insetValues: u4.b_2 = impl.f(519)
        val extraInsets: u4.b_2 = impl.f(32)
        val behavior = target as BottomSheetBehavior<*>
        val applyBottomPadding = behavior.o
        val top = insetValues.b
        val right = insetValues.c
        val left = insetValues.a
        behavior.w = top
        val isRtl = view.layoutDirection == 1
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        if (applyBottomPadding) {
            val bottomInset = insets.a()
            behavior.v = bottomInset
            paddingBottom = bottomInset + initialPadding.d
        }
        if (behavior.p) {
            paddingLeft = (if (isRtl) initialPadding.c else initialPadding.a) + left
        }
        if (behavior.q) {
            paddingRight = (if (isRtl) initialPadding.a else initialPadding.c) + right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        // Each margin is written only when it differs, and layoutParams is reassigned only if one
        // changed, which avoids an extra layout request.
        if (behavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            marginsChanged = true
        }
        if (behavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            marginsChanged = true
        }
        if (behavior.u && layoutParams.topMargin != insetValues.b) {
            layoutParams.topMargin = insetValues.b
            marginsChanged = true
        }
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val useExtraInsets = flag
        // In this role the flag makes behavior.m take the bottom value of the second inset set.
        if (useExtraInsets) {
            behavior.m = extraInsets.d
        }
        // behavior.P() runs only when bottom padding or the second inset set was applied; insets
        // are returned unchanged in both cases.
        if (!applyBottomPadding && !useExtraInsets) {
            return insets
        }
        behavior.P()
        return insets
    }

    override fun c(menu: n.j): Boolean {
        (target as g0).A.onMenuOpened(108, menu)
        return true
    }

    /**
     * Example: values 3, 5 and 7 append "3, 5, 7", because flag suppresses the separator only
     * once.
     */
    override fun d(source: i_2, value: Int) {
        val builder = target as StringBuilder
        if (flag) {
            flag = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }

    /**
     * n6.a_2.j gets !flag, which is false once buildFlags has run.
     */
    fun addFlag(key: Int) {
        n6.a_2.j(!flag)
        (target as SparseBooleanArray).append(key, true)
    }

    /**
     * Marks the builder used, then wraps the same SparseBooleanArray in k6.n_2.
     */
    fun buildFlags(): k6.n_2 {
        n6.a_2.j(!flag)
        flag = true
        return k6.n_2(target as SparseBooleanArray)
    }

    fun isRtlByDefault(): Boolean {
        return flag
    }

    /**
     * The first strongly directional character among the first count characters decides the
     * result. For example "abc" gives false, a Hebrew letter first gives true, and "123" finds no
     * strong character and returns flag. Throws when text is null, count is negative or count
     * exceeds the length.
     */
    fun isRtl(count: Int, text: CharSequence?): Boolean {
        if (text == null || count < 0 || text.length - count < 0) {
            throw IllegalArgumentException()
        }
        val algorithm = target as DirectionAlgorithm?
        if (algorithm == null) {
            return isRtlByDefault()
        }
        // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
        var state = 2
        var index = 0
        while (index < count && state == 2) {
            val directionality = Character.getDirectionality(text[index])
            val heuristic = DirectionHeuristics.defaultHolder
            // Java directionality codes: 0 is left-to-right, 1 and 2 are right-to-left, 14 and 15
            // are left-to-right embedding and override, 16 and 17 are right-to-left embedding and
            // override.
            state = when (directionality.toInt()) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            index++
        }
        return when (state) {
            0 -> true
            1 -> false
            else -> isRtlByDefault()
        }
    }

    /**
     * Plays the bundled beep at volume 0.1 in a new MediaPlayer; the listeners are set before
     * playback starts.
     */
    fun playBeep() {
        val player = MediaPlayer()
        player.setAudioAttributes(AudioAttributes.Builder().setContentType(2).build())
        player.setOnCompletionListener(dj.c_2())
        player.setOnErrorListener(dj.d_2())
        try {
            val descriptor: AssetFileDescriptor =
                (target as Context).resources.openRawResourceFd(R.raw.zxing_beep)
            // The descriptor is closed whether or not setDataSource throws.
            try {
                player.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            } finally {
                descriptor.close()
            }
            player.setVolume(0.1f, 0.1f)
            player.prepare()
            player.start()
        } catch (e: IOException) {
            // If opening, reading or preparing the sound throws IOException, the player is reset
            // and released so it is not kept after a failed start.
            player.reset()
            player.release()
        }
    }

    /**
     * Releases the resource at once unless a release is already running on this holder or defer is
     * true; in those cases it is posted to the main-looper Handler as message 1. Synchronized so
     * that flag and the release are not interleaved between threads.
     */
    @Synchronized
    fun recycle(resource: c0_2, defer: Boolean) {
        if (!flag && !defer) {
            flag = true
            resource.a()
            flag = false
        } else {
            (target as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            13 -> {
                val longArray = target as LongArray
                // Top bits of the second word: a 6-bit count and two flags.
                val count = ((longArray[1] ushr 56) and 0x3fL).toInt()
                val isFirst = (longArray[1] and 0x4000000000000000L) != 0L
                val isFinal = (longArray[1] and Long.MIN_VALUE) != 0L
                "$count first: $isFirst, final: $isFinal"
            }

            else -> super.toString()
        }
    }

    /**
     * Passes the subscription straight to the downstream observer held in target.
     */
    override fun onSubscribe(d: cq.b_2) {
        (target as n_2<Any?>).onSubscribe(d)
    }


    /**
     * A true flag means onNext already sent an HTTP error downstream, so a later error is wrapped
     * in an AssertionError with e as its cause and passed to rf.m_2.R, and downstream gets no
     * second error.
     */
    override fun onError(e: Throwable) {
        if (!flag) {
            (target as n_2<Any?>).onError(e)
        } else {
            val ex = AssertionError(
                "This should never happen! Report as a bug with the full stacktrace."
            )
            ex.initCause(e)
            rf.m_2.R(ex)
        }
    }


    /**
     * Completion is dropped after an HTTP error has already ended the downstream stream.
     */
    override fun onComplete() {
        if (!flag) {
            (target as n_2<Any?>).onComplete()
        }
    }


    /**
     * When t.a.r() is true the body t.b goes downstream. Otherwise flag is set first, which blocks
     * later onError and onComplete, and an HttpException is sent. If the downstream onError
     * throws, f0_2.V gets the thrown error, and both errors are passed to rf.m_2.R as one
     * CompositeException.
     */
    override fun onNext(resp: Any?) {
        val t = resp as Response<*>
        val observer = target as n_2<Any?>

        if (t.a.r()) {
            observer.onNext(t.b)
        } else {
            flag = true
            val e = HttpException(t)
            try {
                observer.onError(e)
            } catch (inner: Throwable) {
                f0_2.V(inner)
                rf.m_2.R(CompositeException(e, inner))
            }
        }
    }

    /**
     * Handles a tap at a feed position. In selection mode a tapped thumbnail toggles its
     * selection; otherwise a tapped thumbnail is opened. A negative position or an item that is
     * not a thumbnail changes nothing.
     */
    override fun k(recyclerView: RecyclerView, position: Int, view: View) {
    val model = target as GalleryFragment
    val viewModel = model.getViewModel()
    val toggleByPos = flag
         val feedLive = viewModel.feed
        val isThumbnail = position >= 0 && feedLive.d()?.get(position) is GalleryFeedItem.Thumbnail
        when {
        viewModel.selectionMode.d() == true && isThumbnail -> {
            val item = feedLive.d()?.getOrNull(position) as? GalleryFeedItem.Thumbnail
            if (item == null) return

            val currentSelectedSize = viewModel.selectedCount.d() ?: 0
            // At most 20 items can be selected: with 20 selected, a tap on an unselected item
            // returns, but a selected item can still be deselected.
            if (!item.isSelected && currentSelectedSize >= 20) return

            if (!item.isSelected) {
                // Selecting runs asynchronously through ToggleSelectionAction, launched in the
                // scope from f1_2.j(viewModel) and given flag as its position toggle.
                f1_2.j(viewModel).launch { ToggleSelectionAction(toggleByPos, viewModel, item, position).run() }
            } else {
                // Deselecting happens at once: the id is removed and a new list is published in
                // which only the tapped thumbnail has isSelected flipped.
                viewModel.selectedIds.remove(item.image.remoteId)
                feedLive.k(feedLive.d()?.mapIndexed { i, it ->
                    if (i == position) {
                        it.let {
                            if (it is GalleryFeedItem.Thumbnail) {
                                it.copy(isSelected = !it.isSelected)
                            } else {
                                it
                            }
                        }
                    } else {
                        it
                    }
                })
            }
        }

        // Records the position, shows loading and sets a blank Image before LoadImageAction is
        // launched for the tapped thumbnail's image.
        isThumbnail -> {
            viewModel.openedPosition = position
            viewModel.state.i(GalleryState.ShowLoading)
            viewModel.openedImage = Image()
            val item = feedLive.d()?.get(position) as? GalleryFeedItem.Thumbnail
            if (item != null) {
                z_2.v(f1_2.j(viewModel), null, null, LoadImageAction(null, viewModel, item.image), 3)
            }
        }
    }
        }
}
