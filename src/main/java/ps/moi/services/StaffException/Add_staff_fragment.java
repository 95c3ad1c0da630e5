/*
 * Fragment screen that adds an employee exception. Once the ID field holds exactly 9 characters,
 * it looks up the person's full name on the server and shows it in et_name. The save button posts
 * the ID and notes only when IDNoIsTrue is set and notes are present. The text watcher writes
 * IDNoIsTrue and the save handler reads it. Both network calls use the token read once from the
 * "moi" preferences, and a 401 on either call sends the user to LoginActivity and finishes the
 * host activity.
 */
package ps.moi.services.StaffException;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.MainActivity;
import ps.moi.services.Models.ResultModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Add_staff_fragment extends Fragment {
  /**
   * Root view inflated in onCreateView and returned to the fragment manager.
   */
  View view;


    /**
     * Kept as fields because the watcher, the click handler and the Retrofit callbacks all use
     * them.
     */
    EditText id_card_et,et_name,et_notes;
    /**
     * dialog covers the name lookup and dialog1 covers the save request, and each is dismissed in
     * every callback path of its own call.
     */
    ProgressDialog dialog,dialog1;
    /**
     * True only while the ID field holds exactly 9 characters. It is set by the text watcher and
     * checked by the save button.
     */
    boolean IDNoIsTrue=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Installs the Calligraphy interceptor with the regular font as the process-wide default,
        // and this runs again each time the view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        view= inflater.inflate(R.layout.activity_add_staff, container, false);

        // titleText is a static view on MainActivity, so this changes the host's title bar text.
        MainActivity.titleText.setText("استثناء موظف على المعبر");

        TextView titleText=view.findViewById(R.id.title_search_byID);
        Typeface typeFace=  Typeface.createFromAsset(getActivity().getAssets(), "fonts/bold.ttf");
        titleText.setTypeface(typeFace);

        SharedPreferences pref = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        // Falls back to "" when no token is stored, and it is final so the anonymous listeners
        // below can capture it.
        final String tokenStr=pref.getString("token","");


        dialog=new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري البحث . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        // Touching outside does not close the dialog, so it stays up until a callback dismisses
        // it.
        dialog.setCanceledOnTouchOutside(false);


        dialog1=new ProgressDialog(getActivity());
        dialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog1.setMessage("جاري الاضافة . يرجى الإنتظار ....");
        dialog1.setIndeterminate(true);
        dialog1.setCanceledOnTouchOutside(false);



        Button btn_save = (Button) view.findViewById(R.id.btn_save);
        id_card_et = (EditText) view.findViewById(R.id.et_number);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_notes = (EditText) view.findViewById(R.id.et_notes);


        // Only afterTextChanged does anything, so validation runs on the final text after each
        // edit.
        id_card_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check counts characters, not digits: "123456789" starts a lookup, and every
                // edit that leaves 9 characters sends another request.
                if (id_card_et.getText().length() == 9) {

                    id_card_et.setError(null);
                    // The flag is set before the server answers, so it does not depend on whether
                    // the lookup succeeds.
                    IDNoIsTrue=true;
                    dialog.show();


                    GetName(tokenStr, id_card_et.getText().toString());


                }
                else {
                    // An empty field and a wrong length differ only in the error text, and both
                    // clear the flag and hide and empty the name.
                    if (id_card_et.getText().toString().equals(""))
                    {
                        id_card_et.setError("أدخل رقم الهوية");
                        IDNoIsTrue=false;
                        et_name.setVisibility(View.GONE);
                        et_name.setText("");
                    }
                    else {
                        id_card_et.setError("رقم الهوية غير صحيح");
                        IDNoIsTrue=false;
                        et_name.setVisibility(View.GONE);
                        et_name.setText("");
                    }


                }
            }
        });



        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Because && short-circuits, valNote runs and marks the notes field only when the
                // ID length is already valid.
                if (IDNoIsTrue && valNote()){

                    AddExcepEmployee(tokenStr, id_card_et.getText().toString(),et_notes.getText().toString());


                }

                else{

                    Toast.makeText(getContext(), "تأكد من ادخال البيانات بشكل صحيح", Toast.LENGTH_LONG).show();
                }



            }
        });






        return view;

    }

    /**
     * Returns false and puts an error on the notes field when it is exactly empty, so notes made
     * only of spaces still pass.
     */
    public boolean valNote() {

        boolean valid = true;
        String notes = et_notes.getText().toString();

        if (notes.equals(""))
            {
            et_notes.setError("مطلوب *");
            valid = false;
        }
        return valid;
    }



    public void GetName(String token,String id) {

        // A client for the e-citizen base URL is built on each call.
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The server action is picked by the "FullNameCitizen" argument, and the reply is read as
        // a ResultModel whose result is shown as the name.
        apiService.GET_Name(token,"application/x-www-form-urlencoded","FullNameCitizen",id).enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(@NonNull Call<ResultModel> call, @NonNull Response<ResultModel> response) {


                // isSuccessful means a 2xx status, and the ""+ concatenation turns the result into
                // text whatever its type.
                if (response.isSuccessful()) {

                    dialog.dismiss();
                    et_name.setVisibility(View.VISIBLE);
                    et_name.setText(""+response.body().getResult());

                }

                else {

                    dialog.dismiss();
                    et_name.setVisibility(View.GONE);
                    et_name.setText("");

                    // Any exception in this branch, for example from getActivity() returning null
                    // after the fragment is detached, is caught and ignored.
                    try {

                        // CLEAR_TOP removes activities above an existing LoginActivity, and
                        // finishing the host stops Back from returning here.
                        if (response.code()==401)
                        {

                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();


                        }

                        else
                        {

                            et_name.setVisibility(View.GONE);
                            et_name.setText("");

                        }

                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultModel> call, @NonNull Throwable t) {
                dialog.dismiss();
                // The null check skips the Toast when the fragment has already been detached from
                // its activity.
                if (getContext() != null)
                    Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();


            }
        });


    }






    public void AddExcepEmployee(String token,String id,String note) {

        // The progress dialog is shown before the request and closed in onResponse or onFailure.
        dialog1.show();
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // Sends the "AddExcepEmployee" action with the ID number and the notes as its arguments.
        apiService.AddExcepEmployee(token,"application/x-www-form-urlencoded","AddExcepEmployee",id,note).enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(@NonNull Call<ResultModel> call, @NonNull Response<ResultModel> response) {

                if (response.isSuccessful()) {


                    dialog1.dismiss();
                    // Strips every "e:" from the server message before showing it, so "e:abc" is
                    // shown as "abc".
                    Toast.makeText(getContext(), ""+response.body().getMessage().replace("e:",""), Toast.LENGTH_LONG).show();
                    // Clearing the ID field fires the text watcher with empty text, which clears
                    // IDNoIsTrue and puts an error back on the field.
                    id_card_et.setText("");
                    et_name.setText("");
                    et_name.setVisibility(View.GONE);
                    et_notes.setText("");


                }
                else {

                    dialog1.dismiss();
                    try {

                        if (response.code()==401)
                        {

                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();

                        }

                        else
                        {

                            // Any other non-2xx status only shows the generic check-your-input
                            // message.
                            Toast.makeText(getContext(), "تأكد من ادخال البيانات بشكل صحيح", Toast.LENGTH_LONG).show();
                        }



                    } catch (Exception e) {}
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResultModel> call, @NonNull Throwable t) {
                dialog1.dismiss();
                if (getContext() != null)
                    Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }

        });


    }

}
