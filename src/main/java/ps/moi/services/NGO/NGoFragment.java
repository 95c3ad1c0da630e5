/*
 * Provides a screen to look up an association either by number or by name, switched by two tab
 * buttons. The L1 and L2 flags record which mode is active. Search reads only the active field and
 * then either opens Result_Ngo_Activity with a Number and a Name extra, one of them empty, or
 * marks the field as required. open_btn and Search work through the static view, so they rely on
 * onCreateView having inflated the layout and bound both EditTexts first.
 */
package ps.moi.services.NGO;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.MainActivity;
import ps.moi.services.R;

public class NGoFragment extends Fragment {

    /**
     * Static, so the token read from preferences is shared by every instance of this fragment.
     */
    static String Token = "";
    /**
     * Static and reassigned on every onCreateView, so open_btn and Search always act on the most
     * recently inflated layout.
     */
    public static View view;
    EditText Number,NameET;
    /**
     * Number mode is active by default. Each tab click sets exactly one of the two flags to true.
     */
    boolean L1=true,L2=false;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs a global ViewPump font interceptor with Regular.ttf as the default font. This
        // runs again each time the view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath).build())).build());
        view = inflater.inflate(R.layout.fragment_ngo, container, false);
        // Writes the screen title into MainActivity's static title view.
        MainActivity.titleText.setText("استعلام عن جمعية");
        SharedPreferences sp = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);

        // Falls back to an empty string when no token has been saved.
        Token= sp.getString("token","");
        Number=view.findViewById(R.id.Number);
        NameET=view.findViewById(R.id.NameET);

        LinearLayout search_by_id=view.findViewById(R.id.search_by_id);
        LinearLayout search_by_name=view.findViewById(R.id.search_by_name);

        // Must run after Number and NameET are bound, because the tab listeners clear and focus
        // them.
        open_btn();


        // The keyboard's search action triggers Search and returns true to consume it. Any other
        // action returns false so default handling continues.
        Number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search();
                    return true;
                }
                return false;
            }
        });
        NameET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search();
                    return true;
                }
                return false;
            }
        });
        // Both search buttons call the same Search. The mode flags, not the button pressed, decide
        // which field is used.
        search_by_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Search();
            }
        });
        search_by_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Search();
            }
        });
        return view;
    }

    public void Search(){

        // Emptiness is tested on trimmed text, but the untrimmed text is sent. For example, " 123
        // " passes the check and is passed on as " 123 ".
        if (!Number.getText().toString().trim().equals("")&&L1){

            // The keyboard is hidden only when some view has focus, using the window token of the
            // fragment's view.
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            }
            Intent intent=new Intent(getContext(),Result_Ngo_Activity.class);
            intent.putExtra("Number",Number.getText().toString());
            // Name is sent empty so the result screen builds its query from the number alone.
            intent.putExtra("Name","");
            startActivity(intent);

        }else if (Number.getText().toString().trim().equals("")&&L1){
            // In number mode with an empty field, the user sees a toast and a field error, and no
            // screen opens.
            Toast.makeText(getContext(), "أدخل رقم الجمعية", Toast.LENGTH_LONG).show();
            Number.setError("مطلوب *");
        }
        else if (!NameET.getText().toString().trim().equals("")&&L2){
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            }
            Intent intent=new Intent(getContext(),Result_Ngo_Activity.class);
            // Number is sent empty so the query consists of the name alone.
            intent.putExtra("Number","");
            intent.putExtra("Name",NameET.getText().toString());
            startActivity(intent);
        }else if (NameET.getText().toString().trim().equals("")&&L2){
            Toast.makeText(getContext(), "أدخل اسم الجمعية", Toast.LENGTH_LONG).show();
            NameET.setError("مطلوب *");
        }
    }
    /**
     * Wires the two tabs. Each tab shows its own panel and hides the other, flips the mode flags,
     * clears both fields and their errors, focuses its field, and swaps the active and inactive
     * backgrounds.
     */
    public void open_btn() {
        // Kept as local variables so both click listeners can restyle the two tabs.
        LinearLayout id_btn_1 = (LinearLayout) view.findViewById(R.id.id_btn_1);
        LinearLayout id_btn_2 = (LinearLayout) view.findViewById(R.id.id_btn_2);
        view.findViewById(R.id.id_btn_1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                view.findViewById(R.id.L1).setVisibility(View.VISIBLE);
                view.findViewById(R.id.L2).setVisibility(View.GONE);

                L1 = true;
                L2 = false;

                // Clearing both fields means every tab switch starts from empty input with no
                // stale error shown.
                Number.setText("");
                NameET.setText("");
                Number.setError(null);
                NameET.setError(null);
                Number.requestFocus();

                id_btn_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
            }
        });

        view.findViewById(R.id.id_btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.L2).setVisibility(View.VISIBLE);
                view.findViewById(R.id.L1).setVisibility(View.GONE);

                L1 = false;
                L2 = true;

                Number.setText("");
                NameET.setText("");
                NameET.requestFocus();
                Number.setError(null);
                NameET.setError(null);

                id_btn_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
                id_btn_1.setBackground((getResources().getDrawable(R.drawable.buttonshape_search_disactive)));


            }
        });

    }
}
