/*
 * Queries a fisherman's sea entries by ID number and a date range, and lists them under the form.
 * onCreateView wires the fields, binds a date picker to each date field and hooks the search
 * button to Search. Search validates the input and calls FishermenEntrySea with the stored token.
 * The callback then refills the list that the adapter shares, or shows a message in no_data. A 401
 * reply ends the session and opens the login screen.
 */
package ps.moi.services.Fishermen;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import ps.moi.services.Fishermen.Model.FishermanAPI;
import ps.moi.services.Fishermen.Model.ResultData;
import ps.moi.services.MainActivity;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fishermen tile: entries to the sea by ID number and a date range ("FishermenEntrySea"), listed
 * under the search form.
 */
public class FishermenSearchFragment extends Fragment {

    /**
     * Kept as a field so that Search can take the window token of the view to hide the keyboard.
     */
    View view;
    /**
     * Read once when the view is created. It is empty if no token is stored.
     */
    String Token;
    EditText IDNumber, from_date, to_date;
    TextView no_data;
    RecyclerView rv;
    FishermenAdapter adapter;
    ProgressDialog dialog;
    /**
     * Final and shared with the adapter. It is only cleared and refilled, so the adapter's
     * reference stays valid.
     */
    private final List<ResultData> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_fishermen_search, container, false);
        MainActivity.titleText.setText("استعلام الصيادين");
        MainActivity.nvDrawer.setCheckedItem(R.id.fishermen_b);
        Token = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");

        IDNumber = view.findViewById(R.id.IDNumber);
        from_date = view.findViewById(R.id.from_date);
        to_date = view.findViewById(R.id.to_date);
        no_data = view.findViewById(R.id.no_data);
        // Each date field gets its own DatePickerDialog.
        getTime(from_date);
        getTime(to_date);

        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FishermenAdapter(list);
        rv.setAdapter(adapter);

        // One dialog serves every search: it is shown before the call and dismissed in both
        // callbacks.
        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري البحث . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        view.findViewById(R.id.search).setOnClickListener(v -> Search());
        return view;
    }

    public void Search() {
        // After trimming, the ID must be exactly 9 characters. For example, " 123456789 " passes
        // and "12345678" fails. Digits are not checked.
        String id = IDNumber.getText().toString().trim();
        if (id.length() != 9) {
            IDNumber.setError("رقم الهوية غير صحيح");
            Toast.makeText(getContext(), "الرجاء تعبئة رقم الهوية بشكل صحيح", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dates are only checked for being non-empty. Their order is not compared.
        if (from_date.getText().toString().equals("")) {
            from_date.setError("مطلوب");
            Toast.makeText(getContext(), "يرجى ادخال الفترة من", Toast.LENGTH_SHORT).show();
            return;
        }
        if (to_date.getText().toString().equals("")) {
            to_date.setError("مطلوب");
            Toast.makeText(getContext(), "يرجى ادخال الفترة الى", Toast.LENGTH_SHORT).show();
            return;
        }
        // The keyboard is hidden only when some view has focus.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        dialog.show();
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The dates are sent as the dd/MM/yyyy text that getTime wrote.
        Call<FishermanAPI> call = apiService.FishermenEntrySea(Token, "application/x-www-form-urlencoded",
                id, from_date.getText().toString(), to_date.getText().toString());
        call.enqueue(new Callback<FishermanAPI>() {
            @Override
            public void onResponse(Call<FishermanAPI> call, Response<FishermanAPI> response) {
                dialog.dismiss();
                // The list is cleared before the status is checked, so any reply that is not a
                // success leaves the list empty.
                list.clear();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResult() != null) {
                        list.addAll(response.body().getResult());
                    }
                    adapter.notifyDataSetChanged();
                    // no_data's text is reset here because the error branch may have replaced it
                    // with a server message.
                    no_data.setText("لا توجد بيانات");
                    no_data.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // The adapter is notified here too, because the list was just cleared.
                    adapter.notifyDataSetChanged();
                    try {
                        // 401 means the session has ended. Login is opened and the hosting
                        // activity is finished.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            // The error body is parsed as JSON. If it is missing, is not JSON or
                            // has no Message key, the catch shows the no-data text instead.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            no_data.setText(jObjError.getString("Message"));
                            no_data.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        no_data.setText("لا توجد بيانات");
                        no_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<FishermanAPI> call, Throwable t) {
                dialog.dismiss();
                // On a transport failure the list is left as it was, so the earlier results stay
                // on screen.
                Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Binds a DatePickerDialog to the field; the date is written as dd/MM/yyyy like the other
     * date searches.
     */
    public void getTime(EditText editText) {
        // newCalendar only supplies today's date as the picker's start. newDate holds the chosen
        // day.
        Calendar newCalendar = Calendar.getInstance();
        Calendar newDate = Calendar.getInstance();
        DatePickerDialog dialogG = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> {
            // Calendar.set takes the same zero-based month the picker gives. For example, the
            // fifth of March arrives as monthOfYear 2 and is written as 05/03/ followed by the
            // year.
            newDate.set(year, monthOfYear, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            editText.setText(sdf.format(newDate.getTime()));
            // Clears the "required" error that Search may have set on the field.
            editText.setError(null);
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // The dialog is built once per field and reopened on each tap.
        editText.setOnClickListener(v -> dialogG.show());
    }
}
