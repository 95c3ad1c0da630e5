package ps.moi.services.SMS.helper;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import ps.moi.services.SMS.models.contacts;

/**
 * Picks several contacts: a tap opens a searchable ticked list of "name - mobile"; when it closes
 * the spinner shows the picked names and the listener gets the whole list.
 */
public class MultiSpinnerSearch extends SearchableMultiSpinner<contacts> {
    private SpinnerListener listener;

    public MultiSpinnerSearch(Context context) {
        super(context);
    }

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSpinnerSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows items (the caller's list, ticked in place); position is the one to tick at once, -1
     * for none.
     */
    public void setItems(List<contacts> items, int position, SpinnerListener listener) {
        this.listener = listener;
        bind(items, position);
    }

    @Override
    String prompt() {
        return "اختر جهات الاتصال";
    }

    @Override
    String label(contacts item) {
        return item.getName() + " - " + item.getMobile();
    }

    @Override
    String name(contacts item) {
        return item.getName();
    }

    @Override
    boolean isSelected(contacts item) {
        return item.isSelected();
    }

    @Override
    void setSelected(contacts item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    void onDone() {
        if (listener != null) {
            listener.onItemsSelected(items);
        }
    }
}
