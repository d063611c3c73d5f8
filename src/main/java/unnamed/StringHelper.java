/*
 * Static helpers for string concatenation and StringBuilder appends, small float and int formulas,
 * map copying, Kotlin null checks around fragment and activity accessors, and view-binding
 * shortcuts that change a view's visibility, text or color and then hand back the owning screen's
 * binding. The methods keep no state and do not call each other; each works only through its
 * arguments. Many take a String that is passed to Kotlin's Intrinsics checks, which throw
 * NullPointerException naming that string when the checked value is null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.ktx.KeyValueBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnovik.encengine.EncEngine;
import com.telrerix.app.data.model.response.encryption.Encrypt;
import com.telrerix.app.data.model.response.transaction.TransactionDetail;
import com.telrerix.app.data.state.LoadingState;
import com.telrerix.app.databinding.ActivityTransactionDetailBinding;
import com.telrerix.app.databinding.DialogAddVehicleStatusBinding;
import com.telrerix.app.databinding.DialogForgotPasswordStatusBinding;
import com.telrerix.app.databinding.DialogInformationBinding;
import com.telrerix.app.databinding.DialogVerifyEktpStatusBinding;
import com.telrerix.app.databinding.FragmentInformasiRanmorBinding;
import com.telrerix.app.databinding.ItemStepperBinding;
import com.telrerix.app.domain.router.RouterNavigation;
import com.telrerix.app.external.extension.ViewExtensionKt;
import com.telrerix.app.presentation.dialogs.addvehiclestatus.view.AddVehicleStatusDialogFragment;
import com.telrerix.app.presentation.dialogs.forgotpasswordstatus.view.ForgotPasswordStatusDialogFragment;
import com.telrerix.app.presentation.dialogs.registerstnk.view.PengesahanSuccessSaveDataDialogFragment;
import com.telrerix.app.presentation.dialogs.registerstnk.view.RegisterStnkFailedDialogFragment;
import com.telrerix.app.presentation.dialogs.transactiondetail.view.TransactionDetailStatusDialogFragment;
import com.telrerix.app.presentation.home.view.HomeFragment;
import com.telrerix.app.presentation.inforanmor.fragments.InfoRanmorFragment;
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    /**
     * Ignores s and i and posts a failed LoadingState built from the exception's message, which
     * may be null. postValue can be called off the main thread, and if several posts arrive before
     * delivery, observers see only the last one.
     */
    public static void postError(Exception e, LoadingState.Companion companion, String s, int i, MutableLiveData liveData) {
        liveData.postValue(companion.failed(e.getMessage(), null));
    }

    public static String concatUri(String a, Uri uri) {
        return a + uri;
    }

    public static String concatFragment(String a, Fragment fragment, String b) {
        return a + fragment + b;
    }

    public static String concatObject(String a, Object obj) {
        // A null obj appends the text null, as string concatenation does.
        return (a + obj).toString();
    }

    public static Context requireContextOrThrow(HomeFragment homeFragment, String b, RouterNavigation navigation, String errorMessage) {
        // requireContext throws IllegalStateException when the fragment is not attached, so that
        // failure comes before navigation is checked.
        Context context = homeFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, b);
        Objects.requireNonNull(navigation);
        // The fourth argument is only the name reported if this check throws.
        Intrinsics.checkNotNullParameter(context, errorMessage);
        return context;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatType(String a, Type type) {
        return a + type;
    }

    public static String appendIntAndString(StringBuilder builder, int b, String c) {
        // The append methods change the caller's builder and return its whole content, not just
        // the new part: a builder holding "x=" with b 3 and c ";" yields "x=3;".
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static String appendStringAndChar(StringBuilder builder, String a, char c) {
        builder.append(a);
        builder.append(c);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder builder, String a) {
        // getPositionDescription describes the parser's current position, so the result depends on
        // how far parsing has reached.
        builder.append(xmlPullParser.getPositionDescription());
        builder.append(a);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String a) {
        // These return the builder rather than a String, so callers can keep appending.
        return new StringBuilder().append(a);
    }

    public static StringBuilder newBuilderIntString(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder newBuilderTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static Map unmodifiableCopy(HashMap map) {
        // Copying first means later changes to the source map do not show through; writes to the
        // returned map throw UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static KClass keyValueClass(KeyValueBuilder keyValueBuilder, String a, String b, String c, Class cls) {
        // Checks the builder with a as its reported name, records key b with value c, then returns
        // the Kotlin class for cls; the class lookup does not depend on the key.
        Intrinsics.checkNotNullParameter(keyValueBuilder, a);
        keyValueBuilder.key(b, c);
        return Reflection.getOrCreateKotlinClass(cls);
    }

    public static void setBackgroundColorRes(ItemStepperBinding itemStepperBinding, int colorRes, View view) {
        // The color resource is resolved with the binding root's context, but the color is applied
        // to view, which need not belong to that binding.
        view.setBackgroundColor(ContextCompat.getColor(itemStepperBinding.getRoot().getContext(), colorRes));
    }

    /**
     * Only the passed entry is added to the list; the returned SurfaceConfig is new and is not
     * added.
     */
    public static SurfaceConfig addAndCreateConfig(List list, SurfaceConfig entry, SurfaceConfig.ConfigType type, SurfaceConfig.ConfigSize size) {
        list.add(entry);
        return SurfaceConfig.create(type, size);
    }

    public static void showVerifyEmailDialog(HomeFragment homeFragment, String b, RouterNavigation navigation) {
        // The manager passed on is homeFragment's child fragment manager, so whatever navigation
        // adds there is tied to homeFragment rather than to its activity.
        FragmentManager childFragmentManager = homeFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, b);
        navigation.openVerifyEmailDialog(childFragmentManager);
    }

    public static void goToLoginPage(HomeFragment homeFragment, String b, RouterNavigation navigation) {
        // requireContext throws IllegalStateException if homeFragment is detached, before
        // navigation is used.
        Context context = homeFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, b);
        navigation.goToLoginPage(context);
    }

    public static void cancelWithException(String msg, Completer completer) {
        // Fails the future with OperationCanceledException carrying msg; a completer that already
        // has a result ignores this.
        completer.setException(new CameraControl.OperationCanceledException(msg));
    }

    /**
     * Returns nothing; the caller reads the result back from builder.
     */
    public static void appendFour(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static void makeUnmodifiableCopy(HashMap map) {
        Collections.unmodifiableMap(new HashMap(map));
    }

    public static float lerp(float a, float b, float t, float start) {
        // Computes (a - b) * t + start: a 10, b 4, t 0.5 and start 1 give 6 * 0.5 + 1 = 4.
        return (a - b) * t + start;
    }

    public static void putKeyValue(ValueHolder holder, KeyValueBuilder keyValueBuilder, String a) {
        // String.valueOf turns a null value into the text null instead of failing.
        keyValueBuilder.key(a, String.valueOf(holder.getValue()));
    }

    public static float inverseLerp(float a, float b, float range, float start) {
        // Computes (a - b) / range + start: a 10, b 4, range 3 and start 1 give 3. A zero range
        // follows float rules and gives infinity, or NaN when a equals b, instead of throwing.
        return (a - b) / range + start;
    }

    public static boolean isUserLoggedIn(HomeFragment homeFragment, String b) {
        // Throws NullPointerException naming b when homeFragment is null, before the session is
        // read.
        Intrinsics.checkNotNullParameter(homeFragment, b);
        return homeFragment.getAppSession().isUserLoggedIn();
    }

    public static DialogAddVehicleStatusBinding bindAddVehicleImage(ImageView imageView, String b, ImageView imageView2, boolean z, AddVehicleStatusDialogFragment addVehicleStatusDialogFragment) {
        // Checks imageView but sets the visibility of imageView2, then returns the fragment's
        // binding so the caller can continue with it. The other bind methods that take a pair of
        // views follow the same order.
        Intrinsics.checkNotNullExpressionValue(imageView, b);
        ViewExtensionKt.setVisible(imageView2, z);
        return addVehicleStatusDialogFragment.getBinding();
    }

    public static ConfigResult addWithNewInfo(List list, SurfaceConfig entry, ArrayList arrayList, ConfigResult configResult) {
        // Adds entry to list and configResult to arrayList, then returns a fresh ConfigResult
        // rather than the one just added.
        list.add(entry);
        arrayList.add(configResult);
        return new ConfigResult();
    }

    public static DialogAddVehicleStatusBinding bindAddVehicleText(TextView textView, String b, TextView textView2, boolean visible, AddVehicleStatusDialogFragment addVehicleStatusDialogFragment) {
        Intrinsics.checkNotNullExpressionValue(textView, b);
        ViewExtensionKt.setVisible(textView2, visible);
        return addVehicleStatusDialogFragment.getBinding();
    }

    public static ViewModelStore getViewModelStore(Fragment fragment, String b, String c) {
        // Returns the activity's store, so ViewModels taken from it are scoped to the activity,
        // not to this fragment; requireActivity throws IllegalStateException if the fragment is
        // detached.
        ComponentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, b);
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, c);
        return viewModelStore;
    }

    public static DialogForgotPasswordStatusBinding bindForgotPasswordImage(ImageView imageView, String b, ImageView imageView2, boolean visible, ForgotPasswordStatusDialogFragment forgotPasswordStatusDialogFragment) {
        Intrinsics.checkNotNullExpressionValue(imageView, b);
        ViewExtensionKt.setVisible(imageView2, visible);
        return forgotPasswordStatusDialogFragment.getBinding();
    }

    public static Gson decryptAndSetResponse(Encrypt encrypt, Gson jsonCodec, String b, EncEngine encEngine) {
        // Serializes the response to JSON, passes it through encEngine.decrypt and stores the result
        // with setResponseRetro. It returns a new JsonCodec, not the one passed in.
        String json = jsonCodec.toJson(encrypt.getResponse());
        Intrinsics.checkNotNullExpressionValue(json, b);
        encrypt.setResponseRetro(encEngine.decrypt(json));
        return new Gson();
    }

    public static DialogInformationBinding bindRegisterStnkImage(ImageView imageView, String b, ImageView imageView2, boolean visible, RegisterStnkFailedDialogFragment registerStnkFailedDialogFragment) {
        Intrinsics.checkNotNullExpressionValue(imageView, b);
        ViewExtensionKt.setVisible(imageView2, visible);
        return registerStnkFailedDialogFragment.getBinding();
    }

    public static ActivityTransactionDetailBinding bindTransactionNotice(TransactionDetail transactionDetail, TextView textView, TransactionDetailActivity transactionDetailActivity) {
        textView.setText(transactionDetail.getNotice());
        return transactionDetailActivity.getBinding();
    }

    public static DialogVerifyEktpStatusBinding bindPengesahanImage(ImageView imageView, String b, ImageView imageView2, boolean visible, PengesahanSuccessSaveDataDialogFragment pengesahanSuccessSaveDataDialogFragment) {
        Intrinsics.checkNotNullExpressionValue(imageView, b);
        ViewExtensionKt.setVisible(imageView2, visible);
        return pengesahanSuccessSaveDataDialogFragment.getBinding();
    }

    public static DialogVerifyEktpStatusBinding bindTransactionDetailImage(ImageView imageView, String b, ImageView imageView2, boolean visible, TransactionDetailStatusDialogFragment transactionDetailStatusDialogFragment) {
        Intrinsics.checkNotNullExpressionValue(imageView, b);
        ViewExtensionKt.setVisible(imageView2, visible);
        return transactionDetailStatusDialogFragment.getBinding();
    }

    public static DialogVerifyEktpStatusBinding bindTransactionDetailText(TextView textView, String b, TextView textView2, boolean visible, TransactionDetailStatusDialogFragment transactionDetailStatusDialogFragment) {
        Intrinsics.checkNotNullExpressionValue(textView, b);
        ViewExtensionKt.setVisible(textView2, visible);
        return transactionDetailStatusDialogFragment.getBinding();
    }

    public static DialogVerifyEktpStatusBinding bindPengesahanLayout(ConstraintLayout constraintLayout, String b, ConstraintLayout constraintLayout2, boolean visible, PengesahanSuccessSaveDataDialogFragment pengesahanSuccessSaveDataDialogFragment) {
        Intrinsics.checkNotNullExpressionValue(constraintLayout, b);
        ViewExtensionKt.setVisible(constraintLayout2, visible);
        return pengesahanSuccessSaveDataDialogFragment.getBinding();
    }

    public static DialogVerifyEktpStatusBinding bindTransactionDetailLayout(ConstraintLayout constraintLayout, String b, ConstraintLayout constraintLayout2, boolean visible, TransactionDetailStatusDialogFragment transactionDetailStatusDialogFragment) {
        Intrinsics.checkNotNullExpressionValue(constraintLayout, b);
        ViewExtensionKt.setVisible(constraintLayout2, visible);
        return transactionDetailStatusDialogFragment.getBinding();
    }

    public static DialogVerifyEktpStatusBinding bindPengesahanTitle(PengesahanSuccessSaveDataDialogFragment pengesahanSuccessSaveDataDialogFragment, int titleRes, TextView textView) {
        // Fragment.getString resolves titleRes through the fragment's context, so it throws
        // IllegalStateException when the fragment is detached.
        textView.setText(pengesahanSuccessSaveDataDialogFragment.getString(titleRes));
        return pengesahanSuccessSaveDataDialogFragment.getBinding();
    }

    public static int scaleInt(int a, int b, int range, int start) {
        // Uses integer math: a * b is formed first and wraps past the int range, and the division
        // truncates toward zero. a 7, b 3, range 4 and start 1 give 21 / 4 = 5, plus 1 is 6. A
        // zero range throws ArithmeticException.
        return (a * b) / range + start;
    }

    public static DialogVerifyEktpStatusBinding bindTransactionDetailTitle(TransactionDetailStatusDialogFragment transactionDetailStatusDialogFragment, int titleRes, TextView textView) {
        textView.setText(transactionDetailStatusDialogFragment.getString(titleRes));
        return transactionDetailStatusDialogFragment.getBinding();
    }

    public static FragmentInformasiRanmorBinding bindInfoRanmorColor(InfoRanmorFragment infoRanmorFragment, int colorRes, TextView textView) {
        // requireContext throws IllegalStateException if the fragment is detached; the color is
        // applied to textView whether or not it belongs to the returned binding.
        textView.setTextColor(ContextCompat.getColor(infoRanmorFragment.requireContext(), colorRes));
        return infoRanmorFragment.getBinding();
    }

    public static Integer putIntegerKeyValue(HashMap map, Integer num, String value, int key, String otherValue) {
        // Both entries go into the same map, so when key equals num the second put replaces value
        // with otherValue: num 1 and key 1 leave 1 mapped to otherValue. The boxed key is
        // returned.
        map.put(num, value);
        Integer valueOf = Integer.valueOf(key);
        map.put(valueOf, otherValue);
        return valueOf;
    }

    public static Object fromJsonType(TypeToken typeToken, Gson jsonCodec, String json, String b) {
        // The TypeToken carries the full generic type, such as a parameterized list, which a plain
        // Class cannot express. Gson returns null for a null json string, and the check below
        // rejects that result with b as the name.
        Object result = jsonCodec.fromJson(json, typeToken.getType());
        Intrinsics.checkNotNullExpressionValue(result, b);
        return result;
    }

    public static String buildStringWithInt(int capacity, String a, int b) {
        // capacity only sizes the initial buffer; the builder grows past it, and a negative
        // capacity throws NegativeArraySizeException.
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    public static String buildStringFive(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    public static String appendRecyclerViewState(RecyclerView recyclerView, StringBuilder builder) {
        // Appends the RecyclerView's toString output and returns the builder's whole content.
        builder.append(recyclerView);
        return builder.toString();
    }

    public static String appendMessage(MessageHolder holder, StringBuilder builder) {
        // A null message appends the text null.
        builder.append(holder.getMessage());
        return builder.toString();
    }

    public static String appendSimpleNames(Class cls, StringBuilder builder, String a, String b) {
        // The simple name appears twice: with cls String, a "/" and b "." on an empty builder, the
        // result is "String/String.".
        builder.append(cls.getSimpleName());
        builder.append(a);
        builder.append(cls.getSimpleName());
        builder.append(b);
        return builder.toString();
    }

    public static String concatIntString(String a, int b) {
        return a + b;
    }

    public static int hashScaled(String a, int b, int c) {
        // Int arithmetic that wraps on overflow: "a" hashes to 97, so b 1 and c 31 give (97 + 1) *
        // 31 = 3038. A null a throws NullPointerException.
        return (a.hashCode() + b) * c;
    }

    public static String concatIntAndString(String a, int b, String c) {
        return a + b + c;
    }

    public static String concatLong(String a, long b) {
        return a + b;
    }


}
