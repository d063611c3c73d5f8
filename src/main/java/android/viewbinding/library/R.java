package android.viewbinding.library;

public final class R {

    private R() {
    }
}
