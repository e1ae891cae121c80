/*
 * Top-level helpers that build strings with StringBuilder, combine hash codes, log through
 * Assertions or Logger2, register definitions with a serializer and release resources of several
 * kinds. The functions share no state and work only on their arguments. Most are inline, so their
 * bodies are copied into each caller. releaseResource is the one function with real control flow:
 * it picks a release step by the runtime type of its argument.
 */
package app.util2

import android.content.res.TypedArray
import android.media.MediaMetadataRetriever
import app.util5.Logger2
import binding.ProgressImageBinding
import checks.Assertions
import checks.Validators
import clicks.NewFileFabClickListener
import com.google.firebase.perf.util.l_2
import definitions.FactoryDefinition
import definitions.OtherDefinition
import forum.EditForumViewModel
import java.util.Collections
import java.util.HashMap
import java.util.Iterator
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import messaging.MessageSource
import org.json.JSONException
import org.koin.core.definition.BeanDefinition
import serialization.SerializerConfig
import serialization.register
import sql.SqlStatement
import values.ValueHolder

/**
 * Calls source.consume with what presenter.b() returns, and only then hands listener to
 * NewFileFabClickListener.handle.
 */
fun dispatchResult(
    presenter: l_2,
    source: MessageSource, listener: MessageSource) {
    source.consume(presenter.b())
    NewFileFabClickListener.handle(listener)
}

fun logMessage(message: String, suffix: String) {
    Assertions.log(StringBuilder(message).append(suffix).toString())
}

/**
 * The type of c is checked in order: an AutoCloseable is closed, an ExecutorService is shut down
 * and awaited, a TypedArray is recycled and a MediaMetadataRetriever is released. Any other type
 * throws IllegalArgumentException.
 */
fun releaseResource(c: SqlStatement) {
    when (c) {
        is AutoCloseable -> c.close()
        is ExecutorService -> {
            val e: ExecutorService = c
            // The shared common pool is returned from at once and is never shut down here.
            if (e == ForkJoinPool.commonPool()) return
            var interrupted = false
            if (e.isTerminated) return
            // shutdown lets queued tasks finish, and the loop below waits in one-day slices until
            // awaitTermination reports true.
            e.shutdown()
            while (true) {
                try {
                    if (e.awaitTermination(1, java.util.concurrent.TimeUnit.DAYS)) {
                        break
                    }
                } catch (ie: InterruptedException) {
                    // Only the first interrupt forces the executor down with shutdownNow; later
                    // ones just keep the loop waiting.
                    if (!interrupted) {
                        interrupted = true
                        e.shutdownNow()
                    }
                }
            }
            // Restores the interrupt status that the catch swallowed, so callers can still see it.
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
        is TypedArray -> c.recycle()
        is MediaMetadataRetriever -> c.release()
        else -> throw IllegalArgumentException()
    }
}

fun logJsonError(e: JSONException, builder: StringBuilder) {
    builder.append(e.message)
    Logger2.warn(builder.toString())
}

/**
 * An Int hashes to itself, so value 3, seed 1 and multiplier 31 give (3 + 1) * 31 = 124; overflow
 * wraps as Int arithmetic does.
 */
inline fun combineHash(value: Int, seed: Int, multiplier: Int): Int =
    (value.hashCode() + seed) * multiplier

/**
 * Uses the list's content-based hash; an empty list hashes to 1, so seed 0 and multiplier 31 give
 * 31.
 */
inline fun combineListHash(seed: Int, multiplier: Int, items: List<*>): Int =
    (items.hashCode() + seed) * multiplier

inline fun newClassCastException(value: Any): ClassCastException {
    value.javaClass
    return ClassCastException()
}

inline fun iteratorClassCastException(iterator: Iterator<Any>): ClassCastException {
    iterator.next().javaClass
    return ClassCastException()
}

/**
 * Counts back from the end: index 1 gives the last element, while index 0 or any index above size
 * throws IndexOutOfBoundsException.
 */
inline fun getFromEnd(index: Int, list: java.util.ArrayList<*>): Any? =
    list[list.size - index]

inline fun concatWithInt(number: Int, text: String): String =
    StringBuilder(text).append(number).toString()

inline fun concatWithLong(number: Long, text: String): String =
    StringBuilder(text).append(number).toString()

/**
 * For ("x=", 2, ",", 5) the result is x=2,5.
 */
inline fun concatWithInts(prefix: String, first: Int, second: Int, separator: String): String =
    StringBuilder(prefix).append(first).append(separator).append(second).toString()

inline fun concatThree(first: String, second: String, third: String): String =
    first + second + third

inline fun concatWithBuilder(prefix: String, builder: StringBuilder): String =
    StringBuilder(prefix).append(builder).toString()

/**
 * Mutates the caller's builder: flag goes in first and prefix last, so "a" with true and "!"
 * becomes "atrue!".
 */
inline fun appendBooleanAndPrefix(prefix: String, builder: StringBuilder, flag: Boolean): String {
    builder.append(flag)
    builder.append(prefix)
    return builder.toString()
}

inline fun concatWithObject(prefix: String, value: EditForumViewModel, suffix: String): String =
    StringBuilder(prefix).append(value).append(suffix).toString()

inline fun buildWithInts(first: Int, second: Int, prefix: String, middle: String, suffix: String): StringBuilder =
    StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)

