/*
 * Forwards an animator's end event to its host, then passes the host's view to the host's
 * completion callback if one is set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorEndListener extends AnimatorListenerAdapter {

    public final AnimatedHost host;

    public AnimatorEndListener(AnimatedHost host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Runs before target is read, so a target changed here decides which callback runs.
        host.onAnimationEnded();
        // Jika animasi berakhir, jalankan callback
        AnimationCallback target = host.target;
        if(target != null) {
            target.onFinished(host.hostView);
        }
    }
}
