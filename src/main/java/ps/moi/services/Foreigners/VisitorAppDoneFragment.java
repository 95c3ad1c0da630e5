/*
 * Builds a search form for completed visitor transactions and passes the entered criteria to
 * Result_Visitors_AppDone_Activity as string extras. onCreateView inflates the layout, then wires
 * the two sponsor spinners and the two date fields, and finally the search button. The
 * sponsor-type spinner decides which of the ID-number and sponsor-licence sections is visible. The
 * licence list arrives asynchronously from the server, so Select_sponser stays "0" until the user
 * picks from it. Search reads the text fields together with Select_sponser and
 * value_RecipeSponsor, which the spinner listeners keep up to date.
 */
package ps.moi.services.Foreigners;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import ps.moi.services.MainActivity;
import ps.moi.services.Models.DataModel;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Callback;
import retrofit2.Response;

public class VisitorAppDoneFragment extends Fragment {

    /**
     * Root view, kept so Search can use its window token when hiding the keyboard.
     */
    View view;
    EditText IDNumber,from_date,to_date;
    SearchableSpinner SponsorLicense;
    Spinner Recipe_sponsor_sp;
    RelativeLayout IDNumberR,SponsorLicenseR;
    /**
     * Session token read from the "moi" preferences; it is empty when none is stored.
     */
    String Token;
    ArrayAdapter<String> adapter1;
    int count =0;
    /**
     * Licence entries in adapter order; once the server list loads, index 0 holds the placeholder.
     */
    List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<RegionModelAPI.RegionModel>();
    /**
     * Id of the chosen sponsor licence as text. "0" means none, and Search then sends an empty
     * string. It is reset to "0" whenever the sponsor type chosen is not institution.
     */
    String Select_sponser="0";
    /**
     * Id of the chosen sponsor type: "" for the placeholder, otherwise "6800" or "6798".
     */
    public String value_RecipeSponsor="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets up ViewPump with a Calligraphy interceptor for the default font. This setup is
        // process-wide, not per fragment, and it runs again on every view creation.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view= inflater.inflate(R.layout.fragment_visitors_app_done, container, false);

        // Writes into the host's static title view, so MainActivity must have created that view
        // before this fragment is shown.
        MainActivity.titleText.setText("المعاملات المنجزة");
        IDNumberR = (RelativeLayout) view.findViewById(R.id.IDNumberR);
        SponsorLicenseR = (RelativeLayout) view.findViewById(R.id.SponsorLicenseR);

        SharedPreferences SP = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = SP.getString("token","");

        IDNumber = view.findViewById(R.id.IDNumber);

        SponsorLicense = view.findViewById(R.id.SponsorLicense_sp);
        // Starts the licence request now; the spinner stays empty until the response arrives.
        OrgnisList(SponsorLicense);

        Recipe_sponsor_sp = (Spinner) view.findViewById(R.id.Recipe_sponsor_sp);
        // Must run after IDNumberR, SponsorLicenseR and IDNumber have been found, because its
        // listener shows, hides and clears them.
        GetRecipeSponsor();

        from_date =(EditText)view.findViewById(R.id.from_date);
        to_date =(EditText)view.findViewById(R.id.to_date);

        // Each field gets its own dialog, which opens when the field is tapped.
        getTime(from_date);
        getTime(to_date);


