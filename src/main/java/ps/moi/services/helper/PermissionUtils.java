package ps.moi.services.helper;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

/**
 * Location permission helpers for the map screens. The answer to a request arrives in the
 * activity's onRequestPermissionsResult under the request code given here.
 */
public class PermissionUtils {

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Asks for fine and coarse location. When the user has already refused once, a dialog first
     * explains why the location is needed; declining it closes the activity if finishActivity is
     * true, otherwise only the dialog closes.
     */
    public static void requestLocationPermissions(final Activity activity, final int requestId,
                                                  final boolean finishActivity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            new AlertDialog.Builder(activity)
                    .setTitle("طلب وصول للموقع")
                    .setMessage("يلزم السماح بالوصول إلى موقعك لتحديد مكان المنشأة على الخريطة")
                    .setCancelable(false)
                    .setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, requestId);
                        }
                    })
                    .setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (finishActivity) {
                                activity.finish();
                            }
                        }
                    }).show();
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, requestId);
        }
    }

    /**
     * True when permission is among grantPermissions and its result in grantResults is granted.
     */
    public static boolean isPermissionGranted(String[] grantPermissions, int[] grantResults, String permission) {
        for (int i = 0; i < grantPermissions.length && i < grantResults.length; i++) {
            if (permission.equals(grantPermissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }
}
