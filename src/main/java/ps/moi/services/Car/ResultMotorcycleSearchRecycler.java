/*
 * Shows the motorcycle search results that the launching screen passes as a parcelable list under
 * the "data" extra. The number of results goes in the title, and each result becomes one row in a
 * vertical RecyclerView fed by SearshMotorcycleAdapter. The Calligraphy font interceptor is
 * registered with ViewPump before the layout is inflated, and attachBaseContext wraps the context
 * so inflated views pick up that default font. The back arrow, the system back key and the up
 * button all close the screen.
 */
package ps.moi.services.Car;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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

import ps.moi.services.Adapter.SearshMotorcycleAdapter;
import ps.moi.services.Models.Car.MotorcycleModelAPI;
import ps.moi.services.R;

public class ResultMotorcycleSearchRecycler extends AppCompatActivity {

    TextView title ;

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
        // Both the extras bundle and its "data" entry are read directly with no default, so the
        // launching intent must always supply them.
        ArrayList<MotorcycleModelAPI.SearchModel> List = this.getIntent().getExtras().getParcelableArrayList("data");

        int count = List.size();
        title = (TextView) findViewById(R.id.txt_title) ;
        // The count is placed between spaces and parentheses, so three results show the fixed
        // title text followed by " ( 3 ) ".
        title.setText("نتائج البحث"+ " ( "+ count +" ) ");
        LinearLayout back = (LinearLayout) findViewById(R.id.arrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        initRecyclerView(List);
    }


    private void initRecyclerView(ArrayList<MotorcycleModelAPI.SearchModel>List) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerview = (RecyclerView) findViewById(R.id.rv);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setLayoutManager(mLayoutManager);

        // The adapter receives the activity itself, while the layout manager above is built with
        // the application context.
        SearshMotorcycleAdapter SearchRecyclerViewAdapter = new SearshMotorcycleAdapter(ResultMotorcycleSearchRecycler.this, List);
        recyclerview.setAdapter(SearchRecyclerViewAdapter);

        recyclerview.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        this.finish();
        // Called after finish so that the closing screen slides out with the pull_in_left /
        // push_out_right animation pair.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

}
