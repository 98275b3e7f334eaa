/*
 * Lets a BaseFragment get an image File from the gallery or the camera and hands it to onSuccess.
 * Both paths go through startActivityForResult. It either launches the intent directly or first
 * requests the missing permission, registering a callback on the fragment under this instance's
 * hash key. After a grant, the permission callback relaunches with no permission to check. Gallery
 * results are copied into a cache temp file through RxUtil.justMap. The camera writes into a temp
 * file created before launch and held in photo until the result arrives.
 */
package com.selmenia.onlinesadik.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.base.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.functions.Action1;

public class ImagePicker {

    private static final int ACTIVITY_REQUEST_CODE_IMAGE_PICK = 4758;
    private static final int ACTIVITY_REQUEST_CODE_PHOTO_PICK = 4759;

    private static final int PERMISSION_REQUEST_CODE_FOR_IMAGE = 6545;
    private static final int PERMISSION_REQUEST_CODE_FOR_PHOTO = 6546;

    private final Action1<File> onSuccess;
    /**
     * The identity-based key under which this instance adds and later removes its listeners on the
     * fragment.
     */
    private final String hash;
    /**
     * Set when a camera intent is built, and cleared on cancel or after the photo result is
     * handled.
     */
    private File photo;

    public ImagePicker(Action1<File> onSuccess) {
        this.onSuccess = onSuccess;
        this.hash = String.valueOf(hashCode());
    }

    public void showPickerDialog(BaseFragment fragment) {
        if (fragment.getContext() == null) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.getContext());
        dialog.setContentView(R.layout.dialog_image_picker);
        dialog.findViewById(R.id.cameraView).setOnClickListener(v -> {
            dialog.dismiss();
            pickPhoto(fragment);
        });
        dialog.findViewById(R.id.galleryView).setOnClickListener(v -> {
            dialog.dismiss();
            pickImage(fragment);
        });
        dialog.findViewById(R.id.cancelView).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public void pickImage(BaseFragment fragment) {
        // The gallery path is gated on WRITE_EXTERNAL_STORAGE; the camera path is gated on CAMERA.
        startActivityForResult(fragment, getImagePickIntent(), Manifest.permission.WRITE_EXTERNAL_STORAGE, ACTIVITY_REQUEST_CODE_IMAGE_PICK, PERMISSION_REQUEST_CODE_FOR_IMAGE);
    }

    public void pickPhoto(BaseFragment fragment) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        startActivityForResult(fragment, getPhotoPickIntent(context), Manifest.permission.CAMERA, ACTIVITY_REQUEST_CODE_PHOTO_PICK, PERMISSION_REQUEST_CODE_FOR_PHOTO);
    }

    /**
     * Does nothing when there is no context, the intent is null (for example, no camera), or no
     * activity can handle the intent. A null permission skips the permission check.
     */
    private void startActivityForResult(BaseFragment fragment, Intent intent, String permission, int activityRequestCode, int permissionRequestCode) {
        Context context = fragment.getContext();
        PackageManager pm = context != null ? context.getPackageManager() : null;
        if (pm != null && intent != null && intent.resolveActivity(pm) != null) {
            if (!needPermission(context, permission)) {
                fragment.addActivityResultListener(hash, this::onActivityResult);
                fragment.startActivityForResult(intent, activityRequestCode);
            } else {
                fragment.addPermissionsListener(hash, this::onRequestPermissionsResult);
                fragment.requestPermissions(new String[]{permission}, permissionRequestCode);
            }
        }
    }

    private boolean needPermission(Context context, String permission) {
        return permission != null && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    private void onActivityResult(BaseFragment fragment, int requestCode, int resultCode, Intent intent) {
        // Cancellation is handled first for either request code: it drops any pending photo file
        // and unregisters the listener.
        if (resultCode == Activity.RESULT_CANCELED) {
            onActivityResultCanceled(fragment);
        } else if (requestCode == ACTIVITY_REQUEST_CODE_IMAGE_PICK) {
            onImagePicked(fragment, intent);
        } else if (requestCode == ACTIVITY_REQUEST_CODE_PHOTO_PICK) {
            onPhotoPicked(fragment);
        }
    }

    private void onActivityResultCanceled(BaseFragment fragment) {
        photo = null;
        fragment.removeActivityResultListener(hash);
    }

    private void onImagePicked(BaseFragment fragment, Intent intent) {
        fragment.removeActivityResultListener(hash);
        Uri imageUri = intent != null ? intent.getData() : null;
        if (imageUri != null && fragment.getContext() != null) {
            // The URI content is copied into a new cache file, and that file is passed to
            // onSuccess.
            RxUtil.justMap(imageUri, uri -> copyFile(fragment.getContext(), uri), onSuccess::call);
        }
    }

    private File copyFile(Context context, Uri uri) throws IOException {
        File inFile = createTempFile(context);
        FileUtils.copy(uri, inFile, context);
        return inFile;
    }

    private void onPhotoPicked(BaseFragment fragment) {
        fragment.removeActivityResultListener(hash);
        // Delivers the photo only if the camera actually wrote a non-empty file to it.
        if (photo != null && photo.exists() && photo.length() > 0) {
            onSuccess.call(photo);
        }
        photo = null;
    }

    private void onRequestPermissionsResult(BaseFragment fragment, int requestCode, int[] grantResults) {
        // Acts only on a single granted result. On denial the permission listener stays registered
        // and nothing is launched.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == PERMISSION_REQUEST_CODE_FOR_PHOTO) {
                pickPhotoWithPermission(fragment);
            } else if (requestCode == PERMISSION_REQUEST_CODE_FOR_IMAGE) {
                pickImageWithPermission(fragment);
            }
        }
    }

    private void pickImageWithPermission(BaseFragment fragment) {
        fragment.removePermissionsListener(hash);
        // Permission null and request code 0, because the permission has just been granted.
        startActivityForResult(fragment, getImagePickIntent(), null, ACTIVITY_REQUEST_CODE_IMAGE_PICK, 0);
    }

    private void pickPhotoWithPermission(BaseFragment fragment) {
        fragment.removePermissionsListener(hash);
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        startActivityForResult(fragment, getPhotoPickIntent(context), null, ACTIVITY_REQUEST_CODE_PHOTO_PICK, 0);
    }

    private Intent getImagePickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    /**
     * Returns null when the device has no camera feature, no app can capture images, or creating
     * the temp file or URI fails; startActivityForResult then does nothing. As a side effect it
     * creates and stores a new photo file on each call.
     */
    private Intent getPhotoPickIntent(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(packageManager) != null) {
                try {
                    photo = createTempFile(context);
                    // The authority comes from a string resource and must match the FileProvider
                    // declared for the app.
                    Uri photoUri = FileProvider.getUriForFile(context, context.getString(R.string.fileprovider), photo);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // Grants write access on the content URI to every activity that can handle the
                    // capture intent, so the chosen camera app can write into this app's cache
                    // file.
                    grantUriPermission(context, takePictureIntent, photoUri);
                    return takePictureIntent;
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }
        return null;
    }

    private void grantUriPermission(Context context, Intent intent, Uri uri) {
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    private File createTempFile(Context context) throws IOException {
        // The timestamp prefix plus the random suffix added by File.createTempFile keeps names
        // unique within the cache directory.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String imageFileName = "img" + timeStamp;
        return File.createTempFile(imageFileName, ".jpg", context.getCacheDir());
    }
}
