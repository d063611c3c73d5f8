/*
 * Handles the result of an image crop for UpdateProfileActivity. When the result's q is null and
 * its URI yields a usable file path, that path is handed, with the view model's scope and io
 * dispatcher, to FcmExecutors.c0 along with a new saveSelectedPhotoProfile block. A URI without a
 * direct file path is first copied into a cache file. Every other outcome shows the
 * error_save_image_warning message, and any thrown exception is rethrown unchanged.
 */
package unnamed;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.ViewModelKt;

import app.signal.id.R;

import com.canhub.cropper.CropImageView;
import com.google.firebase.messaging.FcmExecutors;
import com.telrerix.app.presentation.updateprofile.view.UpdateProfileActivity;
import com.telrerix.app.presentation.updateprofile.viewmodel.UpdateProfileViewModel;
import com.telrerix.app.presentation.updateprofile.viewmodel.UpdateProfileViewModel$saveSelectedPhotoProfile$1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class CropResultCallback implements ResultCallback {
    /**
     * Source of the context, content resolver, cache directory, messages and view model used while
     * handling the result.
     */
    public final UpdateProfileActivity activity;

    public CropResultCallback(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }

    @Override
    public final void onCropResult(Object obj) {
        try {
            UpdateProfileActivity updateProfileActivity = this.activity;
            CropImageView.b cropResult = (CropImageView.b) obj;
            DelegatedProperty<Object>[] delegatedProperties = UpdateProfileActivity.$$delegatedProperties;
            Checks.checkNotNullParameter(updateProfileActivity, "this$0");
            String path = null;
            String savedPath = null;
            // Only a result whose q is null is processed; otherwise control falls through to the
            // warning after this block.
            if (cropResult.q == null) {
                Checks.checkNotNullExpressionValue(cropResult, "result");
                Checks.checkNotNullParameter(updateProfileActivity, "context");
                Uri uri = cropResult.p;
                // A null URI leaves path null, which ends in the warning below.
                if (uri != null) {
                    Checks.checkNotNullParameter(updateProfileActivity, "context");
                    Checks.checkNotNullParameter(uri, "uri");
                    String uriPath = uri.getPath();
                    if (uriPath != null && StringUtilsKt.startsWith(uriPath, "file://", false, 2)) {
                        path = uri.getPath();
                        Checks.checkNotNull(path);
                    } else {
                        // Copy the content into a cache file so that it has a file path.
                        String extension;
                        // For content URIs the extension comes from the resolver's MIME type, e.g.
                        // image/jpeg gives jpg; other schemes take it from the path, and with no
                        // path it stays null.
                        if (Checks.areEqual(uri.getScheme(), "content")) {
                            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(updateProfileActivity.getContentResolver().getType(uri));
                        } else {
                            String filePath = uri.getPath();
                            if (filePath != null) {
                                extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(filePath)).toString());
                            } else {
                                extension = null;
                            }
                        }
                        String suffix = extension == null ? "" : extension;
                        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        // Every copy uses the same name, so each crop overwrites the previous
                        // cache file: createNewFile leaves an existing file in place and
                        // FileOutputStream truncates it.
                        String fileName = "temp_file_." + suffix;
                        File file = new File(updateProfileActivity.getCacheDir(), fileName);
                        file.createNewFile();
                        FileOutputStream outputStream = null;
                        InputStream inputStream = null;
                        try {
                            outputStream = new FileOutputStream(file);
                            inputStream = updateProfileActivity.getContentResolver().openInputStream(uri);
                            // If the resolver gives no stream, the file stays empty and its path
                            // is still used.
                            if (inputStream != null) {
                                byte[] buffer = new byte[8192];
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    // Copies in 8192-byte chunks until read returns 0 or -1.
                                    if (read <= 0) {
                                        break;
                                    }
                                    outputStream.write(buffer, 0, read);
                                }
                            }
                            outputStream.flush();
                        } catch (Exception e) {
                            // A failed copy shows the warning and saves nothing.
                            updateProfileActivity.showLongMessage(updateProfileActivity.getString(R.string.error_save_image_warning));
                            return;
                        } finally {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        }
                        path = file.getPath();
                        Checks.checkNotNullExpressionValue(path, "getFileFromContentUri(co\u2026xt, uri, uniqueName).path");
                    }
                }
                // A path made only of whitespace counts as no path.
                if (path != null && StringUtilsKt.trim(path).toString().length() > 0) {
                    UpdateProfileViewModel viewModel = updateProfileActivity.getViewModel();
                    Objects.requireNonNull(viewModel);
                    Checks.checkNotNullParameter(path, "path");
                    FcmExecutors.c0(ViewModelKt.getViewModelScope(viewModel), viewModel.getAppDispatcher().io(), null, new UpdateProfileViewModel$saveSelectedPhotoProfile$1(path, viewModel, null), 2, null);
                    // savedPath is set only after the path has been handed off, and that is what
                    // keeps the warning from showing.
                    savedPath = path;
                }
                if (savedPath == null) {
                    updateProfileActivity.showLongMessage(updateProfileActivity.getString(R.string.error_save_image_warning));
                    return;
                }
                return;
            }
            updateProfileActivity.showLongMessage(updateProfileActivity.getString(R.string.error_save_image_warning));
        } catch (Throwable throwable) {
            // Exceptions not handled above, such as an IOException from createNewFile or close,
            // are rethrown as they are, without wrapping, even though onCropResult declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
