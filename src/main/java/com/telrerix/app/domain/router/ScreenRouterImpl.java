/*
 * Turns an abstract screen key into the concrete Android object that shows it: a bottom sheet
 * fragment, a dialog fragment, or an Intent that starts an activity. Each of the three methods
 * checks its key against a fixed chain of singleton INSTANCE values and acts on the first match.
 * Callers get a new object on every match. The class keeps no fields, so calls share no state and
 * can come in any order. An unknown key gives null from the two fragment methods, while the
 * activity method throws.
 */
package com.telrerix.app.domain.router;

import android.content.Context;
import android.content.Intent;

import com.telrerix.app.presentation.addvehicle.view.AddVehicleActivity;
import com.telrerix.app.presentation.allnews.view.AllNewsActivity;
import com.telrerix.app.presentation.carabayar.view.CaraBayarActivity;
import com.telrerix.app.presentation.carabayar.view.CaraBayarBottomsheet;
import com.telrerix.app.presentation.detailvehicle.view.DetailVehicleActivity;
import com.telrerix.app.presentation.dialogs.addvehiclestatus.view.AddVehicleStatusDialogFragment;
import com.telrerix.app.presentation.dialogs.banner.view.BannerDialogFragment;
import com.telrerix.app.presentation.dialogs.confirm.ConfirmDialogFragment;
import com.telrerix.app.presentation.dialogs.forgotpasswordstatus.view.ForgotPasswordStatusDialogFragment;
import com.telrerix.app.presentation.dialogs.logout.LogoutDialogFragment;
import com.telrerix.app.presentation.dialogs.profileNameUpdateDialog.view.ProfileNameUpdateDialog;
import com.telrerix.app.presentation.dialogs.registerstnk.view.PengesahanSuccessSaveDataDialogFragment;
import com.telrerix.app.presentation.dialogs.registerstnk.view.RegisterStnkFailedDialogFragment;
import com.telrerix.app.presentation.dialogs.registerstnk.view.shippingType.ShippingTypeBottomSheetDialog;
import com.telrerix.app.presentation.dialogs.successchangeemailphone.view.SuccessChangeEmailPhoneDialogFragment;
import com.telrerix.app.presentation.dialogs.successsignup.view.SuccessSignupDialogFragment;
import com.telrerix.app.presentation.dialogs.transactiondetail.view.TransactionDetailStatusDialogFragment;
import com.telrerix.app.presentation.dialogs.updatePasswordSucessDialog.view.UpdatePasswordSuccessDialog;
import com.telrerix.app.presentation.dialogs.updateprofile.view.UpdateProfileDialogFragment;
import com.telrerix.app.presentation.dialogs.verifyektp.view.VerifyEKTPDialogFragment;
import com.telrerix.app.presentation.dialogs.verifyektpstatus.view.VerifyEKTPStatusDialogFragment;
import com.telrerix.app.presentation.dialogs.verifyemail.view.VerifyEmailDialogFragment;
import com.telrerix.app.presentation.dialogs.verifyemail.view.VerifyEmailFromProfileDialog;
import com.telrerix.app.presentation.dialogs.warningmessage.view.NoVehicleRegisterWarningDialog;
import com.telrerix.app.presentation.dialogs.warningmessage.view.WarningMessageDialogFragment;
import com.telrerix.app.presentation.ekd.view.EKDActivity;
import com.telrerix.app.presentation.epengesahan.view.EPengesahanActivity;
import com.telrerix.app.presentation.etbpkp.view.EtbpkpActivity;
import com.telrerix.app.presentation.faq.view.FaqActivity;
import com.telrerix.app.presentation.forgotpassword.view.ForgotPasswordActivity;
import com.telrerix.app.presentation.inforanmor.view.InfoRanmorActivity;
import com.telrerix.app.presentation.infosamsat.view.InfoSamsatActivity;
import com.telrerix.app.presentation.login.view.LoginActivity;
import com.telrerix.app.presentation.mainpage.view.MainPageActivity;
import com.telrerix.app.presentation.notifications.view.NotificationActivity;
import com.telrerix.app.presentation.notifications.view.NotificationBottomSheet;
import com.telrerix.app.presentation.onboarding.view.OnboardingActivity;
import com.telrerix.app.presentation.otp.view.OTPActivity;
import com.telrerix.app.presentation.pengesahan.bottomsheet.SendTBPKPBottomsheet;
import com.telrerix.app.presentation.policy.view.PolicyActivity;
import com.telrerix.app.presentation.profile.view.ProfileActivity;
import com.telrerix.app.presentation.rule.view.RuleActivity;
import com.telrerix.app.presentation.showfullimage.view.ShowFullImageActivity;
import com.telrerix.app.presentation.signup.view.SignupActivity;
import com.telrerix.app.presentation.snk.view.SnkActivity;
import com.telrerix.app.presentation.survey.view.SurveyActivity;
import com.telrerix.app.presentation.survey.view.SurveyBottomsheet;
import com.telrerix.app.presentation.tracking.view.TrackingActivity;
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity;
import com.telrerix.app.presentation.updatepassword.view.UpdatePasswordActivity;
import com.telrerix.app.presentation.updateprofile.view.UpdateProfileActivity;
import com.telrerix.app.presentation.vehicle.view.VehicleActivity;

