/*
 * Fetches the passport record with the token saved in the "moi" preferences and fills six text
 * fields when the asynchronous reply arrives. onCreateView must bind every view before calling
 * VisitorDetails, because the callback writes straight into those fields. Tapping the passport
 * number copies it to the clipboard. A 401 reply sends the user to LoginActivity, and any other
 * error reply shows the server's "Message" text in the no_data view and a toast.
 */
package ps.moi.services.Foreigners.Fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import org.json.JSONObject;

import ps.moi.services.Models.VisitorModel.VisitorsPassportInfoAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the visitor's passport details for the "Idno" extra, loaded when the view is built.
 */
public class tab2PassportVisitor extends Fragment {

    View view;
    public Bundle extras;

    /**
     * IDno and Token default to "" but IDno becomes null when the extras bundle lacks the "Idno"
     * key.
     */
    String IDno = "", Token = "", Permissions = "";

    TextView Passport_Number, Type,Nation, Country,IssueDate, ExpiredDate;

    /**
     * The passport card is set visible only on a successful reply and hidden on a non-401 error
     * reply.
     */
    CardView cvId3;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Installs the same global ViewPump and Calligraphy font setup on every view creation,
        // defaulting to fonts/Regular.ttf.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_tab2_passport_visitor, container, false);

        SharedPreferences pref = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = pref.getString("Permissions", "");
        Token = pref.getString("token", "");

        // The id is read from the hosting activity's intent, so this tab requests data for the
        // same visitor as its sibling tabs.
        extras = getActivity().getIntent().getExtras();

        if (extras != null) {
            IDno = extras.getString("Idno");
        }

        cvId3 = view.findViewById(R.id.cvId3);
        Passport_Number = view.findViewById(R.id.Number);
        // Copies the passport number as shown at tap time.
        Passport_Number.setOnClickListener((view1) -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", Passport_Number.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(),"تم نسخ رقم الجواز الى الحافظة",Toast.LENGTH_LONG).show();
        });

        Type = view.findViewById(R.id.Type);
        Nation = view.findViewById(R.id.Nation);
        Country = view.findViewById(R.id.Country);
        IssueDate = view.findViewById(R.id.IssueDate);
        ExpiredDate = view.findViewById(R.id.ExpiredDate);

        VisitorDetails();
        return view;
    }



    /**
     * Requests "Visitor/PassportInfo/" plus IDno from Config.BASIC_URL_NewECitizen with Token as
     * the auth value. For example, IDno "123" gives "Visitor/PassportInfo/123". The call is queued
     * and the callbacks run later on the main thread.
     */
    public void VisitorDetails() {


        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        retrofit2.Call<VisitorsPassportInfoAPI> call = apiService.VisitorsPassportInfo(Token, "Visitor/PassportInfo/" + IDno);
        call.enqueue(new Callback<VisitorsPassportInfoAPI>() {

            @Override
            public void onResponse(Call<VisitorsPassportInfoAPI> call, Response<VisitorsPassportInfoAPI> response) {
                // Returns early when the fragment is already detached, since the views and
                // resources below need an attached context.
                if (getContext() == null) {
                    return;
                }
                if (response.isSuccessful()) {

                    cvId3.setVisibility(View.VISIBLE);

                    view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    // getResult unwraps the passport object from the reply envelope.
                    VisitorsPassportInfoAPI.Passport body = response.body().getResult();

                    Passport_Number.setText(body.getNumber());
                    // Appending "" turns each value into text, so a null field appears as "null"
                    // and a numeric one never reaches the setText(int) resource-id overload.
                    Type.setText(body.getType()+"");
                    Nation.setText(body.getNation()+"");
                    Country.setText(body.getCountry()+"");
                    IssueDate.setText(body.getIssueDate()+"");
                    ExpiredDate.setText(body.getExpiredDate()+"");

                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();


                            // FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity instance in
                            // the task forward and removes the activities above it.
                            Intent intent2 = new Intent(getContext(), LoginActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent2);
                        } else {
                            cvId3.setVisibility(View.GONE);
                            // Expects a JSON error body with a "Message" key. An unreadable body
                            // or a missing key throws and falls to the generic retry toast.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());

                            TextView mTextView = view.findViewById(R.id.no_data);
                            mTextView.setText(jObjError.getString("Message"));
                            mTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            Toast.makeText(getContext(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                        }

                    } catch (Exception e) {

                        Toast.makeText(getContext(), "حدث خطأ يرجى المحاولة مرة أخرى", Toast.LENGTH_LONG).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<VisitorsPassportInfoAPI> call, Throwable t) {
                // Connection or conversion failures show a toast only while attached.
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "حدث خطأ في الاتصال بالسيرفر يرجى التأكد من الإتصال بالانترنت", Toast.LENGTH_LONG).show();

            }
        });
    }
}
