/*
 * Provides a search form for stolen motorcycles with ID number, chassis number, loss date,
 * department and section fields. The department spinner is filled from JSON stored in the
 * "Property" preferences, and picking a department refills the section spinner with that
 * department's children. Both spinner listeners write the chosen codes into fields that
 * SearchMotorcycle reads when it builds the request. A search starts from the keyboard search
 * action on either text field or from the button, and the progress dialog is shown first and
 * dismissed on every callback path. A non-empty result goes to ResultMotorcycleSearchRecycler as a
 * parcelable list, and an empty one gives a toast.
 */
package ps.moi.services.Car;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ps.moi.services.MainActivity;
import ps.moi.services.Models.Car.MotorcycleModelAPI;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Motorcycle_search extends Fragment {
    ProgressDialog dialog;
    EditText et_id_num,et_id_moto;
    EditText et_LOSS_DATE;
    Spinner DEPART_sp,SECTION_sp;
    /**
     * Refilled on each successful search and passed whole as the "data" extra; it is built as an
     * ArrayList in onCreateView, which is what makes the later cast to ArrayList hold.
     */
    List<MotorcycleModelAPI.SearchModel> list;
    String token;
    /**
     * 0 is the code of the "all" entry that both spinners put first, and it is sent until the user
     * picks something else.
     */
    int Select_DEPART=0;
    int Select_SECTION=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Regular.ttf").setFontAttrId(R.attr.fontPath).build()))
                .build());
        View view=inflater.inflate(R.layout.fragment_motorcycle_search, container, false);
        // Writes to a static title view on MainActivity, so the fragment expects that activity to
        // have set the view.
        MainActivity.titleText.setText("الدرجات النارية المسروقة");
        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري البحث . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        // The dialog cannot be dismissed by an outside tap, so it blocks input until a callback
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        list=new ArrayList<>();
        et_id_num=(EditText)view.findViewById(R.id.et_id_num);
        et_id_moto=(EditText)view.findViewById(R.id.et_id_moto);
        et_LOSS_DATE=(EditText)view.findViewById(R.id.et_LOSS_DATE);
        DEPART_sp=(Spinner)view.findViewById(R.id.DEPART_sp);
        SECTION_sp=(Spinner)view.findViewById(R.id.SECTION_sp);
        SharedPreferences sp = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        token = sp.getString("token", "");

        // Fills the department spinner and installs the listener that drives the section spinner
        // and Select_DEPART.
        GetDEPART(DEPART_sp);

        getTime(et_LOSS_DATE);
        et_id_moto.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key on the chassis field needs only that field to be non-empty,
                    // and the ID field may be blank.
                    if (!et_id_moto.getText().toString().equals("")) {

                        dialog.show();
                        // All three texts are sent as they are, so blank fields go to the server
                        // as empty strings.
                        SearchMotorcycle(token,et_id_num.getText().toString(),et_id_moto.getText().toString(),et_LOSS_DATE.getText().toString());


                    } else {
                        Toast.makeText(getContext(), "يرجى ادخال رقم الشاصي", Toast.LENGTH_SHORT).show();

                    }
                    // Returning true consumes the search action; any other action is left to the
                    // default handling.
                    return true;
                }
                return false;
            }

        });
        et_id_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    // On the ID field, the search key needs only the ID to be non-empty.
                    if (!et_id_num.getText().toString().equals("")) {

                        dialog.show();
                        SearchMotorcycle(token,et_id_num.getText().toString(),et_id_moto.getText().toString(),et_LOSS_DATE.getText().toString());


                    } else {
                        Toast.makeText(getContext(), "يرجى ادخال رقم الهوية", Toast.LENGTH_SHORT).show();

                    }
                    return true;
                }
                return false;
            }

        });

        view.findViewById(R.id.btn_Search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button refuses only when both the chassis and the ID are empty; either one
                // alone is enough.
                if (et_id_moto.getText().toString().equals("")&&et_id_num.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "يرجى ادخال رقم الهوية او رقم الشاصي على الاقل", Toast.LENGTH_SHORT).show();
                }else {
                    dialog.show();
                    SearchMotorcycle(token,et_id_num.getText().toString(),et_id_moto.getText().toString(),et_LOSS_DATE.getText().toString());

                }
            }
        });
        return  view;
    }
    /**
     * Builds the request with the spinner codes current at call time, so a spinner change made
     * after a search affects only the next search.
     */
    public void SearchMotorcycle(String token,String ID, String Moto_ID,String LOSS_DATE){
        ApiInterface api = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<MotorcycleModelAPI> call = api.MotorcycleSearch(token,"Motorcycle","application/x-www-form-urlencoded",ID,Moto_ID,Select_DEPART,Select_SECTION,LOSS_DATE);
        call.enqueue(new Callback<MotorcycleModelAPI>() {
            @Override
            public void onResponse(Call<MotorcycleModelAPI> call, Response<MotorcycleModelAPI> response) {
                if (response.isSuccessful()) {
                    MotorcycleModelAPI resource=response.body();
                    list.clear();
                    // The dialog is dismissed before the row count is checked, so it closes on
                    // both the empty and the non-empty path.
                    dialog.dismiss();
                    list.addAll(resource.getResult());
                    // For example, zero rows give the "no results" toast, and three rows open the
                    // result screen carrying those three items.
                    if(list.size()==0){
                        Toast.makeText(getContext(), "لايوجد نتائج للبحث", Toast.LENGTH_SHORT).show();

                    }else{
                        Intent intent = new Intent(getActivity(), ResultMotorcycleSearchRecycler.class);
                        final Bundle args = new Bundle();
                        // Each result item must be Parcelable for this extra; the receiving
                        // activity reads it under the key "data".
                        args.putParcelableArrayList("data", (ArrayList<? extends Parcelable>)list );
                        intent.putExtras(args);
                        startActivity(intent);
                    }
                } else {
                    dialog.dismiss();
                    try {
                        // On a 401 the login screen opens with CLEAR_TOP, and this fragment's
                        // activity is not finished here.
                        if (response.code() == 401) {

                            Toast.makeText(getActivity(),"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                            startActivity(intent);
                        }else {
                            // The error body is expected as JSON with a "Message" key; a parse
                            // error or a missing key goes to the catch and shows the generic
                            // server-error toast.
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            dialog.dismiss();
                            Toast.makeText(getActivity(), obj.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){
                        Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MotorcycleModelAPI> call, Throwable t) {
                // Transport failures such as no connection or a timeout end here, with no retry
                // offered.
                dialog.dismiss();
                Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });

    }
    /**
     * Reads the "PropertyCitizn" JSON string and lists "all" (code 0) first, then each DEPART
     * object as CODE_ID, DESC_AR and PARENT_ID. When the stored JSON is missing or malformed, the
     * JSONException is caught and the spinner shows only "all".
     */
    public void GetDEPART(Spinner spinner ) {
        SharedPreferences sp = getContext().getSharedPreferences("Property", Context.MODE_PRIVATE);
        String Property= sp.getString("PropertyCitizn","");
        List<RegionModelAPI.RegionModel> modelAPI=new ArrayList<>();
        modelAPI.add(new RegionModelAPI.RegionModel(0,"الكل",0));
        try {

            JSONObject obj = new JSONObject(Property);
            JSONArray array = obj.getJSONArray("DEPART");
            if (array != null)
            {
                int len = array.length();
                for (int i=0; i<len; i++) {
                    modelAPI.add(new RegionModelAPI.RegionModel(array.getJSONObject(i).getInt("CODE_ID"),array.getJSONObject(i).getString("DESC_AR"),array.getJSONObject(i).getInt("PARENT_ID")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // These are parallel arrays: index i of deviceName and index i of deviceId describe the
        // same entry, in the adapter's order.
        String[] deviceName = new String[modelAPI.size()];
        int[] deviceId = new int[modelAPI.size()];
        for (int i = 0; i < modelAPI.size(); i++) {
            deviceId[i] = modelAPI.get(i).getSEQ();
            deviceName[i] = modelAPI.get(i).getName();
        }
        final ArrayAdapter<String> Adapter = new ArrayAdapter<String>(getContext(), R.layout.tv,deviceName);
        spinner.setAdapter(Adapter);
        final String[] finalDeviceName = deviceName;
        final int[] finalDeviceId = deviceId;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int marker, long id) {
                // The selection is matched by display name, not by position, and every entry whose
                // name equals it sets Select_DEPART and rebuilds sections. So with duplicate names
                // the last match wins, and choosing "all" loads the sections whose PARENT_ID is 0.
                for(int i= 0; i < finalDeviceId.length; i++) {
                    String selectedItem = Adapter.getItem(marker);
                    if (selectedItem.equals(finalDeviceName[i])) {
                        Select_DEPART=finalDeviceId[i];
                        // This replaces the section spinner's adapter and listener each time;
                        // Select_SECTION changes only when the section listener reports a
                        // selection.
                        GetSECTION(SECTION_sp, finalDeviceId[i]);
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }
    /**
     * Works like GetDEPART on the "SECTION" array, but keeps only the entries whose PARENT_ID
     * equals Code, after the leading "all" entry.
     */
    public void GetSECTION(Spinner spinner,int Code ) {
        SharedPreferences sp = getContext().getSharedPreferences("Property", Context.MODE_PRIVATE);
        String Property= sp.getString("PropertyCitizn","");
        List<RegionModelAPI.RegionModel> modelAPI=new ArrayList<>();
        modelAPI.clear();
        modelAPI.add(new RegionModelAPI.RegionModel(0,"الكل",0));
        try {

            JSONObject obj = new JSONObject(Property);
            JSONArray array = obj.getJSONArray("SECTION");
            if (array != null)
            {
                int len = array.length();
                for (int i=0; i<len; i++) {
                    // For example, with Code 5, a section whose PARENT_ID is 5 is kept and one
                    // whose PARENT_ID is 7 is skipped.
                    if(array.getJSONObject(i).getInt("PARENT_ID")==Code){
                        modelAPI.add(new RegionModelAPI.RegionModel(array.getJSONObject(i).getInt("CODE_ID"),array.getJSONObject(i).getString("DESC_AR"),array.getJSONObject(i).getInt("PARENT_ID")));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        String[] deviceName = new String[modelAPI.size()];
        int[] deviceId = new int[modelAPI.size()];
        for (int i = 0; i < modelAPI.size(); i++) {
            deviceId[i] = modelAPI.get(i).getSEQ();
            deviceName[i] = modelAPI.get(i).getName();
        }
        final ArrayAdapter<String> Adapter = new ArrayAdapter<String>(getContext(), R.layout.tv,deviceName);
        spinner.setAdapter(Adapter);
        final String[] finalDeviceName = deviceName;
        final int[] finalDeviceId = deviceId;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int marker, long id) {
                for(int i= 0; i < finalDeviceId.length; i++) {
                    String selectedItem = Adapter.getItem(marker);
                    if (selectedItem.equals(finalDeviceName[i])) {
                        // This code is read by the next SearchMotorcycle call.
                        Select_SECTION=finalDeviceId[i];

                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }
    /**
     * Makes a tap on the date field open a picker preset to today, and writes the picked date back
     * into the field as dd/MM/yyyy.
     */
    public void getTime(EditText et_date) {
        final Calendar myCalendar = Calendar.getInstance();
        final Calendar date = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int i2) {
                // The picker's month is zero-based, as Calendar expects, so day 5 with month 2
                // formats as "05/03/" followed by the year.
                date.set(year, month, i2);
                // Locale.US keeps the formatted digits ASCII whatever the device locale is.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                et_date.setText(sdf.format(date.getTime()));
                // Clears any validation error that was shown on the field, once a date is chosen.
                et_date.setError(null);
            }
        };
        // The dialog is created once here and shown again on each tap rather than rebuilt.
        final DatePickerDialog myDate = new DatePickerDialog(getContext(), datePicker,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        et_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDate.show();
            }
        });
    }
}
