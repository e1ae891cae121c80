/*
 * OkHttp interceptor that adds four identifying headers to every outgoing request. The header
 * values are computed once in the constructor and reused for every call.
 */
package app.network;

import android.os.Build;

import okhttp3.Request;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.Interceptor.Chain;

import java.util.Arrays;

public final class UserAgentInterceptor implements Interceptor {
    public final String appVersion;
    public final String userAgent;
    public final String deviceInfo;

    public UserAgentInterceptor(String appVersion) {
        String format;
        this.appVersion = appVersion;
        // Formats the User-Agent once. For appVersion "1.2" on SDK level 33, the three %s slots
        // become 1.2, the fixed build label and 33.
        format = String.format("Forward/%s (%s Android version %s)", Arrays.copyOf(new Object[]{appVersion, "prodProduction", Integer.valueOf(Build.VERSION.SDK_INT)}, 3));
        this.userAgent = format;
        this.deviceInfo = Build.MODEL + ", " + Build.VERSION.SDK_INT;
    }

    @Override
    public final Response intercept(Chain messageSource) throws java.io.IOException {
        // header() replaces any value of the same name already on the request, so these four
        // values override any the caller set.
        Request.Builder newBuilder = messageSource.request().newBuilder();
        newBuilder.header("SystemType", "Android");
        newBuilder.header("AppVersion", this.appVersion);
        newBuilder.header("DeviceType", this.deviceInfo);
        newBuilder.header("User-Agent", this.userAgent);
        return messageSource.proceed(newBuilder.build());
    }
}