import kotlin.NoWhenBranchMatchedException;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every mapping here is written out as an explicit if/else chain. Adding a new screen key means
 * adding a branch to the matching method; otherwise it falls through to that method's null return
 * or exception.
 */
public final class ScreenRouterImpl implements ScreenRouter {

    /**
     * Walks the BottomSheetScreen keys in a fixed order and builds the first matching sheet. Each
     * call returns a new fragment, so showing it twice makes two separate instances, and the
     * caller owns adding it to a FragmentManager.
     */
    @Override
    public BottomSheetDialogFragment getBottomSheetDialogFragmentScreenLayout(BottomSheetScreen screen) {
        // The screen argument goes through the same null check as every other argument here,
        // before any comparison is made.
        Intrinsics.checkNotNullParameter(screen, "screen");
        // Keys are compared with areEqual against the singleton INSTANCE objects rather than by type,
        // so only those exact instances match.
        if (Intrinsics.areEqual(screen, BottomSheetScreen.CaraBayar.INSTANCE)) {
            // A CaraBayar key yields the bottom-sheet variant. ActivityScreen.CaraBayar is a
            // separate key and maps to the full activity in getScreenIntent.
            return new CaraBayarBottomsheet();
        } else if (Intrinsics.areEqual(screen, BottomSheetScreen.Notification.INSTANCE)) {
            return new NotificationBottomSheet();
        } else if (Intrinsics.areEqual(screen, BottomSheetScreen.Survey.INSTANCE)) {
            return new SurveyBottomsheet();
        } else if (Intrinsics.areEqual(screen, BottomSheetScreen.TBPKPSendTake.INSTANCE)) {
            // The TBPKPSendTake key is the last sheet in the chain, so unknown keys reach the null
            // branch only after all four comparisons fail.
            return new SendTBPKPBottomsheet();
        } else {
            // A key with no branch gives null here rather than an exception, so callers must check
            // the result before showing it.
            return null;
        }
    }

