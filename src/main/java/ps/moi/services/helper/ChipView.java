package ps.moi.services.helper;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.ChipGroup;

/**
 * A wrapping group of chips, one per entry of its SimpleChipAdapter. The chips are rebuilt from
 * the adapter whenever it is set or refreshed.
 */
public class ChipView extends ChipGroup {

    private SimpleChipAdapter adapter;

    public ChipView(Context context) {
        super(context);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the adapter and shows its chips at once.
     */
    public void setAdapter(SimpleChipAdapter adapter) {
        this.adapter = adapter;
        adapter.setChipView(this);
        notifyDataSetChanged();
    }

    /**
     * Drops every chip and builds them again, so the checked state shown is the adapter's.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.createChip(getContext(), i));
        }
    }
}
