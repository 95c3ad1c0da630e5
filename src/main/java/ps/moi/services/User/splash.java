/*
 * Runs the app's start-up screen. On Android 10 and later it first applies the night mode saved
 * under "Dark_mode" in the "moi" preferences, then installs the default font interceptor. It
 * starts a background fetch of the property settings, which stores the response as JSON in the
 * "Property" preferences under "PropertyCitizn". Meanwhile it plays a dark or light logo video and
 * opens LoginActivity when the video ends. The fetch and the video run independently, so the login
 * screen can open before the fetch has answered.
 */
package ps.moi.services.User;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class splash extends AppCompatActivity {
    private static int SPLASH_TIME_OUT = 1000;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        try{
            // The saved mode is applied only on API 29 and above; on older devices the default
            // night mode is left as it is. Any exception while reading preferences is swallowed,
            // so start-up continues without a saved mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if(getSharedPreferences("moi", MODE_PRIVATE).getBoolean("Dark_mode",false)){
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }else{
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
            }
        }catch (Exception e){

        }

        // The night mode is chosen before super.onCreate, so the first layout is inflated with the
        // chosen mode.
        super.onCreate(savedInstanceState);
        // ViewPump.init sets a global interceptor, so Regular.ttf becomes the default font for
        // every view inflated through a context wrapped as in attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.splash);
        GetPropertyCitizn();
        VideoView videoview = (VideoView) findViewById(R.id.videoView);
        // Only MODE_NIGHT_YES selects logo_dark; any other default mode, including the one left on
        // pre-Q devices, plays logo_light.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + (  AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES  ? R.raw.logo_dark : R.raw.logo_light));
        videoview.setVideoURI(uri);
        videoview.setSoundEffectsEnabled(true);
        videoview.setOnCompletionListener(mp -> {

            // Navigation is tied to the end of the video, not to the property fetch.
            startActivity(new Intent(splash.this, LoginActivity.class));
          // Finishing removes the splash from the back stack, so Back from the login screen does
          // not return here.
          finish();

        });
        videoview.start();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    public void GetPropertyCitizn() {

        // The property settings are requested from Config.B_URL with the path
        // "Common/PropertyApp". The body is typed as Object, so any JSON shape is accepted.
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<Object> call = apiInterface.GetPropertyNew( "Common/PropertyApp");
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                // Non-2xx responses are ignored, so any previously saved PropertyCitizn value is
                // kept.
                if (response.isSuccessful()) {
                    SharedPreferences saved_values = getSharedPreferences("Property", MODE_PRIVATE);
                    SharedPreferences.Editor editor = saved_values.edit();
                    Gson gson = new Gson();
                    // Gson serializes the untyped body back into a JSON string so that it can be
                    // stored as a preference string.
                    String json = gson.toJson(response.body());
                    editor.putString("PropertyCitizn", json);
                    editor.apply();

                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A network failure shows a long toast but does not stop the video or the move to
                // login.
                Toast.makeText(splash.this, "حدث خطأ في الإتصال بالانترنت", Toast.LENGTH_LONG).show();

            }

        });

    }


    /**
     * Lets the content draw behind the status and navigation bars, clears their translucent flags
     * and makes both bars fully transparent.
     */
    private void transparentStatusAndNavigation() {
        //make full transparent statusBar


        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                false);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

    }

    /**
     * Sets or clears only the given bits in the window flags. For example, with on=false and the
     * two translucent flags, both are cleared and every other flag keeps its value.
     */
    private void setWindowFlag(final int bits, boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
