/*
 * Lets the user look up a driver either by a 9-character ID number or by a licence number, in two
 * panels switched by a pair of tab buttons, and opens DetailsDriverAndCarResult with the record
 * the server returns. onCreateView inflates the layout, reads the saved token once and wires the
 * text watcher, keyboard search actions and buttons. Every search path shows the shared progress
 * dialog, then calls Information with one of the two numbers filled and an empty string for the
 * other. Information's callback dismisses the dialog, then either forwards the result through
 * intent extras or reports the error. The IDNoIsTrue flag, kept by the text watcher, gates both ID
 * search paths.
 */
package ps.moi.services.Car;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import org.json.JSONObject;

import ps.moi.services.Car.Fragments.DetailsDriverAndCarResult;
import ps.moi.services.MainActivity;
import ps.moi.services.Models.Car.DriverModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class information_driver extends Fragment {
    /**
     * Root of the inflated layout; open_btn and the response callback find views and the window
     * token through it, so it must be set before either runs.
     */
    View view;
    /**
     * Single progress dialog shared by all search paths; shown before each request and dismissed
     * by the callback branch that runs.
     */
    ProgressDialog dialog;

    /**
     * These result fields are filled only from a successful response and used only to build the
     * extras for the details screen, so they hold the last result between searches.
     */
    String id_card; // رقم الهوية
    String num_lic; // رقم الرخصة
    String name_driver; // اسم السائق
    String degree_lic; // الدرجة
    String date_start; // تاريخ الاصدار
    String date_end; // تاريخ الانتهاء
    /**
     * True only while the ID field holds exactly 9 characters; the text watcher is its only
     * writer, and both ID search paths refuse to call Information while it is false.
     */
    boolean IDNoIsTrue = false;

    EditText id_card_et, num_lic_et;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Configures ViewPump globally so Calligraphy gives views the regular font by default;
        // this runs again on every view creation.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        view = inflater.inflate(R.layout.activity_information_driver, container, false);
        // Sets the title through MainActivity's static titleText, so that view must already exist
        // when this fragment builds its view.
        MainActivity.titleText.setText(getResources().getString(R.string.information_driver));
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/bold.ttf");
        // The token is read once here, empty if none is saved, and captured by every listener
        // below; a token saved after the view is created is not seen until the view is rebuilt.
        final SharedPreferences sp = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        final String token = sp.getString("token", "");
        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري البحث . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        id_card_et = view.findViewById(R.id.et_number);
        num_lic_et = view.findViewById(R.id.et_driver_card);
        // textChange
        id_card_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // an ID number is valid only with 9 digits
                if (id_card_et.getText().length() == 0) {
                    // Empty text clears any error and leaves the flag false, so the field shows no
                    // error after open_btn clears it.
                    id_card_et.setError(null);
                    IDNoIsTrue = false;
                } else if (id_card_et.getText().length() == 9) {
                    id_card_et.setError(null);
                    IDNoIsTrue = true;
                } else {
                    if (!id_card_et.getText().toString().equals("")) {
                        IDNoIsTrue = false;
                        id_card_et.setError("رقم الهوية غير صحيح");
                    } else {
                        IDNoIsTrue = false;
                        id_card_et.setError("أدخل رقم الهوية");
                    }

                }

            }
        });

        // معالج رقم الهوية
        id_card_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; true marks it consumed once a
                // search starts, and every other case returns false so default editor handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (IDNoIsTrue) {
                        dialog.show();
                        Information(token, id_card_et.getText().toString(), "");
                        return true;
                    } else {
                        Toast.makeText(getContext(), "الرجاء تعبئة الحقل", Toast.LENGTH_LONG).show();

                    }
                }
                return false;
            }
        });

        // معالج رقم الرخصة

        num_lic_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Any non-empty licence number is accepted, with no length rule as the ID
                    // field has; this listener returns false even after starting a search.
                    if (num_lic_et.getText().toString().equals("")) {
                        Toast.makeText(getContext(), "الرجاء تعبئة الحقل", Toast.LENGTH_LONG).show();
                    } else {
                        dialog.show();
                        Information(token, "", num_lic_et.getText().toString());

                    }
                }
                return false;
            }
        });

        // زر رقم الهوية
        view.findViewById(R.id.btn_Search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Emptiness is checked before the flag so an empty field gets a required-field
                // error on the input rather than the invalid-ID toast.
                if (id_card_et.getText().toString().equals(""))
                {
                    Toast.makeText(getContext(), "الرجاء تعبئة رقم الهوية", Toast.LENGTH_LONG).show();
                   id_card_et.setError("مطلوب *");
                } else if (IDNoIsTrue) {
                    dialog.show();
                    Information(token, id_card_et.getText().toString(), "");
                } else {
                    Toast.makeText(getContext(), "الرجاء التأكد من رقم الهوية", Toast.LENGTH_LONG).show();
                }
            }
        });

        // زر رقم الرخصة
        view.findViewById(R.id.btn_Search2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num_lic_et.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "الرجاء تعبئة رقم الرخصة", Toast.LENGTH_LONG).show();
                } else {
                    dialog.show();
                    Information(token, "", num_lic_et.getText().toString());
                }
            }
        });

        // Wired after both EditText fields are assigned, because its tab handlers clear them.
        open_btn();


        return view;
    }

    /**
     * Sends one driver lookup with the searched number in ID_NO or LIC_NO and an empty string in
     * the other. Callers must show dialog first, since only the callbacks dismiss it. The call is
     * enqueued, so this returns at once and the callbacks run later on the main thread.
     */
    public void Information(String token, String ID_NO, String LIC_NO) {
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<DriverModelAPI> call = apiService.Driver(
                token,
                "Driver",
                "application/x-www-form-urlencoded",
                ID_NO,
                LIC_NO);
        call.enqueue(new Callback<DriverModelAPI>() {
            @Override
            public void onResponse(Call<DriverModelAPI> call, Response<DriverModelAPI> response) {
                // The fragment may have been detached while the request ran; without an activity
                // the keyboard, intent and context calls below would fail, so the response is
                // dropped.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {


                    // Dismissal and keyboard hiding are wrapped so a failure there cannot stop the
                    // result from being shown.
                    try {
                        dialog.dismiss();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } catch (Exception e) {
                    }

                    // The body and its result are assumed present; each value is copied both into
                    // the fragment's fields and into extras keyed by the same names.
                    DriverModelAPI data = response.body();


                    id_card = data.getResult().getID_NO();
                    name_driver = data.getResult().getFULL_NAME();
                    num_lic = data.getResult().getLICENSE_NO();
                    degree_lic = data.getResult().getCAR_GRADE();
                    date_start = data.getResult().getRELEASE_DATE();
                    date_end = data.getResult().getEXPIRE_DATE();

                    Intent intent = new Intent(getContext(), DetailsDriverAndCarResult.class);

                    intent.putExtra("id_card", id_card);
                    intent.putExtra("name_driver", name_driver);
                    intent.putExtra("num_lic", num_lic);
                    intent.putExtra("degree_lic", degree_lic);
                    intent.putExtra("date_start", date_start);
                    intent.putExtra("date_end", date_end);
                    // Only the first picture is passed, and none when the driver has no picture.
                    String[] pictures = data.getResult().getPicture();
                    intent.putExtra("Picture", pictures == null || pictures.length == 0 ? null : pictures[0]);

                    startActivity(intent);
                } else {
                    dialog.dismiss();
                    try {
                        // A 401 means the saved token was rejected, so the user is sent to
                        // LoginActivity; FLAG_ACTIVITY_CLEAR_TOP closes activities above an
                        // existing LoginActivity instance in the task.
                        if (response.code() == 401) {
                            // login Again
                            Toast.makeText(getActivity(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        } else {
                            // Other errors are expected to carry a JSON body with a Message
                            // string, shown as is; if the body is missing or lacks that key, the
                            // exception is swallowed and nothing is shown.
                            JSONObject e = new JSONObject(response.errorBody().string());
                            dialog.dismiss();
                            Toast.makeText(getContext(), e.getString("Message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<DriverModelAPI> call, Throwable t) {
                // Called for network failures and for exceptions while building the request or
                // reading the response; dismissal comes before the detach check so the dialog
                // closes even when the fragment is gone.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                if (getActivity() == null) return;
                Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Makes the two tab buttons switch between the ID panel L1 and the licence panel L2. Each tab
     * clears both fields, which also fires the ID text watcher and resets IDNoIsTrue to false, so
     * a number typed in one panel never carries into a search from the other.
     */
    public void open_btn() {

        LinearLayout id_btn_1 = view.findViewById(R.id.id_btn_1);
        LinearLayout id_btn_2 = view.findViewById(R.id.id_btn_2);

        view.findViewById(R.id.id_btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                view.findViewById(R.id.L1).setVisibility(View.VISIBLE);
                view.findViewById(R.id.L2).setVisibility(View.GONE);
                id_card_et.setText("");
                num_lic_et.setText("");
                // The chosen tab gets the active background and the other the inactive one, so one
                // tab looks selected after each click.
                id_btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));

            }
        });

        view.findViewById(R.id.id_btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                view.findViewById(R.id.L2).setVisibility(View.VISIBLE);
                view.findViewById(R.id.L1).setVisibility(View.GONE);
                id_card_et.setText("");
                num_lic_et.setText("");
                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));

            }
        });


    }


}
