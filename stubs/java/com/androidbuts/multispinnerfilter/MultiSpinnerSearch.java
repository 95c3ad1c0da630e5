// Stand-in for the unserved library multispinnerfilter (com.androidbuts.multispinnerfilter): a
// spinner-like field showing the selected names (or a hint); tapping it opens a dialog listing the
// KeyPairBoolData items with check marks (optionally with a search box and a "select all" row).
// Confirming sets each item's selected flag and tells the MultiSpinnerListener the selected ones.
package com.androidbuts.multispinnerfilter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub extends a text view, unlike the library's MultiSpinnerSearch, which extends a spinner.
 * It draws the selected names itself and opens its own AlertDialog on click. The selected flags
 * and the listener are updated only when the dialog is confirmed or cleared; cancelling leaves
 * them unchanged.
 */
public class MultiSpinnerSearch extends AppCompatTextView {

    private List<KeyPairBoolData> items = new ArrayList<>();
    private MultiSpinnerListener listener;
    private boolean colorSeparation = true, showSelectAll = true, searchEnabled = true;
    private String clearText = "مسح الكل", emptyTitle = "لا يوجد نتائج";

    public MultiSpinnerSearch(Context context) {
        this(context, null);
    }

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle);
        setClickable(true);
        if (getHint() == null) setHint("اختر");
    }

    public void setItems(List<KeyPairBoolData> items, MultiSpinnerListener listener) {
        this.items = items;
        this.listener = listener;
        showSelection();
    }

    public void setHintText(String hint) {
        setHint(hint);
    }

    /** Alternate rows get a light shade. */
    public void setColorSeparation(boolean on) {
        colorSeparation = on;
    }

    public void setShowSelectAllButton(boolean on) {
        showSelectAll = on;
    }

    public void setSearchEnabled(boolean on) {
        searchEnabled = on;
    }

    /** Text of the dialog button that unselects everything; empty for no such button. */
    public void setClearText(String text) {
        clearText = text;
    }

    /** Shown in the dialog when the search matches nothing. */
    public void setEmptyTitle(String text) {
        emptyTitle = text;
    }

    private void showSelection() {
        List<String> names = new ArrayList<>();
        for (KeyPairBoolData item : items) if (item.isSelected()) names.add(item.getName());
        setText(TextUtils.join("، ", names));
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (isEnabled()) openDialog();
        return true;
    }

    private void openDialog() {
        Context context = getContext();
        final boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < checked.length; i++) checked[i] = items.get(i).isSelected();
        final List<Integer> shown = new ArrayList<>();
        final ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        final ArrayAdapter<String> names = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_multiple_choice) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                v.setBackgroundColor(colorSeparation && position % 2 == 1 ? 0x14000000 : 0);
                return v;
            }
        };
        list.setAdapter(names);
        final TextView empty = new TextView(context);
        empty.setText(emptyTitle);
        empty.setPadding(0, 24, 0, 24);
        final CheckBox all = new CheckBox(context);
        all.setText("تحديد الكل");
        final String[] query = {""};
        final Runnable refresh = () -> {
            shown.clear();
            names.clear();
            list.clearChoices();
            boolean every = true;
            for (int i = 0; i < items.size(); i++) {
                String name = String.valueOf(items.get(i).getName());
                if (!name.toLowerCase().contains(query[0])) continue;
                shown.add(i);
                names.add(name);
                list.setItemChecked(shown.size() - 1, checked[i]);
                every &= checked[i];
            }
            all.setChecked(every && !shown.isEmpty());
            empty.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        };
        list.setOnItemClickListener((parent, view, position, id) -> {
            checked[shown.get(position)] = list.isItemChecked(position);
            refresh.run();
        });
        all.setOnClickListener(v -> {
            for (int i : shown) checked[i] = all.isChecked();
            refresh.run();
        });

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad / 2, pad, 0);
        if (searchEnabled) {
            final EditText search = new EditText(context);
            search.setHint("بحث");
            search.setSingleLine(true);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    query[0] = s.toString().trim().toLowerCase();
                    refresh.run();
                }
            });
            box.addView(search);
        }
        if (showSelectAll) box.addView(all);
        box.addView(empty);
        box.addView(list);
        refresh.run();

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(getHint())
                .setView(box)
                .setPositiveButton("تم", (d, w) -> commit(checked))
                .setNegativeButton("إلغاء", null);
        if (!TextUtils.isEmpty(clearText)) {
            builder.setNeutralButton(clearText, (d, w) -> commit(new boolean[checked.length]));
        }
        builder.show();
    }

    private void commit(boolean[] checked) {
        List<KeyPairBoolData> selected = new ArrayList<>();
        // The bound uses both lengths, because items may be replaced by setItems while the dialog
        // is open.
        for (int i = 0; i < checked.length && i < items.size(); i++) {
            items.get(i).setSelected(checked[i]);
            if (checked[i]) selected.add(items.get(i));
        }
        showSelection();
        if (listener != null) listener.onItemsSelected(selected);
    }
}
