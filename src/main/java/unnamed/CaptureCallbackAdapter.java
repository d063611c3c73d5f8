/*
 * Bridges a capture callback to a CaptureRequestOwner: onCapture hands the completer to the
 * owner's executor and returns a fixed label at once.
 */
package unnamed;

public final class CaptureCallbackAdapter implements CaptureCallback {

    public final CaptureRequestOwner captureRequestOwner;

    public CaptureCallbackAdapter(CaptureRequestOwner captureRequestOwner) {
        this.captureRequestOwner = captureRequestOwner;
    }

    @Override
    public final Object onCapture(Completer completer) {
        final CaptureRequestOwner captureRequestOwner = this.captureRequestOwner;
        captureRequestOwner.executor.execute(() -> captureRequestOwner.applyCaptureRequestOptions(completer));
        // applyCaptureRequestOptions runs whenever the executor schedules it, which may be after
        // this method returns.
        return "addCaptureRequestOptions";
    }
}