    /**
     * Resolves a DialogScreen key to a new DialogFragment by testing each INSTANCE in turn. With
     * twenty branches, a late entry such as SuccessChangeEmailPhoneDialog is reached only after
     * nineteen failed comparisons. This still costs little, because each test is a single equality
     * check.
     */
    @Override
    public DialogFragment getDialogFragmentScreenLayout(DialogScreen screen) {
        // Same parameter guard as the bottom-sheet method; a null key is rejected before the chain
        // is entered.
        Intrinsics.checkNotNullParameter(screen, "screen");
        if (Intrinsics.areEqual(screen, DialogScreen.UpdateProfile.INSTANCE)) {
            return new UpdateProfileDialogFragment();
        } else if (Intrinsics.areEqual(screen, DialogScreen.VerifyEKTP.INSTANCE)) {
            return new VerifyEKTPDialogFragment();
        } else if (Intrinsics.areEqual(screen, DialogScreen.VerifyEKTPStatus.INSTANCE)) {
            return new VerifyEKTPStatusDialogFragment();
        } else if (Intrinsics.areEqual(screen, DialogScreen.RegisterSTNK.INSTANCE)) {
            // The RegisterSTNK key maps to the failure dialog fragment, so any success path for
            // that flow has to use a different key.
            return new RegisterStnkFailedDialogFragment();
        } else if (Intrinsics.areEqual(screen, DialogScreen.SignupStatus.INSTANCE)) {
            return new SuccessSignupDialogFragment();
        } else if (Intrinsics.areEqual(screen, DialogScreen.Logout.INSTANCE)) {
            return new LogoutDialogFragment();
        } else if (Intrinsics.areEqual(screen, DialogScreen.ForgotPasswordStatus.INSTANCE)) {
            return new ForgotPasswordStatusDialogFragment();
        } else if (Intrinsics.areEqual(screen, DialogScreen.ShippingType.INSTANCE)) {
            // ShippingType returns a class named as a bottom sheet through the DialogFragment
            // return type. Callers receive it as a plain DialogFragment and see only that type's
            // methods unless they cast.
            return new ShippingTypeBottomSheetDialog();
        } else if (Intrinsics.areEqual(screen, DialogScreen.AddVehicleStatus.INSTANCE)) {
            return new AddVehicleStatusDialogFragment();
        } else if (Intrinsics.areEqual(screen, DialogScreen.NRKBSaveSuccess.INSTANCE)) {
            // The NRKBSaveSuccess key opens the Pengesahan save-success dialog; the key name and
            // the fragment name differ, so search by key when tracing this flow.
            return new PengesahanSuccessSaveDataDialogFragment();
        } else if (Intrinsics.areEqual(screen, DialogScreen.VerifyEmail.INSTANCE)) {
            return new VerifyEmailDialogFragment();
        } else if (Intrinsics.areEqual(screen, DialogScreen.Banner.INSTANCE)) {
            return new BannerDialogFragment();
        } else if (Intrinsics.areEqual(screen, DialogScreen.TransactionDetail.INSTANCE)) {
            return new TransactionDetailStatusDialogFragment();
        } else if (Intrinsics.areEqual(screen, DialogScreen.WarningMessage.INSTANCE)) {
            return new WarningMessageDialogFragment();
        } else if (Intrinsics.areEqual(screen, DialogScreen.ConfirmDialog.INSTANCE)) {
            return new ConfirmDialogFragment();
        } else if (Intrinsics.areEqual(screen, DialogScreen.ProfileNameUpdateDialog.INSTANCE)) {
            return new ProfileNameUpdateDialog();
        } else if (Intrinsics.areEqual(screen, DialogScreen.VerifyEmailResendDialog.INSTANCE)) {
            // VerifyEmailResendDialog and VerifyEmail are distinct keys that build different
            // fragments, the profile-side one here and VerifyEmailDialogFragment above.
            return new VerifyEmailFromProfileDialog();
        } else if (Intrinsics.areEqual(screen, DialogScreen.UpdatePasswordSuccessDialog.INSTANCE)) {
            return new UpdatePasswordSuccessDialog();
        } else if (Intrinsics.areEqual(screen, DialogScreen.NoVehicleRegisterWarningDialog.INSTANCE)) {
            return new NoVehicleRegisterWarningDialog();
        } else if (Intrinsics.areEqual(screen, DialogScreen.SuccessChangeEmailPhoneDialog.INSTANCE)) {
            return new SuccessChangeEmailPhoneDialogFragment();
        } else {
            // As with bottom sheets, an unmatched dialog key returns null instead of throwing.
            return null;
        }
    }

