/*
 * Shows a border crossing's daily statistics for a date the user picks. onCreate reads the
 * crossing type from the launch intent and the token and permission string from the "moi"
 * preferences. It then wires a date picker to the date field and a search button that calls
 * SearchResult. SearchResult sends the date and type to the daily-statistic endpoint. On success
 * it fills a horizontal list of counts and, depending on substrings of the stored permission
 * string, a block of booking figures and a vertical arrival or departure list switched by two
 * radio buttons. The button starts the shimmer and progress dialog, and every response and failure
 * path stops them.
 */
package ps.moi.services.Ticket;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

import ps.moi.services.Adapter.border_travels.ArriveDetailsAdapter;
import ps.moi.services.Adapter.border_travels.DepartureDetailsAdapter;
import ps.moi.services.Adapter.border_travels.StatisticCountAdapter;
import ps.moi.services.Models.TicketModel.ResponseDailyBorderStatistic;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatisticBordersActivity extends AppCompatActivity {
    ProgressDialog nDialog;
    /**
     * Crossing type from the launch intent; "1" selects the first crossing name in the title and
     * is the only value that fills the booking-figure block.
     */
    String border_type = "";
    String Permissions;
    String Token;
    public static Bundle extras;
    TextView no_data;
    private ShimmerFrameLayout mShimmerViewContainer;

    Typeface face;
    /**
     * Choose which detail list, arrivals or departures, the second RecyclerView shows after a
     * search.
     */
    RadioButton r_dep,r_arrive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font interceptor is installed before setContentView so the layout inflated next gets
        // the default regular font; attachBaseContext wraps the context so ViewPump can intercept
        // that inflation.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_statistic_borders);
        border_type = getIntent().getStringExtra("border_type");

        // The token is sent as a header on each request and the permission string gates sections
        // of the result; both default to empty when nothing was saved.
        SharedPreferences getdate = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = getdate.getString("token", "");
        Permissions = getdate.getString("Permissions", "");
        // Bold face applied to the booking label and the crossing name once results arrive.
        face = Typeface.createFromAsset(getAssets(), "fonts/bold.ttf");



        View arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(view -> {
            finish();
        });

        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        // Cancelable, so back only hides the dialog; the request still runs and its callback
        // dismisses it again.
        nDialog.setCancelable(true);

        EditText start_date = findViewById(R.id.et_start_date);

        DatePicker(start_date);
        TextView txt_title = findViewById(R.id.txt_title);

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        no_data = findViewById(R.id.no_data);
        // The title picks one of two crossing names: "1" gives the first, any other value the
        // second.
        txt_title.setText("احصائيات معبر "+(border_type.equals("1")?"معبر رفح":"معبر بيت حانون"));

        // With an empty date nothing happens; otherwise the no-data text is hidden and both
        // loading indicators are shown before the request, because every callback branch hides
        // them.
        findViewById(R.id.btn_Search).setOnClickListener(view -> {

            if (!start_date.getText().toString().equals("")) {
                no_data.setVisibility(View.GONE);

                nDialog.show();
                mShimmerViewContainer.setVisibility(View.VISIBLE);

                mShimmerViewContainer.startShimmer();
                SearchResult(start_date.getText().toString(), border_type);
            }
        });

        r_dep = findViewById(R.id.r_dep);
        r_arrive = findViewById(R.id.r_arrive);


    }

    /**
     * Builds a client for the citizen-services base URL and queues the request asynchronously; the
     * callback runs later on the main thread and rebuilds the result views from the response body.
     */
    public void SearchResult(String date,String border_type) {
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The date is sent exactly as the field holds it, which is the dd/MM/yyyy text written by
        // the picker.
        Call<ResponseDailyBorderStatistic> call = apiService.DailyBorderStatistic(Token, "application/x-www-form-urlencoded", "" + date,border_type);

        call.enqueue(new Callback<ResponseDailyBorderStatistic>() {
            public void onResponse(@NonNull Call<ResponseDailyBorderStatistic> call, @NonNull Response<ResponseDailyBorderStatistic> response) {

                if (response.isSuccessful()) {
                    nDialog.dismiss();

                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    // A new horizontal layout manager is set on every successful response, so a
                    // repeated search replaces the count list's layout manager and adapter rather
                    // than adding to them.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    RecyclerView recyclerView = findViewById(R.id.rv);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setLayoutManager(layoutManager);

                    // No counts means no data: the scroll container is hidden and the no-data text
                    // shown. This check also keeps get(0) below from running on an empty list.
                    if (response.body().getResult().getStatisticCount().size() == 0) {
                        findViewById(R.id.idNestedSV).setVisibility(View.GONE);

                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText("لايوجد بيانات");
                    } else {

                        // Case-insensitive substring match against the stored permission string;
                        // the booking block is filled only when this permission is present and the
                        // crossing type is "1", and it is hidden when the permission is absent.
                        if(Permissions.toLowerCase().contains(permissions.statisticBorderDetailsRafah)){


                            if(border_type.equals("1")) {
                                findViewById(R.id.specifcData).setVisibility(View.VISIBLE);

                                TextView NotExistInBook = findViewById(R.id.NotExistInBook);
                                TextView ExistInBook = findViewById(R.id.ExistInBook);
                                TextView DelayPrevBook = findViewById(R.id.DelayPrevBook);
                                TextView ExistInTanseqBook = findViewById(R.id.ExistInTanseqBook);
                                TextView NotExistInTanseqBook = findViewById(R.id.NotExistInTanseqBook);

                                // Concatenating with "" turns each figure into text, whatever type
                                // the model returns.
                                NotExistInBook.setText("" + response.body().getResult().getSpecifcData().getNotExistInBook());
                                ExistInBook.setText("" + response.body().getResult().getSpecifcData().getExistInBook());
                                DelayPrevBook.setText("" + response.body().getResult().getSpecifcData().getDelayPrevBook());
                                ExistInTanseqBook.setText("" + response.body().getResult().getSpecifcData().getExistInTanseqBook());
                                NotExistInTanseqBook.setText("" + response.body().getResult().getSpecifcData().getNotExistInTanseqBook());

                                TextView lable =findViewById(R.id.lable);
                                lable.setTypeface(face);

                            }

                        }else {
                            findViewById(R.id.specifcData).setVisibility(View.GONE);

                        }


                        findViewById(R.id.idNestedSV).setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);

                        // The count list shows every entry of the statistic count.
                        StatisticCountAdapter mAdapter = new StatisticCountAdapter(response.body().getResult().getStatisticCount());
                        recyclerView.setAdapter(mAdapter);

                        TextView border_name = findViewById(R.id.border_name);
                        // The crossing name comes from the first count entry, padded with spaces
                        // on both sides.
                        border_name.setText("  " + response.body().getResult().getStatisticCount().get(0).getCrossDesc() + "  ");
                        border_name.setTypeface(face);


                        // A second permission gates the arrival and departure detail list
                        // independently of the booking block.
                        if (Permissions.toLowerCase().contains(permissions.statisticBorderDetails)) {
                            findViewById(R.id.statisticBorderDetails).setVisibility(View.VISIBLE);
                            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext());
                            layoutManager1.setOrientation(RecyclerView.VERTICAL);
                            RecyclerView recyclerView2 = findViewById(R.id.rv2);
                            recyclerView2.setItemAnimator(new DefaultItemAnimator());
                            recyclerView2.setLayoutManager(layoutManager1);
                            // The list of the checked radio button is shown.
                            if (r_arrive.isChecked()) {
                                recyclerView2.setAdapter(new ArriveDetailsAdapter(response.body().getResult().getArriveDetails()));
                            } else {
                                DepartureDetailsAdapter mAdapter2 = new DepartureDetailsAdapter(response.body().getResult().getDepartureDetails());
                                recyclerView2.setAdapter(mAdapter2);
                            }

                            // Both listeners capture this response, so toggling the radio buttons
                            // swaps the detail adapter without a new request; the next search that
                            // reaches this branch replaces both listeners with ones bound to its
                            // own response.
                            r_dep.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                if(isChecked){
                                    DepartureDetailsAdapter mAdapter1 = new DepartureDetailsAdapter(response.body().getResult().getDepartureDetails());
                                    recyclerView2.setAdapter(mAdapter1);
                                }
                            });

                            r_arrive.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                if(isChecked){
                                    ArriveDetailsAdapter mAdapter1 = new ArriveDetailsAdapter(response.body().getResult().getArriveDetails());
                                    recyclerView2.setAdapter(mAdapter1);
                                }
                            });

                        }else {
                            // Without the permission the detail section is hidden, and the radio
                            // listeners set by any earlier search stay in place.
                            findViewById(R.id.statisticBorderDetails).setVisibility(View.GONE);
                        }

                    }
                } else if (response.code() == 401) {
                    nDialog.dismiss();
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    Toast.makeText(StatisticBordersActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                    Intent navigate = new Intent(StatisticBordersActivity.this, LoginActivity.class);
                    navigate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(navigate);
                } else if (response.code() == 400) {
                    nDialog.dismiss();

                    // the error body can only be read once
                    String errorText = "";
                    try {
                        errorText = response.errorBody().string();
                        // A JSON body shows its Message, and otherwise the generic no-data text is
                        // shown. errorText keeps whatever was read, for the toast.
                        JSONObject jObjError = new JSONObject(errorText);
                        errorText = jObjError.getString("Message");
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText("" + errorText);
                    } catch (Exception e) {
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText("لايوجد بيانات");
                    }
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    // The toast shows the JSON Message when parsing worked, otherwise the raw body
                    // text, and an empty text if reading the body failed.
                    try {
                        Toast.makeText(StatisticBordersActivity.this, "" + errorText, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                } else {
                    nDialog.dismiss();
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    Toast.makeText(StatisticBordersActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseDailyBorderStatistic> call, @NonNull Throwable t) {
                nDialog.dismiss();
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Makes the field open a date dialog when tapped and write the chosen date back into it.
     */
    public void DatePicker(EditText edittext) {
        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = (view, year, month, dayOfMonth) -> {

            Calendar newDate = Calendar.getInstance();
            newDate.set(year, month, dayOfMonth);
            // The picker's month is zero-based, and so is Calendar.set, so it passes through
            // unchanged; for example month index 2 and day 5 format as "05/03/" followed by the
            // year. Locale.US keeps the digits Western whatever the device language.
            edittext.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(newDate.getTime()));

        };

        // One dialog instance is created, starting at today's date, and reused on every tap.
        DatePickerDialog mdialog = new DatePickerDialog(StatisticBordersActivity.this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        edittext.setOnClickListener(v -> {
            // Clears any error marker on the field before the dialog opens.
            edittext.setError(null);
            mdialog.show();

        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
