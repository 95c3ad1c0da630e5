/*
 * Reports menu screen: the back arrow closes it and the user-query log entry opens
 * FindUserQueryLogPermActivity, which collects the search criteria. It applies the same
 * default-font setup as the other screens, which depends on the ViewPump wrapper in
 * attachBaseContext.
 */
package ps.moi.services.Delegates.Reports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ps.moi.services.R;

public class ReportsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        setContentView(R.layout.activity_reports);


        findViewById(R.id.arrow).setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.FindUserQueryLogPerm).setOnClickListener(v -> {

            // Each tap starts a new instance, since no launch flags are set.
            startActivity(new Intent(this, FindUserQueryLogPermActivity.class));

        });

        findViewById(R.id.FindTheInquirerLogPerm).setOnClickListener(v -> {
        });


    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Required so the interceptor registered in onCreate affects this screen's inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
