/*
 * Takes a from/to date range and launches Result_VisitorsViolators_Activity with both dates as
 * string extras. onCreateView inflates fragment_visitors_sec_report, gives each date field a
 * tap-to-open date picker and routes the search button to Search. Search proceeds only once both
 * fields are filled, and it marks the first empty one with an error.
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
import android.widget.DatePicker;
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

public class VisitorsViolatorsFragment extends Fragment {
    /**
     * Root view; Search uses its window token to close the keyboard.
     */
    View view;
    String Token;
    EditText from_date, to_date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs the Calligraphy font interceptor into the global ViewPump each time the view is
        // created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_visitors_sec_report, container, false);
        // Assumes MainActivity has already set its static titleText.
        MainActivity.titleText.setText("الملاحظات الامنية");
        SharedPreferences SP = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        // Defaults to empty when no token is saved.
        Token = SP.getString("token", "");
        from_date = (EditText) view.findViewById(R.id.from_date);
        to_date = (EditText) view.findViewById(R.id.to_date);

        getTime(from_date);
        getTime(to_date);

        view.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Search();

            }
        });
        return view;
    }

    /**
     * from_date is checked before to_date. An empty field gets a required error and a toast, and
     * no activity is started.
     */
    public void Search() {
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

        // Skips hiding the keyboard when nothing has focus.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Intent intent = new Intent(getContext(), Result_VisitorsViolators_Activity.class);
        // The extras carry the field text as shown, in dd/MM/yyyy form.
        intent.putExtra("from_date", from_date.getText().toString());
        intent.putExtra("to_date", to_date.getText().toString());
        startActivity(intent);
    }
    /**
     * Wires one reusable DatePickerDialog to each field, first showing today's date; tapping the
     * field opens it.
     */
    public void getTime(EditText editText) {

        Calendar newCalendar = Calendar.getInstance();
        Calendar newDate = Calendar.getInstance();
        DatePickerDialog dialogG  = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Months are zero-based both here and in Calendar, so monthOfYear 11 with day 31
                // is formatted as 31/12 plus the year.
                newDate.set(year, monthOfYear, dayOfMonth);
                // Locale.US keeps the formatted digits and text the same across device languages.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                editText.setText(sdf.format(newDate.getTime()));
                // Clears the required error that Search set.
                editText.setError(null);

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        editText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {



                dialogG.show();
            }
        });
    }

}
