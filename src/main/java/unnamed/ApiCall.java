/*
 * Base type for one call made on a service client. A subclass implements execute, which receives
 * the client and a TaskSource typed to the result. The final fields hold the features the call
 * needs, whether to auto-resolve and a minimum version. Builder gathers the same values plus an
 * executor and turns them into a BuiltApiCall.
 */
package unnamed;

import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.Feature;

public abstract class ApiCall<A extends ServiceApi.Client, ResultT> {

    public final Feature[] features;
    public final boolean autoResolve;
    public final int minVersion;


    @Deprecated
    public ApiCall() {
        this.features = null;
        this.autoResolve = false;
        this.minVersion = 0;
    }

    public ApiCall(Feature[] features, boolean autoResolve, int minVersion) {
        this.features = features;
        // With a null features array, autoResolve is forced to false whatever the caller passed.
        this.autoResolve = features != null ? autoResolve : false;
        this.minVersion = minVersion;
    }

    public abstract void execute(@RecentlyNonNull A client, @RecentlyNonNull TaskSource<ResultT> source) throws RemoteException;

    public static class Builder<A extends ServiceApi.Client, ResultT> {
        public Feature[] features;
        public boolean autoResolve = true;
        public int minVersion = 0;
        public ExecuteFn<A, TaskSource<ResultT>> executor;

        @RecentlyNonNull
        public ApiCall<A, ResultT> build() {
            // build fails through checkArgument unless executor was set beforehand.
            ParcelHelper.checkArgument(this.executor != null, "execute parameter required");
            return new BuiltApiCall(this, this.features, this.autoResolve, this.minVersion);
        }
    }
}
