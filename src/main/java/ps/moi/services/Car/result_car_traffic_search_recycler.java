/*
 * Shows the traffic-violation results found for one vehicle. onCreate reads the result list and
 * the vehicle details from the launching intent, fills the header, then passes the list to
 * initRecyclerView, which binds it through SearshTrafficCarAdapter. Screenshots stay blocked
 * unless the stored permission string allows them, and the back arrow only finishes the activity.
 */
package ps.moi.services.Car;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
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

import ps.moi.services.Adapter.SearshTrafficCarAdapter;
import ps.moi.services.Models.Car.DriverViolationModel;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

public class result_car_traffic_search_recycler extends AppCompatActivity {

    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font interceptor has to be registered before setContentView so that the views
        // inflated from this layout get the default font; attachBaseContext supplies the wrapped
        // context that applies it.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.result_recycler_view_car_traffic);
        SharedPreferences sharedPreferencesPer = getSharedPreferences("moi",
                Context.MODE_PRIVATE);
        String Permissions = sharedPreferencesPer.getString("Permissions",
                "");
        // The stored string is lowercased before the substring test, so a match needs
        // permissions.ScreenShoot to be lowercase as well. An empty or missing preference never
        // matches, so the window is marked secure and stays out of screenshots and screen
        // recordings.
        if (!Permissions.toLowerCase().contains(permissions.ScreenShoot))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Bundle extras = getIntent().getExtras();
        // The intent has to carry extras with a non-null list under "data", because size() is
        // called on it below without a check.
        ArrayList<DriverViolationModel.ResultItem> data = extras.getParcelableArrayList("data");
        String car_num = extras.getString("car_num");
        String car_name = extras.getString("car_name");
        String type = extras.getString("type");

        TextView number_car = (TextView) findViewById(R.id.number_car);
        // Concatenating with "" makes a missing extra show as the literal text null instead of an
        // empty view.
        number_car.setText(car_num+"");
        TextView type_car = (TextView) findViewById(R.id.type_car);
        type_car.setText(type+"");
        TextView colr_car = (TextView) findViewById(R.id.color_car);
        colr_car.setText(car_name+"");

        int size = data.size();
         title = (TextView) findViewById(R.id.txt_title);
        // The count goes between the parentheses of the title, so three results give "( 3 )".
        title.setText("نتائج البحث ( "+size+" ) ");

        LinearLayout arrow = (LinearLayout) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecyclerView(data);
    }
    /**
     * Builds a vertical list. The adapter gets this activity as its context and the same list
     * whose size the title shows.
     */
    private void initRecyclerView(ArrayList<DriverViolationModel.ResultItem> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        SearshTrafficCarAdapter adapter = new SearshTrafficCarAdapter(result_car_traffic_search_recycler.this,data);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that inflation goes through the ViewPump interceptors
        // registered in onCreate.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
