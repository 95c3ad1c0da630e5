/*
 * Builds a search form for visitor security notes and passes the chosen filters to
 * Result_Visitors_SecReply_Activity as string extras. onCreateView inflates the layout and fills
 * three spinners: two from server lists fetched asynchronously through Retrofit, and one fixed
 * sponsor-type list. It also attaches date pickers to the two date fields. Spinner listeners write
 * the selected IDs into Select_sponser, Select_DestCoordinate and value_RecipeSponsor, which
 * Search reads later together with the text fields. Search either forwards at once when a visitor
 * number is typed, or counts the filled filters and requires at least one, with the sponsor type
 * deciding which extra input is mandatory.
 */
package ps.moi.services.Foreigners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form state between the spinner callbacks and Search, so a selection made in any
 * spinner stays in a field until the search button is pressed.
 */
public class SecReplyFragment extends Fragment {
    View view;
    EditText IDNumber;
    EditText from_date, to_date;
    /**
     * Number of usable filters found by the latest Search call; Search resets it to zero on every
     * call, so earlier clicks never add to it.
     */
    int count = 0;
    EditText VisitorNumber;
    Spinner Recipe_sponsor_sp;
    Spinner DestCoordinate_sp;

    List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();

    /**
     * "0" means no institution is chosen; it matches the SEQ of the placeholder row that
     * OrgnisList puts first, and Search sends it as an empty string.
     */
    String Select_sponser = "0";

    ArrayAdapter<String> adapter1;
    SearchableSpinner SponsorLicense;
    List<RegionModelAPI.RegionModel> DestCoordinateList = new ArrayList<>();
    /**
     * Same "0" convention as Select_sponser, but the destination list has no placeholder row, so
     * it stays "0" only until the spinner reports a selection.
     */
    String Select_DestCoordinate = "0";

