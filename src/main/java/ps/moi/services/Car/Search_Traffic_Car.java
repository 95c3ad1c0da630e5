/*
 * Lets the user look up traffic records either by vehicle number or by a nine-character ID number,
 * and switches between the two input panels with a pair of tab-like buttons. onCreateView wires
 * the fields, the listeners and one shared progress dialog. Each search action shows the dialog
 * and calls SearchCar or DriverViolation, which send a Retrofit request carrying the token saved
 * in shared preferences. On a non-empty result the callback passes the first record's headline
 * fields and the whole list to a result activity. An empty list, a 401, an error body or a network
 * failure instead dismisses the dialog and shows a toast.
 */
package ps.moi.services.Car;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.MainActivity;
import ps.moi.services.Models.Car.DriverViolationModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Search_Traffic_Car extends Fragment {



    /**
     * Root view inflated in onCreateView; open_btn finds its tab buttons and panels through it, so
     * it must be assigned before open_btn runs.
     */
    View view;
     EditText car_num, id_card_et;
     /**
      * Auth token read from the "moi" preferences; it falls back to an empty string when none is
      * stored and is passed unchanged to both requests.
      */
     String token;
     /**
      * Single spinner dialog shared by both searches; it is built near the end of onCreateView,
      * which still precedes any listener call because none can fire until the view is returned.
      */
     ProgressDialog dialog;
    /**
     * Result buffers for the vehicle search and the ID search; each callback clears and refills
     * its own list, then hands that same list to the next activity.
     */
    List<DriverViolationModel.ResultItem> list, listID;
    /**
     * Set by the ID field's TextWatcher and true only while the field holds exactly nine
     * characters; both ID search actions check it before sending.
     */
    boolean IDNoIsTrue = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Installs a Calligraphy interceptor so inflated views default to the bundled Regular
        // font; it runs each time this view is created, before inflation.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());


        view = inflater.inflate(R.layout.activity_search_traffic_car, container, false);

        // Writes the screen title into the host activity's static title view.
        MainActivity.titleText.setText(getResources().getString(R.string.Traffic_car));


        // Registers the tab listeners now; they read car_num and id_card_et only when tapped, and
        // by then both fields are assigned below.
        open_btn();

        SharedPreferences preferences = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);

        token = preferences.getString("token", "");


        car_num = view.findViewById(R.id.et_car_num);
        id_card_et = view.findViewById(R.id.et_id_driver);

        car_num.setOnEditorActionListener((v, actionId, event) -> {

            // Only the keyboard's search action is consumed; returning false for other actions
            // leaves them to the EditText's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // An empty vehicle number stops here with a toast, and no request is sent.
                if (car_num.getText().toString().equals(""))
                {
                    Toast.makeText(getActivity(), "الرجاء ادخال رقم المركبة", Toast.LENGTH_LONG).show();

                }

                else
                {


                    dialog.show();
                    SearchCar(token, car_num.getText().toString());

                }



                return true;
            }
            return false;
        });



        id_card_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Validation is by length only: empty clears the error, exactly nine characters
                // enables searching, and anything else shows an inline error. For example, eight
                // characters leaves IDNoIsTrue false with the invalid-ID error, and typing a ninth
                // clears the error and sets it true.
                if (id_card_et.getText().length() == 0) {

                    id_card_et.setError(null);
                    IDNoIsTrue = false;


                } else if (id_card_et.getText().length() == 9) {

                    id_card_et.setError(null);
                    IDNoIsTrue = true;
                } else if (id_card_et.getText().toString().equals("")) {

                    id_card_et.setError("أدخل رقم الهوية");
                    IDNoIsTrue = false;

                } else {
                    id_card_et.setError("رقم الهوية غير صحيح");
                    IDNoIsTrue = false;

                }


            }
        });




        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري البحث . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        // Touching outside does not close the spinner, so it stays up until a callback dismisses
        // it.
        dialog.setCanceledOnTouchOutside(false);


        // Both are created as ArrayList, which the callbacks rely on when they cast them to put
        // them into a Bundle as parcelable lists.
        list = new ArrayList<>();
        listID = new ArrayList<>();


        view.findViewById(R.id.btn_Search_car).setOnClickListener((View view) ->
        {
            // Same empty check as the keyboard action, plus an inline required marker on the
            // field.
            if (car_num.getText().toString().equals(""))
            {
                car_num.setError("مطلوب *");
                Toast.makeText(getActivity(), "الرجاء ادخال رقم المركبة ", Toast.LENGTH_LONG).show();

            }

            else
            {


                dialog.show();
                SearchCar(token, car_num.getText().toString());

            }

        });

        id_card_et.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // An invalid or empty ID falls through to the toast and returns false, so the
                // keyboard action is not consumed.
                if (IDNoIsTrue) {
                    dialog.show();
                    DriverViolation(token, id_card_et.getText().toString());
                    return true;
                }

                Toast.makeText(getContext(), "الرجاء تعبئة الحقل", Toast.LENGTH_LONG).show();

            }
            return false;
        });

        view.findViewById(R.id.search_by_id).setOnClickListener((View view) ->
                {

                    // Emptiness is checked first so an empty field gets the required marker; a
                    // non-empty field of the wrong length gets only a toast.
                    if (id_card_et.getText().toString().equals("")) {

                        Toast.makeText(getContext(), "الرجاء تعبئة رقم الهوية", Toast.LENGTH_LONG).show();
                        id_card_et.setError("مطلوب *");


                    } else if (IDNoIsTrue) {
                        dialog.show();
                        DriverViolation(token, id_card_et.getText().toString());
                    } else {

                        Toast.makeText(getContext(), "الرجاء التأكد من رقم الهوية", Toast.LENGTH_LONG).show();

                    }

                }
        );




        return view;


    }

    /**
     * Sends the vehicle-number lookup asynchronously; Retrofit delivers the callback on the
     * Android main thread, so it can update views and start activities directly.
     */
    public void SearchCar(String token, String CarNum) {



        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);

        Call<DriverViolationModel> call = apiService.GetTraficViolation(token, CarNum);


        call.enqueue(new Callback<DriverViolationModel>() {
            @Override
            public void onResponse(Call<DriverViolationModel> call, Response<DriverViolationModel> response) {
                // The fragment may be detached by the time the reply arrives; without an activity,
                // toasts and intents cannot be built, so the reply is dropped.
                if (getActivity() == null) return;

                if (response.isSuccessful()) {

                    DriverViolationModel responseBody = response.body();
                    // Clearing first keeps records from an earlier search out of this result.
                    list.clear();

                    list.addAll(responseBody.getResult());
                    dialog.dismiss();

                    if (list.size() > 0) {



                        // Passes the first record's car number, type name and car type as headline
                        // fields, plus every record under the "data" key.
                        Intent Traffic_intent = new Intent(getActivity(), result_car_traffic_search_recycler.class);

                        Bundle extra = new Bundle();
                        extra.putString("car_num",responseBody.getResult().get(0).getCARNO());
                        extra.putString("car_name",responseBody.getResult().get(0).getTYPNM());
                        extra.putString("type",responseBody.getResult().get(0).getCARTYP());
                        // The cast holds because list was created as an ArrayList; the result
                        // activity reads the records back from the same key.
                        extra.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) list);


                        Traffic_intent.putExtras(extra);
                        startActivity(Traffic_intent);



                    } else {

                        Toast.makeText(getActivity(), "لايوجد مركبة بهذا الرقم", Toast.LENGTH_LONG).show();

                    }

                } else {
                    try {
                        // A 401 means the stored token was rejected, so the user is sent to the
                        // login screen; FLAG_ACTIVITY_CLEAR_TOP closes activities above an
                        // existing login instance in the task.
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        } else {
                            // Other error codes are read as a JSON body whose "Message" field
                            // becomes the toast; a missing body, unparsable JSON or an absent key
                            // lands in the catch below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            dialog.dismiss();
                            Toast.makeText(getActivity(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {


                        // Any failure while reading the error still dismisses the dialog, then
                        // shows the exception's own message.
                        dialog.dismiss();
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<DriverViolationModel> call, Throwable t) {
                // Network or conversion failures show a generic server-connection message after
                // dismissing the dialog.
                if (getActivity() == null) return;
                dialog.dismiss();
                Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });


    }


    /**
     * Same flow as SearchCar but keyed by ID number: it calls the DriverViolation endpoint on the
     * same base URL, fills listID and opens the ID result activity. The first record's card number
     * and names go in as headline fields.
     */
    public void DriverViolation(String token, String ID) {


        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);

        Call<DriverViolationModel> call = apiService.DriverViolation(token, ID);


        call.enqueue(new Callback<DriverViolationModel>() {

            @Override
            public void onResponse(Call<DriverViolationModel> call, Response<DriverViolationModel> response) {
                if (getActivity() == null) return;

                if (response.isSuccessful()) {

                    DriverViolationModel responseBody = response.body();
                    listID.clear();

                    listID.addAll(responseBody.getResult());
                    dialog.dismiss();

                    // An empty list shows a no-violations toast instead of opening the result
                    // screen.
                    if (listID.size() > 0) {

                        Intent ID_Traffic_intent = new Intent(getActivity(), result_id_no_traffic_search_recycler.class);

                        Bundle extra = new Bundle();

                        extra.putString("CARDNO",responseBody.getResult().get(0).getCARDNO());
                        extra.putString("NAMES",responseBody.getResult().get(0).getNAMES());
                        extra.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) listID);

                        ID_Traffic_intent.putExtras(extra);
                        startActivity(ID_Traffic_intent);


                    } else {

                            Toast.makeText(getActivity(), "لايوجد مخالفات على ", Toast.LENGTH_LONG).show();

                    }

                } else {
                    try {
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            dialog.dismiss();
                            Toast.makeText(getActivity(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {


                        dialog.dismiss();
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<DriverViolationModel> call, Throwable t) {
                if (getActivity() == null) return;
                dialog.dismiss();
                Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });


    }



    /**
     * Wires the two tab buttons: each shows its own panel (L1 for the first, L2 for the second),
     * hides the other, clears both inputs and swaps the active and inactive backgrounds.
     */
    public void open_btn() {

        LinearLayout btn_1 = (LinearLayout) view.findViewById(R.id.id_btn_1);
        LinearLayout btn_2 = (LinearLayout) view.findViewById(R.id.id_btn_2);

        view.findViewById(R.id.id_btn_1).setOnClickListener((View v1) -> {

            view.findViewById(R.id.L1).setVisibility(View.VISIBLE);
            view.findViewById(R.id.L2).setVisibility(View.GONE);
            // Clearing id_card_et fires its TextWatcher, which resets IDNoIsTrue to false, so
            // switching tabs drops any earlier valid-ID state.
            id_card_et.setText("");
            car_num.setText("");
            btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
            btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
        });
        view.findViewById(R.id.id_btn_2).setOnClickListener((View v1) -> {

            view.findViewById(R.id.L2).setVisibility(View.VISIBLE);
            view.findViewById(R.id.L1).setVisibility(View.GONE);
            id_card_et.setText("");
            car_num.setText("");

            btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
            btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));

        });


    }




}
