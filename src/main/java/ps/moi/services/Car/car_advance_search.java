/*
 * Shows an advanced vehicle search form and sends the chosen criteria to the server. When the view
 * is created, a waiting dialog opens and three asynchronous requests fill the type, use and color
 * searchable spinners. Each request keeps a name array for display and a parallel array of SEQ
 * ids. Each spinner's listener copies the picked item's id into a Select_spinner_* field, which
 * starts as "0" for no choice. The search button counts the filled criteria, needs at least two,
 * turns unset ones into empty strings and calls SearshCarAdv with the token from preferences. A
 * successful result list goes to result_car_search_adv_recycler as Parcelable extras, a 401 sends
 * the user to LoginActivity, and other errors show a toast.
 */
package ps.moi.services.Car;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.MainActivity;
import ps.moi.services.Models.Car.CarSearchModel;
import ps.moi.services.Models.Car.CarSearchModelAPI;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class car_advance_search extends Fragment {

    /**
     * Last fetched code rows for type, use and color, in that order; each loader clears and
     * refills only its own list, so a repeated load replaces the rows rather than appending.
     */
    List<RegionModelAPI.RegionModel> CodesModelList;
    List<RegionModelAPI.RegionModel> CodesModelList1;
    List<RegionModelAPI.RegionModel> CodesModelList2;
    /**
     * dialog covers the search request; dialo covers loading of the three code lists and is shown
     * before those requests start.
     */
    ProgressDialog dialog,dialo;

    EditText  Model_year,id_card_et;


    SearchableSpinner spinner_Car_Color;
    SearchableSpinner spinner_Car_Using;

    /**
     * "0" means no spinner item has been picked yet; a spinner listener replaces it with the SEQ
     * id of the picked row, as a string.
     */
    String Select_spinner_Car_Type="0";
    String Select_spinner_Car_Using="0";
    String Select_spinner_Car_Color="0";

    String year = "";
    String car_id = "";


    /**
     * The values actually sent with the search, rebuilt from the fields above on every click, so
     * nothing from an earlier click carries over.
     */
    String Select_spinner_Car_Type1="";
    String Select_spinner_Car_Using1="";
    String Select_spinner_Car_Color1="";
    String id_card ="";
    String Model_year1 ="" ;


    /**
     * Each adapter is created only after its list has arrived and is read back by that spinner's
     * listener to find the label at the selected position.
     */
    ArrayAdapter<String> adapter1;
    ArrayAdapter<String> adapter2;
    ArrayAdapter<String> adapter3;

    private SearchableSpinner spinner_Car_Type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the process-wide ViewPump with Calligraphy's default font and the fontPath
        // attribute, and does so every time this view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        // attachToRoot is false because the fragment returns the view and the fragment manager
        // attaches it to the container.
        View view = inflater.inflate(R.layout.activity_car_advance_search,container,false);
        // Writes to a static TextView on MainActivity, so that view must already be set up before
        // this fragment is shown.
        MainActivity.titleText.setText(getResources().getString(R.string.search_cars));
        // Both dialogs are indeterminate spinners, and a touch outside them does not close them.
        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري البحث . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        dialo = new ProgressDialog(getActivity());
        dialo.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialo.setMessage(" يرجى الإنتظار ....");
        dialo.setIndeterminate(true);
        dialo.setCanceledOnTouchOutside(false);

        // Shown before the three loads are enqueued; on success only the color loader closes it,
        // and the failure paths of the loaders close it as well.
        dialo.show();
        
        CodesModelList = new ArrayList<>();
        CodesModelList1 = new ArrayList<>();
        CodesModelList2 = new ArrayList<>();
        spinner_Car_Type = view.findViewById(R.id.type_car_sp);
        spinner_Car_Using = view.findViewById(R.id.Car_Using_spinner);
        spinner_Car_Color = view.findViewById(R.id.spinner_Car_Color);

        // The three requests run at the same time and may finish in any order; each binds only its
        // own spinner and its own arrays.
        GetCodes_Car_Type(spinner_Car_Type);
        GetCodes_Car_Using(spinner_Car_Using);
        GetCodes_Car_Color(spinner_Car_Color);
        // Created once here so that SearshCarAdv's callback can clear and refill the same list on
        // every search.
        list = new ArrayList<>();

        id_card_et = view.findViewById(R.id.et_car_number);
        Model_year = view.findViewById(R.id.et_date_model);

        view.findViewById(R.id.btn_Search_car_advance).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty string is used when no token is stored; the request is still
                        // sent, and a 401 reply is handled in SearshCarAdv.
                        String token = getContext().getSharedPreferences("moi", Context.MODE_PRIVATE)
                                .getString("token", "");
                        // Counts how many of the five criteria (year, number, type, use, color)
                        // are filled in.
                        int counter = 0;


                        year = Model_year.getText()+"";
                        car_id = id_card_et.getText()+"";

                        // A blank text field is sent as an empty string; the type, use and color
                        // checks below do the same for a "0" selection.
                        if (!Model_year.getText().toString().equals("")){
                            ++counter;
                            Model_year1 =Model_year.getText().toString();
                        }else {
                            Model_year1 ="";

                        }

                        if (!id_card_et.getText().toString().equals("")){
                            ++counter;
                            id_card=id_card_et.getText().toString();
                        }else {
                            id_card ="";
                        }
                        if (!Select_spinner_Car_Type.equals("0")){
                            ++counter;
                            Select_spinner_Car_Type1=Select_spinner_Car_Type;
                        }else {
                            Select_spinner_Car_Type1="";
                        }
                        if (!Select_spinner_Car_Using.equals("0")){
                            ++counter;
                            Select_spinner_Car_Using1=Select_spinner_Car_Using;
                        }else {
                            Select_spinner_Car_Using1="";
                        }
                        if (!Select_spinner_Car_Color.equals("0")){
                            ++counter;
                            Select_spinner_Car_Color1=Select_spinner_Car_Color;
                        }else {
                            Select_spinner_Car_Color1="";
                        }

                        // at least two search criteria are required
                        if (counter < 2) {
                            Toast.makeText(getContext(), "الرجاء تعبئة حقلين على الأقل", Toast.LENGTH_LONG).show();
                        }else {
                            // Example: year "2015" and a picked color give counter 2, so the
                            // search runs with id_card, type and use sent as "". Year alone gives
                            // 1 and shows the toast instead.
                            dialog.show();
                            // The argument order follows SearshCarAdv's parameters: id_card fills
                            // CarText, and the year comes last.
                            SearshCarAdv(token,id_card
                                    ,Select_spinner_Car_Type1,Select_spinner_Car_Using1,Select_spinner_Car_Color1,
                                    Model_year1);
                        }
                    }
                }
        );
        return view;
    }

    /**
     * Holds the latest search results and is reused for every search.
     */
    List<CarSearchModel> list ;

    /**
     * Posts the criteria asynchronously and, when the response is successful, opens the result
     * screen. Retrofit delivers the callbacks on the main thread, so they can touch dialogs and
     * start activities directly.
     */
    public void SearshCarAdv(String token, String CarText, String spinner_Car_Type, String spinner_Car_Using, String spinner_Car_Color, String modle_year){
        // Uses a different base URL from the code loaders, with "CarAdvancedSearch" as the action
        // name and a form-urlencoded content type.
        ApiClient.getClient(Config.BASIC_URL_NewECitizen)
                .create(ApiInterface.class)
                .CarAdvancedSearch(token,"CarAdvancedSearch"
                        ,"application/x-www-form-urlencoded",CarText,spinner_Car_Type,spinner_Car_Using,spinner_Car_Color,modle_year
                ).enqueue(new Callback<CarSearchModelAPI>() {
            @Override
            public void onResponse(Call<CarSearchModelAPI> call, Response<CarSearchModelAPI> response) {
                if (response.isSuccessful()){
                    CarSearchModelAPI carSearchModelAPI=response.body();
                    // Clears the list before adding, so rows from an earlier search never mix into
                    // the new result.
                    list.clear();
                    list.addAll(carSearchModelAPI.getResult());
                    Intent intent = new Intent(getContext(), result_car_search_adv_recycler.class);
                    Bundle bundle = new Bundle();
                    // The cast holds because list is created as an ArrayList in onCreateView.
                    bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) list);
                    intent.putExtras(bundle);
                    // The dialog is dismissed before the next activity starts, so it is not left
                    // showing behind it.
                    dialog.dismiss();
                    startActivity(intent);

                }else {
                    try {
                        // A 401 opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, which closes any
                        // activities above an existing LoginActivity in the task.
                        if(response.code() == 401) {
                            dialog.dismiss();
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }else {
                            // Other errors are expected to carry a JSON body with a "Message"
                            // field. If parsing fails, the catch below shows a general error.
                            dialog.dismiss();
                            JSONObject errorObj = new JSONObject(response.errorBody().string());
                            Toast.makeText(getContext(), errorObj.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // getContext() is null once the fragment is detached, so the toast is
                        // shown only while a context exists.
                        if (getContext() != null)
                            Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CarSearchModelAPI> call, Throwable t) {
                // Runs on network errors, or when the request or response could not be processed,
                // and no HTTP status is available.
                dialog.dismiss();
                Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

/**
 * Parallel arrays: index i of the name array and of the id array come from the same row.
 */
String  itemsCar_Type []  ;
    String [] itemsIDCar_Type;

    /**
     * Loads the vehicle type list for the given spinner, builds the parallel name and id arrays,
     * and binds an adapter and a selection listener that writes Select_spinner_Car_Type.
     */
    public void GetCodes_Car_Type(SearchableSpinner spinner) {
        ApiClient.getClient(Config.B_URL)
                .create(ApiInterface.class)
                .GetPropertyCitizn("Common/GetPropertyCitizn?ParentID=16199")
                .enqueue(new Callback<RegionModelAPI>() {
                    @Override
                    public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                        if (response.isSuccessful()) {
                            RegionModelAPI RegionModelAPI = response.body();
                            CodesModelList.clear();
                            CodesModelList.addAll(RegionModelAPI.getData());
                            // Both arrays are sized to the returned list, so an empty list gives a
                            // spinner with no items.
                            itemsCar_Type = new String[CodesModelList.size()];
                            itemsIDCar_Type = new String[CodesModelList.size()];
                            for (int i = 0; i < CodesModelList.size(); i++) {
                                RegionModelAPI.RegionModel m = CodesModelList.get(i);
                                itemsIDCar_Type[i] = m.getSEQ() + "";
                                itemsCar_Type[i] = m.getName();
                            }

                            // Any exception while binding the adapter or the listener is
                            // swallowed; the spinner then has no working adapter and the type
                            // stays "0".
                            try {
                                adapter1 = new ArrayAdapter<>(getContext(), R.layout.tv, itemsCar_Type);
                                spinner.setAdapter(adapter1);
                                spinner.setPositiveButton("تم");
                                spinner.setTitle("اختر نوع المركبة");

                                // Set on the field, which is the same spinner that onCreateView
                                // passes in as the parameter.
                                spinner_Car_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        // Finds the id by matching labels and does not break, so
                                        // with duplicate names the last match wins. Example: names
                                        // [A, B, A] with ids [1, 2, 3]; picking either A sets "3".
                                        for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                            if (adapter1.getItem(position).equals(itemsCar_Type[i])) {
                                                Select_spinner_Car_Type = itemsIDCar_Type[i];
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                            } catch (Exception e) {
                            }
                        } else {
                            try {
                                // Same 401 handling as the search. Any other error shows the
                                // server's Message, and a failure while parsing it is swallowed
                                // silently.
                                if (response.code() == 401) {
                                    Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(getContext(), LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else {
                                    dialo.dismiss();
                                    JSONObject errorObj = new JSONObject(response.errorBody().string());
                                    Toast.makeText(getContext(), errorObj.getString("Message"), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                        // Closes the shared loading dialog, even if the other two lists are still
                        // loading.
                        dialo.dismiss();

                        Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                });
    }
    /**
     * Parallel name and id arrays for the use list, filled the same way as the type arrays.
     */
    String  itemsCar_Using []  ;
    String [] itemsIDCar_Using;
    /**
     * Same pattern as GetCodes_Car_Type, for the licence-use list. This one has no try around
     * binding the adapter; it returns before it when the fragment has no context.
     */
    public void GetCodes_Car_Using(SearchableSpinner spinner) {
        ApiClient.getClient(Config.B_URL)
                .create(ApiInterface.class)
                .GetPropertyCitizn("Common/GetPropertyCitizn?ParentID=15199")
                .enqueue(new Callback<RegionModelAPI>() {
                    @Override
                    public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                        if (response.isSuccessful()) {
                            RegionModelAPI RegionModelAPI = response.body();
                            CodesModelList1.clear();
                            CodesModelList1.addAll(RegionModelAPI.getData());
                            itemsCar_Using = new String[CodesModelList1.size()];
                            itemsIDCar_Using = new String[CodesModelList1.size()];
                            for (int i = 0; i < CodesModelList1.size(); i++) {
                                RegionModelAPI.RegionModel m = CodesModelList1.get(i);
                                itemsIDCar_Using[i] = m.getSEQ() + "";
                                itemsCar_Using[i] = m.getName();
                            }


                            if (getContext() == null) return;
                            adapter2 = new ArrayAdapter<>(getContext(), R.layout.tv, itemsCar_Using);
                            spinner.setAdapter(adapter2);
                            spinner.setPositiveButton("تم");
                            spinner.setTitle("اختر نوع الترخيص");

                            // This listener reads adapter2 and the arrays filled just above, so it
                            // only works after this success branch has run.
                            spinner_Car_Using.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    // getItem returns the element of itemsCar_Using at that
                                    // position, so the identity comparison matches that same array
                                    // element.
                                    for (int i =0 ;i<itemsIDCar_Using.length;i++){
                                        if (adapter2.getItem(position) == itemsCar_Using[i])
                                            Select_spinner_Car_Using = itemsIDCar_Using[i];
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                        }else {
                            try {
                                if(response.code() == 401) {
                                    Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(getContext(), LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }else {
                                    // Closes the loading dialog before parsing, so a parse failure
                                    // that is swallowed below does not leave it open.
                                    dialo.dismiss();
                                    JSONObject errorObj = new JSONObject(response.errorBody().string());
                                    Toast.makeText(getContext(), errorObj.getString("Message"), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) { }
                        }

                    }

                    @Override
                    public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                        dialo.dismiss();
                        Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                });
    }
    /**
     * Parallel name and id arrays for the color list.
     */
    String  itemsCar_Color []  ;
    String [] itemsIDCar_Color;
    /**
     * Loads the color list and binds it like the other loaders. On success it is the only loader
     * that closes the shared loading dialog.
     */
    public void GetCodes_Car_Color(SearchableSpinner spinner) {
        ApiClient.getClient(Config.B_URL)
                .create(ApiInterface.class)
                .GetPropertyCitizn("Common/GetPropertyCitizn?ParentID=14999")
                .enqueue(new Callback<RegionModelAPI>() {
                    @Override
                    public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                        if (response.isSuccessful()) {
                            RegionModelAPI RegionModelAPI = response.body();
                            CodesModelList2.clear();
                            CodesModelList2.addAll(RegionModelAPI.getData());
                            itemsCar_Color = new String[CodesModelList2.size()];
                            itemsIDCar_Color = new String[CodesModelList2.size()];
                            for (int i = 0; i < CodesModelList2.size(); i++) {
                                RegionModelAPI.RegionModel m = CodesModelList2.get(i);
                                itemsIDCar_Color[i] = m.getSEQ() + "";
                                itemsCar_Color[i] = m.getName();
                            }


                            // Closes the loading dialog before returning, so a detached fragment
                            // does not leave it showing.
                            if (getContext() == null) {
                                dialo.dismiss();
                                return;
                            }
                            adapter3 = new ArrayAdapter<>(getContext(), R.layout.tv, itemsCar_Color);
                            spinner.setAdapter(adapter3);
                            spinner.setPositiveButton("تم");
                            spinner.setTitle("اختر اللون");
                            // Closed here even if the type or use lists have not arrived yet;
                            // those spinners fill in later when their callbacks run.
                            dialo.dismiss();

                            spinner_Car_Color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    // As in the use listener, the identity comparison matches the
                                    // array element that the adapter returns for the position.
                                    for (int i =0 ;i<itemsIDCar_Color.length;i++){
                                        if (adapter3.getItem(position) == itemsCar_Color[i])
                                            Select_spinner_Car_Color = itemsIDCar_Color[i];
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                        }else {
                            try {
                                if(response.code() == 401) {
                                    // Unlike the type and use loaders, the 401 path here also
                                    // closes the loading dialog before going to login.
                                    dialo.dismiss();
                                    Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(getContext(), LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }else {
                                    dialo.dismiss();
                                    JSONObject errorObj = new JSONObject(response.errorBody().string());
                                    Toast.makeText(getContext(), errorObj.getString("Message"), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) { }
                        }

                    }

                    @Override
                    public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                        // The try swallows any exception from dismissing the dialog or showing the
                        // toast, for example after the fragment has been detached.
                        try {
                            dialo.dismiss();
                            Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        }catch (Exception e){}
                    }
                });
    }
}
