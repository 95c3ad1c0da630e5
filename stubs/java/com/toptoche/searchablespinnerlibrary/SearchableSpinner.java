// Stand-in for the unserved library SearchableSpinner (com.toptoche.searchablespinnerlibrary): a
// Spinner that, when tapped, opens a dialog with a search box filtering its adapter's items.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

public class SearchableSpinner extends AppCompatSpinner {

    private String title = "اختر";
    private String positiveButton = "إغلاق";

    public SearchableSpinner(Context context) {
        this(context, null);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        // Dialog mode: the spinner's own popup never opens, the search dialog replaces it.
        super(context, attrs, androidx.appcompat.R.attr.spinnerStyle, Spinner.MODE_DIALOG);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Text of the button that closes the dialog without choosing. */
    public void setPositiveButton(String text) {
        positiveButton = text;
    }

    @Override
    public boolean performClick() {
        final SpinnerAdapter adapter = getAdapter();
        if (adapter == null) return true;
        Context context = getContext();
        final List<Integer> shown = new ArrayList<>();
        final ArrayAdapter<String> names = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        EditText search = new EditText(context);
        search.setHint("بحث");
        search.setSingleLine(true);
        ListView list = new ListView(context);
        list.setAdapter(names);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad / 2, pad, 0);
        box.addView(search);
        box.addView(list);

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(box)
                .setPositiveButton(positiveButton, null)
                .create();
        list.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(shown.get(position));
            dialog.dismiss();
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(adapter, s.toString(), shown, names);
            }
        });
        filter(adapter, "", shown, names);
        dialog.show();
        return true;
    }

    /** Keeps the items whose text contains the query, ignoring case, with their positions. */
    private static void filter(SpinnerAdapter adapter, String query, List<Integer> shown, ArrayAdapter<String> names) {
        String q = query.trim().toLowerCase();
        shown.clear();
        names.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            String text = String.valueOf(adapter.getItem(i));
            // Any item whose text contains the trimmed query anywhere, ignoring case, is kept. The
            // library's dialog instead filters with ArrayAdapter's filter, which only matches the
            // start of the text or the start of one of its space-separated words.
            if (text.toLowerCase().contains(q)) {
                shown.add(i);
                names.add(text);
            }
        }
    }
}
