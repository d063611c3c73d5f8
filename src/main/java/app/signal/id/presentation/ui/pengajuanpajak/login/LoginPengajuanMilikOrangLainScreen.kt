/*
 * Decodes the optional JSON config given to the login screen and shows
 * LoginPengajuanMilikOrangLainContent only when a config was supplied.
 */
package app.signal.id.presentation.ui.pengajuanpajak.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.signal.id.domain.model.PengajuanPajakConfig
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.serialization.json.Json
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.koin.compose.viewmodel.koinViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.serialization.encodeToString
import org.jetbrains.compose.resources.painterResource
import app.signal.id.platformStr
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.noRippleClickable
import app.signal.id.helper.toIndonesianPhoneNumber
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.theme.colorDarkBlue
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.colorGreen
import app.signal.id.presentation.theme.colorGrey
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.ui.MainScreen
import app.signal.id.presentation.ui.bantuan.SyaratketentuanScreen
import app.signal.id.presentation.ui.forgotPassword.first.ForgotPasswordScreen
import app.signal.id.presentation.ui.pengajuanpajak.PengajuanPajakOrangLainViewModel
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.platformSystemBarsPadding
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_password_hide
import signal.composeapp.generated.resources.ic_password_show
import signal.composeapp.generated.resources.logo_signal

/**
 * Login untuk pengajuan pajak milik orang lain.
 *
 * [dataPengajuan] berisi [PengajuanPajakConfig] dalam bentuk JSON, atau null.
 */
class LoginPengajuanMilikOrangLainScreen(val dataPengajuan: String?) : Screen {
    @Composable
    override fun Content() {
        // Null input gives a null config, so nothing is drawn; remember decodes only once per
        // entry into composition.
        val config = remember { dataPengajuan?.let { Json.decodeFromString<PengajuanPajakConfig>(it) } }

        config?.let {
            LoginPengajuanMilikOrangLainContent(
                dataPengajuan = it,
            )
        }
    }
}

/*
 * Renders a phone-and-password login form used while submitting tax for another person's vehicle,
 * then forwards the submission data to the main screen once login succeeds. Remembered local
 * states hold the field text, error flags, password visibility and a loading flag. Two
 * LaunchedEffects watch the view model's loadingState and isLoginSuccessfully flows and copy their
 * changes into those local states. The Masuk button validates both fields before calling
 * submissionLogin. On success, this screen is replaced by MainScreen carrying the config as JSON,
 * and clearState is called afterwards.
 */
/**
 * dataPengajuan is the submission being continued; its vehicle_id is sent with the login and the
 * whole object is passed to MainScreen after success.
 */
