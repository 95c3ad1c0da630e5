/*
 * Fetches and lists the passengers on one travel ticket. onCreate reads the ID number and ticket
 * number from the launch intent and the token from the "moi" preferences, and prepares the list
 * and shimmer placeholder. It then calls SearchResult at once, without user input. SearchResult's
 * callback fills a summary header from the first returned item and the list from all items.
 * Otherwise it shows the no-data card with the server's error text, sends the user to login on
 * 401, or shows a no-connection text on failure. onResume and onPause start and stop the shimmer
 * as the activity gains and loses the foreground.
 */
package ps.moi.services.Ticket;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Adapter.SearchTicktAdapter;
import ps.moi.services.Models.SearchTicket.TicketResponse;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketActivity extends AppCompatActivity {
    SearchTicktAdapter mAdapter;
    /**
     * Owned by the activity and handed to the adapter; each successful response clears and refills
     * it, so the header and count always describe the latest results.
     */
    List<TicketResponse.DataItem> list;
    String Token, TicketNumber, IDNumber;
    TextView no_passenger, title, number_ticket, category, order, no_internet_tv;
    RecyclerView recyclerView;
    public ProgressDialog nDialog;
    /**
     * no_data is the card bound to R.id.cv; it holds the error text view filled on 400 and 404.
     */
    LinearLayout lll, no_data;
    private ShimmerFrameLayout mShimmerViewContainer;
    NestedScrollView nestedSV;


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
        setContentView(R.layout.activity_result_ticket);

        // The list exists before any response, so the adapter always receives a non-null list.
        list = new ArrayList<>();
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        nestedSV = findViewById(R.id.idNestedSV);
        title = findViewById(R.id.txt_title);
        title.setText("جاري البحث ...");
        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);
        LinearLayout arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The token goes into the request header; it is empty when no session was saved.
        SharedPreferences getdate = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = getdate.getString("token", "");

        Intent i = getIntent();
        // Both extras are sent to the server unchanged as the search keys.
        IDNumber = i.getStringExtra("IDNumber");
        TicketNumber = i.getStringExtra("TicketNumber");

        no_data = findViewById(R.id.cv);
        no_internet_tv = findViewById(R.id.no_internet_tv);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        number_ticket = findViewById(R.id.number_ticket);
        category = findViewById(R.id.catogry);
        no_passenger = findViewById(R.id.no_passenger);
        order = findViewById(R.id.order);
        lll = findViewById(R.id.lll);

        recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        mShimmerViewContainer.setVisibility(View.VISIBLE);
        // Until the response arrives only the shimmer placeholder is visible; the no-data card
        // stays hidden.
        no_data.setVisibility(View.GONE);

        title.setText("جاري جلب البيانات");

        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);

        // The search starts as soon as the screen is created.
        SearchResult();

    }

    public void SearchResult() {
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The second argument names the operation, and the ID and ticket numbers follow as form
        // fields.
        Call<TicketResponse> call = apiService.TicketTravelInfo(Token, "TicketTravelInfo", "application/x-www-form-urlencoded", IDNumber, TicketNumber);

        call.enqueue(new Callback<TicketResponse>() {
            public void onResponse(@NonNull Call<TicketResponse> call, @NonNull Response<TicketResponse> response) {
                // On success the title changes to results, and the no-connection text and shimmer
                // are hidden before either outcome is drawn.
                if (response.isSuccessful()) {
                    title.setText("  نتائج البحث  ");

                    nDialog.dismiss();
                    no_internet_tv.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    // An empty data list counts as no data, and the header block stays hidden.
                    if (response.body().getResult().getData().size() == 0) {
                        no_data.setVisibility(View.VISIBLE);

                    } else {
                        no_data.setVisibility(View.GONE);
                        list.clear();
                        list.addAll(response.body().getResult().getData());
                        lll.setVisibility(View.VISIBLE);
                        // Ticket number, category and order number are read from the first item
                        // only; the passenger count is the list size, so three returned items show
                        // "3".
                        number_ticket.setText(""+list.get(0).getTicket());
                        category.setText(""+list.get(0).getCategoryTitle());
                        order.setText(""+list.get(0).getOrderNum());
                        no_passenger.setText(""+list.size());

                        // A new adapter is built on each success over the shared list.
                        mAdapter = new SearchTicktAdapter(TicketActivity.this, list);
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }

                }else if (response.code() == 401) {
                    nDialog.dismiss();
                    Toast.makeText(TicketActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                    Intent navigate = new Intent(TicketActivity.this, LoginActivity.class);
                    navigate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(navigate);
                    finish();
                } else if (response.code() == 400) {
                    nDialog.dismiss();
                    nDialog.dismiss();
                    no_data.setVisibility(View.VISIBLE);

                    TextView name = findViewById( R.id.name);
                    try {
                        name.setText(""+response.errorBody().string());
                    } catch (IOException e) {
                        // A failure while reading the error body is rethrown unchecked and is not
                        // caught in this callback.
                        throw new RuntimeException(e);
                    }
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }else if (response.code() == 404) {
                    nDialog.dismiss();
                    TextView name = findViewById( R.id.name);
                    try {
                        name.setText(""+response.errorBody().string());
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    no_data.setVisibility(View.VISIBLE);

                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                } else {
                    nDialog.dismiss();
                    title.setText("  نتائج البحث  ");
                    Toast.makeText(TicketActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    no_data.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<TicketResponse> call, @NonNull Throwable t) {
                nDialog.dismiss();
                title.setText("  نتائج البحث  ");
                // Exceptions from these view updates are swallowed so a failure callback never
                // crashes the screen.
                try {
                    no_internet_tv.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);

                } catch (Exception ignored) {

                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        mShimmerViewContainer.startShimmer();

    }

    @Override
    protected void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }
}
