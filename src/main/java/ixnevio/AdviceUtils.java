/*
 * Static helpers that share no state and can be called in any order. The hash combiners sum their
 * inputs with int wraparound, mix the sum, and usually add a seed. The repository accessors take
 * the Cards, Users or MIM data source from a component after null guards, or delegate to provider
 * classes. Small helpers insert entries into maps, append exception messages, post events, and
 * move a Single's delivery to the main scheduler.
 */
package ixnevio;

import java.util.HashMap;

import checks.Guards;

import forum.EditForumViewModel;

import uk.co.lanridor.data.source.backend.BackendRepositoryComponent;
import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.data.source.mim.MimRepositoryComponent;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import app.scheduler.Schedulers;

import scheduling.SchedulerProvider;

import io.reactivex.Single;
import zp.t_2;

import animation.VectorSpec;

import entries.ModelEntry;
import entries.NamedEntry;

import events.EventBus;

import hashing.FastHasher;
import hashing.Hasher;
import hashing.Mixer;

public abstract class AdviceUtils {

    /**
     * Adds h0 and h1 with int wraparound, mixes the sum through Hasher.hash with mix, then adds
     * seed, which may wrap again.
     */
    public static int combineHash(final int h0, final int h1, final int mix, final int seed) {
        return seed + Hasher.hash(h0 + h1, mix);
    }
    public static int combineHashFive(final int h0, final int h1, final int h2, final int mix, final int seed) {
        return seed + Hasher.hash(h0 + h1 + h2, mix);
    }


    /**
     * Same shape as combineHash, but the sum is mixed by FastHasher.hash.
     */
    public static int combineHashWide(final int h0, final int h1, final int mix, final int seed) {
        return seed + FastHasher.hash(h0 + h1, mix);
    }
    public static int combineHashWideFive(final int h0, final int h1, final int h2, final int mix, final int seed) {
        return seed + FastHasher.hash(h0 + h1 + h2, mix);
    }


    public static int hashRotate(final int h0, final int h1, final int h2, final int rotation, final int seed) {
        final int mix = h0 + h1 + h2;
        // Rotates the wrapped sum left by rotation bits. Java masks shift counts to five bits, so
        // rotation 0 gives mix | mix, which is mix unchanged. With rotation 8, 0x01000000 becomes
        // 0x00000001.
        final int rotated = (mix >>> 32 - rotation) | (mix << rotation);
        return seed + rotated;
    }

    /**
     * Unlike the others, no seed is added; the wrapped three-way sum goes straight to Mixer.mix.
     */
    public static int hashFour(final int h0, final int h1, final int h2, final int shift) {
        return Mixer.mix(h0 + h1 + h2, shift);
    }
    public static int hashString(final int h0, final int mix, final String string) {
        // Example: "a".hashCode() is 97, so h0 3 and mix 31 give (97 + 3) * 31 = 3100; a null
        // string throws NullPointerException.
        return (string.hashCode() + h0) * mix;
    }

    /**
     * Mutates builder and returns its whole contents, not just the message; StringBuilder appends
     * "null" when getMessage returns null.
     */
    public static String appendMessage(final Exception e, final StringBuilder builder) {
        final String msg = e.getMessage();
        builder.append(msg);
        return builder.toString();
    }

    public static <T> t_2<T> observeOnMain(SchedulerProvider messageRepository, Single<T> single) {
        // getClass throws NullPointerException when messageRepository is null, before the Single
        // is touched.
        messageRepository.getClass();
        // Only the delivery thread changes, to Schedulers.mainScheduler(); where the Single
        // subscribes is left to the caller, and the result is wrapped by t_2.from.
        return t_2.from(single.observeOn(Schedulers.mainScheduler()));
    }

    /**
     * Both the session use case and the component's Cards pass through Guards.requireNonNull; the
     * component itself is dereferenced without a guard.
     */
    public static Cards getCards(final KeepSessionUseCase keepSessionUseCase, final BackendRepositoryComponent backendRepositoryComponent) {
        Guards.requireNonNull(keepSessionUseCase);
        final Cards cards = backendRepositoryComponent.cards();
        Guards.requireNonNull(cards);
        return cards;
    }
    public static Users getUsers(final KeepSessionUseCase keepSessionUseCase, final BackendRepositoryComponent backendRepositoryComponent) {
        Guards.requireNonNull(keepSessionUseCase);
        final Users users = backendRepositoryComponent.users();
        Guards.requireNonNull(users);
        return users;
    }
    /** The chat screens' repositories, under the names the conversation screen asks for them. */
    public static MimDataSource mimDataSource(KeepSessionUseCase keepSessionUseCase, MimRepositoryComponent component) {
        return app.di.RepositoryProviders.mimDataSource(keepSessionUseCase, component);
    }

    public static Users users(KeepSessionUseCase keepSessionUseCase, BackendRepositoryComponent component) {
        return app.di.RepositoryProviders.users(keepSessionUseCase, component);
    }

    public static Cards cards(KeepSessionUseCase keepSessionUseCase, BackendRepositoryComponent component) {
        return app.di.RepositoryProviders.cards(keepSessionUseCase, component);
    }

    /** The MIM data source the chat screens share (providers.RepositoryProvider). */
    public static MimDataSource createMimDataSource(KeepSessionUseCase keepSessionUseCase, MimRepositoryComponent component) {
        return providers.RepositoryProvider.provideMimDataSource(keepSessionUseCase, component);
    }

    /**
     * Follows the same guard pattern as getCards and getUsers, but uses the MIM component's
     * getMimRepository.
     */
    public static MimDataSource getMimRepository(final KeepSessionUseCase keepSessionUseCase, final MimRepositoryComponent mimRepositoryComponent) {
        Guards.requireNonNull(keepSessionUseCase);
        final MimDataSource mimRemoteDataSource = mimRepositoryComponent.getMimRepository();
        Guards.requireNonNull(mimRemoteDataSource);
        return mimRemoteDataSource;
    }
    /**
     * The map is keyed by entry, not by key, and an existing value under an equal Integer is
     * replaced; key and name go only into the ModelEntry.
     */
    public static void putEntry(final int key, final int name, final EditForumViewModel model, final HashMap map, final Integer entry) {
        final ModelEntry modelEntry = new ModelEntry(key, name, model);
        map.put(entry, modelEntry);
    }
    /**
     * Keyed by the entry string, with the same replacement rule as putEntry.
     */
    public static void putStringEntry(final int name, final String port, final HashMap map, final String entry) {
        final NamedEntry namedEntry = new NamedEntry(name, port);
        map.put(entry, namedEntry);
    }
    /**
     * Returns normally only for null; any non-null caller throws ClassCastException.
     */
    public static void requireNull(final Object caller) {
        if (caller != null) throw new ClassCastException();
    }

    public static void postEvent(final VectorSpec provider) {
        // instance() is evaluated and getClass throws if it returns null, before the static post
        // delivers provider.
        EventBus.instance().getClass();
        EventBus.post(provider);
    }
}
