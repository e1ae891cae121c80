package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

import k20.q0_2;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A feature component of the given kind with its provider slots (the app's own holder under this
 * name). Built with kind 9 alone it is the renamed Retrofit.Builder: B sets the base URL, q holds
 * the OkHttp client, z adds a call adapter factory, x lists the converter factories and F builds
 * the Retrofit.
 */
public class m_2 {
    public final int kind;
    public Object q;
    public Object d;
    public Object x;
    public Object y;
    public Object A;

    private String baseUrl;
    private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();

    public m_2(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * The forum chat screen's presenter (kind 16): q its view, x the team id, d the conversation id,
     * y the last-activity use case, A the subscriptions it keeps while shown, schedulers the
     * scheduler provider.
     */
    public m_2(Object view, Long teamId, String conversationId, Object getLastActivityUseCase, Object schedulers) {
        this.kind = 16;
        this.q = view;
        this.x = teamId;
        this.d = conversationId;
        this.y = getLastActivityUseCase;
        this.A = new cq.a_2();
        this.schedulers = schedulers;
    }

    public Object schedulers;

    /** The forum presenter's pause: ends the subscriptions started while it was shown. */
    public void k() {
        ((cq.a_2) A).clear();
    }

    /** The quoted-message view's binding (kind 18): q the root, d the sender name, x the text, y and A the separators. */
    public m_2(android.view.View root, Object senderName, Object message, Object viewSeparator, Object topSeparator, int kind) {
        this.kind = kind;
        this.q = root;
        this.d = senderName;
        this.x = message;
        this.y = viewSeparator;
        this.A = topSeparator;
    }

    /** Picasso's builder (kind 2) for the context; N gives it its downloader or request handler, D builds it. */
    public m_2(android.content.Context context, int kind) {
        this.kind = kind;
        this.q = context;
    }

    /** Picasso.Builder.downloader / addRequestHandler, whichever the handler is. */
    public m_2 N(Object handler) {
        this.d = handler;
        return this;
    }

    /** Picasso.Builder.build */
    public com.squareup.picasso.Picasso D() {
        com.squareup.picasso.Picasso.Builder builder = new com.squareup.picasso.Picasso.Builder((android.content.Context) q);
        if (d instanceof com.squareup.picasso.Downloader) {
            builder.downloader((com.squareup.picasso.Downloader) d);
        } else if (d instanceof com.squareup.picasso.RequestHandler) {
            builder.addRequestHandler((com.squareup.picasso.RequestHandler) d);
        }
        return builder.build();
    }

    /**
     * The push notification helper (kind 30): q the application context, d the session's cards
     * handler (silent team pushes go to its teamActions), x the notification stack builder (j4_2),
     * y the intent factory holder, A the crash reporter.
     */
    public m_2(android.content.Context context, Object cardsHandler, Object notifications, Object intentFactory) {
        this.kind = 30;
        this.q = context;
        this.d = cardsHandler;
        this.x = notifications;
        this.y = intentFactory;
        this.A = new crash.CrashReporter(com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance());
    }

    /** Branch's preferences of the context (PrefHelper.getInstance); O reads a flag of them. */
    public static m_2 T(android.content.Context context) {
        m_2 prefs = new m_2(31, false);
        prefs.q = io.branch.referral.PrefHelper.getInstance(context);
        return prefs;
    }

    /** PrefHelper.getBool */
    public boolean O(String key) {
        return ((io.branch.referral.PrefHelper) q).getBool(key);
    }

    public m_2(int kind) {
        this.kind = kind;
        this.x = new ArrayList<Object>();
    }

    /** Retrofit.Builder.baseUrl */
    public m_2 B(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /** Retrofit.Builder.addCallAdapterFactory */
    public m_2 z(Object callAdapterFactory) {
        callAdapterFactories.add((CallAdapter.Factory) callAdapterFactory);
        return this;
    }

    /** Retrofit.Builder.build */
    @SuppressWarnings("unchecked")
    public q0_2 F() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
        if (q != null) {
            builder.client((OkHttpClient) q);
        }
        for (CallAdapter.Factory factory : callAdapterFactories) {
            builder.addCallAdapterFactory(factory);
        }
        for (Object factory : (List<Object>) x) {
            builder.addConverterFactory((Converter.Factory) factory);
        }
        return new q0_2(builder.build());
    }

    /**
     * The redesigned select-card screen (what its card rows' listeners hold): d the screen's
     * activity, q its presenter. A picked card ends the screen with it as EXTRA_CARD, as
     * card.select.SelectCardContract reads it.
     */
    public static void y(m_2 screen, com.ixtalia.api.common.model.card.CardModel card) {
        android.app.Activity activity = (android.app.Activity) screen.d;
        activity.setResult(android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("EXTRA_CARD", card));
        activity.finish();
    }

    /** A payload handed to this holder with the dispatcher that delivers it (PagerDispatcher's bytes). */
    public payload.BytePayload payload;
    public dispatch.Dispatcher payloadDispatcher;

    public void e0(payload.BytePayload payload, dispatch.Dispatcher dispatcher) {
        this.payload = payload;
        this.payloadDispatcher = dispatcher;
    }
}