inline fun buildWithInt(number: Int, prefix: String, suffix: String): StringBuilder =
    StringBuilder(prefix).append(number).append(suffix)

inline fun buildConcatThree(first: String, second: String, third: String): StringBuilder =
    StringBuilder(first).append(second).append(third)

inline fun buildConcatFive(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder =
    StringBuilder(first)
        .append(second)
        .append(third)
        .append(fourth)
        .append(fifth)

/**
 * Registers the builder's whole text, with value appended, under algorithmName. The returned
 * builder is a new one that starts with suffix, not the one passed in.
 */
inline fun registerAlgorithm(
    builder: StringBuilder,
    value: EditForumViewModel,
    provider: org.bouncycastle.jcajce.provider.config.ConfigurableProvider,
    algorithmName: String,
    suffix: String
): StringBuilder {
    builder.append(value)
    provider.addAlgorithm(builder.toString(), algorithmName)
    return StringBuilder(suffix)
}

inline fun unsupportedOperation(binding: ProgressImageBinding, message: String): UnsupportedOperationException =
    UnsupportedOperationException()

/**
 * The result is an ordinary mutable HashMap, so callers may add entries to it.
 */
inline fun singletonMap(type: Class<*>, value: ValueHolder): HashMap<Class<*>, ValueHolder> =
    HashMap<Class<*>, ValueHolder>().apply { put(type, value) }

/**
 * Copies the map first, so later changes to the source do not show through the read-only view.
 */
inline fun <K, V> unmodifiableCopy(map: HashMap<K, V>): MutableMap<K, V> =
    Collections.unmodifiableMap(HashMap(map))

inline fun parseAndNormalize(text: String): EditForumViewModel =
    EditForumViewModel(text).normalize()

inline fun applyFactoryDefinition(definition: BeanDefinition<*>, serializer: SerializerConfig): FactoryDefinition =
    FactoryDefinition(definition).apply { serializer.register(this) }

inline fun applyOtherDefinition(definition: BeanDefinition<*>, serializer: SerializerConfig): OtherDefinition =
    OtherDefinition(definition).apply { serializer.register(this) }

inline fun validateFive(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
    Validators.requireNonNegative(first)
    Validators.requireNonNegative(second)
    Validators.requireNonNegative(third)
    Validators.requireNonNegative(fourth)
    Validators.requireNonNegative(fifth)
}

inline fun logWithNumber(number: Int, text: String) {
    Assertions.log(StringBuilder(text).append(number).toString())
}

/**
 * Writes to key first and secondKey second; if the two keys are equal, second is the value that
 * remains.
 */
inline fun putTwoEntries(number: Int, map: HashMap<String, Int>, key: String, second: Int, secondKey: String) {
    map[key] = number
    map[secondKey] = second
}
