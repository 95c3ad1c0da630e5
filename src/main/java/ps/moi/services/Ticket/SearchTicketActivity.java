/*
 * Screen that takes an ID number and a ticket number and opens TicketActivity with both as extras.
 * A search starts from the search button or from the keyboard's search action in either field, and
 * every path runs the same Search check. On creation it reads a token and permissions from the moi
 * preferences and installs a font interceptor before inflating its layout.
 */
package ps.moi.services.Ticket;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import ps.moi.services.R;

public class SearchTicketActivity extends AppCompatActivity {

    ProgressDialog nDialog ;

    public static Bundle extras;
    String Token ;
    String Permissions;
    EditText IDNumber,ticket_number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // ViewPump.init sets a process-wide configuration and must run before setContentView so
        // the inflated text views get the Regular.ttf default font; attachBaseContext supplies the
        // wrapped context that applies it.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)

                                .build()))
                .build());

        setContentView(R.layout.activity_search_ticket);

        SharedPreferences preferences = getSharedPreferences("moi", Context.MODE_PRIVATE);
        // Missing keys fall back to empty strings, not null.
        Token = preferences.getString("token", "");
        Permissions = preferences.getString("Permissions", "");

        findViewById(R.id.arrow).setOnClickListener(v-> SearchTicketActivity.this.finish());

        nDialog = new ProgressDialog(this);

        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);

        IDNumber=findViewById(R.id.IDNumber);
        ticket_number=findViewById(R.id.ticket_number);

        // Returning true only for the search action consumes it; other actions return false and
        // keep the default editor behaviour.
        IDNumber.setOnEditorActionListener((v,actionId,event)-> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Search();
                return true;
            }
            return false;
        });

        ticket_number.setOnEditorActionListener((v,actionId,event)-> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Search();
                return true;
            }
            return false;
        });

        findViewById(R.id.search).setOnClickListener(v->Search());
    }

    public void Search(){
        // The toast appears only when both fields are blank after trimming; one filled field is
        // enough, so an empty ID with ticket 123 goes through.
        if(IDNumber.getText().toString().trim().equals("")&&ticket_number.getText().toString().trim().equals("")){
            Toast.makeText(this, "أدخل رقم الهوية او رقم التذكرة", Toast.LENGTH_LONG).show();
        }
        else {

            // getCurrentFocus is null when no view has focus, and then there is no window token,
            // so hiding the keyboard is skipped.
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            Intent intent=new Intent(this, TicketActivity.class);
            // Values are sent untrimmed and may be empty, so a ticket typed as " 123 " keeps its
            // spaces and an unfilled ID arrives as an empty string.
            intent.putExtra("IDNumber",IDNumber.getText().toString());
            intent.putExtra("TicketNumber",ticket_number.getText().toString());
            startActivity(intent);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
