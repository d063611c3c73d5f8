/*
 * Dialog click handler that sends every click to the callback's negative-button method, whichever
 * button or dialog fired it. With a null callback, clicks do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.telrerix.app.domain.callback.CallbackDialog;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
   public final CallbackDialog callback;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      CallbackDialog currentCallback = this.callback;
      if (currentCallback != null) {
         currentCallback.onButtonNegativeClicked();
      }

   }

   public NegativeClickListener(CallbackDialog callback) {
      super();
      this.callback = callback;
   }
}
