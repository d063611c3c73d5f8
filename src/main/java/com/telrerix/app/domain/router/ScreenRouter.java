/*
 * Declares a navigation contract in which callers pick a destination by passing one of the nested
 * key objects, and an implementation turns that key into something to show. ActivityScreen keys go
 * to getScreenIntent with a Context and come back as an Intent. DialogScreen keys come back as a
 * DialogFragment, and BottomSheetScreen keys as a BottomSheetDialogFragment. Every key is a final
 * class with no fields, so a destination carries no arguments through this interface and is told
 * apart only by its class. The three key families are separate hierarchies, so the compiler stops
 * a key from reaching the wrong method.
 */
package com.telrerix.app.domain.router;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public interface ScreenRouter {

    /**
     * Maps a dialog key to a DialogFragment; because DialogScreen subclasses hold no data,
     * anything the dialog needs has to be set on the returned fragment or chosen inside the
     * implementation.
     */
    DialogFragment getDialogFragmentScreenLayout(DialogScreen dialogScreen);

    /**
     * BottomSheetDialogFragment extends DialogFragment, but this narrower return type spares
     * callers a cast, and the parameter type keeps DialogScreen keys out.
     */
    BottomSheetDialogFragment getBottomSheetDialogFragmentScreenLayout(BottomSheetScreen bottomSheetScreen);

    /**
     * Takes a Context besides the key because the result is an Intent rather than a fragment;
     * since the key carries no extras, data for the target screen must be added to the returned
     * Intent.
     */
    Intent getScreenIntent(Context context,ActivityScreen activityScreen);

    /**
     * Keys for getScreenIntent; the base is abstract and every nested subclass is final, so
     * branching on these exact classes covers each key. Survey, Notification and CaraBayar also
     * exist as bottom-sheet keys and UpdateProfile as a dialog key, so references should be
     * qualified, e.g. ActivityScreen.Survey.
     */
    abstract class ActivityScreen {
        public static final class Signup extends ActivityScreen {
            /**
             * INSTANCE gives one shared key, but the constructor is public and equals is not
             * overridden, so a separately built Signup is a different object; matching keys by
             * instanceof works where == against INSTANCE would miss.
             */
            public static final Signup INSTANCE = new Signup();
            public Signup() {
            }
        }

        public static final class OTP extends ActivityScreen {
            public static final OTP INSTANCE = new OTP();
            public OTP() {
            }
        }

        public static final class ETBPKP extends ActivityScreen {
            public static final ETBPKP INSTANCE = new ETBPKP();
            public ETBPKP() {
            }
        }

        public static final class Login extends ActivityScreen {
            public static final Login INSTANCE = new Login();
            public Login() {
            }
        }

        public static final class ForgotPassword extends ActivityScreen {
            public static final ForgotPassword INSTANCE = new ForgotPassword();
            public ForgotPassword() {
            }
        }

        /**
         * Unrelated to BottomSheetScreen.Survey: an instanceof check on one never matches the
         * other, and this one only compiles as an argument to getScreenIntent.
         */
        public static final class Survey extends ActivityScreen {
            public static final Survey INSTANCE = new Survey();
            public Survey() {
            }
        }

        public static final class Tracking extends ActivityScreen {
            public static final Tracking INSTANCE = new Tracking();

            public Tracking() {
            }
        }

        public static final class Onboarding extends ActivityScreen {
            public static final Onboarding INSTANCE = new Onboarding();
            public Onboarding() {
            }
        }

        public static final class InfoSamsat extends ActivityScreen {
            public static final InfoSamsat INSTANCE = new InfoSamsat();
            public InfoSamsat() {
            }
        }

        public static final class Profile extends ActivityScreen {
            public static final Profile INSTANCE = new Profile();

            public Profile() {
            }
        }

        /**
         * Shares its simple name with DialogScreen.UpdateProfile, so a file using both must
         * qualify at least one.
         */
        public static final class UpdateProfile extends ActivityScreen {
            public static final UpdateProfile INSTANCE = new UpdateProfile();
            public UpdateProfile() {
            }
        }

        public static final class AllNews extends ActivityScreen {
            public static final AllNews INSTANCE = new AllNews();
            public AllNews() {
            }
        }

        public static final class Vehicle extends ActivityScreen {
            public static final Vehicle INSTANCE = new Vehicle();
            public Vehicle() {
            }

        }

        public static final class Snk extends ActivityScreen {
            public static final Snk INSTANCE = new Snk();

            public Snk() {
            }
        }

        public static final class Faq extends ActivityScreen {
            public static final Faq INSTANCE = new Faq();
            public Faq() {
            }
        }

        /**
         * Also exists as BottomSheetScreen.CaraBayar; which one a caller picks decides whether it
         * gets an Intent or a bottom-sheet fragment.
         */
        public static final class CaraBayar extends ActivityScreen {
            public static final CaraBayar INSTANCE = new CaraBayar();

            public CaraBayar() {
            }
        }

        public static final class Policy extends ActivityScreen {
            public static final Policy INSTANCE = new Policy();
            public Policy() {
            }
        }

        public static final class AddVehicle extends ActivityScreen {
            public static final AddVehicle INSTANCE = new AddVehicle();
            public AddVehicle() {
            }
        }

        /**
         * Having no fields, this key cannot say which vehicle to show; that has to travel on the
         * Intent returned for it.
         */
        public static final class DetailVehicle extends ActivityScreen {
            public static final DetailVehicle INSTANCE = new DetailVehicle();

            public DetailVehicle() {
            }
        }

        /**
         * Likewise, which image to display cannot ride on this key and must go on the returned
         * Intent.
         */
        public static final class ShowFullImage extends ActivityScreen {
            public static final ShowFullImage INSTANCE = new ShowFullImage();

            public ShowFullImage() {
            }
        }

        public static final class DetailTransaction extends ActivityScreen {
            public static final DetailTransaction INSTANCE = new DetailTransaction();
            public DetailTransaction() {
            }
        }

        public static final class UpdatePassword extends ActivityScreen {
            public static final UpdatePassword INSTANCE = new UpdatePassword();
            public UpdatePassword() {
            }
        }

        public static final class MainPage extends ActivityScreen {
            public static final MainPage INSTANCE = new MainPage();
            public MainPage() {
            }
        }

        public static final class InfoRanmor extends ActivityScreen {
            public static final InfoRanmor INSTANCE = new InfoRanmor();
            public InfoRanmor() {
            }
        }

        public static final class EPengesahan extends ActivityScreen {
            public static final EPengesahan INSTANCE = new EPengesahan();

            public EPengesahan() {
            }
        }

        public static final class EKD extends ActivityScreen {
            public static final EKD INSTANCE = new EKD();

            public EKD() {
            }
        }

        public static final class Rule extends ActivityScreen {
            public static final Rule INSTANCE = new Rule();
            public Rule() {
            }
        }

        /**
         * ActivityScreen.Notification yields an Intent, while BottomSheetScreen.Notification
         * yields a BottomSheetDialogFragment.
         */
        public static final class Notification extends ActivityScreen {
            public static final Notification INSTANCE = new Notification();
            public Notification() {
            }
        }
    }

    /**
     * Keys for getDialogFragmentScreenLayout; only DialogScreen subclasses compile there, so
     * passing ActivityScreen.Login is a type error rather than a runtime failure.
     */
    abstract class DialogScreen {
        /**
         * Same shape as the activity keys: fieldless, with a shared INSTANCE and a public
         * constructor, so any result a status dialog shows must reach it through the returned
         * fragment.
         */
        public static final class ForgotPasswordStatus extends DialogScreen {
            public static final ForgotPasswordStatus INSTANCE = new ForgotPasswordStatus();

            public ForgotPasswordStatus() {
            }
        }

        public static final class SignupStatus extends DialogScreen {
            public static final SignupStatus INSTANCE = new SignupStatus();
            public SignupStatus() {
            }
        }

        public static final class VerifyEmail extends DialogScreen {
            public static final VerifyEmail INSTANCE = new VerifyEmail();
            public VerifyEmail() {
            }
        }

        public static final class Banner extends DialogScreen {
            public static final Banner INSTANCE = new Banner();
            public Banner() {
            }
        }

        public static final class VerifyEKTPStatus extends DialogScreen {
            public static final VerifyEKTPStatus INSTANCE = new VerifyEKTPStatus();
            public VerifyEKTPStatus() {
            }
        }

        public static final class ShippingType extends DialogScreen {
            public static final ShippingType INSTANCE = new ShippingType();
            public ShippingType() {
            }
        }

        public static final class ProfileNameUpdateDialog extends DialogScreen {
            public static final ProfileNameUpdateDialog INSTANCE = new ProfileNameUpdateDialog();
            public ProfileNameUpdateDialog() {
            }
        }

        public static final class VerifyEmailResendDialog extends DialogScreen {
            public static final VerifyEmailResendDialog INSTANCE = new VerifyEmailResendDialog();

            public VerifyEmailResendDialog() {
            }
        }

        public static final class AddVehicleStatus extends DialogScreen {
            public static final AddVehicleStatus INSTANCE = new AddVehicleStatus();
            public AddVehicleStatus() {
            }
        }

        public static final class NoVehicleRegisterWarningDialog extends DialogScreen {
            public static final NoVehicleRegisterWarningDialog INSTANCE = new NoVehicleRegisterWarningDialog();

            public NoVehicleRegisterWarningDialog() {
            }
        }

        public static final class SuccessChangeEmailPhoneDialog extends DialogScreen {
            public static final SuccessChangeEmailPhoneDialog INSTANCE = new SuccessChangeEmailPhoneDialog();

            public SuccessChangeEmailPhoneDialog() {
            }
        }

        public static final class VerifyEKTP extends DialogScreen {
            public static final VerifyEKTP INSTANCE = new VerifyEKTP();
            public VerifyEKTP() {
            }
        }

        public static final class UpdatePasswordSuccessDialog extends DialogScreen {
            public static final UpdatePasswordSuccessDialog INSTANCE = new UpdatePasswordSuccessDialog();

            public UpdatePasswordSuccessDialog() {
            }
        }

        public static final class Logout extends DialogScreen {
            public static final Logout INSTANCE = new Logout();
            public Logout() {
            }
        }

        public static final class NRKBSaveSuccess extends DialogScreen {
            public static final NRKBSaveSuccess INSTANCE = new NRKBSaveSuccess();

            public NRKBSaveSuccess() {
            }
        }

        /**
         * Differs in type from ActivityScreen.UpdateProfile, so getDialogFragmentScreenLayout
         * accepts this one and getScreenIntent the other.
         */
        public static final class UpdateProfile extends DialogScreen {
            public static final UpdateProfile INSTANCE = new UpdateProfile();
            public UpdateProfile() {
            }
        }

        /**
         * Unlike UpdateProfile, its Dialog suffix gives it a simple name distinct from
         * ActivityScreen.InfoRanmor.
         */
        public static final class InfoRanmorDialog extends DialogScreen {
            public static final InfoRanmorDialog INSTANCE = new InfoRanmorDialog();
            public InfoRanmorDialog() {}

        }

        public static final class RegisterSTNK extends DialogScreen {
            public static final RegisterSTNK INSTANCE = new RegisterSTNK();

            public RegisterSTNK() {
            }
        }

        public static final class TransactionDetail extends DialogScreen {
            public static final TransactionDetail INSTANCE = new TransactionDetail();

            public TransactionDetail() {
            }
        }

        public static final class WarningMessage extends DialogScreen {
            public static final WarningMessage INSTANCE = new WarningMessage();

            public WarningMessage() {
            }
        }

        /**
         * The key carries no text or button handlers, so any confirm action must be attached to
         * the DialogFragment returned for it.
         */
        public static final class ConfirmDialog extends DialogScreen {
            public static final ConfirmDialog INSTANCE = new ConfirmDialog();

            public ConfirmDialog() {
            }
        }
    }

    /**
     * Keys for getBottomSheetDialogFragmentScreenLayout; for the names shared with ActivityScreen,
     * the enclosing class in the reference decides bottom sheet over activity.
     */
    abstract class BottomSheetScreen {
        public static final class Survey extends BottomSheetScreen {
            public static final Survey INSTANCE = new Survey();

            public Survey() {
            }
        }

        public static final class Notification extends BottomSheetScreen {
            public static final Notification INSTANCE = new Notification();
            public Notification() {}

        }

        public static final class CaraBayar extends BottomSheetScreen {
            public static final CaraBayar INSTANCE = new CaraBayar();
            public CaraBayar() {}
        }

        /**
         * The one bottom-sheet key with no ActivityScreen class of the same name.
         */
        public static final class TBPKPSendTake extends BottomSheetScreen {
            public static final TBPKPSendTake INSTANCE = new TBPKPSendTake();
            public TBPKPSendTake() {
            }
        }
    }

}
