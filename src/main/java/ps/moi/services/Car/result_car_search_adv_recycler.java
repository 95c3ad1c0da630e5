/*
 * Shows a list of car search results that arrive ready-made in the launching intent, with their
 * count in the title; no request is made here. onCreate reads the parcelable list stored under
 * "data" and hands it to initRecyclerView, which binds it to SearshCarAdvanceAdapter.
 */
package ps.moi.services.Car;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import ps.moi.services.Adapter.SearshCarAdvanceAdapter;
import ps.moi.services.Models.Car.CarSearchModel;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

public class result_car_search_adv_recycler extends AppCompatActivity {
    TextView title;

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
        setContentView(R.layout.result_recycler_view);
        final SharedPreferences sp = this.getSharedPreferences("moi", Context.MODE_PRIVATE);
        final String token = sp.getString("token", "");
        // block screenshots unless permitted
        if (!sp.getString("Permissions", "").toLowerCase().contains(permissions.ScreenShoot)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Both the extras bundle and the "data" list must be present, or this throws before the
        // screen is built; an empty list gives a count of 0 and no rows.
        ArrayList<CarSearchModel> carSearchModels = getIntent().getExtras().getParcelableArrayList("data");
        int size = carSearchModels.size();
        title = findViewById(R.id.txt_title);
        title.setText("نتائج البحث ( " + size + " ) ");

        findViewById(R.id.arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecyclerView(carSearchModels);
    }

    /**
     * Lays the results out as a single vertical list, passing the adapter the list read from the
     * intent.
     */
    private void initRecyclerView(ArrayList<CarSearchModel> carSearchModels) {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        SearshCarAdvanceAdapter adapter = new SearshCarAdvanceAdapter(this, carSearchModels);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity,
        // which the font setup in onCreate relies on.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // The super call already finishes the activity; the transition override then replaces the
        // default exit animation with a slide.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Calls AppCompatActivity's back handling directly, not this class's onBackPressed, so the
        // toolbar up button closes the screen without the custom slide.
        super.onBackPressed();
        return true;
    }

}
