/*
 * Lists the traffic-violation results found for one identity number. The intent supplies the
 * result list along with the card number and name shown in the header, and initRecyclerView binds
 * the list through SearchTrafficIDnoAdapter in a vertical RecyclerView. Like the vehicle results
 * screen, it blocks screenshots unless the stored permissions allow them, and it closes on the
 * back arrow.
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

import ps.moi.services.Adapter.SearchTrafficIDnoAdapter;
import ps.moi.services.Models.Car.DriverViolationModel;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

public class result_id_no_traffic_search_recycler extends AppCompatActivity {
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before setContentView so the inflated layout gets the default font through
        // the wrapped context from attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.result_recycler_view_id_num_traffic);
        SharedPreferences sharedPreferencesPer = getSharedPreferences("moi",
                Context.MODE_PRIVATE);
        String Permissions = sharedPreferencesPer.getString("Permissions",
                "");
        // The permission string is lowercased before the substring test, so
        // permissions.ScreenShoot only matches if it is lowercase. With no stored permissions,
        // FLAG_SECURE is always set.
        if (!Permissions.toLowerCase().contains(permissions.ScreenShoot))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Bundle extras = getIntent().getExtras();
        // The extras are read without a null check: the launcher has to supply a non-null "data"
        // list as well as the "CARDNO" and "NAMES" strings.
        ArrayList<DriverViolationModel.ResultItem> data = extras.getParcelableArrayList("data");
        String id_no = extras.getString("CARDNO");
        String name = extras.getString("NAMES");

        TextView number_car = (TextView) findViewById(R.id.id_no);
        // The local names are reused from the vehicle screen, but here they hold the card number
        // and the name. Appending "" shows a missing value as the text null.
        number_car.setText(id_no+"");
        TextView type_car = (TextView) findViewById(R.id.name);
        type_car.setText(name+"");

        int size = data.size();
        title = (TextView) findViewById(R.id.txt_title);
        // The header count comes from the same list the adapter receives, so with zero results it
        // shows "( 0 )" over an empty list.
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
    private void initRecyclerView(ArrayList<DriverViolationModel.ResultItem> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter takes this activity as its context; the layout manager above uses the
        // application context.
        SearchTrafficIDnoAdapter adapter = new SearchTrafficIDnoAdapter(result_id_no_traffic_search_recycler.this,data);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
