// Stand-in for RxTools' RxPhotoTool (com.vondear.rxtools), which no registry serves: starts the
// camera or the album for a result (request codes 5001 and 5002; 5003 is the crop code the callers
// read) and resolves a file or content Uri to a file path.
package com.vondear.rxtools;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

public class RxPhotoTool {

    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    public static final int CROP_IMAGE = 5003;

    /** Where the camera of the last openCameraImage writes its photo. */
    public static Uri imageUriFromCamera;
    /** Output of a plain crop; nothing here starts one, so it stays null. */
    public static Uri cropImageUri;

    public static void openCameraImage(Activity activity) {
        activity.startActivityForResult(cameraIntent(activity), GET_IMAGE_BY_CAMERA);
    }

    public static void openCameraImage(Fragment fragment) {
        fragment.startActivityForResult(cameraIntent(fragment.getContext()), GET_IMAGE_BY_CAMERA);
    }

    public static void openLocalImage(Activity activity) {
        activity.startActivityForResult(albumIntent(), GET_IMAGE_FROM_PHONE);
    }

    public static void openLocalImage(Fragment fragment) {
        fragment.startActivityForResult(albumIntent(), GET_IMAGE_FROM_PHONE);
    }

    private static Intent cameraIntent(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        imageUriFromCamera = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private static Intent albumIntent() {
        return new Intent(Intent.ACTION_PICK).setType("image/*");
    }

    /** The file path behind a file or content Uri, or null when it has none. */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if (split.length > 1 && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
                return "primary".equalsIgnoreCase(split[0])
                        ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
            }
            if (split.length > 1 && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                return dataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        }
        return dataColumn(context, uri, null, null);
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // the provider has no file path column, or it is not ours to read
        }
        return null;
    }
}
