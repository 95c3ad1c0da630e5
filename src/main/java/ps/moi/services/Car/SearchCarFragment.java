/*
 * Lets the user look up a vehicle by owner ID number, plate number or chassis number, one mode at
 * a time, and routes the server's answer. Three tab buttons switch the visible input panel and
 * clear every field. Each field can be submitted by its button or by the keyboard's search key;
 * either path validates the field, shows the shared progress dialog and calls SearchCar. SearchCar
 * posts the criteria with the stored token and fills the shared list. It then opens a multi-result
 * screen or a single-car detail screen, sends the user to login on 401, or shows the server's
 * error message.
 */
package ps.moi.services.Car;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.MainActivity;
import ps.moi.services.Models.Car.CarInfoModel;
import ps.moi.services.Models.Car.CarInfoModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCarFragment extends Fragment {

    EditText id_card ;
    EditText car_num , shasi_num;
    /**
     * One spinner is shared by all six search triggers. SearchCar's callbacks dismiss it before
     * navigating or showing a message.
     */
    ProgressDialog dialog;
    View view;
    /**
     * Read once when the view is created, then sent as the first argument of every search request.
     */
    String token ;
/**
 * Holds the rows of the most recent successful response, and is reused from one search to the
 * next.
 */
List<CarInfoModel> list;
    /**
     * True only while id_card holds exactly nine characters. The watcher below sets it, and both
     * ID search triggers read it.
     */
    boolean IDNoIsTrue = false ;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Installs the same default font configuration as the result screens, before the layout is
        // inflated.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        view = inflater.inflate(R.layout.activity_search__car, container, false);
        // Writes into the host activity's static title view, so MainActivity must have assigned
        // titleText before this fragment builds its view.
        MainActivity.titleText.setText(getResources().getString(R.string.btn_search_car));
        // Falls back to an empty string when no token was saved under "moi", and searches are
        // still sent with that value.
        token = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");

        id_card = (EditText) view.findViewById(R.id.et_id_driver);
        car_num = (EditText) view.findViewById(R.id.et_car_num);
        shasi_num = (EditText) view.findViewById(R.id.et_shasi_num);

         //================================== Validation ==========================================//

        id_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Worked example: "12345678" (8 characters) shows the invalid-ID error, while
                // "123456789" (9 characters) clears the error and enables searching. Emptying the
                // field removes the error without enabling search. Only the length is checked, not
                // the kind of characters.
                if (id_card.getText().length() == 0) {
                    id_card.setError(null);
                    IDNoIsTrue = false;
                } else if (id_card.getText().length() == 9) {
                    id_card.setError(null);
                    IDNoIsTrue = true;
                } else if(id_card.getText().toString().equals("")){
                    id_card.setError("أدخل رقم الهوية");
                    IDNoIsTrue = false;
                } else {
                    id_card.setError("رقم الهوية غير صحيح");
                    IDNoIsTrue = false;
                }
            }
        });
        // Keyboard search on the ID field passes null for the chassis and plate criteria, whereas
        // the search_by_id button passes empty strings for them.
        id_card.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning true consumes only the search action; any other editor action falls
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(IDNoIsTrue ){
                        dialog.show();
                           SearchCar(token ,id_card.getText().toString() ,null , null);
                    }else{
                        Toast.makeText(getActivity(), "الرجاء ادخال رقم الهوية بشكل صحيح", Toast.LENGTH_LONG).show();
                    }
                    return true;
                }
                return false;
            }
        });
        car_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                   // Plate and chassis numbers are checked only for emptiness; any non-empty text
                   // is sent exactly as typed.
                   if(car_num.getText().toString().equals("")){
                       Toast.makeText(getActivity(), "الرجاء ادخال رقم المركبة", Toast.LENGTH_LONG).show();
                   }else {
                       dialog.show();
                       SearchCar( token,null , null ,car_num.getText().toString() );
                   }
                    return true;
                }

                return false;
            }
        });
        shasi_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if(shasi_num.getText().toString().equals("")){
                        Toast.makeText(getActivity(), "الرجاء ادخال رقم الشاصي", Toast.LENGTH_LONG).show();
                    }else {
                        dialog.show();
                         // SearchCar's parameter order is token, ID, chassis, plate, so the
                         // chassis number goes in the third slot.
                         SearchCar( token,null , shasi_num.getText().toString() ,null  );
                    }
                    return true;
                }

                return false;
            }
        });
        // The listeners above use dialog, but they run only after onCreateView has returned, and
        // by then it has been assigned here.
        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري البحث . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        // Allocated once per view; SearchCar clears and refills this same instance for each
        // response.
        list = new ArrayList<CarInfoModel>();



        view.findViewById(R.id.search_by_id).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty field gets the required marker. A non-empty field is searched only when
                // the watcher has judged it valid; otherwise a short error toast is shown.
                if (!id_card.getText().toString().equals("")) {

                    if (IDNoIsTrue) {

                        dialog.show();
                        SearchCar(token ,id_card.getText().toString() , "" ,  "");
                    } else {
                        dialog.dismiss();
                        Toast.makeText(getContext(), "رقم الهوية غير صحيح", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    id_card.setError("مطلوب *");
                }
            }
        });
        view.findViewById(R.id.search_by_car).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (car_num.getText().toString().equals("")) {
                    car_num.setError("مطلوب *");
                } else {
                    dialog.show();
                    SearchCar(token ,"" , "" ,  car_num.getText().toString());
                }
            }
        });
        view.findViewById(R.id.search_by_shasi).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (shasi_num.getText().toString().equals("")) {
                    shasi_num.setError("مطلوب *");
                } else {
                    dialog.show();
                    SearchCar(token ,"" , shasi_num.getText().toString() ,  "");
                }
            }
        });

        // Wires the three mode tabs. It must run after view is assigned, because it looks the tabs
        // up inside it.
        open_btn();
        return view;
    }



    //========================================= Connect with API ==================================//

    public void SearchCar(String token , String Idno,String shasiNo, String carno) {

        // A new Retrofit service for the BASIC_URL_NewECitizen base is created on each search.
        // Retrofit on Android delivers the enqueued callbacks on the main thread, so they can
        // touch views and the list directly.
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // ApiInterface.Car takes ID, plate, chassis in that order, which differs from this
        // method's ID, chassis, plate parameters. "Car" and the form content type are passed
        // unchanged on every call.
        Call<CarInfoModelAPI> call = apiService.Car(token , "Car" , "application/x-www-form-urlencoded",Idno ,carno ,shasiNo  );
        call.enqueue(new Callback<CarInfoModelAPI>() {
            @Override
            public void onResponse(Call<CarInfoModelAPI> call, Response<CarInfoModelAPI> response) {
                // isSuccessful covers status codes 200 to 299; any other status goes to the error
                // branch below.
                if (response.isSuccessful()) {
                    CarInfoModelAPI api = response.body();
                    // Clearing first keeps rows from an earlier search out of this result.
                    list.clear();
                    list.addAll(api.getResult());
                    // Dismissed here, before either screen is started, so the spinner does not
                    // remain over this fragment.
                    dialog.dismiss();
                    try {
                            // For car-number searches with several hits, rows whose CAR_NO differs
                            // are dropped. Searching "123" with rows [123, 456] leaves [123]. If
                            // none matches, every row is kept. Any exception, such as the null
                            // carno from a keyboard search, abandons the filter.
                            if (!carno.equals("") && list.size() > 1) {
                                List<CarInfoModel> all = new ArrayList<CarInfoModel>(list);
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    if (!carno.equals(list.get(i).getCAR_NO())) {
                                        list.remove(i);
                                    }
                                }
                                if (list.isEmpty()) {
                                    list.addAll(all);
                                }
                            }
                        }
                    catch (Exception ex){}

                    // The list screen receives the criteria and asks the server for the same cars.
                    if (list.size() > 1) {
                        Intent intent = new Intent(getActivity(), result_car_search_recycler.class);
                        Bundle b = new Bundle();
                        // Criteria are forwarded exactly as this method received them, so a null
                        // or an empty string reaches the list screen unchanged. The chassis value
                        // is the method parameter, not the local declared in the other branch.
                        b.putString("IDNum", Idno);
                        b.putString("CarNo", carno);
                        b.putString("ShasiNo", shasiNo);
                        intent.putExtras(b);
                        startActivity(intent);
                    } else {
                        // Reached with the one row left; a search that matches nothing answers 404.
                        CarInfoModel data = list.get(0);
                        // Each field is copied into a fixed extra key that the detail screen
                        // reads. "id" carries the plate number, and both "date" and "licence_date"
                        // carry the license date.
                        String owner_name = data.getOWNER_NAME();
                        String plateNO = data.getCAR_NO();
                        String license_Date = data.getLICENSE_DATE();
                        String car_COMPANY_NAME = data.getCAR_COMPANY_NAME();
                        String carCOLOR_NAME = data.getCAR_COLOR_NAME();
                        String shasiNo = data.getSHASI_NO();
                        String modalYear = data.getMODEL_YEAR();
                        String usingTYPE_NAME = data.getUSING_TYPE_NAME();
                        String ownerTYPE_NAME = data.getOWNER_TYPE_NAME();
                        String regDate = data.getReg_Date();
                        String liceneceDate = data.getLICENSE_DATE();
                        String engineNo = data.getENGINE_NO();
                        String fuelTYPE_NAME = data.getFUEL_TYPE_NAME();
                        String ownerID = data.getOWNER_ID();
                        String CAR_STATUS_NAME = data.getCAR_STATUS_NAME();
                        Intent intent = new Intent(getContext(), result_search_car_data.class);
                        intent.putExtra("name", owner_name );
                        intent.putExtra("id", plateNO);
                        intent.putExtra("date", license_Date );
                        intent.putExtra("name_car",car_COMPANY_NAME );
                        intent.putExtra("color_car", carCOLOR_NAME);
                        intent.putExtra("num_shasi", shasiNo);
                        intent.putExtra("model_year", modalYear);
                        intent.putExtra("using_type", usingTYPE_NAME);
                        intent.putExtra("ownr_type", ownerTYPE_NAME);
                        intent.putExtra("reg_date", regDate);
                        intent.putExtra("licence_date", liceneceDate);
                        intent.putExtra("engine_num", engineNo );
                        intent.putExtra("fuel_type", fuelTYPE_NAME);
                        intent.putExtra("owner_id", ownerID);
                        intent.putExtra("CAR_STATUS_NAME", CAR_STATUS_NAME );
                        // Only the first picture is forwarded, and none when the car has no picture.
                        intent.putExtra("Picture", data.getPicture() == null || data.getPicture().length == 0 ? null : data.getPicture()[0] );
                        startActivity(intent);

                    }
                } else {
                    try {

                        // A 401 is treated as an expired session: a long toast is shown and the
                        // login screen is opened with FLAG_ACTIVITY_CLEAR_TOP.
                        if(response.code() == 401){
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class );
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        else {
                            // Expects a JSON error body with a "Message" string. If the body is
                            // not JSON or lacks that key, the call throws, and the catch below
                            // shows the exception's own message instead.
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
            public void onFailure(Call<CarInfoModelAPI> call, Throwable t) {
                // Reached when the request cannot be completed or its response cannot be
                // processed; the user sees a generic connection error.
                dialog.dismiss();
                Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });


    }

    public void open_btn(){

        // Kept as locals so that each tab's listener can recolor all three tabs; the anonymous
        // classes capture them.
        LinearLayout id_btn_1 = (LinearLayout) view.findViewById(R.id.id_btn_1);
        LinearLayout id_btn_2 = (LinearLayout) view.findViewById(R.id.id_btn_2);
        LinearLayout id_btn_3 = (LinearLayout) view.findViewById(R.id.id_btn_3);

        view.findViewById(R.id.id_btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fragment's view is named explicitly because the click parameter, also called
                // view, shadows the field.
                SearchCarFragment.this.view.findViewById(R.id.L1).setVisibility(View.VISIBLE);
                SearchCarFragment.this.view.findViewById(R.id.L2).setVisibility(View.GONE);
                SearchCarFragment.this.view.findViewById(R.id.L3).setVisibility(View.GONE);
                // Clearing id_card also runs its watcher, which resets IDNoIsTrue to false, so a
                // newly selected tab never inherits a valid ID from before.
                id_card.setText("");
                car_num.setText("");
                shasi_num.setText("");
                // Exactly one tab gets the active shape and the other two get the inactive one,
                // matching the panel made visible above.
                id_btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_3.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
            }
        });

        view.findViewById(R.id.id_btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same steps as the first tab, with panel L2 shown and tab 2 marked active.
                SearchCarFragment.this.view.findViewById(R.id.L2).setVisibility(View.VISIBLE);
                SearchCarFragment.this.view.findViewById(R.id.L1).setVisibility(View.GONE);
                SearchCarFragment.this.view.findViewById(R.id.L3).setVisibility(View.GONE);
                id_card.setText("");
                car_num.setText("");
                shasi_num.setText("");
                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_3.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
            }
        });
        view.findViewById(R.id.id_btn_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same steps again for the chassis mode, with panel L3 shown and tab 3 marked
                // active.
                SearchCarFragment.this.view.findViewById(R.id.L3).setVisibility(View.VISIBLE);
                SearchCarFragment.this.view.findViewById(R.id.L2).setVisibility(View.GONE);
                SearchCarFragment.this.view.findViewById(R.id.L1).setVisibility(View.GONE);
                id_card.setText("");
                car_num.setText("");
                shasi_num.setText("");
                id_btn_3.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
            }
        });
    }

}
