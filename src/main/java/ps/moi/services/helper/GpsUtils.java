package ps.moi.services.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Makes sure the device's GPS is on before the map screens use the location. When it is off,
 * Play services' location settings dialog asks the user to switch it on; on a device without Play
 * services the system location settings screen is opened instead.
 */
public class GpsUtils {

    /** Request code of the "turn on location" dialog, reported to the activity's onActivityResult. */
    public static final int GPS_REQUEST = 1001;

    private final Context context;
    private final LocationManager locationManager;

    public GpsUtils(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Reports true to the listener at once when GPS is already on, or once the location settings
     * are found satisfied. When the user has to act, the listener hears false and the dialog or
     * the settings screen is shown.
     */
    public void turnGPSOn(final onGpsListener listener) {
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (listener != null) listener.gpsStatus(true);
            return;
        }

        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            openLocationSettings();
            if (listener != null) listener.gpsStatus(false);
            return;
        }

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(2 * 1000);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build();

        LocationServices.getSettingsClient(context)
                .checkLocationSettings(settingsRequest)
                .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse response) {
                        if (listener != null) listener.gpsStatus(true);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (listener != null) listener.gpsStatus(false);
                        int statusCode = e instanceof ApiException ? ((ApiException) e).getStatusCode() : -1;
                        if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED
                                && e instanceof ResolvableApiException && context instanceof Activity) {
                            try {
                                // Shows the dialog that switches the location on.
                                ((ResolvableApiException) e).startResolutionForResult((Activity) context, GPS_REQUEST);
                            } catch (IntentSender.SendIntentException sie) {
                                openLocationSettings();
                            }
                        } else if (statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                            Toast.makeText(context, "لا يمكن تشغيل خدمة الموقع من هنا، الرجاء تشغيلها من الإعدادات", Toast.LENGTH_LONG).show();
                        } else {
                            openLocationSettings();
                        }
                    }
                });
    }

    private void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "الرجاء تشغيل خدمة الموقع (GPS)", Toast.LENGTH_LONG).show();
        }
    }

    /** Hears whether the GPS is on. */
    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }
}
