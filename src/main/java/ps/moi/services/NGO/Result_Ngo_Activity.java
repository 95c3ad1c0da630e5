/*
 * Displays association search results. onCreate reads the token from preferences and the Number
 * and Name extras, shows the searched text, and prepares a vertical RecyclerView. SearchResult
 * then makes one asynchronous Retrofit call. A success fills NgoAdapter and removes the shimmer
 * placeholder. An error shows a toast and closes the screen, except on 401, which opens the login
 * screen. The shimmer starts in onCreate and in onResume and stops in onPause.
 */
package ps.moi.services.NGO;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import ps.moi.services.Adapter.ngo.NgoAdapter;
import ps.moi.services.Models.NGOModel.NgoSearchResponseAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Result_Ngo_Activity extends AppCompatActivity {

    public String Number, Token, Name;
    public RecyclerView recycler_view;
    LinearLayoutManager mLayoutManager;
    CardView cv;
    NgoAdapter MyAdapter;
    TextView title, name_search;
    private ShimmerFrameLayout mShimmerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Configures the same default-font interceptor that attachBaseContext applies through
        // ViewPumpContextWrapper.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());
        setContentView(R.layout.result_recycler_view_visitor);

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();

        name_search = findViewById(R.id.name_search);
        title = findViewById(R.id.txt_title);

        // Placeholder title, replaced by the result count when a successful response arrives.
        title.setText("جاري البحث ...");
        LinearLayout arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SharedPreferences sp = getSharedPreferences("moi", MODE_PRIVATE);
        // An empty string is sent as the token when none has been stored.
        Token = sp.getString("token", "");


        Intent intent = getIntent();
        Number = intent.getStringExtra("Number");
        Name = intent.getStringExtra("Name");


        // If the Number extra is missing, Number is null and equals throws. The catch then leaves
        // the search label unset instead of crashing.
        try {
            // An empty Number means the search is by name, so the name is shown instead.
            if (!Number.equals("")) {
                name_search.setText("" + Number);
            }else {
                name_search.setText("" + Name);
            }

        } catch (Exception ignored) {

        }


        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view = (RecyclerView) findViewById(R.id.rv);
        cv = findViewById(R.id.cv);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The recycler must be configured before SearchResult, because the callback attaches the
        // adapter to it.
        recycler_view.setHasFixedSize(true);


        SearchResult();
    }


    public void SearchResult() {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The query is Name followed by Number. Since one of them is empty, Name "" and Number
        // "123" gives q=123. Uri.encode escapes spaces and non-ASCII letters.
        Call<NgoSearchResponseAPI> observableCall = apiInterface.assoc_search(Token, "ngo/assoc_search?q=" + Uri.encode(Name + Number));
        observableCall.enqueue(new Callback<NgoSearchResponseAPI>() {

            @Override
            public void onResponse(Call<NgoSearchResponseAPI> call, Response<NgoSearchResponseAPI> response) {

                // isSuccessful covers HTTP 2xx. Inside that range, a StatusCode of -1 signals an
                // application-level error whose Message is shown before closing.
                if (response.isSuccessful()) {
                    NgoSearchResponseAPI Info = response.body();
                    if (Info.getStatusCode() == -1) {
                        Toast.makeText(Result_Ngo_Activity.this, "" + Info.getMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {

                        // The title reports how many results came back, taken from the size of the
                        // result collection.
                        title.setText("عدد نتائج البحث ( " + Info.getResult().size() + " )");
                        MyAdapter = new NgoAdapter(Info.getResult(), getApplicationContext());
                        recycler_view.setAdapter(MyAdapter);
                        // The shimmer is stopped and hidden only on this path. Every other outcome
                        // closes the activity instead.
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }
                } else {
                    try {
                        // On 401 the server's Message is shown and LoginActivity is started with
                        // CLEAR_TOP. This branch does not call finish.
                        if (response.code() == 401) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(Result_Ngo_Activity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            // For other error codes, Message is read from a JSON error body. A
                            // body that is not JSON, or has no Message key, throws and falls to
                            // the generic toast below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(Result_Ngo_Activity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                            finish();
                        }

                    } catch (Exception e) {

                        Toast.makeText(Result_Ngo_Activity.this, "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<NgoSearchResponseAPI> call, Throwable t) {
                try {

                    Toast.makeText(Result_Ngo_Activity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    finish();
                } catch (Exception ignored) {
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

        // Applies a slide-out transition in place of the default exit animation.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the shimmer on every resume. After results load, its container is already GONE.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }
}