    /**
     * Builds an explicit Intent aimed at one activity class chosen from the ActivityScreen key.
     * Unlike the fragment methods it never returns null. Either a branch sets targetActivity, or
     * the final else throws. The Intent carries no flags or extras, so the caller adds any it
     * needs before starting it.
     */
    @Override
    public Intent getScreenIntent(Context context, ActivityScreen screen) {
        // The context is needed to build the component name of the explicit Intent, so it is
        // checked before the screen key.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(screen, "screen");
        // Assigned by exactly one branch below. The compiler's definite-assignment check passes
        // because the only path that skips assignment ends in a throw.
        Class targetActivity;
        // Example trace: for ActivityScreen.Login.INSTANCE the MainPage, Signup and UpdateProfile
        // tests fail, the fourth test matches, and targetActivity becomes LoginActivity.class,
        // giving new Intent(context, LoginActivity.class).
        if (Intrinsics.areEqual(screen, ActivityScreen.MainPage.INSTANCE)) {
            targetActivity = MainPageActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.Signup.INSTANCE)) {
            targetActivity = SignupActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.UpdateProfile.INSTANCE)) {
            targetActivity = UpdateProfileActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.Login.INSTANCE)) {
            targetActivity = LoginActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.Profile.INSTANCE)) {
            targetActivity = ProfileActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.ForgotPassword.INSTANCE)) {
            targetActivity = ForgotPasswordActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.ETBPKP.INSTANCE)) {
            targetActivity = EtbpkpActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.Vehicle.INSTANCE)) {
            targetActivity = VehicleActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.AddVehicle.INSTANCE)) {
            targetActivity = AddVehicleActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.Onboarding.INSTANCE)) {
            targetActivity = OnboardingActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.OTP.INSTANCE)) {
            targetActivity = OTPActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.DetailVehicle.INSTANCE)) {
            targetActivity = DetailVehicleActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.ShowFullImage.INSTANCE)) {
            targetActivity = ShowFullImageActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.EPengesahan.INSTANCE)) {
            targetActivity = EPengesahanActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.DetailTransaction.INSTANCE)) {
            // The DetailTransaction key opens TransactionDetailActivity; the dialog-side
            // TransactionDetail key maps to a different status dialog fragment.
            targetActivity = TransactionDetailActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.EKD.INSTANCE)) {
            targetActivity = EKDActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.Survey.INSTANCE)) {
            targetActivity = SurveyActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.Tracking.INSTANCE)) {
            targetActivity = TrackingActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.InfoSamsat.INSTANCE)) {
            targetActivity = InfoSamsatActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.CaraBayar.INSTANCE)) {
            // ActivityScreen.CaraBayar opens the full-screen activity, unlike
            // BottomSheetScreen.CaraBayar, which builds the bottom sheet.
            targetActivity = CaraBayarActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.Faq.INSTANCE)) {
            targetActivity = FaqActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.Snk.INSTANCE)) {
            targetActivity = SnkActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.Policy.INSTANCE)) {
            targetActivity = PolicyActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.UpdatePassword.INSTANCE)) {
            targetActivity = UpdatePasswordActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.Rule.INSTANCE)) {
            targetActivity = RuleActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.AllNews.INSTANCE)) {
            targetActivity = AllNewsActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.Notification.INSTANCE)) {
            // ActivityScreen.Notification opens the full activity; the BottomSheetScreen key of
            // the same name builds NotificationBottomSheet instead.
            targetActivity = NotificationActivity.class;
        } else if (Intrinsics.areEqual(screen, ActivityScreen.InfoRanmor.INSTANCE)) {
            targetActivity = InfoRanmorActivity.class;
        } else {
            // An ActivityScreen value with no branch fails fast with Kotlin's
            // NoWhenBranchMatchedException, an unchecked exception. So a new key added without a
            // mapping shows up as a crash at navigation time rather than a silent null.
            throw new NoWhenBranchMatchedException();
        }
        // The explicit Intent is returned without being started; launching it, and choosing a
        // request code or result handling, is left to the caller.
        return new Intent(context, targetActivity);
    }
}
