/*
 * Collects a from/to date range and opens Result_Visitors_Inside_Activity with both dates as
 * string extras. onCreateView inflates the form, attaches a date picker to each date field and
 * wires the search button to Search. Search refuses to continue until both fields hold a date.
 */
package ps.moi.services.Foreigners;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ps.moi.services.MainActivity;
import ps.moi.services.R;

public class VisitorsInsideFragment extends Fragment {

    View view;
    String Token;
    EditText from_date, to_date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Process-wide font setup through ViewPump, redone each time the view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_visitors_inside, container, false);
        // Needs MainActivity's static title view to exist already.
        MainActivity.titleText.setText("الاجانب داخل قطاع غزة");
        SharedPreferences SP = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        // Empty string when no token is stored.
        Token = SP.getString("token", "");
        from_date = (EditText) view.findViewById(R.id.from_date);
        to_date = (EditText) view.findViewById(R.id.to_date);

        getTime(from_date);
        getTime(to_date);

        view.findViewById(R.id.search).setOnClickListener(view -> Search());
        return view;
    }

    /**
     * Checks the dates in order. The first empty one gets an inline error plus a toast, and the
     * method returns without launching anything.
     */
    public void Search(){
        if (from_date.getText().toString().equals("")){
            from_date.setError("مطلوب");
            Toast.makeText(getContext(), "يرجى ادخال الفترة من", Toast.LENGTH_SHORT).show();
            return;
        }
        if (to_date.getText().toString().equals("")){
            to_date.setError("مطلوب");
            Toast.makeText(getContext(), "يرجى ادخال الفترة الى", Toast.LENGTH_SHORT).show();
            return;
        }

        // The keyboard is hidden only if some view holds focus.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Intent intent = new Intent(getContext(), Result_Visitors_Inside_Activity.class);
        // Dates are passed as the dd/MM/yyyy text taken from the fields.
        intent.putExtra("from_date", from_date.getText().toString());
        intent.putExtra("to_date", to_date.getText().toString());
        startActivity(intent);
    }

    /**
     * Each call builds one dialog for its field, starting at today. Because the dialog is reused,
     * it reopens on the date last picked.
     */
    public void getTime(EditText editText) {

        Calendar newCalendar = Calendar.getInstance();
        Calendar newDate = Calendar.getInstance();
        DatePickerDialog dialogG = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> {
            // Zero-based months pass straight to Calendar, so monthOfYear 0 with day 5 is
            // formatted as 05/01 plus the year. The US locale fixes the output format.
            newDate.set(year, monthOfYear, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            editText.setText(sdf.format(newDate.getTime()));
            // Removes the error that Search set when the field was empty.
            editText.setError(null);
         }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        editText.setOnClickListener(view -> dialogG.show());
    }

}
