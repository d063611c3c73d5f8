package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FcmExecutors;
import com.telrerix.app.data.network.httpclient.HttpClientKt$httpClient$1$3$1;

import java.io.IOException;
import java.util.Objects;

/**
 * On any network failure, reports the error and retries from the cache only.
 */
public final class OfflineCacheInterceptor implements HttpInterceptor {
    @Override
    public final HttpResponse intercept(HttpInterceptor.Chain chain) throws IOException {
        Intrinsics.f(chain, "chain");
        try {
            return ((InterceptorChain) chain).proceed(((InterceptorChain) chain).request);
        } catch (Exception e) {
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            Intrinsics.e(instance, "getInstance()");
            // The error is reported before the retry, so it is logged even when the cache has
            // nothing.
            FcmExecutors.o0(instance, null, new HttpClientKt$httpClient$1$3$1(e), 1);
            // Retry the request, answered from the cache only.
            InterceptorChain interceptorChain = (InterceptorChain) chain;
            HttpRequest request = interceptorChain.request;
            Objects.requireNonNull(request);
            HttpRequest.Builder builder = new HttpRequest.Builder(request);
            // Accepts cached responses up to one day stale, 86400 seconds; with no cached copy the
            // retry fails instead of going to the network.
            builder.header("Cache-Control", "public, only-if-cached,max-stale=86400");
            return interceptorChain.proceed(builder.build());
        }
    }
}
