/*
 * Queries the connected measurement service for conditional properties and publishes the list
 * through the shared AtomicReference. It then calls notify on that same reference, waking a thread
 * that waits on it. When the service is not connected, or the call throws RemoteException, an
 * error is logged and an empty list is stored instead. Because the notify sits in a finally block,
 * a waiter is woken on every exit path, including an unexpected runtime exception.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzp;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesFetcher implements Runnable {
    public final String eventName;
    public final zzp appInfo;
    public final ServiceConnectionOwner owner;
    public final AtomicReference resultRef;
    public final String packageName;

    @Override
    public final void run() {
        // notify is only legal while holding the monitor of resultRef, so any waiting thread must
        // wait on that same object.
        synchronized (this.resultRef) {
            try {
                try {
                    ServiceConnectionOwner serviceOwner = this.owner;
                    RemoteMeasurementService service = serviceOwner.service;
                    if (service == null) {
                        serviceOwner.host.logger().error.logArgs("(legacy) Failed to get conditional properties; not connected to service", null, this.packageName, this.eventName);
                        this.resultRef.set(Collections.emptyList());
                    } else {
                        if (TextUtils.isEmpty(null)) {
                            // appInfo must be non-null here, or NullPointerException with "null
                            // reference" is thrown.
                            Objects.requireNonNull(this.appInfo, "null reference");
                            this.resultRef.set(service.getConditionalProperties(this.packageName, this.eventName, this.appInfo));
                        } else {
                            this.resultRef.set(service.getConditionalPropertiesFor(null, this.packageName, this.eventName));
                        }
                        // Reported only after a successful remote call, not on the disconnected or
                        // failed paths.
                        this.owner.onServiceUsed();
                    }
                } catch (RemoteException e) {
                    this.owner.host.logger().error.logArgs("(legacy) Failed to get conditional properties; remote exception", null, this.packageName, e);
                    this.resultRef.set(Collections.emptyList());
                }
            } finally {
                // Wakes a single thread waiting on resultRef, after the result has been set.
                this.resultRef.notify();
            }
        }
    }

    public ConditionalPropertiesFetcher(ServiceConnectionOwner serviceOwner, AtomicReference atomicReference, String packageName, String eventName, zzp appInfo) {
        this.owner = serviceOwner;
        this.resultRef = atomicReference;
        this.packageName = packageName;
        this.eventName = eventName;
        this.appInfo = appInfo;
    }
}
