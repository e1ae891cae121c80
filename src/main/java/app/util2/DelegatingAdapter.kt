/*
 * One class that plays many unrelated callback, factory and provider roles, chosen by the kind
 * number and by whatever object sits in the mutable target field. Each constructor sets kind and
 * fills target. Most interface methods then cast target to the type they expect, so calling a
 * method meant for another kind fails with ClassCastException. createHolder, getViewType,
 * createViewHolder and applyChecked also switch on kind. initTable and gfMultiply work as a pair:
 * initTable must run first, because it builds the 256-row table in target that gfMultiply reads.
 */
package app.util2

import android.content.ContentResolver
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.widget.k1_2
import androidx.appcompat.widget.k2
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import app.dispatch4.ActionDispatcher
import app.ui.base.ItemBinder
import app.ui.base.ItemViewHolder
import audio.AudioSettings
import audio.SpatialAudioCompat
import caching.CachingProvider
import callbacks.CallbackAdapter
import calls.CallFuture
import calls.NewFileFabClickListener
import calls.PendingCall
import calls.ResultCallback
import collection.GrowableLongArray
import com.ixtalia.domain.common.BaseModel
import compat.CaptureCompat
import common.ComponentHolder
import config.ConfigHolder
import config.ConfigService
import connector.ConnectorListener
import connector.ConnectorRegistrar
import crypto.GhashMultiplier
import disposal.CancelHandle
import emitters.Emitter
import errors.Errors
import fetch.ContentFetcher
import fetch.UriDataFetcher
import functions.PairFunction
import functions.ValueFunction
import futures.AsyncTransform
import futures.FutureUtils
import inject.ValueProvider
import java.lang.reflect.Type
import java.util.Arrays
import java.util.concurrent.CompletableFuture
import loaders.CachedLoader
import loaders.EmptyLoader
import loaders.Loader
import loaders.LoaderCache
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.UriOpener
import loading.ClassLoading
import lookup.KotlinClassResult
import mapping.ValueMapper
import menu.CascadingPopup
import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu
import metadata.MetadataVersion
import modules.ComponentModule
import modules.ModuleProvider
import names.ClassIdentifier
import objects.ObjectChecks
import providers.CombinedProvider
import reactive.CompletionObserver
import reactive.CompletionSource
import reactive.GalleryViewModel
import reflection.ReflectHeaders
import results.FetchResult
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import rf.p_2
import runnables.DeferredAction
import services.RemoteService
import state.DirectoryState
import taskutil.TaskUtils
import tasks.PendingTask
import tasks.SuccessStep
import threads.ThreadChecks
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.screen.directory.BaseDirectoryFragment
import uk.co.lanridor.screen.select.MiniaturesRecyclerViewLayout
import uk.co.lanridor.screen.select.UserMiniatureViewHolder
import uk.co.lanridor.screen.select.UserViewHolder
import uk.co.lanridor.screen.selectteam.TeamMiniatureViewHolder
import windowing.WindowDelegate
import zipping.ZipSource