    /**
     * Empty until a sponsor type is picked; afterwards it holds the ID of the chosen row, where ""
     * is the placeholder row.
     */
    public String value_RecipeSponsor = "";
    RelativeLayout IDNumberR, SponsorLicenseR;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets up the global ViewPump with a Calligraphy interceptor and a default font path
        // before the layout is inflated; this runs again each time the view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        // Everything below looks views up in this inflated view, so the spinner and date setup
        // must come after this line.
        view = inflater.inflate(R.layout.fragment_visitors_sec_report, container, false);
        MainActivity.titleText.setText("الملاحظات الامنية");
        IDNumberR = view.findViewById(R.id.IDNumberR);
        SponsorLicenseR = view.findViewById(R.id.SponsorLicenseR);
        // Read from the "moi" preferences with "" as the default when no token has been stored.
        Token = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");
        VisitorNumber = view.findViewById(R.id.VisitorNumber);
        IDNumber = view.findViewById(R.id.IDNumber);
        SponsorLicense = view.findViewById(R.id.SponsorLicense_sp);
        // Starts a network request and returns at once; the institution spinner stays empty until
        // the callback fills it.
        OrgnisList(SponsorLicense);
        Recipe_sponsor_sp = view.findViewById(R.id.Recipe_sponsor_sp);
        GetRecipeSponsor();
        DestCoordinate_sp = view.findViewById(R.id.DestCoordinate_sp);
        DestCoordinateList(DestCoordinate_sp);
        from_date = view.findViewById(R.id.from_date);
        to_date = view.findViewById(R.id.to_date);
        // Each date field gets its own dialog and listener, so the two fields never overwrite each
        // other.
        getTime(from_date);
        getTime(to_date);
        view.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecReplyFragment.this.Search();
            }
        });

        return view;
    }

    String Token;

    /**
     * Extras use the same keys on both paths. Unselected spinners are always sent as "" rather
     * than "0", so the result screen gets either a real ID or nothing.
     */
    public void Search() {
        count = 0;

        // A visitor number alone is enough to search
        if (!VisitorNumber.getText().toString().trim().equals("")) {

            // This path skips the sponsor checks and the keyboard hiding done on the counted path,
            // and sends every other filter as it stands.
            Intent intent = new Intent(getContext(), Result_Visitors_SecReply_Activity.class);
            intent.putExtra("VisitorNumber", "" + VisitorNumber.getText().toString());
            intent.putExtra("value_RecipeSponsor", "" + value_RecipeSponsor);
            intent.putExtra("IDNumber", "" + IDNumber.getText().toString());

            if (Select_sponser.equals("0")) {
                intent.putExtra("SponsorLicense", "");
            } else {
                intent.putExtra("SponsorLicense", Select_sponser);
            }
            if (Select_DestCoordinate.equals("0")) {
                intent.putExtra("Select_DestCoordinate", "");
            } else {
                intent.putExtra("Select_DestCoordinate", Select_DestCoordinate);
            }
            intent.putExtra("from_date", "" + from_date.getText().toString());
            intent.putExtra("to_date", "" + to_date.getText().toString());
            startActivity(intent);
            return;
        }


        // 6800: individual sponsor, 6798: institution sponsor
        if (!value_RecipeSponsor.equals(""))
            if (value_RecipeSponsor.equals("6800")) {
                // Only the individual type (6800) makes the ID field mandatory. A blank ID stops
                // the search with an error on the field, and a filled one counts as one filter.
                if (IDNumber.getText().toString().equals("")) {
                    IDNumber.setError("مطلوب");
                    Toast.makeText(getContext(), "يرجى ادخال رقم هوية صفة الكفيل", Toast.LENGTH_SHORT).show();
                    return;

                } else {
                    count += 1;
                }
            } else if (value_RecipeSponsor.equals("6798")) {
                // For the institution type (6798), the placeholder "0" means no institution was
                // chosen, so the search stops with a toast.
                if (Select_sponser.equals("0")) {
                    Toast.makeText(getContext(), "يرجى اختيار المؤسسة الكفيلة", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    count += 1;
                }
            }


        // Each filled date adds one filter. The dates are only checked for being non-empty; their
        // order is not compared.
        if (!(from_date.getText().toString().equals(""))) {
            count += 1;
        }

        if (!(to_date.getText().toString().equals(""))) {
            count += 1;
        }

        // Example: no sponsor type, both dates empty and a destination chosen gives count 1, so
        // the search goes ahead.
        if (!Select_DestCoordinate.equals("0")) {
            count += 1;
        }

        // Any positive count is enough; count only tells "no filter" apart from "some filter", and
        // its exact value is not used.
        if (count > 0) {

            // The keyboard is hidden only when some view holds focus. The window token comes from
            // the fragment's root view.
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Intent intent = new Intent(getContext(), Result_Visitors_SecReply_Activity.class);
            intent.putExtra("VisitorNumber", "" + VisitorNumber.getText().toString());
            intent.putExtra("value_RecipeSponsor", "" + value_RecipeSponsor);
            intent.putExtra("IDNumber", "" + IDNumber.getText().toString());

            if (Select_DestCoordinate.equals("0")) {
                intent.putExtra("Select_DestCoordinate", "");
            } else {
                intent.putExtra("Select_DestCoordinate", Select_DestCoordinate);
            }
            if (Select_sponser.equals("0")) {
                intent.putExtra("SponsorLicense", "");
            } else {
                intent.putExtra("SponsorLicense", Select_sponser);
            }
            intent.putExtra("from_date", "" + from_date.getText().toString());
            intent.putExtra("to_date", "" + to_date.getText().toString());
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "يرجى اختيار فلتر للبحث", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The dialog is built once with today's date from the time of the call, and it is only shown
     * when the field is clicked.
     */
    public void getTime(EditText editText) {
        Calendar calendar = Calendar.getInstance();
        Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored as is; the "MM"
                // pattern later prints it one-based, so 0 becomes "01".
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                // Locale.US keeps the digits and separators in the fixed dd/MM/yyyy form whatever
                // the device locale is.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                editText.setText(sdf.format(myCalendar.getTime()));
                // Clears an error mark set earlier on this field, now that it has a value.
                editText.setError(null);
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(), date, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        editText.setOnClickListener(view -> datePickerDialog.show());
    }


    /**
     * Fetches the institution list and binds it to the searchable spinner. A successful response
     * resets the list, so a repeat call does not duplicate rows.
     */
    public void OrgnisList(SearchableSpinner sp) {

        ApiInterface apiService = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiService.OrgnisList("Common/OrgnisList");

        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                // The callback can arrive after the fragment has detached. Without a host activity
                // there is no context for toasts, adapters or intents, so the response is dropped.
                if (getActivity() == null) return;

                if (response.isSuccessful()) {
                    RegionModelAPI classResponse = response.body();
                    CodesModelList.clear();

                    // The placeholder row with SEQ 0 sits at position 0, so the initial selection
                    // gives Select_sponser "0", which Search treats as no institution.
                    CodesModelList.add(new RegionModelAPI.RegionModel(0, "اختر"));
                    CodesModelList.addAll(classResponse.getData());


                    // Two parallel arrays keep names and IDs at the same index. The adapter shows
                    // the names, and the listener maps a name back to its ID.
                    String items_Region[] = new String[CodesModelList.size()];
                    String itemsID_Region[] = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {

                        RegionModelAPI.RegionModel class_req = CodesModelList.get(i);
                        itemsID_Region[i] = class_req.getSEQ() + "";
                        items_Region[i] = class_req.getName();
                    }

                    adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.tv, items_Region);

                    sp.setAdapter(adapter1);
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر ");
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The match is made by display text and the loop does not break. If
                            // two rows share a name, the ID of the last one wins.
                            for (int j = 0; j < items_Region.length; j++) {
                                if (adapter1.getItem(position).equals(items_Region[j])) {
                                    Select_sponser = itemsID_Region[j] + "";
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    try {
                        // HTTP 401 sends the user to LoginActivity with FLAG_ACTIVITY_CLEAR_TOP.
                        // Any other error shows the "Message" field of the JSON error body.
                        if (response.code() == 401) {
                            Toast.makeText(getActivity(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            // Any exception from reading or parsing the error body is caught and
                            // ignored, so the user sees no toast in that case.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Reuses the same API method as OrgnisList with a different endpoint path, and fills the plain
     * destination spinner the same way.
     */
    public void DestCoordinateList(Spinner sp) {

        ApiInterface apiService = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiService.OrgnisList("Common/DestCoordinateList");

        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (getActivity() == null) return;

                if (response.isSuccessful()) {
                    RegionModelAPI classResponse = response.body();
                    DestCoordinateList.clear();

                    // No placeholder row is added here, so position 0 is a real destination and
                    // its SEQ becomes Select_DestCoordinate when it is reported as selected.
                    DestCoordinateList.addAll(classResponse.getData());


                    String items_Region[] = new String[DestCoordinateList.size()];
                    String itemsID_Region[] = new String[DestCoordinateList.size()];
                    for (int i = 0; i < DestCoordinateList.size(); i++) {

                        RegionModelAPI.RegionModel class_req = DestCoordinateList.get(i);
                        itemsID_Region[i] = class_req.getSEQ() + "";
                        items_Region[i] = class_req.getName();
                    }

                    // This local adapter hides the adapter1 field, so the field keeps pointing at
                    // the institution adapter used by the other listener.
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.tv, items_Region);

                    sp.setAdapter(adapter1);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            for (int j = 0; j < items_Region.length; j++) {
                                if (adapter1.getItem(position).equals(items_Region[j])) {
                                    Select_DestCoordinate = itemsID_Region[j] + "";
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    try {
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
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Builds the fixed sponsor-type list on the spot, with no network call, and ties the
     * visibility of the ID and institution sections to the chosen type.
     */
    public void GetRecipeSponsor() {
        ArrayList<DataModel> list = new ArrayList<>();


        // The placeholder has ID "", so choosing it sets value_RecipeSponsor back to "" and Search
        // skips the sponsor checks.
        list.add(new DataModel("", "اختر"));
        list.add(new DataModel("6800", "فرد"));
        list.add(new DataModel("6798", "مؤسسة"));


        String[] Name = new String[list.size()], itemsIDHaye = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {
            DataModel item = list.get(i);
            itemsIDHaye[i] = item.getID();
            Name[i] = item.getText();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.tv, Name);
        Recipe_sponsor_sp.setAdapter(adapter);
        Recipe_sponsor_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Works like the server lists: rows are matched by display text, and the ID at the
                // same index is stored.
                for (int j = 0; j < itemsIDHaye.length; j++) {
                    if (adapter.getItem(position).equals(Name[j])) {

                        value_RecipeSponsor = itemsIDHaye[j];

                        // Each branch clears the value of every section it hides. This keeps a
                        // hidden ID number or institution from being sent as a filter, since
                        // Search reads those fields whatever is on screen.
                        if (value_RecipeSponsor.equals("6800")) {
                            IDNumberR.setVisibility(View.VISIBLE);
                            SponsorLicenseR.setVisibility(View.GONE);
                            Select_sponser = "0";
                        } else if (value_RecipeSponsor.equals("6798")) {
                            // Choosing an institution hides and clears the ID field, but leaves
                            // Select_sponser as it was, so an institution picked earlier still
                            // counts.
                            IDNumberR.setVisibility(View.GONE);
                            SponsorLicenseR.setVisibility(View.VISIBLE);
                            IDNumber.setText("");
                        } else {
                            IDNumberR.setVisibility(View.GONE);
                            SponsorLicenseR.setVisibility(View.GONE);
                            IDNumber.setText("");
                            Select_sponser = "0";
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
