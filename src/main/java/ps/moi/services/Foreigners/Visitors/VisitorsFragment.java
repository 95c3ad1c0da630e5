/*
 * Presents a visitor lookup screen with four search tabs (visitor number, names and passport,
 * sponsoring organisation, QR scan) and passes the chosen criteria to Result_Visitors_Activity as
 * intent extras. onCreateView inflates the layout, binds the fields, starts two asynchronous
 * downloads that fill the nation and organisation spinners, and wires the tab buttons through
 * open_btn. The L1 to L4 flags record which tab is active: tab clicks set them and clear inputs,
 * and Search and the scan callback read them to decide what to send. Spinner choices are kept as
 * ID strings, where "0" means nothing is chosen.
 */
package ps.moi.services.Foreigners.Visitors;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.MainActivity;
import ps.moi.services.Models.CitizenModel.CitizenSearchResponseAPI;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitorsFragment extends Fragment {

    /**
     * Session token read from the "moi" preferences in onCreateView; being static, it is shared by
     * every instance of this fragment and holds the last value read.
     */
    static String Token ="";
    SearchableSpinner SponsorLicense , NationSP;
    /**
     * Raw text of the last scanned code, set by the scan result callback.
     */
    String resultz;
    EditText VisitorNumber , first_name1, dad_name1, grandfather_name1, family_name1,first_nameEN, dad_nameEN, grandfather_nameEN, family_nameEN ,PassportNumber;
   /**
    * Root of the inflated layout, static and public; open_btn and Search look views up through it
    * and hide the keyboard with its window token, so it must be assigned before either runs.
    */
   public static View view ;
    ArrayAdapter<String> adapter1;
    private static final int REQUEST_CODE_QR_SCAN = 101;
    public List<CitizenSearchResponseAPI.CitizenSearchResponse.CitizenSearchModel> citizensList;
    /**
     * Active-tab flags, one per search mode; the number tab starts active and each tab click sets
     * exactly one flag true and the other three false.
     */
    boolean L1 =true , L2 =false,L3 =false,L4 =false;
    /**
     * Request code sent with the camera permission request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Registered in a field initializer because androidx requires result launchers to be
     * registered during initialisation, before the fragment is created; openSomeActivityForResult
     * launches it later.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult( new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // A successful result without an Intent carries no code to read, so
                        // nothing happens.
                        if (data == null) {
                            return;
                        }

                        // The scanned text is used as-is as the visitor number, with no trimming
                        // or format check.
                        resultz = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                        // A scanned code is only used while the QR search tab is active
                        if(L4) {
                            // Matches the number branch of Search: only VisitorNumber carries a
                            // value and every other criterion is sent as an empty string.
                            Intent intent = new Intent(getContext(), Result_Visitors_Activity.class);
                            intent.putExtra("VisitorNumber", resultz);
                            intent.putExtra("FirstName", "");
                            intent.putExtra("SecondName", "");
                            intent.putExtra("ThirdName", "");
                            intent.putExtra("LastName", "");
                            intent.putExtra("FirstNameEN", "");
                            intent.putExtra("SecondNameEN", "");
                            intent.putExtra("ThirdNameEN", "");
                            intent.putExtra("LastNameEN", "");
                            intent.putExtra("Select_Nation", "");
                            intent.putExtra("PassportNumber", "");
                            startActivity(intent);
                        }
                       else
                            Toast.makeText(getContext(), "رقم الزائر غير صحيح" , Toast.LENGTH_LONG).show();

                    } else {

                        // A cancelled or failed result with no Intent is ignored without any
                        // message.
                        if (data == null) return;
                        String error = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
                        // Only a decoding-error extra produces a dialog; any other non-OK result
                        // with data is ignored.
                        if (error != null) {
                            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                            alertDialog.setTitle("خطأ في البحث");
                            alertDialog.setMessage("لا يمكن مسح رمز QrCode");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "نعم",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                            alertDialog.show();
                            return;
                        }

                    }
                }
            });

    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public VisitorsFragment() { }
    /**
     * Organisation list behind the sponsor spinner; OrgnisList clears and refills it on each
     * successful response.
     */
    List<RegionModelAPI.RegionModel>CodesModelList   =new ArrayList<>();
    /**
     * Selected organisation ID as a string; "0" is the placeholder and means none chosen.
     */
    String Select_sponser ="0";
    /**
     * Selected nation ID as a string under the same "0" rule; Search counts it as a filled
     * criterion when it is not "0".
     */
    String Select_Nation ="0";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the process-wide ViewPump configuration with a default font path; this runs again
        // every time the view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_visitors, container, false);

        // Writes the screen title into the static title view that MainActivity exposes.
        MainActivity.titleText.setText("استعلام عن زائر");


        // An absent "token" key yields an empty string.
        SharedPreferences prefs; prefs = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token =prefs.getString("token","");

        citizensList =new ArrayList<>();
        VisitorNumber =view.findViewById(R.id.VisitorNumber);


        first_name1 = view.findViewById(R.id.name);
        dad_name1 = view.findViewById(R.id.father_name);
        grandfather_name1 = view.findViewById(R.id.grandfather_name);
        family_name1 = view.findViewById(R.id.family_name);



        first_nameEN = view.findViewById(R.id.name_en);
        dad_nameEN = view.findViewById(R.id.father_name_en);
        grandfather_nameEN = view.findViewById(R.id.grandfather_name_en);
        family_nameEN = view.findViewById(R.id.family_name_en);
        PassportNumber = view.findViewById(R.id.passport_num);





        NationSP = view.findViewById(R.id.NationSP);
        // Starts the nation download; the spinner has no adapter until the response arrives and
        // NationList attaches one.
        NationList( NationSP);





        SponsorLicense = view.findViewById(R.id.SponsorLicense_sp);
        // Both list requests run at the same time, and each callback fills only its own spinner,
        // so their order of arrival does not matter.
        OrgnisList( SponsorLicense);

        LinearLayout   search_by_id =  view.findViewById(R.id.search_by_id);
        LinearLayout search_by_name =view.findViewById(R.id.search_by_name);
        ImageView serch_byQrCode  = view.findViewById(R.id.serch_byQrCode);
        LinearLayout search_by_sponsor =  view.findViewById(R.id.search_by_sponsor);



        // Called after every EditText and spinner field is bound, since the tab handlers it
        // installs write to those fields.
        open_btn();

        // The keyboard search action runs the same Search as the buttons; any other action returns
        // false so the default handling still applies.
        VisitorNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search();
                    return true;
                }
                return false;
            }
        });

        serch_byQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is rechecked on every tap; without it the tap only asks for it, so
                // once granted a later tap opens the scanner.
                if(checkPermission())
                    openSomeActivityForResult();
                else
                    requestPermission();
            }
        });

        // All three search buttons call the same Search, which decides what to send from the
        // active-tab flags, not from which button was pressed.
        search_by_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Search();
            }
        });

        search_by_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Search();
            }
        });

        search_by_sponsor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Search();
            }
        });


        return view;
    }


    /**
     * Opens the scanner through the launcher registered at field initialisation; its result
     * arrives in that launcher's callback.
     */
    public void openSomeActivityForResult() {

        Intent intent = new Intent(getContext(), QrCodeActivity.class);
        someActivityResultLauncher.launch(intent);
    }


    /**
     * Counts the filled name, passport and nation criteria, then picks one outcome in a fixed
     * order: number tab, sponsor tab, any counted criteria, else a prompt. Example: on the name
     * tab with only a first name and a nation chosen, count is 2, the L1 and L3 branches are
     * skipped, and the name branch sends those two values with every other extra empty.
     */
    public void Search()
    {int count=0;
        // Whitespace-only input is not counted, because each field is trimmed before the empty
        // check.
        if (!first_name1.getText().toString().trim().equals("")){
            count++;
        }
        if (!dad_name1.getText().toString().trim().equals("")){
            count++;
        }
        if (!grandfather_name1.getText().toString().trim().equals("")){
            count++;
        }
        if (!family_name1.getText().toString().trim().equals("")){
            count++;
        }
        if (!first_nameEN.getText().toString().trim().equals("")){
            count++;
        }
        if (!dad_nameEN.getText().toString().trim().equals("")){
            count++;
        }
        if (!grandfather_nameEN.getText().toString().trim().equals("")){
            count++;
        }
        if (!family_nameEN.getText().toString().trim().equals("")){
            count++;
        }

        if (!PassportNumber.getText().toString().trim().equals("")){
            count++;
        }
        // A chosen nation counts as a criterion by itself, so a nation with no names is enough to
        // start a name search.
        if (!Select_Nation.equals("0") )
        {
            count++;
        }



        // The number tab is checked first; while L1 is true neither the sponsor nor the name
        // branch can run.
        if(!VisitorNumber.getText().toString().trim().equals("") &&L1) {
            // The keyboard is hidden only when some view in the activity has focus.
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Intent intent = new Intent(getContext(), Result_Visitors_Activity.class);
            // Every other criterion goes as an empty string, and no SponsorLicense key is added in
            // this branch.
            intent.putExtra("VisitorNumber", VisitorNumber.getText().toString());
            intent.putExtra("FirstName", "");
            intent.putExtra("SecondName", "");
            intent.putExtra("ThirdName", "");
            intent.putExtra("LastName", "");
            intent.putExtra("FirstNameEN", "");
            intent.putExtra("SecondNameEN", "");
            intent.putExtra("ThirdNameEN", "");
            intent.putExtra("LastNameEN", "");
            intent.putExtra("Select_Nation", "");
            intent.putExtra("PassportNumber", "");
            startActivity(intent);
        }
        else  if(VisitorNumber.getText().toString().trim().equals("")  &&L1) {
            Toast.makeText(getContext(), "أدخل رقم الزائر بشكل صحيح" , Toast.LENGTH_LONG).show();
        }
        else   if(!Select_sponser.equals("0")  &&L3) {
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Intent intent = new Intent(getContext(), Result_Visitors_Activity.class);
            intent.putExtra("SponsorLicense", Select_sponser);
            intent.putExtra("VisitorNumber", "");
            intent.putExtra("FirstName", "");
            intent.putExtra("SecondName", "");
            intent.putExtra("ThirdName", "");
            intent.putExtra("LastName", "");
            intent.putExtra("Select_Nation", "");
            intent.putExtra("FirstNameEN", "");
            intent.putExtra("SecondNameEN", "");
            intent.putExtra("ThirdNameEN", "");
            intent.putExtra("LastNameEN", "");
            intent.putExtra("PassportNumber", "");
            startActivity(intent);
        }
        else if(Select_sponser.equals("0")   &&L3) {
            Toast.makeText(getContext(), "اختر مؤسسة للبحث" , Toast.LENGTH_LONG).show();
        }
       else if(!(count<=0))
        {

            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Intent intent = new Intent(getContext(), Result_Visitors_Activity.class);
            intent.putExtra("FirstName", first_name1.getText().toString());
            intent.putExtra("SecondName", dad_name1.getText().toString());
            intent.putExtra("ThirdName", grandfather_name1.getText().toString());
            intent.putExtra("LastName", family_name1.getText().toString());
            intent.putExtra("FirstNameEN", first_nameEN.getText().toString());
            intent.putExtra("SecondNameEN", dad_nameEN.getText().toString());
            intent.putExtra("ThirdNameEN", grandfather_nameEN.getText().toString());
            intent.putExtra("LastNameEN", family_nameEN.getText().toString());
            // The "0" placeholder becomes an empty string, so no nation filter is sent.
            if(Select_Nation.equals("0"))
              intent.putExtra("Select_Nation", "");
            else
                intent.putExtra("Select_Nation", Select_Nation);
            intent.putExtra("PassportNumber", PassportNumber.getText().toString());
            intent.putExtra("VisitorNumber", "");
            intent.putExtra("SponsorLicense", "");
            startActivity(intent);
        }

        else {
            // No tab rule matched and no criterion was counted.
            Toast.makeText(getContext(), "أدخل حقل على الاقل", Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Reports whether the camera permission the scanner needs is currently granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        // The cast requires the fragment's context to be an Activity.
        ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }



    /**
     * Installs the four tab handlers: each shows its own panel and hides the other three, sets its
     * flag and clears the others, clears inputs that belong to other tabs, and recolours the
     * buttons so only its own looks active.
     */
    public void open_btn(){
        // The buttons are held in effectively final locals so every handler can recolour all four
        // on each click.
        LinearLayout id_btn_1 =  (LinearLayout)view.findViewById(R.id.id_btn_1);
        LinearLayout id_btn_2 = (LinearLayout) view.findViewById(R.id.id_btn_2);
        LinearLayout id_btn_3 = (LinearLayout) view.findViewById(R.id.id_btn_3);
        LinearLayout id_btn_4 = (LinearLayout) view.findViewById(R.id.id_btn_4);



        view.findViewById(R.id.id_btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.L1).setVisibility(View.VISIBLE);
                view.findViewById(R.id.L2).setVisibility(View.GONE);
                view.findViewById(R.id.L3).setVisibility(View.GONE);
                view.findViewById(R.id.L4).setVisibility(View.GONE);
                L1=true;
                L2=false;
                L3=false;
                L4=false;

                first_name1.setText("");
                dad_name1.setText("");
                grandfather_name1.setText("");
                family_name1.setText("");
                first_nameEN.setText("");
                dad_nameEN.setText("");
                grandfather_nameEN.setText("");
                family_nameEN.setText("");
                // Resetting the spinner to position 0 may not fire its listener when it is already
                // there, so the ID is also set to "0" directly.
                SponsorLicense.setSelection(0) ;
                Select_sponser ="0";
                Select_Nation ="0";


                id_btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_3.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_4.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));


            }
        });
        view.findViewById(R.id.id_btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name tab keeps any names and nation already entered, clearing only the
                // visitor number and the sponsor.
                view.findViewById(R.id.L2).setVisibility(View.VISIBLE);
                view.findViewById(R.id.L1).setVisibility(View.GONE);
                view.findViewById(R.id.L3).setVisibility(View.GONE);
                view.findViewById(R.id.L4).setVisibility(View.GONE);
                L1=false;
                L2=true;
                L3=false;
                L4=false;
                VisitorNumber.setText("");
                SponsorLicense.setSelection(0) ;
                Select_sponser ="0";


                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_3.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_4.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));


            }
        });
        view.findViewById(R.id.id_btn_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sponsor tab keeps the current sponsor choice and clears the number, the
                // names and the nation ID.
                view.findViewById(R.id.L3).setVisibility(View.VISIBLE);
                view.findViewById(R.id.L2).setVisibility(View.GONE);
                view.findViewById(R.id.L1).setVisibility(View.GONE);
                view.findViewById(R.id.L4).setVisibility(View.GONE);
                L1=false;
                L2=false;
                L3=true;
                L4=false;
                VisitorNumber.setText("");


                first_name1.setText("");
                dad_name1.setText("");
                grandfather_name1.setText("");
                family_name1.setText("");
                first_nameEN.setText("");
                dad_nameEN.setText("");
                grandfather_nameEN.setText("");
                family_nameEN.setText("");
                Select_Nation ="0";


                id_btn_3.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_4.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));


            }
        });

        view.findViewById(R.id.id_btn_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR tab clears the number, all name fields and both selected IDs before any
                // scan result is used.
                view.findViewById(R.id.L4).setVisibility(View.VISIBLE);
                view.findViewById(R.id.L2).setVisibility(View.GONE);
                view.findViewById(R.id.L1).setVisibility(View.GONE);
                view.findViewById(R.id.L3).setVisibility(View.GONE);
                L1=false;
                L2=false;
                L4=true;
                L3=false;
                VisitorNumber.setText("");


                first_name1.setText("");
                dad_name1.setText("");
                grandfather_name1.setText("");
                family_name1.setText("");
                first_nameEN.setText("");
                dad_nameEN.setText("");
                grandfather_nameEN.setText("");
                family_nameEN.setText("");
                SponsorLicense.setSelection(0) ;
                Select_sponser ="0";
                Select_Nation ="0";


                id_btn_4.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_3.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));


            }
        });

    }
    /**
     * Downloads the organisation list and fills the given spinner with a placeholder first; the
     * selection listener turns the chosen label back into its ID and stores it in Select_sponser.
     * The call is asynchronous, so until the response arrives the spinner has no adapter and
     * Select_sponser stays "0".
     */
    public void OrgnisList(SearchableSpinner  sp )
    {
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        // One interface method serves both lists, with the endpoint path passed as its argument;
        // NationList calls it with a different path.
        Call<RegionModelAPI> call = apiInterface.OrgnisList("Common/OrgnisList");
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                // The response may arrive after the fragment has left its activity; returning here
                // avoids building adapters and toasts with a null context.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {

                    RegionModelAPI regionModelAPI = response.body();
                    // Cleared first so a repeated call does not append a second copy of the list
                    // to the field.
                    CodesModelList.clear();


                    // Position 0 maps to ID "0", which Search treats as no organisation chosen and
                    // answers with a prompt on the sponsor tab.
                    CodesModelList.add(new RegionModelAPI.RegionModel(0,"اختر"));

                    CodesModelList.addAll(regionModelAPI.getData());
                    // Labels and IDs are built as parallel arrays, where index i of one matches
                    // index i of the other.
                    String items[] = new String[CodesModelList.size()];
                    String itemsID[] = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel regionModel = CodesModelList.get(i);
                        // IDs are kept as strings because Search compares and sends them as
                        // strings.
                        itemsID[i] = ""+regionModel.getSEQ();
                        items[i] = regionModel.getName();
                    }


                     // Kept in the field so the listener below reads labels from this adapter.
                     adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.tv, items);

                    sp.setAdapter(adapter1);
                    sp.setPositiveButton("تم");
                    sp .setTitle("اختر ");
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            // Finds the ID by comparing the selected label with every label
                            // instead of using position i directly; if two entries share a label,
                            // the later one's ID wins. Example: labels [placeholder, A, B] with
                            // IDs [0, 12, 7]; picking B matches only at j = 2 and stores "7".
                            for (int j = 0; j < itemsID.length; j++) {

                                if (adapter1.getItem(i).equals(items[j])){

                                    Select_sponser = ""+itemsID[j];
                                }

                            }



                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                } else {
                    try {

                        // A 401 ends the session: the user is sent to the login screen, and
                        // CLEAR_TOP closes activities above it if it is already in the task.
                        if (response.code() == 401) {
                            Toast.makeText(getActivity(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        } else {
                            // Other errors are read as a JSON body with a Message field shown as a
                            // toast; any failure reading or parsing it, a missing key included, is
                            // caught and nothing is shown.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());

                            Toast.makeText(getActivity(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();


                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                // Retrofit calls this when the request could not complete or its response could
                // not be processed; the same detached-fragment check applies.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Works as OrgnisList does but for nations, storing the chosen ID in Select_Nation.
     */
    public void NationList(SearchableSpinner  sp )
    {
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiInterface.OrgnisList("Common/NationList");
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    // This local list shadows the CodesModelList field, so this callback never
                    // touches the organisation data and the two responses can arrive in either
                    // order.
                    List<RegionModelAPI.RegionModel>CodesModelList   =new ArrayList<>();

                    RegionModelAPI regionModelAPI = response.body();
                    CodesModelList.clear();
                    // As in OrgnisList, the placeholder at position 0 has the ID "0", so the
                    // spinner's first selection filters by no nation.
                    CodesModelList.add(new RegionModelAPI.RegionModel(0,"اختر"));
                    CodesModelList.addAll(regionModelAPI.getData());
                    String items[] = new String[CodesModelList.size()];
                    String itemsID[] = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel regionModel = CodesModelList.get(i);
                        itemsID[i] = regionModel.getSEQ()+"";
                        items[i] = regionModel.getName();
                    }


                    // A local adapter, separate from the adapter1 field that the organisation
                    // listener reads.
                    ArrayAdapter<String>  adapter1 = new ArrayAdapter<String>(getActivity(),
                            R.layout.tv, items);


                    sp.setAdapter(adapter1);
                    sp.setPositiveButton("تم");
                    sp .setTitle("اختر ");
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            // Same label-to-ID lookup as the organisation spinner, so duplicate
                            // labels also resolve to the last match.
                            for (int j = 0; j < itemsID.length; j++) {

                                if (adapter1.getItem(i).equals(items[j])){

                                    Select_Nation = ""+itemsID[j];
                                }

                            }



                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                } else {
                    try {

                        // Error handling matches OrgnisList: the login screen on 401, the server's
                        // Message otherwise.
                        if (response.code() == 401) {
                            Toast.makeText(getActivity(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());

                            Toast.makeText(getActivity(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();


                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                // Skips the toast if the fragment has already left its activity.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });
    }


}
