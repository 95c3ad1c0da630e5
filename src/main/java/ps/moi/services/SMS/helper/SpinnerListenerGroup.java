package ps.moi.services.SMS.helper;

import java.util.List;

import ps.moi.services.SMS.models.group;

/**
 * Told by MultiSpinnerSearchGroup when its dialog closes. items is the whole list given to
 * setItems, each group ticked or not through isSelected().
 */
public interface SpinnerListenerGroup {
    void onItemsSelected(List<group> items);
}
