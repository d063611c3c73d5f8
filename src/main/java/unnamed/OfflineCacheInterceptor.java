/*
 * OkHttp interceptor that lets a request proceed normally. If proceeding throws any Exception, it
 * records Crashlytics custom keys built from that exception and sends the same request again,
 * answered only from the HTTP cache. A failure of that second attempt propagates to the caller.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.ktx.KeyValueBuilderKt;
import com.telrerix.app.data.network.httpclient.HttpClientErrorLogLambda;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class OfflineCacheInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        try {
            return chain.proceed(chain.request());
        } catch (Exception e) {
            // Only the custom keys are set here; the exception itself is not passed to a recording
            // call.
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
            KeyValueBuilderKt.setCustomKeys(instance, new HttpClientErrorLogLambda(e));
            // Retry the request, answered from the cache only.
            Request request = chain.request();
            Objects.requireNonNull(request);
            Request.Builder builder = request.newBuilder();
            // header replaces any Cache-Control value the request already had. The max-stale of
            // 86400 seconds accepts cached responses up to one day past expiry. When nothing
            // usable is cached, OkHttp answers only-if-cached with a 504 response instead of going
            // to the network.
            builder.header("Cache-Control", "public, only-if-cached,max-stale=86400");
            return chain.proceed(builder.build());
        }
    }
}
