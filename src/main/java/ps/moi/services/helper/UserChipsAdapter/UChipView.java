package ps.moi.services.helper.UserChipsAdapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.chip.ChipGroup;

/**
 * Picks users from a ChipAdapter2: the chosen users as chips on top (each with its close button),
 * a search box, and below it one checkable row per user that matches the search. The chips and
 * the rows are rebuilt from the adapter whenever it is set or refreshed.
 */
public class UChipView extends LinearLayout {

    private ChipAdapter2 adapter;
    private USimpleSearchAdapter searchAdapter;
    private ChipGroup chipGroup;
    private EditText searchText;
    private LinearLayout rows;

    public UChipView(Context context) {
        super(context);
        init(context);
    }

    public UChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        chipGroup = new ChipGroup(context);
        addView(chipGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        searchText = new EditText(context);
        searchText.setHint("ابحث عن مستخدم");
        searchText.setSingleLine(true);
        addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchAdapter != null) {
                    searchAdapter.getFilter().filter(s.toString());
                }
            }
        });

        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the adapter; the typed search, if any, is applied to the new users at once.
     */
    public void setAdapter(ChipAdapter2 adapter) {
        this.adapter = adapter;
        adapter.setChipView(this);
        searchAdapter = new USimpleSearchAdapter(getContext(), adapter);
        searchAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                showRows();
            }
        });
        if (searchText.getText().length() > 0) {
            searchAdapter.getFilter().filter(searchText.getText().toString());
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws the chips of the checked users and the search rows, so both show the adapter's
     * checked state.
     */
    public void notifyDataSetChanged() {
        chipGroup.removeAllViews();
        if (adapter == null) {
            rows.removeAllViews();
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.isSelected(i)) {
                chipGroup.addView(adapter.createChip(getContext(), i));
            }
        }
        showRows();
    }

    private void showRows() {
        rows.removeAllViews();
        if (searchAdapter == null) {
            return;
        }
        for (int i = 0; i < searchAdapter.getCount(); i++) {
            View row = searchAdapter.getView(i, null, rows);
            if (row != null) {
                rows.addView(row);
            }
        }
    }
}
