package ps.moi.services.SMS.helper;

import java.util.List;

import ps.moi.services.SMS.models.contacts;

/**
 * Told by MultiSpinnerSearch when its dialog closes. items is the whole list given to setItems,
 * each contact ticked or not through isSelected().
 */
public interface SpinnerListener {
    void onItemsSelected(List<contacts> items);
}
