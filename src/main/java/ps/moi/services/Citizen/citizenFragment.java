/*
 * Hosts a citizen search screen with four modes: national ID, name fields plus region, QR scan,
 * and mobile or telephone number. Each mode has its own panel and tab. Every search trigger first
 * checks the static quota flag, which quta() sets from a server reply using the stored token.
 * Search() then picks the active mode from the L1 to L4 flags and opens ResultListSearchCitizen
 * with that mode's extras. A QR scan launches the scanner and, in QR mode, opens the same results
 * screen with the scanned nine-character value. onCreateView must bind the view and fields and
 * load the token before open_btn(), GetCountry() and quta() can work.
 */
package ps.moi.services.Citizen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blikoon.qrcodescanner.QrCodeActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ps.moi.services.MainActivity;
import ps.moi.services.Models.CitizenModel.CitizenSearchResponseAPI;
import ps.moi.services.Models.QueryQuotamodel;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class citizenFragment extends Fragment {
    /**
     * Static so that the static quta() can reach the inflated layout. It holds whichever instance
     * inflated last, until that instance's view is destroyed.
     */
    public static View view;
    /**
     * Regions parsed from cached JSON in GetCountry(); they feed the spinner's names and codes.
     */
    List<ps.moi.services.Models.RegionModelAPI.RegionModel> list_property;
    Spinner spinner;
    /**
     * Region code picked in the spinner, sent as the "region" extra by a name search. It stays 0
     * until a selection is reported.
     */
    public int value = 0;
    EditText first_name1;
    EditText father_name;
    EditText grandfather_name;
    EditText family_name;
    EditText pre_family_name;
    EditText id_card1;
    EditText mobile_num;
    EditText tel_num;
    public List<CitizenSearchResponseAPI.CitizenSearchResponse.CitizenSearchModel> citizensList;
    /**
     * Request code passed with the camera permission request in requestPermission().
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    String resultz;
    /**
     * Static so the static quta() can send it. onCreateView fills it from the "moi" preferences
     * before calling quta(), and it is empty if no token was saved.
     */
    static String Token = "";
    /**
     * L1 to L4 record which search panel is active. Only one is true after any tab tap, and L1
     * starts true to match the ID tab as the starting mode.
     */
    boolean L1 = true;
    boolean L2 = false;
    boolean L3 = false;
    /**
     * Set only by the ID watcher: true when the ID box holds exactly 9 characters, false
     * otherwise.
     */
    boolean IDNoIsTrue = false;
    boolean L4 = false;
    /**
     * Quota gate read by every search trigger. It starts false, so searches show the no-quota
     * toast until quta() gets a successful reply with a non-zero quota.
     */
    static boolean quta;

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Installs the Calligraphy interceptor with a default font path, so text views get the
        // bundled regular font. This runs again on each view creation.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        // Assigned before any lookup, because open_btn(), quta() and the keyboard hiding in
        // Search() all read this static field.
        view = inflater.inflate(R.layout.fragment_citizen, container, false);

        MainActivity.titleText.setText("استعلام عن مواطنين");

        SharedPreferences sp_token = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        // Read before quta() runs further down, because quta() sends this token with the request.
        Token = sp_token.getString("token", "");
        citizensList = new ArrayList<>();
        spinner = view.findViewById(R.id.spinner);
        // Needs spinner bound on the line above, because it sets the adapter and listener on it.
        GetCountry();
        id_card1 = view.findViewById(R.id.card_id);
        first_name1 = view.findViewById(R.id.name);
        // On API 24 and above, asks the keyboard to prefer Arabic for the name fields. Older
        // devices skip these hints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            first_name1.setImeHintLocales(LocaleList.forLanguageTags("ar-PS"));
        }
        father_name = view.findViewById(R.id.father_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            father_name.setImeHintLocales(LocaleList.forLanguageTags("ar-PS"));
        }
        grandfather_name = view.findViewById(R.id.grandfather_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            grandfather_name.setImeHintLocales(LocaleList.forLanguageTags("ar-PS"));
        }
        family_name = view.findViewById(R.id.family_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            family_name.setImeHintLocales(LocaleList.forLanguageTags("ar-PS"));
        }
        pre_family_name = view.findViewById(R.id.pre_family_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pre_family_name.setImeHintLocales(LocaleList.forLanguageTags("ar-PS"));
        }
        mobile_num = view.findViewById(R.id.mobile_num);
        tel_num = view.findViewById(R.id.tel_num);

        LinearLayout search_by_id = view.findViewById(R.id.search_by_id);
        LinearLayout search_by_name = view.findViewById(R.id.search_by_name);
        ImageView serch_byQrCode = view.findViewById(R.id.serch_byQrCode);
        String Permissions = sp_token.getString("Permissions", "");
        LinearLayout search_by_mobile_num = view.findViewById(R.id.search_by_mobile_num);

        LinearLayout id_btn_4 = view.findViewById(R.id.id_btn_4);
        // Shows the mobile-number tab only when the saved permission string contains that
        // permission key. Only the stored string is lowercased, so a match needs the key's text in
        // lowercase form.
        if (Permissions.toLowerCase().contains(permissions.SearchByMobileNumber))
        {
            id_btn_4.setVisibility(View.VISIBLE);

        }else {
            id_btn_4.setVisibility(View.GONE);
        }
        // Wires the four tabs. It uses the field EditTexts, so it must run after they are bound
        // above.
        open_btn();
        id_card1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty input clears the error without showing one, so a blank ID box shows no
                // complaint. Any non-empty length other than 9 marks the ID invalid, for example 8
                // or 10 characters.
                if (id_card1.getText().length() == 0) {
                    id_card1.setError(null);
                    IDNoIsTrue = false;
                } else {
                    if (id_card1.getText().length() == 9) {
                        id_card1.setError(null);
                        IDNoIsTrue = true;

                    } else if (id_card1.getText().toString().equals("")) {
                        id_card1.setError("أدخل رقم الهوية");
                        IDNoIsTrue = false;
                    } else {
                        id_card1.setError("رقم الهوية غير صحيح");
                        IDNoIsTrue = false;
                    }
                }

            }
        });
        // The keyboard Search action starts a search only when quota is available. Returning true
        // consumes the action, and other IME actions return false so the default handling still
        // runs.
        id_card1.setOnEditorActionListener(((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (quta){
                    Search();

                }else {
                    Toast.makeText(getContext(), "لايوجد لديك رصيد من الاستعلامات", Toast.LENGTH_LONG).show();
                }
                return true;
            }
            return false;
        }));
        family_name.setOnEditorActionListener(((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (quta){
                    Search();

                }else {
                    Toast.makeText(getContext(), "لايوجد لديك رصيد من الاستعلامات", Toast.LENGTH_LONG).show();
                }
                return true;
            }
            return false;
        }));
        pre_family_name.setOnEditorActionListener(((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (quta){
                    Search();

                }else {
                    Toast.makeText(getContext(), "لايوجد لديك رصيد من الاستعلامات", Toast.LENGTH_LONG).show();
                }
                return true;
            }
            return false;
        }));
        mobile_num.setOnEditorActionListener(((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (quta){
                    Search();

                }else {
                    Toast.makeText(getContext(), "لايوجد لديك رصيد من الاستعلامات", Toast.LENGTH_LONG).show();
                }
                return true;
            }
            return false;
        }));
        tel_num.setOnEditorActionListener(((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (quta){
                    Search();
                }else {
                    Toast.makeText(getContext(), "لايوجد لديك رصيد من الاستعلامات", Toast.LENGTH_LONG).show();
                }
                return true;
            }
            return false;
        }));
        // QR scanning needs both quota and camera permission. Without the permission it only
        // requests it, so the scanner opens on a later tap once the check passes.
        serch_byQrCode.setOnClickListener(v -> {
            if (quta){
                if (checkPermission()) {
                    openSomeActivityForResult();

                } else {
                    requestPermission();
                }
            }else {
                Toast.makeText(getContext(), "لايوجد لديك رصيد من الاستعلامات", Toast.LENGTH_LONG).show();
            }
        });

        // Runs after view and Token are set, which quta() needs. Its reply arrives asynchronously,
        // so quta stays false until then.
        quta();

        // The search buttons apply the same quota check as the keyboard action.
        search_by_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quta) {
                    Search();
                } else {
                    Toast.makeText(getContext(), "لايوجد لديك رصيد من الاستعلامات", Toast.LENGTH_LONG).show();
                }

            }
        });


        search_by_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quta) {
                    Search();
                } else {
                    Toast.makeText(getContext(), "لايوجد لديك رصيد من الاستعلامات", Toast.LENGTH_LONG).show();
                }
            }
        });

        search_by_mobile_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (quta) {
                    Search();
                } else {
                    Toast.makeText(getContext(), "لايوجد لديك رصيد من الاستعلامات", Toast.LENGTH_LONG).show();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared static only when it still points to this instance's view, so a view
        // inflated later by another instance is not dropped.
        if (view == getView()) {
            view = null;
        }
    }
    /**
     * Chooses one search by checking the branches in order: ID mode, then number mode, then the
     * name-field count. The first branch that matches either shows a toast or launches
     * ResultListSearchCitizen, hiding the keyboard first if something has focus.
     */
    public void Search(){
        // Counts non-blank fields after trimming. The count covers all five name fields plus
        // mobile and telephone, and the name-search branch uses it.
        int nterNameAndFName = 0;
        if (!first_name1.getText().toString().trim().equals("")) {
            nterNameAndFName += 1;
        }
        if (!father_name.getText().toString().trim().equals("")) {
            nterNameAndFName += 1;
        }
        if (!grandfather_name.getText().toString().trim().equals("")) {
            nterNameAndFName += 1;
        }
        if (!family_name.getText().toString().trim().equals("")) {
            nterNameAndFName += 1;
        }
        if (!pre_family_name.getText().toString().trim().equals("")) {
            nterNameAndFName += 1;
        }
        if (!mobile_num.getText().toString().trim().equals("")) {
            nterNameAndFName += 1;
        }

        if (!tel_num.getText().toString().trim().equals("")) {
            nterNameAndFName += 1;
        }

        // In ID mode the result depends only on the watcher's flag. A valid 9-character ID is sent
        // as "Idno", anything else gives a toast, and no later branch is reached while L1 is true.
        if (IDNoIsTrue && L1 == true) {
            Intent launchNextActivity;
            if (getActivity().getCurrentFocus() != null) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            launchNextActivity = new Intent(getContext(), ResultListSearchCitizen.class);
            launchNextActivity.putExtra("Idno", id_card1.getText().toString());
            startActivity(launchNextActivity);


        } else if (!IDNoIsTrue && L1 == true) {
            // Because of this branch, a search in ID mode never falls through to the number or
            // name searches.
            Toast.makeText(getContext(), "أدخل رقم الهوية بشكل صحيح", Toast.LENGTH_LONG).show();
        }
        else if
            ((L4 == true && !mobile_num.getText().toString().trim().equals(""))||
                (L4 == true && !tel_num.getText().toString().trim().equals(""))
            ) {
            // Number mode launches when at least one of the two numbers is non-blank. Each trimmed
            // number is added only if present, so the results screen may get one or both extras.
            Intent launchNextActivity;
            if (getActivity().getCurrentFocus() != null) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            launchNextActivity = new Intent(getContext(), ResultListSearchCitizen.class);
            if (!mobile_num.getText().toString().trim().equals("")) {
                launchNextActivity.putExtra("MobileNumber", mobile_num.getText().toString().trim());
            }
            if (!tel_num.getText().toString().trim().equals("")) {
                launchNextActivity.putExtra("TelNumber", tel_num.getText().toString().trim());
            }
            startActivity(launchNextActivity);
        }
        else if (L4 == true && mobile_num.getText().toString().trim().equals("") && tel_num.getText().toString().trim().equals("")) {
            // Reached only in number mode with both numbers blank after trimming.
            Toast.makeText(getContext(), "أدخل رقم الموبايل او رقم الهاتف بشكل صحيح", Toast.LENGTH_LONG).show();
        }
        else if (nterNameAndFName > 1) {
            // Reached when at least two of the counted fields are filled. For example, first name
            // and family name give a count of 2 and launch, while family name alone gives 1 and
            // falls to the toast below. The name extras are sent untrimmed, together with the
            // spinner's region code.
            Intent launchNextActivity;
            if (getActivity().getCurrentFocus() != null) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            launchNextActivity = new Intent(getContext(), ResultListSearchCitizen.class);
            launchNextActivity.putExtra("FirstName", first_name1.getText().toString());
            launchNextActivity.putExtra("SecondName", father_name.getText().toString());
            launchNextActivity.putExtra("ThirdName", grandfather_name.getText().toString());
            launchNextActivity.putExtra("LastName", family_name.getText().toString());
            launchNextActivity.putExtra("PrevFamily", pre_family_name.getText().toString());
            launchNextActivity.putExtra("region", value);
            startActivity(launchNextActivity);
        } else {
            // Covers a count of 0 or 1 in any mode that is not ID or number mode.
            Toast.makeText(getContext(), "أدخل حقلين على الاقل على ان يكون اسم العائلة منهم", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Static so any caller can refresh the quota display for the current screen. It returns early
     * if no view is attached, because it looks up its widgets in the shared view.
     */
    public static void quta() {
        if (view == null) {
            return;
        }
        LinearLayout qutaL = view.findViewById(R.id.quta);
        TextView numberQ = view.findViewById(R.id.numberQ);

        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // Sends the token loaded from preferences. The callback updates the two widgets found
        // above, even if the shared view changes before the reply arrives.
        Call<QueryQuotamodel> call = apiService.Quota(Token);
        call.enqueue(new Callback<QueryQuotamodel>() {
            @Override
            public void onResponse(@NonNull Call<QueryQuotamodel> call, @NonNull Response<QueryQuotamodel> response) {

                // Only a successful HTTP reply changes the flag. Failed replies leave quta
                // unchanged, and any exception inside, such as a null body, is swallowed.
                if (response.isSuccessful()) {
                    try {

                        qutaL.setVisibility(View.VISIBLE);
                        numberQ.setText(response.body().getMessage());

                        // A total current quota of exactly 0 blocks searching and recolors the
                        // counter. Any other value enables searching, and the server message is
                        // shown in both cases.
                        if (response.body().getTotalCurrentQuota()==0){
                            quta = false;
                            numberQ.setBackgroundColor(numberQ.getResources().getColor(R.color.no_quta_color));
                        }else {
                            quta = true;
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<QueryQuotamodel> call, @NonNull Throwable t) {
                // Network failures are only printed, so quta keeps its previous value.
                System.out.println("" + t);
            }
        });
    }

    /**
     * Fills the region spinner from JSON cached in the "Property" preferences under
     * "PropertyCitizn". Each entry of the "Region" array needs CODE_ID, DESC_AR and PARENT_ID.
     */
    public void GetCountry() {
        SharedPreferences preferences = getContext().getSharedPreferences("Property", Context.MODE_PRIVATE);
        String json = preferences.getString("PropertyCitizn", "");

        list_property = new ArrayList<>();
        // A missing or unparseable cache, such as the empty default, throws JSONException here.
        // The exception is printed, list_property stays empty, and the spinner gets an empty
        // adapter.
        try {
            JSONObject object = new JSONObject(json);

            JSONArray PropertyArray = object.getJSONArray("Region");

            if (PropertyArray != null) {
                int len = PropertyArray.length();
                for (int j = 0; j < len; j++) {
                    list_property.add(new RegionModelAPI.RegionModel(PropertyArray.getJSONObject(j).getInt("CODE_ID"),
                            PropertyArray.getJSONObject(j).getString("DESC_AR"),
                            PropertyArray.getJSONObject(j).getInt("PARENT_ID")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Builds two parallel arrays, display names and getSEQ() codes, so index i in one matches
        // index i in the other.
        final String cname[] = new String[list_property.size()];
        final int cnum[] = new int[list_property.size()];
        for (int i = 0; i < list_property.size(); i++) {
            RegionModelAPI.RegionModel Property = list_property.get(i);
            int cnumz = Property.getSEQ();
            String cnamez = Property.getName();
            cnum[i] = cnumz;
            cname[i] = cnamez;

        }
        // Uses the R.layout.tv row layout with the names array as items.
        final ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.tv, cname);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                int show = 0;

                // Maps the selected text back to its code by scanning the names array. For names
                // ["A","B"] and codes [10,20], choosing position 1 finds "B" at index 1 and sets
                // value to 20. The loop does not break, so with duplicate names the last match
                // wins.
                for (int index = 0; index < cnum.length; index++) {
                    if (adapter.getItem(position).equals(cname[index])) {
                        show = cnum[index];
                        value = show;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Opens the scanner through the launcher registered below, so the result comes back to its
     * callback.
     */
    public void openSomeActivityForResult() {
        Intent intent = new Intent(getContext(), QrCodeActivity.class);
        someActivityResultLauncher.launch(intent);
    }

    /**
     * Registered as a field initializer, which runs when the fragment is constructed. That meets
     * the rule that result launchers must be registered before the fragment is created.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    int resultCode = result.getResultCode();
                    Intent data = result.getData();
                    // A successful scan with no data Intent is ignored.
                    if (resultCode == Activity.RESULT_OK) {
                        if (data == null) {
                            return;
                        }
                        //Getting the passed result
                        resultz = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                        // Only a 9-character scan counts as an ID, and it opens the results screen
                        // only in QR mode (L3). In any other mode a valid scan does nothing, and
                        // any other length shows an invalid-ID toast.
                        if (resultz.length()==9){
                            Intent launchNextActivity;
                            if (L3 == true) {
                                launchNextActivity = new Intent(getContext(), ResultListSearchCitizen.class);
                                launchNextActivity.putExtra("Idno", resultz);
                                startActivity(launchNextActivity);

                            }
                        }else {
                            Toast.makeText(getContext(),
                                "رقم الهوية غير صحيح "
                                , Toast.LENGTH_LONG).show();

                        }
                    } else {
                        // On a non-OK result, an alert appears only when the scanner returned its
                        // decoding-error extra. A plain cancel with no such extra shows nothing.
                        if (data == null) {
                            return;
                        }
                        //Getting the passed result
                        String result1 = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
                        if (result1 != null) {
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
                        }
                    }
                }
            });

    /**
     * True only if the camera permission is granted right now.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Casts the host context to Activity, so the fragment must be attached to an Activity when
     * this runs.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions((Activity) this.getContext(), new String[]{Manifest.permission.CAMERA},
                PERMISSION_REQUEST_CODE);
    }

    /**
     * Each tab shows its own panel and hides the other three, sets its mode flag alone, clears
     * inputs from other modes and highlights itself. It reads the static view, so it must run
     * after view is assigned.
     */
    public void open_btn() {


        LinearLayout id_btn_1 = view.findViewById(R.id.id_btn_1);

        LinearLayout id_btn_2 = view.findViewById(R.id.id_btn_2);
        LinearLayout id_btn_3 = view.findViewById(R.id.id_btn_3);
        LinearLayout id_btn_4 = view.findViewById(R.id.id_btn_4);

        view.findViewById(R.id.id_btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.L1).setVisibility(view.VISIBLE);
                view.findViewById(R.id.L2).setVisibility(view.GONE);
                view.findViewById(R.id.L3).setVisibility(view.GONE);
                view.findViewById(R.id.L4).setVisibility(view.GONE);
                L1 = true;
                L2 = false;
                L3 = false;
                L4 = false;

                // Switching to ID mode clears every name and number field, so a later search
                // cannot use leftover text.
                first_name1.setText("");
                father_name.setText("");
                grandfather_name.setText("");
                family_name.setText("");
                pre_family_name.setText("");
                mobile_num.setText("");
                tel_num.setText("");
                id_btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_3.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_4.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
            }
        });
        view.findViewById(R.id.id_btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.L2).setVisibility(view.VISIBLE);
                view.findViewById(R.id.L1).setVisibility(view.GONE);
                view.findViewById(R.id.L3).setVisibility(view.GONE);
                view.findViewById(R.id.L4).setVisibility(view.GONE);
                mobile_num.setText("");
                tel_num.setText("");
                L1 = false;
                L2 = true;
                L3 = false;
                L4 = false;

                // Clearing the ID box fires its watcher, which resets IDNoIsTrue to false.
                id_card1.setText("");
                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_3.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_4.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
            }
        });
        view.findViewById(R.id.id_btn_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.L3).setVisibility(view.VISIBLE);
                view.findViewById(R.id.L2).setVisibility(view.GONE);
                view.findViewById(R.id.L1).setVisibility(view.GONE);
                view.findViewById(R.id.L4).setVisibility(view.GONE);
                // QR mode clears the ID, name and mobile fields, but leaves the telephone field as
                // it was.
                mobile_num.setText("");
                L1 = false;
                L2 = false;
                L3 = true;
                L4 = false;

                id_card1.setText("");
                first_name1.setText("");
                father_name.setText("");
                grandfather_name.setText("");
                family_name.setText("");
                pre_family_name.setText("");
                id_btn_3.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_4.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
            }
        });
        view.findViewById(R.id.id_btn_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.L4).setVisibility(view.VISIBLE);
                view.findViewById(R.id.L2).setVisibility(view.GONE);
                view.findViewById(R.id.L1).setVisibility(view.GONE);
                view.findViewById(R.id.L3).setVisibility(view.GONE);
                L1 = false;
                L2 = false;
                L4 = true;
                L3 = false;
                // Number mode clears the ID and name fields but keeps both numbers already
                // entered.
                id_card1.setText("");
                first_name1.setText("");
                father_name.setText("");
                grandfather_name.setText("");
                family_name.setText("");
                pre_family_name.setText("");
                id_btn_4.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
                id_btn_3.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
            }
        });

    }
}
