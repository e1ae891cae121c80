package uk.co.lanridor.screen.login;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: this host has no Google Play services, so Firebase Messaging cannot register the app
 * for push (getToken fails). This gives the device the registration a phone would hold: a fresh
 * token in Firebase Messaging's own token store, which getToken then answers with.
 */
public final class FcmRegistration {

    private FcmRegistration() {
    }

    public static String register() throws ReflectiveOperationException {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        Method getStore = FirebaseMessaging.class.getDeclaredMethod("getStore", Context.class);
        Method getSubtype = FirebaseMessaging.class.getDeclaredMethod("getSubtype");
        Class<?> metadataClass = Class.forName("com.google.firebase.messaging.Metadata");
        Method senderId = metadataClass.getDeclaredMethod("getDefaultSenderId", FirebaseApp.class);
        Constructor<?> metadata = metadataClass.getDeclaredConstructor(Context.class);
        Method appVersion = metadataClass.getDeclaredMethod("getAppVersionCode");
        for (java.lang.reflect.AccessibleObject member : new java.lang.reflect.AccessibleObject[]{
                getStore, getSubtype, senderId, metadata, appVersion}) {
            member.setAccessible(true);
        }
        Object store = getStore.invoke(null, context);
        String token = "fcm-" + UUID.randomUUID();
        Method saveToken = store.getClass().getMethod("saveToken", String.class, String.class, String.class, String.class);
        saveToken.setAccessible(true);
        saveToken.invoke(store,
                getSubtype.invoke(messaging), senderId.invoke(null, FirebaseApp.getInstance()), token,
                appVersion.invoke(metadata.newInstance(context)));
        return token;
    }
}
