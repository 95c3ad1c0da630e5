/*
 * Looks up an employee exception record by a 9-digit ID number and shows the result in a panel
 * inside this fragment. The ID field's text watcher sets IDNoIsTrue when the field holds exactly 9
 * characters, and that flag gates the search button and the keyboard search action. All three
 * entry points call ExcepEmployeeModel, which sends an asynchronous Retrofit request using the
 * saved token. Its callbacks dismiss the shared progress dialog and then fill or hide the result
 * panel, or send the user to LoginActivity on HTTP 401.
 */
package ps.moi.services.StaffException;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.MainActivity;
import ps.moi.services.Models.ExcepEmployeeModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class show_staff_fragment extends Fragment {
    /**
     * Holds the literal text "null" until a search copies the field's current text into it.
     */
    String IDNO = "null";
    /**
     * True only while the field holds exactly 9 characters, as set by afterTextChanged; the button
     * and the keyboard action refuse to search while it is false.
     */
    boolean IDNoIsTrue = false;
    View view;
    EditText id_card_et;
    RelativeLayout RLShowData;
    TextView name,card_id,effectiveness,Date_of;
    ProgressDialog dialog;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the global ViewPump default font each time the view is created, before inflation,
        // so the inflated layout picks up the regular font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        view = inflater.inflate(R.layout.fragment_show_staff, container, false);
        MainActivity.titleText.setText("استعلام استثناء موظف");
        TextView title = view.findViewById(R.id.title_search_byID);
        title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/bold.ttf"));

        // The token is read once per view creation from the "moi" preferences, with "" if none is
        // saved, and captured as final so all three listeners send the same value.
        final String token = getActivity().
                getSharedPreferences("moi",
                        Context.MODE_PRIVATE).getString("token", "");

        // One spinner dialog is shared by every search; callers show it and only the request
        // callbacks dismiss it, and tapping outside cannot close it.
        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري البحث . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        Button Search = view.findViewById(R.id.btn_Search);
        id_card_et = view.findViewById(R.id.et_number);
        RLShowData = view.findViewById(R.id.RLShowData);
        name = view.findViewById(R.id.name);
        card_id = view.findViewById(R.id.card_id);
        effectiveness = view.findViewById(R.id.effectiveness);
        Date_of = view.findViewById(R.id.Date_of);

        id_card_et.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                // A complete 9-digit ID starts the lookup right away
                if (id_card_et.getText().length() == 9) {
                    id_card_et.setError(null);
                    IDNoIsTrue = true;
                    dialog.show();
                    IDNO = id_card_et.getText().toString();
                    // Reaching the ninth character searches at once, so the button or keyboard
                    // action afterwards repeats the same request.
                    ExcepEmployeeModel(token, IDNO);
                } else if (id_card_et.getText().length() == 0) {

                    // An empty field clears the error, blocks searching and hides the previous
                    // result.
                    id_card_et.setError(null);
                    IDNoIsTrue = false;
                    RLShowData.setVisibility(View.GONE);
                } else if (id_card_et.getText().toString().equals("")) {

                    id_card_et.setError("أدخل رقم الهوية");
                    IDNoIsTrue = false;
                    RLShowData.setVisibility(View.GONE);
                } else {

                    // Any other length, such as 8 characters, marks the field invalid, blocks
                    // searching and hides the old result until the length is 9 again.
                    id_card_et.setError("رقم الهوية غير صحيح");
                    IDNoIsTrue = false;
                    RLShowData.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });

        id_card_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; other actions fall through to
                // return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (IDNoIsTrue) {
                        dialog.show();
                        IDNO = id_card_et.getText().toString();
                        ExcepEmployeeModel(token, IDNO);
                        // Returning true tells the editor the action was consumed; the invalid
                        // case returns false after the toast.
                        return true;
                    } else {
                        Toast.makeText(getContext(),
                                "الرجاء تعبئة الحقل",
                                Toast.LENGTH_LONG).show();
                    }
                }
                return false;
            }
        });

        Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (IDNoIsTrue) {
                    IDNO = id_card_et.getText().toString();
                    dialog.show();
                    ExcepEmployeeModel(token, IDNO);
                } else Toast.makeText(getContext(),
                        "الرجاء تعبئة رقم الهوية بشكل صحيح",
                        Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }

    /**
     * Builds a client for the NewECitizen base URL on every call and enqueues the request with the
     * token, a form-urlencoded content type, the "ExcepEmployeeDetails" action name and the ID.
     * Retrofit on Android runs the callbacks on the main thread, so they can touch the views
     * directly.
     */
    public void ExcepEmployeeModel(String token, String IDNO) {
        dialog.show();
        ApiInterface apiInterface;
        apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        final Call<ExcepEmployeeModel> ExcepEmployeeModel = apiInterface.ExcepEmployeeDetails
                (token, "application/x-www-form-urlencoded",
                        "ExcepEmployeeDetails",IDNO);
        ExcepEmployeeModel.enqueue(new Callback<ps.moi.services.Models.ExcepEmployeeModel>() {

            @Override
            public void onResponse(Call<ps.moi.services.Models.ExcepEmployeeModel> call, Response<ps.moi.services.Models.ExcepEmployeeModel> response) {
                // A 2xx status counts as success even when the body carries no record; the server
                // message is still shown.
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    // Every "e:" in the server message is removed before display, so "e:Not found"
                    // is shown as "Not found".
                    Toast.makeText(getContext(),
                            response.body().getMessage().replace("e:", ""),
                            Toast.LENGTH_LONG).show();
                        ps.moi.services.Models.ExcepEmployeeModel.ExcepEmployeeDetailsModel  excepEmployeeDetailsModel = response.body().getData();
                        // When the body has no data object, the panel stays hidden and only the
                        // message toast is shown.
                        if (excepEmployeeDetailsModel == null) {
                            RLShowData.setVisibility(View.GONE);
                            return;
                        }
                        RLShowData.setVisibility(View.VISIBLE);
                        name.setText(excepEmployeeDetailsModel.getEMP_NAME());
                        card_id.setText(excepEmployeeDetailsModel.getEMP_ID_NUM());
                        // Only an ACTIVE value of exactly "1" shows the active label; any other
                        // string shows the inactive label.
                        if(excepEmployeeDetailsModel.getACTIVE().equals("1"))effectiveness.setText("فعال");
                        else effectiveness.setText("غير فعال");
                        Date_of.setText(excepEmployeeDetailsModel.getINSERT_DT());
                } else {
                    dialog.dismiss();
                    RLShowData.setVisibility(View.GONE);
                    // Non-2xx responses hide the panel; 401 means the token was rejected, and any
                    // other code gets a generic toast. Exceptions from this block are swallowed.
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(getContext(),
                                    "انتهت الجلسة الخاصة بك الرجاء معاودة " +
                                            "تسجيل الدخول",
                                    Toast.LENGTH_LONG).show();
                            Intent intent =
                                    new Intent(getActivity(),
                                            LoginActivity.class);
                            // CLEAR_TOP removes activities above an existing LoginActivity, and
                            // finishing the host activity keeps the user from pressing Back into
                            // this screen with the old token.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            Toast.makeText(getContext(),
                                    "تأكد من ادخال البيانات بشكل صحيح",
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ps.moi.services.Models.ExcepEmployeeModel> call,
                                  Throwable t) {
                // Network or conversion failures land here: the dialog is dismissed, the panel is
                // hidden, and the toast is skipped when the fragment is no longer attached and
                // getContext returns null.
                dialog.dismiss();
                RLShowData.setVisibility(View.GONE);
                if (getContext() != null)
                    Toast.makeText(getContext(),
                        "حدث خطأ في الإتصال بالسيرفر",
                        Toast.LENGTH_LONG).show();
            }
        });
    }
}
