/*
 * Packs a view model, navigator, two strings and a MutableState into a no-argument callback, so
 * code that takes a Function0 can later run the OTPScreenKt handler with exactly these values.
 */
package app.signal.id.presentation.ui.forgotPassword.second;

import androidx.compose.runtime.MutableState;
import app.signal.id.presentation.ui.forgotPassword.viewModel.ForgotPasswordViewModel;
import cafe.adriel.voyager.navigator.Navigator;
import kotlin.jvm.functions.Function0;

// Function0 wrapper that forwards its captured values to a lambda body in OTPScreenKt.
public final class OTPScreenKtExternalSyntheticLambda1 implements Function0 {
   /**
    * The fields are set once in the constructor, so every invoke call sees the same instances.
    */
   public final ForgotPasswordViewModel viewModel;
   public final Navigator navigator;
   public final String firstValue;
   public final String secondValue;
   public final MutableState state;

   public OTPScreenKtExternalSyntheticLambda1(final ForgotPasswordViewModel viewModel, final Navigator navigator, final String firstValue, final String secondValue, final MutableState state) {
      this.viewModel = viewModel;
      this.navigator = navigator;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Arguments follow the helper's parameter order; firstValue and secondValue are both
      // Strings, so swapping them would still compile but mix them up.
      return OTPScreenKt.$r8$lambda$AkfFxZNlxPHUMj21uc5czic7CuI(this.viewModel, this.navigator, this.firstValue, this.secondValue, this.state);
   }
}
