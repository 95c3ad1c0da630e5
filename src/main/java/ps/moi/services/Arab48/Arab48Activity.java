/*
 * Collects an ID number, a name and a from/to date range, where each date is filled from a picker
 * dialog in dd/MM/yyyy form. The search button and the keyboard's search action on either text
 * field all run the same Search. Search refuses the form when all four fields are empty. Otherwise
 * it hides the keyboard and starts ResultArab48Activity with the four values as string extras.
 * Fonts come from ViewPump: onCreate installs the Calligraphy interceptor, and attachBaseContext
 * wraps the context so that inflation goes through it.
 */
package ps.moi.services.Arab48;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ps.moi.services.R;

/**
 * Search form for Arab-48 citizens: ID number, name and a from/to date range. It only collects
 * the criteria and hands them to ResultArab48Activity, which runs the paged search.
 */
public class Arab48Activity extends AppCompatActivity {
    EditText IDNumber, nameEt, from_date, to_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so that this layout's views are inflated through the
        // interceptor with the default font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        setContentView(R.layout.activity_arab48);

        findViewById(R.id.arrow).setOnClickListener(v -> finish());

        IDNumber = findViewById(R.id.IDNumber);
        nameEt = findViewById(R.id.name);
        from_date = findViewById(R.id.from_date);
        to_date = findViewById(R.id.to_date);

        // Each date field gets its own dialog, built once here and opening on the current date.
        getTime(from_date);
        getTime(to_date);

        // Returning true consumes the search action. Any other IME action returns false and is
        // left to the default handling.
        IDNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Search();
                return true;
            }
            return false;
        });

        nameEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Search();
                return true;
            }
            return false;
        });

        findViewById(R.id.search).setOnClickListener(v -> Search());
    }

    public void Search() {
        // At least one criterion is needed: an ID number, a name or a date.
        if (IDNumber.getText().toString().trim().equals("")
                && nameEt.getText().toString().trim().equals("")
                && from_date.getText().toString().equals("")
                && to_date.getText().toString().equals("")) {
            Toast.makeText(this, "أدخل رقم الهوية او الاسم او الفترة", Toast.LENGTH_LONG).show();
            return;
        }

        // getCurrentFocus is null when no view has focus; then there is no keyboard to hide.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // ResultArab48Activity sends these as IdNum, FullName, FromDate and ToDate; an empty
        // field goes as an empty string. Dates are in dd/MM/yyyy form.
        Intent intent = new Intent(Arab48Activity.this, ResultArab48Activity.class);
        intent.putExtra("IDNumber", IDNumber.getText().toString().trim());
        intent.putExtra("Name", nameEt.getText().toString().trim());
        intent.putExtra("from_date", from_date.getText().toString());
        intent.putExtra("to_date", to_date.getText().toString());
        startActivity(intent);
    }

    /**
     * Binds a date picker, opened on today's date, to the field. Locale.US keeps the digits
     * Western whatever the device locale.
     */
    public void getTime(EditText editText) {
        Calendar newCalendar = Calendar.getInstance();
        Calendar newDate = Calendar.getInstance();
        // The picker reports the month zero-based, as Calendar.set expects, so it is passed
        // straight through. For example, day 5 with month index 2 is shown as "05/03/" followed by
        // the year.
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            newDate.set(year, monthOfYear, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            editText.setText(sdf.format(newDate.getTime()));
            // Clears any error left on the field, so a picked date removes an earlier warning.
            editText.setError(null);
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // The same dialog instance is shown on each tap of the field.
        editText.setOnClickListener(v -> dialog.show());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what lets the ViewPump interceptor set up in onCreate apply
        // to this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