class DelegatingAdapter(val kind: Int) :
    ValueFunction,
    ItemBinder,
    SuccessStep,
    k1_2,
    Toolbar.OnMenuItemClickListener,
    LoaderFactory,
    UriOpener,
    GhashMultiplier,
    AsyncTransform,
    GalleryViewModel,
    NewFileFabClickListener,
    ResultCallback,
    CompletionSource,
    k2 {
    /**
     * Its type depends on kind and is not checked before each cast; initTable may replace it with
     * a newly allocated table.
     */
    var target: Any? = null

    /** The object this adapter delegates to (kind 40: the dependency its holder holds now). */
    val delegate: Any? get() = if (kind == 40) (target as app.deps.DependencyHolder).dependency else target

    /** Kind 40: delegates to what the dependency holder holds. */
    constructor(holder: app.deps.DependencyHolder) : this(40) { target = holder }

    /** Kind 29: the camera's IncorrectJpegMetadataQuirk, or null. */
    val quirk: Any? get() = target

    constructor(kind: Int, target: Any?) : this(kind) { this.target = target }

    constructor(kind: Int, target: Any?, extra: Any?) : this(kind) { this.target = target }

    constructor(
        service: RemoteService,
    ) : this(0, service)

    /**
     * Kind 11 starts with a fresh LoaderCache(7), which createHolder later hands to CachedLoader.
     */
    constructor() : this(11) { target = LoaderCache(7) }

    /**
     * Removes every callback and message that the popup's hover handler holds with menu as its
     * token.
     */
    override fun a(menu: MenuModel, item: MenuItem) = (target as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)

    /**
     * Maps request synchronously and wraps the finished value with FutureUtils.immediate, so
     * nothing is deferred.
     */
    override fun apply(request: Any?): p_2 = FutureUtils.immediate(
        (target as ValueMapper).map(request)
    )

    /**
     * Runs ThreadChecks.verify before anything else, then wraps the emitter in a new
     * ConnectorListener and registers it on the registrar's connection under a fixed name. The
     * returned handle is stored on the registrar and replaces any earlier one.
     */
    override fun subscribe(analyticsEventListener: Emitter) {
        ThreadChecks.verify()
        val registrar = target as ConnectorRegistrar
        val connection = registrar.connection
        val fiamListener = ConnectorListener(0, false)
        fiamListener.emitter = analyticsEventListener
        registrar.handle = connection.register("fiam", fiamListener)
    }

    /**
     * A null target stops with IllegalStateException. Three ModuleProviders over the same module,
     * built with 0, 2 and 1, become the primary, secondary and direct sources. Primary and
     * secondary are wrapped in CachingProvider; the direct one is not. The other four providers
     * each combine all three sources with a different number and are cached.
     */
    fun buildComponent(): ComponentHolder {
        val t = target as ComponentModule?
            ?: throw IllegalStateException("${ComponentModule::class.java.canonicalName} must be set")
        val component = ComponentHolder(6)
        component.primaryProvider = CachingProvider.wrap(ModuleProvider(t, 0))
        val secondary = CachingProvider.wrap(ModuleProvider(t, 2))
        component.secondaryProvider = secondary
        val direct = ModuleProvider(t, 1)
        component.moduleProvider = direct
        // secondary and direct are the same objects stored in the fields above, so this provider
        // has the same inputs as the three below and differs only in its number, 3.
        component.viewProvider = CachingProvider.wrap(
            CombinedProvider(component.primaryProvider as ValueProvider, secondary, direct, 3)
        )
        component.layoutProvider = CachingProvider.wrap(
            CombinedProvider(
                component.primaryProvider as ValueProvider,
                component.secondaryProvider as ValueProvider,
                component.moduleProvider as ModuleProvider,
                2
            )
        )
        component.bindingProvider = CachingProvider.wrap(
            CombinedProvider(
                component.primaryProvider as ValueProvider,
                component.secondaryProvider as ValueProvider,
                component.moduleProvider as ModuleProvider,
                0
            )
        )
        component.wrapperProvider = CachingProvider.wrap(
            CombinedProvider(
                component.primaryProvider as ValueProvider,
                component.secondaryProvider as ValueProvider,
                component.moduleProvider as ModuleProvider,
                1
            )
        )
        return component
    }

    /**
     * Builds a binary name by turning dots in the relative name into $, so a nested Outer.Inner in
     * package a.b is looked up as a.b.Outer$Inner; a class in the root package gets no prefix.
     * Returns null when tryLoadClass finds nothing or when ReflectHeaders reads no header from the
     * class.
     */
    fun loadKotlinClass(
        classId: ClassIdentifier,
        jvmMetadataVersion: MetadataVersion
    ): KotlinClassResult? {
        val name = classId.relativeClassName().asString().replace('.', '$')
        val fqName = if (classId.packageFqName().isRoot()) {
            name
        } else {
            "${classId.packageFqName()}.$name"
        }
        val loader = target as ClassLoader?
        val aClass = ClassLoading.tryLoadClass(fqName, loader)
        if (aClass != null) {
            val headerMetadata = ReflectHeaders.read(aClass)
            if (headerMetadata != null) {
                return KotlinClassResult(
                    headerMetadata,
                )
            } else {
                return null
            }
        }
        return null
    }

    override fun getType(): Type = target as Type

    // Multiplies the value in place using the precomputed table.
    override fun gfMultiply(ls: LongArray) {
        // Starts from the table row for byte 15. Byte ri of the 16-byte value is stored at bits 8
        // * (ri mod 8) of ls[ri / 8]; for example, byte 9 is bits 8 to 15 of ls[1]. The loop then
        // handles bytes 14 down to 0.
        val v = LongArray(2) { i -> (target as Array<LongArray>)[ (ls[1].ushr(56)).toInt() and 0xFF][i] }
        for (ri in 14 downTo 0) {
            val v0 = v[0]; val v1 = v[1]
            val t = v1.ushr(56)
            // The pair is shifted left one byte: v0's top byte moves into v1 on the next line, and
            // t, the byte that leaves the top of v1, is folded back into v[0] through xors at
            // shifts 0, 1, 2 and 7.
            v[0] = (v0 shl 8) xor t xor (t shl 1) xor (t shl 2) xor (t shl 7)
            v[1] = ((v0.ushr(56)) or (v1 shl 8))
            val row = (target as Array<LongArray>)[ (ls[ri ushr 3].ushr((ri and 7) shl 3)).toInt() and 0xFF]
            v[0] = v[0] xor row[0]; v[1] = v[1] xor row[1]
        }
        // The product overwrites the caller's array.
        ls[0] = v[0]; ls[1] = v[1]
    }

    override fun openInput(uri: Uri): UriDataFetcher {
        return ContentFetcher(target as ContentResolver, uri, 0)
    }

    /**
     * target is cast before the null check, so a wrong target fails even when o is null. A null
     * result completes at once with null. Otherwise activation and a store load that uses the
     * service's defaults are both started and combined with TaskUtils.allOf.
     */
    override fun prepare(o: Any?): PendingTask {
        val result = o as FetchResult?
        val service = (target as ConfigHolder).service
        if (result == null) return TaskUtils.completed(null)
        val utilsSource: PendingTask = ConfigService.activate(service)
        val appSource: PendingTask = service.store.load(null, service.settings.defaults)
        return TaskUtils.allOf(Arrays.asList(utilsSource, appSource))
    }

    /**
     * Clears every pending hover callback, then schedules a DeferredAction 200 ms ahead, tagged
     * with menu so that a later removal by that token cancels it. Nothing is scheduled if menu is
     * not showing. next is the menu shown after it, or null when it is the last one.
     */
    override fun o(menu: MenuModel, item: MenuEntry) {
        val popup = target as CascadingPopup
        val handler = popup.hoverHandler
        handler.removeCallbacksAndMessages(null)
        val menus = popup.showingMenus
        val index = menus.indexOfFirst { menu === (it as ShownMenu).menu }
        if (index == -1) return
        val next = menus.getOrNull(index + 1) as ShownMenu?
        handler.postAtTime(DeferredAction(this, next, item, menu, 1), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun onError(e: Throwable) {
        (target as CompletionObserver).onError(e)
    }

    override fun onFailure(call: Call<*>, t: Throwable) {
        (target as CompletableFuture<Any?>).completeExceptionally(t)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return (target as WindowDelegate).callback.onMenuItemSelected(0, item)
    }

    /**
     * Completes the future with response.b when response.a.r() is true, and otherwise fails it
     * with an HttpException built from the response.
     */
    override fun onResponse(call: Call<*>, response: Response<*>) {
        val future = target as CompletableFuture<Any?>
        if (response.a.r()) future.complete(response.b)
        else future.completeExceptionally(HttpException(response))
    }

    override fun onSubscribe(d: CancelHandle) {
        (target as CompletionObserver).onSubscribe(d)
    }

    /**
     * The value is dropped; success only signals onComplete to the observer.
     */
    override fun onSuccess(any: Any?) {
        (target as CompletionObserver).onComplete()
    }

    /**
     * Only kind 11 gets a CachedLoader over its LoaderCache; every other kind gets an EmptyLoader
     * built on this adapter.
     */
    override fun createHolder(registry: LoaderRegistry): Loader {
        return when (kind) {
            11 -> CachedLoader(1, target as LoaderCache?)
            else -> EmptyLoader(this)
        }
    }

    override fun getViewType(
        model: BaseModel
    ): Int {
        // Kind 2 picks a miniature layout by model class and throws for any other model; every
        // other kind uses the plain user layout for all models.
        return when (kind) {
            2 -> {
                when (model) {
                    is UserModel -> R.layout.element_user_miniature
                    is TeamModel -> R.layout.element_team_miniature
                    else -> throw IllegalStateException("Unexpected model: ${model.javaClass}")
                }
            }

            else -> R.layout.element_user
        }
    }

    override fun createViewHolder(
        parent: ViewGroup, viewType: Int
    ): ItemViewHolder {
        // Under kind 2, the user miniature holder is injected through the application's component
        // before it is returned; the team holder is not. Other kinds need a BaseDirectoryFragment
        // whose view model is a DirectoryState, and they pass its preferences on together with an
        // ActionDispatcher built from 8 and this adapter.
        return when (kind) {
            2 -> {
                val layout = target as MiniaturesRecyclerViewLayout
                when (viewType) {
                    R.layout.element_user_miniature -> {
                        val holder = UserMiniatureViewHolder(parent, viewType, layout.listener)
                        val lanriDor = holder.rootView.context.applicationContext as LanriDor
                        lanriDor.appComponent().inject(holder)
                        holder
                    }

                    R.layout.element_team_miniature -> TeamMiniatureViewHolder(parent, viewType, layout.listener)
                    else -> throw IllegalStateException("Unexpected view type")
                }
            }

            else -> {
                val dispatcher = ActionDispatcher(8, this)
                val preferencesRepository =
                    ((target as BaseDirectoryFragment<*>).viewModel as DirectoryState).config.preferences
                UserViewHolder(parent, dispatcher, true, preferencesRepository)
            }
        }
    }

    /**
     * The future is returned right after enqueueing, before the call finishes; the CallbackAdapter
     * built from 20 and the future is what later receives the outcome.
     */
    override fun attach(call: PendingCall): Any {
        val future = CallFuture(call)
        call.enqueue(CallbackAdapter(20, future))
        return future
    }

    // Precomputes the multiples of the hash key used by gfMultiply.
    override fun initTable(ls: LongArray) {
        // Allocates the 256-row table on first use. On later calls it returns early when ls equals
        // the key already in row 1, so the same key is not rebuilt.
        if ((target as Array<LongArray>?) == null) {
            target = Array(256) { LongArray(2) }
        } else {
            val first = (target as Array<LongArray>)[1]
            if (ls[0] xor first[0] or (ls[1] xor first[1]) == 0L) return
        }
        (target as Array<LongArray>)[1][0] = ls[0]; (target as Array<LongArray>)[1][1] = ls[1]
        // Row 1 holds the key. Each even row i is row i/2 shifted up one bit, with 0x87 xored into
        // the low word when the top bit of the high word was set, and odd row i+1 is row i xor row
        // 1. Rows fill in rising order, so row i/2 is always ready: row 2 comes from row 1 and row
        // 6 from row 3. Row 0 stays zero.
        for (i in 2 until 256 step 2) {
            val src = (target as Array<LongArray>)[i shr 1]
            val dst = (target as Array<LongArray>)[i]
            val s0 = src[0]; val s1 = src[1]
            dst[0] = (s0 shl 1) xor ((s1 shr 63) and 0x87L)
            dst[1] = (s1 shl 1) or (s0.ushr(63))
            val one = (target as Array<LongArray>)[1]
            (target as Array<LongArray>)[i + 1][0] = one[0] xor dst[0]
            (target as Array<LongArray>)[i + 1][1] = one[1] xor dst[1]
        }
    }

    /**
     * Kind 1 unpacks exactly two arguments for the PairFunction and throws
     * IllegalArgumentException for any other size. Other kinds wrap o in a one-element array and
     * pass it to the ZipSource's zipper, which must itself be a DelegatingAdapter; a null from it
     * is rejected through ObjectChecks.
     */
    override fun applyChecked(o: Any?): Any? {
        return when (kind) {
            1 -> {
                val args = o as Array<Any?>
                require(args.size == 2) {
                    "Array of size 2 expected but got ${args.size}"
                }
                (target as PairFunction<Any?, Any?, Any?>).apply(args[0], args[1])
            }

            else -> {
                val result = ((target as ZipSource).zipper as DelegatingAdapter).applyChecked(arrayOf(o))
                ObjectChecks.requireNonNull(result, "The zipper returned a null value")
                result
            }
        }
    }

    constructor(quirks: androidx.camera.core.impl.k2) : this(29) { target = quirks.g(
        IncorrectJpegMetadataQuirk::class.java) }

    /**
     * Kind 20 builds media-usage attributes with an unknown content type and no flags. The capture
     * policy is added from API 29 and the spatial settings from API 32, so older devices get only
     * the base attributes.
     */
    constructor(settings: AudioSettings) : this(
        20) {
        val builder = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
            .setFlags(0)
            .setUsage(AudioAttributes.USAGE_MEDIA)
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 29) {
            CaptureCompat.applyCapturePolicy(builder)
        }
        if (sdk >= 32) {
            SpatialAudioCompat.applyBehavior(builder)
            SpatialAudioCompat.applyContentFlag(builder)
        }
        target = builder.build()
    }

    /**
     * Kind 26 copies ls, so later writes to the caller's array do not reach the list; a null ls
     * gives a list created with 16. Storage grows to the larger of the needed size and 1.5 times
     * the current size, so 10 needed with 4 held gives 10. Elements from start to count move up by
     * the copy's length before the copy is written at start.
     */
    constructor(ls: LongArray?) : this(26) {
        val list: GrowableLongArray
        if (ls != null) {
            val clone = ls.copyOf()
            list = GrowableLongArray(clone.size)
            val start = list.count
            if (start < 0) {
                Errors.fail("")
                throw NullPointerException()
            }
            if (clone.isNotEmpty()) {
                val required = clone.size + start
                val content = list.content
                if (content.size < required) {
                    list.content = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                }
                val grown = list.content
                val end = list.count
                if (start != end) {
                    grown.copyInto(grown, clone.size + start, start, end)
                }
                clone.copyInto(grown, start, 0, clone.size)
                list.count += clone.size
            }
        } else {
            list = GrowableLongArray(16)
        }
        target = list
    }

}
