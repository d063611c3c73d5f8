/*
 * Describes an operation's outcome as an immutable value: a Status from the nested enum plus an
 * optional message and code. Running, success and unauthorized states are shared constants with no
 * message or code. Failures are built on demand by the static failed methods, which delegate to
 * the single Companion instance. Equality and hashing use all three fields, so two separately
 * built failures with the same message and code compare equal.
 */
package com.telrerix.app.data.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Loading state of an operation: a status plus an optional message and code.
 */
public final class LoadingState {

    /**
     * Stateless; both static failed overloads route through this one instance.
     */
    public static final Companion Companion = new Companion();

    @NonNull
    public final Status  status;

    /** Human-readable message, if any. */
    @Nullable
    public final String  message;

    /** Error code, if any. */
    @Nullable
    public final String  code;

    /**
     * There is no null check on status, yet hashCode dereferences it, so status must be non-null.
     */
    public LoadingState(@NonNull Status status, @Nullable String message, @Nullable String code) {
        this.status  = status;
        this.message = message;
        this.code    = code;
    }

    // ─── Pre-built instances ──────────────────────────────────────────────────

    public static final LoadingState RUNNING = new LoadingState(Status.RUNNING, null, null);
    public static final LoadingState SUCCESS = new LoadingState(Status.SUCCESS, null, null);
    public static final LoadingState UNAUTHORIZED = new LoadingState(Status.UNAUTHORIZED, null, null);

    /** The names the view models read the shared constants by. */
    public static final LoadingState runningState = RUNNING;
    /**
     * Each alias refers to the same object as its constant, so successState == SUCCESS is true.
     */
    public static final LoadingState successState = SUCCESS;
    public static final LoadingState unauthorizedState = UNAUTHORIZED;

    /** A failure with a message and no code, the form most callers use. */
    @NonNull
    public static LoadingState failed(@Nullable String message) {
        // Each call builds a new instance, so compare failures with equals or by status, not with
        // ==.
        return Companion.failed(message, null);
    }

    /** A failure with a message and a code. */
    @NonNull
    public static LoadingState failed(@Nullable String message, @Nullable String code) {
        return Companion.failed(message, code);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadingState)) {
            return false;
        }
        LoadingState other = (LoadingState) o;
        if (status != other.status) {
            return false;
        }
        if (message == null ? other.message != null : !message.equals(other.message)) {
            return false;
        }
        return code == null ? other.code == null : code.equals(other.code);
    }

    @Override
    public int hashCode() {
        // Combines the fields as (status*31 + message)*31 + code, using 0 for a null field; with
        // message and code both null this gives status.hashCode() * 961.
        int result = status.hashCode() * 31;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        return result + (code != null ? code.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LoadingState(status=" + status + ", message=" + message + ", code=" + code + ")";
    }

    public static final class Companion {
        public Companion() {}

        public final LoadingState failed(@Nullable String message, @Nullable String code) {
            return new LoadingState(Status.FAILED, message, code);
        }
    }

    /**
     * FAILED is the only value without a shared constant, since failed builds a fresh instance on
     * every call.
     */
    public enum Status {
        RUNNING,
        SUCCESS,
        FAILED,
        UNAUTHORIZED
    }
}
