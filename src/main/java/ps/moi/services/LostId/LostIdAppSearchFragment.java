/*
 * Lost-ID search form: the user either types a 9-character ID number or picks a ministry from a
 * list loaded from the API together with a date, and the results open in
 * ResultLostIdAppSearchRecycler. onCreateView builds the progress dialog, reads the token, starts
 * GetCode to fill the spinner, attaches a watcher to the ID field, and wires up the date picker
 * and the search button. The fields IDNoIsTrue and Select_MinistrySeq are set by these listeners,
 * and both validation and SearchLostIdApp read them to decide what is checked and which parameters
 * are sent. Both requests are asynchronous Retrofit calls, and a 401 from either one opens
 * LoginActivity.
 */
package ps.moi.services.LostId;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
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

import org.json.JSONObject;

import ps.moi.services.MainActivity;
import ps.moi.services.Models.LostIdAppModel;
import ps.moi.services.Models.LostItem_Result;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LostIdAppSearchFragment extends Fragment {


  /**
   * Select_MinistrySeq holds the chosen ministry's SEQ as text. It starts as "1" until the spinner
   * listener set in GetCode replaces it, and "0" stands for the placeholder entry.
   */
  String token, Select_MinistrySeq = "1";
  ProgressDialog dialog;
  EditText et_id_num, et_from_date;
  Spinner MinistrySeq_sp;
  List<LostItem_Result> list;
  /**
   * True only while the ID field holds exactly 9 characters.
   */
  boolean IDNoIsTrue = false;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    ViewPump.init(ViewPump.builder()
      .addInterceptor(new CalligraphyInterceptor(
        new CalligraphyConfig.Builder()
          .setDefaultFontPath("fonts/Regular.ttf")
          .setFontAttrId(R.attr.fontPath)
          .build()))
      .build());

    View view = inflater.inflate(R.layout.fragment_lost_id_search, container, false);
    // titleText is a static view on MainActivity, so the fragment changes the shared header text
    // directly.
    MainActivity.titleText.setText("الهويات المفقودة");


    /**
     * for show progress bar
     */
    dialog = new ProgressDialog(getActivity());
    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    dialog.setMessage("جاري البحث . يرجى الإنتظار ....");
    dialog.setIndeterminate(true);
    dialog.setCanceledOnTouchOutside(false);
    /**
     * get the user token from sharedPreference
     */

    SharedPreferences prefs = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
    token = prefs.getString("token", "");

    list = new ArrayList<>();
    MinistrySeq_sp = view.findViewById(R.id.MinistrySeq_sp);
    // The token is read just above because GetCode sends it with its request.
    GetCode(MinistrySeq_sp);

    et_id_num = view.findViewById(R.id.et_id_num);
    et_from_date = view.findViewById(R.id.et_from_date);

    et_id_num.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The length decides the state. "123456789" clears the error and sets true, "12345" shows
        // the invalid-number error and sets false, and an empty field clears the error and sets
        // false. Only characters are counted, not whether they are digits.
        if (et_id_num.getText().length() == 0) {
          et_id_num.setError(null);
          IDNoIsTrue = false;
        } else if (et_id_num.getText().length() == 9) {
          et_id_num.setError(null);
          IDNoIsTrue = true;
        } else if (et_id_num.getText().toString().equals("")) {
          et_id_num.setError("أدخل رقم الهوية");
          IDNoIsTrue = false;
        } else {
          et_id_num.setError("رقم الهوية غير صحيح");
          IDNoIsTrue = false;
        }
      }
    });
    getTime(et_from_date);


    view.findViewById(R.id.btn_Search).setOnClickListener(v -> {
      // The progress dialog is shown only after validation passes; the callbacks in
      // SearchLostIdApp dismiss it.
      if (validation()) {
        dialog.show();
        SearchLostIdApp(et_id_num.getText().toString(), et_from_date.getText().toString());
      }
    });

    return view;
  }

  /**
   * Method that checks the validation for edText
   */
  public boolean validation() {
    // A valid ID number skips every other check. Otherwise a ministry other than the placeholder
    // "0" and a non-empty date are both required. For example, an empty ID field with ministry "3"
    // and a picked date returns true.
    if (!IDNoIsTrue) {

      if (Select_MinistrySeq.equals("0")) {

        Toast.makeText(getContext(),
          "يرجى اختيار المديرية",
          Toast.LENGTH_SHORT).show();
        return false;
      } else


        if (et_from_date.getText().toString().equals("")) {
          et_from_date.setError("يرجى ادخال التاريخ");
          Toast.makeText(getContext(),
            "يرجى ادخال التاريخ",
            Toast.LENGTH_SHORT).show();
          return false;
        }
    }
    return true;
  }

  /**
   * Method that get code from api
   *
   * @param sp
   */
  public void GetCode(Spinner sp) {
    // This list is local to each call and is rebuilt when the response arrives.
    List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
    ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
    Call<RegionModelAPI> call = apiService.PalStarGetCode(token, "ListMinistry");
    call.enqueue(new Callback<RegionModelAPI>() {
      @Override
      public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
        if (response.isSuccessful()) {
          RegionModelAPI regionModelAPI = response.body();
          CodesModelList.clear();

          // A placeholder with SEQ 0 is put at index 0, so the spinner starts on it and validation
          // rejects it until a real ministry is chosen.
          CodesModelList.add(new RegionModelAPI.RegionModel(0, "اختر"));
          CodesModelList.addAll(regionModelAPI.getData());
          String items[] = new String[CodesModelList.size()];
          String itemsID[] = new String[CodesModelList.size()];
          // The arrays run in parallel: items[i] is the name shown, and itemsID[i] is that entry's
          // SEQ.
          for (int index = 0; index < CodesModelList.size(); index++) {
            RegionModelAPI.RegionModel regionModel = CodesModelList.get(index);
            itemsID[index] = regionModel.getSEQ() + "";
            items[index] = regionModel.getName();
          }
          // If building the adapter throws, the exception is ignored and the spinner stays empty.
          try {
            final ArrayAdapter adapter = new ArrayAdapter(getContext(),
              R.layout.tv, items);
            sp.setAdapter(adapter);
            sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
              @Override
              public void onItemSelected(AdapterView<?> parent, View view,
                                         int position, long id) {
                // The SEQ is found by matching the shown name. If two ministries share a name, the
                // later one wins because the loop does not stop at the first match.
                for (int index = 0; index < itemsID.length; index++) {
                  if (adapter.getItem(position).equals(items[index])) {
                    Select_MinistrySeq = "" + itemsID[index];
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
            // A 401 opens LoginActivity. Any other code shows the "Message" field of the JSON
            // error body, and a body that fails to parse is ignored.
            if (response.code() == 401) {
              Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
              Intent i = new Intent(getContext(), LoginActivity.class);
              i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              startActivity(i);
            } else {
              JSONObject jObjError = new JSONObject(response.errorBody().string());
              Toast.makeText(getContext(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
            }
          } catch (Exception e) {
          }
        }
      }

      @Override
      public void onFailure(Call<RegionModelAPI> call, Throwable t) {
        try {
          Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG)
            .show();
        } catch (Exception e) {
        }
      }
    });
  }

  /**
   * Search lost IDs by ID number, or by ministry and date
   */
  public void SearchLostIdApp(String IDNo, String FromDate) {

    /************* Basic API  *****************/
    ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);

    // IDNoIsTrue picks the search mode. In ID mode the ministry and date are sent empty and the ID
    // number is sent. Otherwise, with ministry "2", the call sends "2", the date text and an empty
    // ID.
    Call<LostIdAppModel> call =
      apiService.LostIdApp(
        token,
        "application/x-www-form-urlencoded",
        IDNoIsTrue ? "" : Select_MinistrySeq + "",
        IDNoIsTrue ? "" : FromDate + "",
        IDNoIsTrue ? IDNo + "" : ""
      );
    call.enqueue(new Callback<LostIdAppModel>() {
      @Override
      public void onResponse(Call<LostIdAppModel> call, Response<LostIdAppModel> response) {
        if (response.isSuccessful()) {
          LostIdAppModel homepsmodel = response.body();


          // The field list is reused across searches, so it is cleared to keep results from adding
          // up.
          list.clear();
          try {
            dialog.dismiss();
          } catch (Exception e) {
          }

          list.addAll(homepsmodel.getResult_list());

          if (list.size() == 0) {
            Toast.makeText(getContext(),
              "لايوجد نتائج للبحث",
              Toast.LENGTH_SHORT).show();
          } else {
            Intent intent = new Intent(getActivity(), ResultLostIdAppSearchRecycler.class);
            Bundle b = new Bundle();
            // The list is the ArrayList created in onCreateView, so the cast holds; the results
            // are passed under the key "data".
            b.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) list);
            intent.putExtras(b);
            startActivity(intent);
          }
        } else {
          try {
            dialog.dismiss();
            if (response.code() == 401) {
              Toast.makeText(getActivity(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
              Intent i = new Intent(getActivity(), LoginActivity.class);
              i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              startActivity(i);
            } else {
              JSONObject jObjError = new JSONObject(response.errorBody().string());
              dialog.dismiss();
              Toast.makeText(getActivity(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
            }
          } catch (Exception e) {
            // Any exception while handling the error, such as an error body that is not JSON, ends
            // in the generic server-connection toast.
            Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
          }
        }
      }

      @Override
      public void onFailure(Call<LostIdAppModel> call, Throwable t) {
        try {
          dialog.dismiss();
        } catch (Exception e) {
        }

        Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
      }
    });
  }


  /**
   * One picker is built per call and opened on each tap of the field; its start date is today.
   */
  public void getTime(EditText editText) {
    Calendar myCalendar;
    Calendar calendar = Calendar.getInstance();
    // myCalendar holds the picked date, while calendar keeps the current time used for the start
    // date and the limit.
    myCalendar = Calendar.getInstance();
    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
      (datePicker, i, i1, i2) -> {
        myCalendar.set(i, i1, i2);
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The month i1 is zero-based, as Calendar.set expects. The US locale keeps Western digits,
        // so day 5 of month index 0 is shown as 05/01 followed by the year.
        editText.setText(sdf.format(myCalendar.getTime()));
        editText.setError(null);

      },
      calendar.get(Calendar.YEAR),
      calendar.get(Calendar.MONTH),
      calendar.get(Calendar.DAY_OF_MONTH));
    editText.setOnClickListener(view -> {

      datePickerDialog.show();
    });
    // Setting today as the maximum keeps future dates from being picked.
    datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
  }

}