        view.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Search();

            }
        });
        return view;
    }

   /**
    * Validates the dates, hides the keyboard and launches the results screen. The dates are
    * checked in order, so only the first empty one is reported, and nothing is launched.
    */
   public void Search(){

        if (from_date.getText().toString().equals("")){
            Toast.makeText(getContext(), "يرجى ادخال التاريخ - من ", Toast.LENGTH_SHORT).show();
            return;
        }
        if (to_date.getText().toString().equals("")){
            Toast.makeText(getContext(), "يرجى ادخال التاريخ - الى ", Toast.LENGTH_SHORT).show();
            return;
        }


       // Hides the soft keyboard only when some view has focus, using the root view's window
       // token.
       if (getActivity().getCurrentFocus() != null) {
           InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
           imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
       }
       Intent intent = new Intent(getContext(), Result_Visitors_AppDone_Activity.class);

       // "0" is the id of the placeholder entry, meaning no sponsor chosen
       if (Select_sponser.equals("0")){
           intent.putExtra("SponsorLicense" , "");
       }else {
           intent.putExtra("SponsorLicense" ,""+Select_sponser);
       }
       intent.putExtra("value_RecipeSponsor" ,""+value_RecipeSponsor);
       // IDNumber is cleared whenever another sponsor type is chosen, so outside the individual
       // type it is normally sent empty.
       intent.putExtra("IDNumber" ,""+IDNumber.getText().toString());
       // Dates are sent as the dd/MM/yyyy text shown in the fields.
       intent.putExtra("from_date" ,""+from_date.getText().toString());
       intent.putExtra("to_date" ,""+to_date.getText().toString());
       startActivity(intent);
    }

    /**
     * Attaches a date picker to editText. Tapping the field opens a dialog seeded with today's
     * date, and picking a day writes it back as dd/MM/yyyy. The dialog is built once and reused,
     * so it reopens on the day last picked.
     */
    public void getTime(EditText editText) {

        Calendar newCalendar = Calendar.getInstance();
        Calendar newDate = Calendar.getInstance();
        DatePickerDialog dialogG  = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, like Calendar's, so they pass through
                // unchanged: monthOfYear 0 with dayOfMonth 5 becomes 05/01 followed by the year.
                newDate.set(year, monthOfYear, dayOfMonth);
                // A fixed US locale keeps the text independent of the device language.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                editText.setText(sdf.format(newDate.getTime()));
                // Clears any error shown on the field.
                editText.setError(null);

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        editText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {



                dialogG.show();
            }
        });
    }



    /**
     * Fetches the sponsor licence list from the server and binds it to SponsorLicense_sp. Retrofit
     * runs the call in the background and delivers the callbacks on the main thread.
     */
    public void OrgnisList(SearchableSpinner SponsorLicense_sp) {
        retrofit2.Call<RegionModelAPI> call2 = ApiClient.getClient(Config.B_URL).create(ApiInterface.class).OrgnisList("Common/OrgnisList");
        call2.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(retrofit2.Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                // The fragment may be detached by the time the response arrives; in that case
                // nothing is done.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    final RegionModelAPI items = response.body();
                    CodesModelList.clear();
                    // Placeholder with SEQ 0, which Search treats as no licence chosen.
                    CodesModelList.add(new RegionModelAPI.RegionModel(0, "اختر"));
                    CodesModelList.addAll(items.getData());
                    // Parallel arrays indexed by position: the names feed the adapter, and the ids
                    // are looked up by name when an entry is selected.
                    final String[] itemsCar_Type = new String[CodesModelList.size()];
                    final String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel model = CodesModelList.get(i);
                        itemsIDCar_Type[i] = model.getSEQ() + "";
                        itemsCar_Type[i] = model.getName();
                    }
                    adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.tv, itemsCar_Type);
                    SponsorLicense_sp.setAdapter(adapter1);
                    SponsorLicense_sp.setPositiveButton("تم");
                    SponsorLicense_sp.setTitle("اختر ");
                    SponsorLicense_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Maps the selected name back to its id by scanning every name. If two
                            // entries share a name, the last one's id wins. Selecting the
                            // placeholder sets "0".
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                String CarType = adapter1.getItem(position);
                                if (CarType.equals(itemsCar_Type[i])) {
                                    Select_sponser = itemsIDCar_Type[i] + "";
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    try {
                        // A 401 response shows a session message and opens LoginActivity.
                        // CLEAR_TOP closes any activities above an existing LoginActivity in the
                        // task.
                        if (response.code() == 401) {
                            Toast.makeText(getActivity(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            // Any other failure is expected to carry a JSON error body with a
                            // Message field. Any exception while reading or parsing it is caught,
                            // and then no message appears.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onFailure(retrofit2.Call<RegionModelAPI> call, Throwable t) {
                if (getActivity() == null) return;
                // Called for network or conversion failures; it shows a connection error toast.
                Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });

    }
    /**
     * Fills the sponsor-type spinner from a fixed three-entry list and switches the form's
     * sections on each selection.
     */
    public void GetRecipeSponsor() {
        List<DataModel> list = new ArrayList<DataModel>();
        list.add(new DataModel("","اختر"));
        list.add(new DataModel("6800","فرد"));
        list.add(new DataModel("6798","مؤسسة"));


        final String[] Name = new String[list.size()];
        final String[] itemsIDHaye = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            DataModel model = list.get(i);
            itemsIDHaye[i] = model.getID();
            Name[i] = model.getText();
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.tv, Name);
        Recipe_sponsor_sp.setAdapter(adapter);


        // The spinner reports its initial position 0 once it is laid out, so both sections start
        // hidden and the value starts empty.
        Recipe_sponsor_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < itemsIDHaye.length; i++) {
                    String CarType = adapter.getItem(position);
                    if (CarType.equals(Name[i])) {
                        value_RecipeSponsor = itemsIDHaye[i];
                        // 6800: individual sponsor, 6798: institution sponsor
                        if (value_RecipeSponsor.equals("6800")){
                            IDNumberR.setVisibility(View.VISIBLE);
                            SponsorLicenseR.setVisibility(View.GONE);
                            // Drops any licence picked earlier so that it is not sent with an
                            // individual search.
                            Select_sponser="0";
                        }else if (value_RecipeSponsor.equals("6798")){
                            IDNumberR.setVisibility(View.GONE);
                            SponsorLicenseR.setVisibility(View.VISIBLE);
                            // Clears the hidden ID number so that it is not sent with an
                            // institution search.
                            IDNumber.setText("");
                        }else {

                            // Placeholder chosen: both sections are hidden and both values
                            // cleared.
                            IDNumberR.setVisibility(View.GONE);
                            SponsorLicenseR.setVisibility(View.GONE);
                            IDNumber.setText("");
                            Select_sponser="0";
                        }

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


}
