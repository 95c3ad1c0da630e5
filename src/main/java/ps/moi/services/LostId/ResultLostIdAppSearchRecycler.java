/*
 * Shows a list of search results handed over by the launching screen. onCreate installs the global
 * font interceptor, inflates the layout, reads the parcelable list from the intent extras, shows
 * its size in the title and passes the list to initRecyclerView, which binds it to a RecyclerView
 * through SearchLostIdAppAdapter. attachBaseContext wraps the context so the font setup applies
 * during inflation. The arrow view and both back paths close the screen.
 */
package ps.moi.services.LostId;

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

import ps.moi.services.Models.LostItem_Result;
import ps.moi.services.R;

public class ResultLostIdAppSearchRecycler extends AppCompatActivity {

    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The interceptor is installed before setContentView so the views inflated there already
        // get the default font path.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf").setFontAttrId(R.attr.fontPath).build()
                ))
                .build());
        setContentView(R.layout.result_recycler_view);

        Bundle bundle = getIntent().getExtras();
        // Requires extras holding a parcelable list under the key "data". The elements are rebuilt
        // through LostItem_Result.CREATOR.
        ArrayList<LostItem_Result> list = bundle.getParcelableArrayList("data");
        int size = list.size();
        title = (TextView) findViewById(R.id.txt_title);
        // The count appears inside parentheses; a list of 3 items gives a title ending in "( 3 )".
        title.setText("نتائج البحث ( " + size +" ) ");

        LinearLayout arrow =(LinearLayout) findViewById(R.id.arrow);


        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        initRecyclerView(list);
    }

    /**
     * Lays the items out vertically, one row per list element. The adapter keeps the same list
     * instance.
     */
    private void initRecyclerView(ArrayList<LostItem_Result> list) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        SearchLostIdAppAdapter adapter = new SearchLostIdAppAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping happens here because the base context is attached before onCreate runs.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the pull-in-left and push-out-right transition pair as the screen closes.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Calls the superclass back handling directly, so this path skips the custom transition in
        // onBackPressed. Returning true marks the navigation as handled.
        super.onBackPressed();
        return true;
    }
}
