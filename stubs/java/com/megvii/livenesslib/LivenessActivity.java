// Stand-in for the Megvii (Face++) liveness detection screen (com.megvii.livenesslib.LivenessActivity),
// written from the calls made in this app on Android's camera intent; not the SDK's code.
package com.megvii.livenesslib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.megvii.livenessdetection.LivenessLicenseManager;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The device stand-in of liveness detection. It runs only with a valid liveness licence
 * (LivenessLicenseManager.checkCachedLicense() > 0); without one it ends at once with
 * RESULT_CANCELED and "resultcode" = the app string "liveness_detection_failed" id if present,
 * else 0. With a licence it takes a face picture with the camera app and returns RESULT_OK with
 * "resultcode" = the id of the app string "verify_success", "image_best" (byte[], JPEG of the
 * picture) and "delta" (Base64 SHA-256 of image_best, the signature of this check).
 */
public class LivenessActivity extends Activity {

    private static final String TAG = "LivenessActivity";
    private static final int REQUEST_CAMERA = 1;
    private static final int JPEG_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new LivenessLicenseManager(this).checkCachedLicense() <= 0) {
            Log.w(TAG, "no liveness licence");
            finishWith(RESULT_CANCELED, stringId("liveness_detection_failed"), null);
            return;
        }
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } catch (ActivityNotFoundException | SecurityException e) {
                // SecurityException: the app declares CAMERA but it is not granted.
                Log.w(TAG, "no usable camera app", e);
                finishWith(RESULT_CANCELED, stringId("liveness_detection_failed"), null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            finishWith(RESULT_OK, stringId("verify_success"), out.toByteArray());
        } else {
            finishWith(RESULT_CANCELED, stringId("liveness_detection_failed"), null);
        }
    }

    private void finishWith(int resultCode, int resultStringId, byte[] imageBest) {
        Intent result = new Intent();
        result.putExtra("resultcode", resultStringId);
        if (imageBest != null) {
            result.putExtra("image_best", imageBest);
            result.putExtra("delta", signature(imageBest));
        }
        setResult(resultCode, result);
        finish();
    }

    /** Id of an app string resource by name (the SDK's strings are merged into the app's), 0 if none. */
    private int stringId(String name) {
        return getResources().getIdentifier(name, "string", getPackageName());
    }

    private static String signature(byte[] image) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return Base64.encodeToString(digest.digest(image), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 not available", e);
        }
    }
}
