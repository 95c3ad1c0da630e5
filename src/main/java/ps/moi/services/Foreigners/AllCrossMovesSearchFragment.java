/*
 * Builds the crossing-movements search form for foreigners. It reads a token and a permissions
 * string from the "moi" shared preferences, and it hides the name section unless the permissions
 * contain the names permission. It also wires text fields, date pickers, a fixed crossing spinner
 * and a nationality spinner that is filled from the server. The two spinner listeners store the
 * chosen ids in value_Cross and Select_Nation. Search then reads these together with the field
 * texts to choose one of three paths, and it starts Result_Cross_Visitors_Activity with the
 * criteria as string extras. NationList runs asynchronously, so Select_Nation stays "0" until its
 * response arrives and the user picks an entry.
 */
package ps.moi.services.Foreigners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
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
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AllCrossMovesSearchFragment extends Fragment {
    EditText VisitorNumber,PassportNumber, first_name1, dad_name1, grandfather_name1, family_name1, from_date, to_date;
    View view;
    ArrayAdapter<String> adapter1;
    String Token;
    Spinner spinner_cross;
    List<DataModel> list_Cross;
    /**
     * This holds the id of the selected crossing. An empty string is both the start value and the
     * id of the all entry, so Search counts it only once a real crossing is picked.
     */
    public String value_Cross = "";
    SearchableSpinner NationSP;
    /**
     * The list is rebuilt on every successful NationList response: it is cleared, then the all
     * entry is added, then the server list.
     */
    List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
    /**
     * This holds the selected nationality id as text. "0" is the start value and the id of the all
     * entry, and Search leaves it out of the field count.
     */
    String Select_Nation="0";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // ViewPump.init sets a process-wide configuration before inflation, so text views get the
        // Regular.ttf font by default; each view creation installs it again with the same
        // settings.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
         view = inflater.inflate(R.layout.fragmen_cross_moves, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);

                // The stored permissions string is lowercased and searched as a substring for the
                // permission constant. When the constant is not found, the whole name block is
                // hidden, but its fields still exist and Search still reads them.
                String userPermissions= sharedPreferences.getString("Permissions","");
                if(!userPermissions.toLowerCase().contains(permissions.Crossing_movements_names)){
                    view.findViewById(R.id.search_nameL).setVisibility(View.GONE); }
        // This writes the screen title into the static title view owned by MainActivity.
        MainActivity.titleText.setText("حركات المعبر اجانب");
        Token=sharedPreferences.getString("token","");
        VisitorNumber = (EditText) view.findViewById(R.id.VisitorNumber);
        PassportNumber = (EditText) view.findViewById(R.id.PassportNumber);
        first_name1 = (EditText) view.findViewById(R.id.name);
        dad_name1 = (EditText) view.findViewById(R.id.father_name);
        grandfather_name1 = (EditText) view.findViewById(R.id.grandfather_name);
        family_name1 = (EditText) view.findViewById(R.id.family_name);
        from_date = (EditText) view.findViewById(R.id.from_date);
        to_date = (EditText) view.findViewById(R.id.to_date);
        // Each date field gets its own picker, which opens on tap and writes the date as
        // dd/MM/yyyy.
        getTime(from_date);
        getTime(to_date);
        spinner_cross =  view.findViewById(R.id.spinner_cross);
        // The crossing spinner is filled synchronously here, while NationList only starts a
        // network call; its callback fills NationSP later.
        GetCross();
        NationSP=(SearchableSpinner) view.findViewById(R.id.SponsorLicense_sp);
        NationList(NationSP);
        // The search button and the keyboard search action on either number field all lead to the
        // same Search method.
        view.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Search();
            }
        });
        VisitorNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search IME action is consumed. Other actions return false, so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search();
                    handled = true;
                }
                return handled;
            }
        });
        PassportNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search();
                    handled = true;
                }
                return handled;
            }
        });
        return view;
    }
    // A visitor or passport number is enough on its own; otherwise at least two fields are required.
    public void Search() {
        // This counts the filled criteria other than the two numbers. The texts are tested
        // untrimmed, so a field holding only spaces counts. Example: a first name plus a from date
        // gives 2, which passes; a family name alone gives 1 and shows the toast.
        int SearchFillCounter = 0;
        if (!first_name1.getText().toString().equals(""))
            SearchFillCounter++;
        if (!dad_name1.getText().toString().equals(""))
            SearchFillCounter++;
        if (!grandfather_name1.getText().toString().equals(""))
            SearchFillCounter++;
        if (!family_name1.getText().toString().equals(""))
            SearchFillCounter++;
        if (!from_date.getText().toString().equals(""))
            SearchFillCounter++;
        if (!to_date.getText().toString().equals(""))
            SearchFillCounter++;
        if (!value_Cross.equals(""))
            SearchFillCounter++;
        if (!Select_Nation.equals("0"))
            SearchFillCounter++;
        // The visitor number wins over the passport number. When both are filled, this branch
        // sends both numbers but blanks all four name extras, while the dates, crossing and
        // nationality still go through.
        if (!VisitorNumber.getText().toString().trim().equals("")) {
            // The keyboard is hidden only if some view in the activity holds focus. The fragment
            // root's window token is used, and that root sits in the same window.
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Intent intent = new Intent(getContext(), Result_Cross_Visitors_Activity.class);
            intent.putExtra("VisitorNumber", VisitorNumber.getText().toString());
            intent.putExtra("FirstName", "");
            intent.putExtra("SecondName", "");
            intent.putExtra("ThirdName", "");
            intent.putExtra("LastName", "");
            intent.putExtra("PassportNumber",PassportNumber.getText().toString());
            intent.putExtra("from_date", from_date.getText().toString()+"");
            intent.putExtra("to_date", to_date.getText().toString()+"");
            intent.putExtra("value_Cross", value_Cross);
            // In the two number-based branches, nationality "0" is sent as an empty string.
            if(Select_Nation.equals("0")){
                intent.putExtra("Select_Nation", "");
            }
            else {
                intent.putExtra("Select_Nation", Select_Nation);
            }
            startActivity(intent);
        }
        else if (!PassportNumber.getText().toString().trim().equals("")) {
                if (getActivity().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                Intent intent = new Intent(getContext(), Result_Cross_Visitors_Activity.class);
                intent.putExtra("VisitorNumber", "");
                intent.putExtra("PassportNumber", PassportNumber.getText().toString());
                intent.putExtra("FirstName", "");
                intent.putExtra("SecondName", "");
                intent.putExtra("ThirdName", "");
                intent.putExtra("LastName", "");
                intent.putExtra("from_date", from_date.getText().toString() + "");
                intent.putExtra("to_date", to_date.getText().toString() + "");
                intent.putExtra("value_Cross", value_Cross);
                if (Select_Nation.equals("0")) {
                    intent.putExtra("Select_Nation", "");
                } else {
                    intent.putExtra("Select_Nation", Select_Nation);
                }
                startActivity(intent);
            }
        else {
            // The field-count branch passes every text as typed and sends Select_Nation unchanged,
            // so "0" reaches the result screen when no nationality was chosen.
            if (SearchFillCounter > 1) {
                if (getActivity().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                Intent intent = new Intent(getContext(), Result_Cross_Visitors_Activity.class);
                intent.putExtra("FirstName", first_name1.getText().toString());
                intent.putExtra("SecondName", dad_name1.getText().toString());
                intent.putExtra("ThirdName", grandfather_name1.getText().toString());
                intent.putExtra("LastName", family_name1.getText().toString());
                intent.putExtra("from_date", from_date.getText().toString());
                intent.putExtra("to_date", to_date.getText().toString());
                intent.putExtra("VisitorNumber", VisitorNumber.getText().toString());
                intent.putExtra("value_Cross", value_Cross);
                intent.putExtra("Select_Nation", Select_Nation);
                intent.putExtra("PassportNumber",PassportNumber.getText().toString());
                startActivity(intent);
            } else {
                // The toast asks the user to fill in at least two fields.
                Toast.makeText(getContext(), "أدخل حقلين على الاقل", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Creates one DatePickerDialog per field, opened at the date of this call, and shows it on
     * every tap of that field. The picked date replaces the field text and clears any error set on
     * it.
     */
    public void getTime(EditText day){
            final Calendar c = Calendar.getInstance();
            final Calendar d = Calendar.getInstance();
            DatePickerDialog dpd = new DatePickerDialog(getContext(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // Only the date part of d changes; its time of day is left from
                            // creation, and the format drops it anyway. Months are zero-based, so
                            // picking 5 March arrives as monthOfYear 2 and prints as 05/03
                            // followed by the year.
                            d.set(year, monthOfYear,dayOfMonth);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            day.setText(sdf.format(d.getTime()));
                            day.setError(null);
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
           // The lambda captures this field's own dialog, so each field opens only its own picker.
           day.setOnClickListener(v -> {
               dpd.show();
            });
    }
    public void GetCross() {
        // A fixed list of crossings. The first entry has an empty id and means all, which keeps
        // value_Cross empty and uncounted in Search.
        list_Cross = new ArrayList<>();
        list_Cross.add(new DataModel("", "الكل"));
        list_Cross.add(new DataModel("1662", "معبر بيت حانون"));
        list_Cross.add(new DataModel("1663", "معبر رفح"));
        list_Cross.add(new DataModel("8858", "معبر رفح 2"));
        // These are parallel arrays: index i of itemsHaye is the label shown, and index i of
        // itemsIDHaye is its id.
        String[] itemsHaye = new String[list_Cross.size()];
        String[] itemsIDHaye = new String[list_Cross.size()];
        for (int i = 0; i < list_Cross.size(); i++) {
            DataModel item = list_Cross.get(i);
            itemsIDHaye[i] = item.getID();
            itemsHaye[i] = item.getText();
        }
        ArrayAdapter<String> adapterHaye = new ArrayAdapter<>(getContext(), R.layout.tv, itemsHaye);
        spinner_cross.setAdapter(adapterHaye);
        spinner_cross.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected label is mapped back to its id by comparing labels, and the last
                // match wins. Example: picking the third label sets value_Cross to 1663.
                for (int i = 0; i < itemsIDHaye.length; i++) {
                    String item = adapterHaye.getItem(position);
                    if (item.equals(itemsHaye[i])) {
                        value_Cross = itemsIDHaye[i];
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
    public void NationList(SearchableSpinner sp) {
        Retrofit retrofit = ApiClient.getClient(Config.B_URL);
        ApiInterface api = retrofit.create(ApiInterface.class);
        // enqueue runs the request in the background. On Android, Retrofit delivers the callbacks
        // on the main thread, so they can touch views directly.
        Call<RegionModelAPI> jsonCall = api.OrgnisList("Common/NationList");
        jsonCall.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                // The fragment may have been detached while the request ran, so it returns here
                // instead of using a null activity.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    RegionModelAPI responseBody = response.body();
                    // Clearing first stops repeated responses from duplicating entries.
                    CodesModelList.clear();
                    // As in GetCross, the first entry means all: its id "0" is not counted.
                    CodesModelList.add(new RegionModelAPI.RegionModel(0,"الكل"));
                    // A non-null body and data list are expected here. Because the all entry comes
                    // first, server item k ends up at spinner position k+1.
                    CodesModelList.addAll(responseBody.getData());
                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel using = CodesModelList.get(i);
                        // SEQ is turned into text, so the all entry becomes "0", which matches
                        // Select_Nation's start value.
                        itemsIDCar_Type[i] = using.getSEQ() + "";
                        itemsCar_Type[i] = using.getName();
                    }
                    // adapter1 is a field, so the listener below always reads whichever adapter
                    // was set last.
                    adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter1);
                    // These set the searchable spinner dialog's confirm button label and its
                    // title.
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر ");
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // This is the same label-to-id lookup as in GetCross; if two nations
                            // share a name, the last matching id wins.
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                Object item = adapter1.getItem(position);
                                if (item.equals(itemsCar_Type[i])) {
                                    Select_Nation = itemsIDCar_Type[i] + "";
                                }
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                }
                else {
                    try{
                        // A 401 shows a session-expired toast and opens LoginActivity. CLEAR_TOP
                        // removes any activities above an existing LoginActivity in the task.
                        if(response.code()==401){
                            Toast.makeText(getActivity(),"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent1);
                        }
                        else{
                            // Other error codes show the Message field of the JSON error body. Any
                            // failure to read or parse that body is caught, and then nothing is
                            // shown.
                            JSONObject jObjError = null;
                            jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(),jObjError.getString("Message"),Toast.LENGTH_LONG).show();
                        }
                    }
                    catch (Exception e){

                    }
                }
            }
            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // Network failures and request or conversion errors end up here and show a generic
                // server-connection message.
                Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }
}
