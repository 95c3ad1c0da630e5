package ps.moi.services.SMS.helper;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import ps.moi.services.SMS.models.group;

/**
 * Picks several groups: a tap opens a searchable ticked list of group names; when it closes the
 * spinner shows the picked names and the listener gets the whole list.
 */
public class MultiSpinnerSearchGroup extends SearchableMultiSpinner<group> {
    private SpinnerListenerGroup listener;

    public MultiSpinnerSearchGroup(Context context) {
        super(context);
    }

    public MultiSpinnerSearchGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSpinnerSearchGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows items (the caller's list, ticked in place); position is the one to tick at once, -1
     * for none.
     */
    public void setItems(List<group> items, int position, SpinnerListenerGroup listener) {
        this.listener = listener;
        bind(items, position);
    }

    @Override
    String prompt() {
        return "اختر المجموعات";
    }

    @Override
    String label(group item) {
        return item.getName();
    }

    @Override
    String name(group item) {
        return item.getName();
    }

    @Override
    boolean isSelected(group item) {
        return item.isSelected();
    }

    @Override
    void setSelected(group item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    void onDone() {
        if (listener != null) {
            listener.onItemsSelected(items);
        }
    }
}
