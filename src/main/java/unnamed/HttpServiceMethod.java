/*
 * Turns one invocation of a declared service method into an HTTP call. invoke builds a fresh
 * OkHttpCall from the stored request factory, call factory and response converter, and hands it
 * with the raw arguments to a subclass's adapt. CallAdapted returns whatever its CallAdapter makes
 * of the call. The two suspend variants adapt the call, take the continuation from the last
 * argument, register a cancel handler and enqueue the call with a callback that wraps a
 * CancellableContinuation. They differ only in which handler and callback classes they use.
 */
package unnamed;

import com.google.firebase.messaging.FcmExecutors;

import javax.annotation.Nullable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

import retrofit2.KotlinExtensions$await$$inlined$suspendCancellableCoroutine$lambda$1;
import retrofit2.KotlinExtensions$awaitResponse$$inlined$suspendCancellableCoroutine$lambda$1;

public abstract class HttpServiceMethod<ResponseT, ReturnT> extends ServiceMethod<ReturnT> {
   /**
    * These three fields are shared by every invocation of this method, while each call object is
    * new.
    */
   public final RequestFactory requestFactory;
   public final HttpCall.CallFactory callFactory;
   public final ResponseConverter<ResponseBody, ResponseT> responseConverter;

   public HttpServiceMethod(RequestFactory requestFactory, HttpCall.CallFactory callFactory, ResponseConverter<ResponseBody, ResponseT> responseConverter) {
      this.requestFactory = requestFactory;
      this.callFactory = callFactory;
      this.responseConverter = responseConverter;
   }

   @Override
   @Nullable
   public final ReturnT invoke(Object[] args) {
      // The raw args are passed along as well, because the suspend variants read their
      // continuation from them.
      return this.adapt(new OkHttpCall<>(requestFactory, args, this.callFactory, this.responseConverter), args);
   }

   @Nullable
   public abstract ReturnT adapt(Call<ResponseT> call, Object[] args);

   public static final class CallAdapted<ResponseT, ReturnT> extends HttpServiceMethod<ResponseT, ReturnT> {
      public final CallAdapter<ResponseT, ReturnT> callAdapter;

      public CallAdapted(RequestFactory requestFactory, HttpCall.CallFactory callFactory, ResponseConverter<ResponseBody, ResponseT> responseConverter, CallAdapter<ResponseT, ReturnT> callAdapter) {
         super(requestFactory, callFactory, responseConverter);
         this.callAdapter = callAdapter;
      }

      @Override
      public ReturnT adapt(Call<ResponseT> call, Object[] args) {
         // Only the call is used; the arguments play no part in this variant.
         return this.callAdapter.adapt(call);
      }
   }

   public static final class SuspendResponse<ResponseT> extends HttpServiceMethod<ResponseT, Object> {
      public final CallAdapter<ResponseT, Call<ResponseT>> callAdapter;

      public SuspendResponse(RequestFactory requestFactory, HttpCall.CallFactory callFactory, ResponseConverter<ResponseBody, ResponseT> responseConverter, CallAdapter<ResponseT, Call<ResponseT>> callAdapter) {
         super(requestFactory, callFactory, responseConverter);
         this.callAdapter = callAdapter;
      }

      @Override
      public Object adapt(Call<ResponseT> call, Object[] args) {
         Call adaptedCall = this.callAdapter.adapt(call);
         // The last argument of a suspend method is its continuation.
         Continuation continuation = (Continuation) args[args.length - 1];

         Object result;
         try {
            // The cancellable continuation wraps the result of IntrinsicsKt__IntrinsicsJvmKt.b
            // applied to the caller's continuation.
            CancellableContinuation cancellable = new CancellableContinuation<>(IntrinsicsKt__IntrinsicsJvmKt.b(continuation), 1);
            // Registered before enqueue, so a cancellation that arrives at any point after enqueue
            // can reach the call.
            cancellable.onCancel(new KotlinExtensions$awaitResponse$$inlined$suspendCancellableCoroutine$lambda$1(adaptedCall));
            adaptedCall.enqueue(new ResponseCallback(cancellable));
            // Either the finished value, if the callback has already completed, or
            // COROUTINE_SUSPENDED. The latter tells the caller that the value will arrive through
            // the continuation.
            result = cancellable.getResult();
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               Intrinsics.f(continuation, "frame");
            }
         } catch (Exception e) {
            // An exception thrown during setup does not propagate; it is passed with the
            // continuation to FcmExecutors.A0, and that call's return becomes the result.
            result = FcmExecutors.A0(e, continuation);
         }

         return result;
      }
   }

   public static final class SuspendBody<ResponseT> extends HttpServiceMethod<ResponseT, Object> {
      public final CallAdapter<ResponseT, Call<ResponseT>> callAdapter;

      public SuspendBody(RequestFactory requestFactory, HttpCall.CallFactory callFactory, ResponseConverter<ResponseBody, ResponseT> responseConverter, CallAdapter<ResponseT, Call<ResponseT>> callAdapter, boolean isNullable) {
         super(requestFactory, callFactory, responseConverter);
         this.callAdapter = callAdapter;
      }

      @Override
      public Object adapt(Call<ResponseT> call, Object[] args) {
         // Follows the same steps as SuspendResponse, but uses the await cancel handler and a
         // BodyCallback instead of a ResponseCallback.
         Call adaptedCall = this.callAdapter.adapt(call);
         // The last argument of a suspend method is its continuation.
         Continuation continuation = (Continuation) args[args.length - 1];

         Object result;
         try {
            CancellableContinuation cancellable = new CancellableContinuation<>(IntrinsicsKt__IntrinsicsJvmKt.b(continuation), 1);
            cancellable.onCancel(new KotlinExtensions$await$$inlined$suspendCancellableCoroutine$lambda$1(adaptedCall));
            adaptedCall.enqueue(new BodyCallback(cancellable));
            result = cancellable.getResult();
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               Intrinsics.f(continuation, "frame");
            }
         } catch (Exception e) {
            // As in SuspendResponse, a setup exception is routed through FcmExecutors.A0 with the
            // continuation.
            result = FcmExecutors.A0(e, continuation);
         }

         return result;
      }
   }
}