@Composable
fun LoginPengajuanMilikOrangLainContent(
	dataPengajuan: PengajuanPajakConfig,
	viewModel: PengajuanPajakOrangLainViewModel = koinViewModel()
) {
	val navigator = LocalNavigator.currentOrThrow
	val isPhoneError = remember { mutableStateOf(false) }
	val isPasswordError = remember { mutableStateOf(false) }
	val isPasswordVisible = remember { mutableStateOf(false) }
	val isLoading = remember { mutableStateOf(false) }
	// Recomputed only inside the button's onClick, from the two error flags set just before it, so
	// it reflects the last submit attempt rather than live typing.
	val isValid = remember { mutableStateOf(false) }
	val phoneNumber = remember { mutableStateOf("") }
	val password = remember { mutableStateOf("") }
	val isLoginSuccessfully = viewModel.isLoginSuccessfully
		.collectAsState()
	val focusManager = LocalFocusManager.current

	// Kept apart from loadingState so the user can dismiss the error dialog while the view model
	// may still report ERROR.
	val showMessageError = remember {
		mutableStateOf(false)
	}

	val loadingState = viewModel.loadingState.collectAsState()
	// Re-runs each time the loading state value changes, keeping isLoading in step with it; an
	// ERROR also opens the message dialog.
	LaunchedEffect(loadingState.value) {
		when (loadingState.value) {
			is LoadingState.LOADING -> {
				isLoading.value = true
			}

			is LoadingState.LOADED -> {
				isLoading.value = false
			}

			is LoadingState.ERROR -> {
				isLoading.value = false
				showMessageError.value = true
			}
			else -> {}
		}
	}
	// Keyed on the success flag, so navigation fires once per change to true; replace rather than
	// push takes this login screen off the back stack.
	LaunchedEffect(isLoginSuccessfully.value) {
		if (isLoginSuccessfully.value) {
			val jsonString = Json.encodeToString(dataPengajuan)
			navigator.replace(MainScreen(false, jsonString))
			println("vehicleid di Login : ${dataPengajuan.vehicle_id}")
			viewModel.clearState()
		}
	}

	// The dialog needs both the local flag and an ERROR state with a non-null message; confirming
	// hides it and calls clearState.
	if (showMessageError.value) {
		if (loadingState.value is LoadingState.ERROR) {
			(loadingState.value as LoadingState.ERROR).errorMessage?.let { message ->
				MessageDialogOneButton(
					"Gagal",
					message,
					true,
					image = Res.drawable.ic_message_error_pajak,
					onConfirm = {
						showMessageError.value = false
						viewModel.clearState()
					}
				)
			}
		}

	}

	// The tap detector clears focus on any tap in the column, hiding the keyboard; scroll is
	// applied last so the long form still fits small screens.
	Column(
		Modifier.fillMaxSize().platformSystemBarsPadding().pointerInput(Unit) {
			detectTapGestures(onTap = { focusManager.clearFocus(force = true) })
		}.padding(16.dp).verticalScroll(rememberScrollState())
	) {

		// Shown in addition to the spinner inside the button for as long as the state is LOADING.
		if (loadingState.value is LoadingState.LOADING) {
			LoadingDialog { }
		}

		// Header (Back Button)
		if (platformStr == "ios") {
			// The back header is drawn only when platformStr equals "ios"; its left action pops
			// the navigator.
			HeaderView(
				modifier = Modifier.fillMaxWidth(),
				showStartIcon = true,
				false,
				"",
				startIcon = Res.drawable.ic_back_chevron_left,
				onStartClick = {
					navigator.pop()
				},
				onEndClick = {

				}
			)
		}


		// Logo
		Image(
			painter = painterResource(Res.drawable.logo_signal),
			contentDescription = null,
			modifier = Modifier.size(334.dp).align(Alignment.CenterHorizontally),
		)

		// Text Welcome
		Text(
			text = "Selamat Datang \uD83D\uDC4B",
			style = MaterialTheme.typography.headlineLarge.copy(
				color = colorDarkBlue,
				fontWeight = FontWeight.Bold
			)
		)

		Spacer_16dp()

		Text(
			text = "Silahkan masuk menggunakan nomor\ntelepon Anda",
			color = colorGrey
		)

		Spacer_16dp()

		// Numeric keyboard with a Done action that, through keyboardActions below, only clears
		// focus and does not submit.
		val keyboardOptions = KeyboardOptions(
			keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
		)

		val keyboardActions = KeyboardActions(
			onDone = { focusManager.clearFocus(force = true) })

		// Input No HP
		OutlinedTextField(value = phoneNumber.value,
			onValueChange = {
				if (it.length <= 13) {
					// Input longer than 13 characters is ignored, keeping the previous value, so a
					// 14th digit never appears.
					phoneNumber.value = it
					// Flags the field while it has fewer than 10 characters; typing 9 digits shows
					// the error and the 10th digit clears it.
					isPhoneError.value = it.length < 10
				}
			},
			modifier = Modifier.fillMaxWidth(),
			placeholder = { Text("Masukkan No Handphone") },
			keyboardOptions = keyboardOptions,
			keyboardActions = keyboardActions,
			singleLine = true,
		)

		AnimatedVisibility(visible = isPhoneError.value, content = {
			Text("No Handphone harus 10-13 karakter!", color = Color.Red)
		})

		Spacer_16dp()

		// Password keyboard type; no keyboardActions are passed here, so Done uses the field's
		// default behaviour.
		val keyboardOptionsPassword = KeyboardOptions(
			keyboardType = KeyboardType.Password, imeAction = ImeAction.Done
		)

		// Recomputed on each recomposition, so toggling isPasswordVisible switches between plain
		// text and masked dots right away.
		val visualTransformation = if (isPasswordVisible.value) {
			VisualTransformation.None
		} else {
			PasswordVisualTransformation()
		}

		// Input Password
		OutlinedTextField(
			value = password.value,
			onValueChange = {
				password.value = it.replace(",", "")
				isPasswordError.value = password.value.length < 6
			},
			modifier = Modifier.fillMaxWidth(),
			placeholder = { Text("Masukkan Kata Sandi") },
			trailingIcon = {
				// Icon Mata untuk Toggle Password
				IconButton(
					onClick = { isPasswordVisible.value = isPasswordVisible.value.not() }
				) {
					// Both the icon and its content description follow the visibility flag, so
					// screen readers announce the action the button will take next.
					Icon(
						painter = painterResource(
							if (isPasswordVisible.value) Res.drawable.ic_password_show else Res.drawable.ic_password_hide
						),
						contentDescription = if (isPasswordVisible.value) "Sembunyikan kata sandi" else "Tampilkan kata sandi",
						tint = Color.Gray
					)
				}
			},
			visualTransformation = visualTransformation,
			keyboardOptions = keyboardOptionsPassword,
			singleLine = true,
		)

		// Visible while the comma-stripped password is shorter than 6 characters; pasting "ab,cd"
		// stores "abcd" and keeps the error shown.
		AnimatedVisibility(visible = isPasswordError.value, content = {
			Text("Password harus lebih dari 6 karakter!", color = Color.Red)
		})

		Spacer_16dp()

		Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
			Text(
				text = "Lupa Kata Sandi",
				modifier = Modifier.noRippleClickable {
					// Pushed rather than replaced, so going back returns to this login form with
					// its entered values still in place.
					navigator.push(ForgotPasswordScreen())
				},
				style = MaterialTheme.typography.labelLarge.copy(
					color = colorPrimary, textAlign = TextAlign.End
				)
			)
		}

		Spacer_16dp()

		// Validation is run again on trimmed values, so untouched fields or whitespace-only input
		// are flagged on submit even though onValueChange never ran for them.
		Button(
			onClick = {
				isPhoneError.value = phoneNumber.value.trim().length < 10
				isPasswordError.value = password.value.trim().length < 6
				isValid.value = !isPhoneError.value && !isPasswordError.value

				if (isValid.value) {

					// Sent only when both checks pass; the phone is converted with
					// toIndonesianPhoneNumber and the vehicle id is sent as a string.
					viewModel.submissionLogin(
						phoneNumber.value.toIndonesianPhoneNumber(),
						password.value,
						dataPengajuan.vehicle_id.toString(),
					)

				}
			},
			modifier = Modifier.fillMaxWidth(),
			enabled = !isLoading.value,
			shape = RoundedCornerShape(8.dp),
			colors = ButtonDefaults.buttonColors(
				containerColor = colorPrimary,
				contentColor = colorWhite
			),
			contentPadding = PaddingValues(16.dp)
		) {

			// While loading, the label is swapped for a small white spinner and the button is
			// disabled by enabled = !isLoading.
			if (isLoading.value) {
				CircularProgressIndicator(
					modifier = Modifier.size(25.dp),
					color = colorWhite,
					strokeWidth = 2.dp
				)
			} else {
				Text(
					"Masuk",
					color = colorWhite,
				)
			}
		}

		Spacer_16dp()

		// Builds two spans of the same 12sp size, grey for the notice and green for the terms
		// label.
		val s = buildAnnotatedString {
			withStyle(
				style = SpanStyle(
					color = colorDarkGrey, fontSize = 12.sp
				)
			) {
				append("Dengan masuk dan atau daftar akun, Anda menyetujui ")
			}

			withStyle(
				style = SpanStyle(
					color = colorGreen, fontSize = 12.sp
				)
			) {
				append("S&K yang berlaku.")
			}


		}
		// The whole text line is one click target that pushes the terms screen, not just the green
		// span.
		Text(s, modifier = Modifier.fillMaxWidth().clickable {
			navigator.push(SyaratketentuanScreen())
		}, style = MaterialTheme.typography.labelLarge)
	}
}
