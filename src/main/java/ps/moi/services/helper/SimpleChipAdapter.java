package ps.moi.services.helper;

import android.content.Context;
import android.view.View;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Models.CodesModel;
import ps.moi.services.Models.IDModel;

/**
 * Feeds a ChipView with one checkable chip per code (the receiving ministries of an event). The
 * chips of the codes listed in SelectedItem start checked; the user checks and unchecks the rest.
 */
public class SimpleChipAdapter {

    private ChipView chipView;
    private final List<CodesModel> data;
    /**
     * The checked entries. They are the objects of data, so contains and remove find them.
     */
    private final List<CodesModel> chips = new ArrayList<>();

    /**
     * Each selected item checks the first entry of data with the same CodeID. A selected item
     * with no match is dropped. A null list counts as empty.
     */
    public SimpleChipAdapter(List<CodesModel> data, List<IDModel> SelectedItem) {
        this.data = data == null ? new ArrayList<>() : data;
        if (SelectedItem != null) {
            for (int i = 0; i < SelectedItem.size(); i++) {
                String id = SelectedItem.get(i).getCodeID();
                for (int j = 0; j < this.data.size(); j++) {
                    if (id != null && id.equals(this.data.get(j).getCodeID())) {
                        if (!chips.contains(this.data.get(j))) {
                            chips.add(this.data.get(j));
                        }
                        break;
                    }
                }
            }
        }
    }

    public int getCount() {
        return data.size();
    }

    public void setChipView(ChipView chipView) {
        this.chipView = chipView;
    }

    /**
     * The checked entries in the order they were checked.
     */
    public List<CodesModel> getAllItemChecked() {
        return chips;
    }

    public View createChip(Context context, final int position) {
        final CodesModel item = data.get(position);
        Chip chip = new Chip(context);
        chip.setText(item.getDescAR());
        chip.setCheckable(true);
        // Checked before the listener is attached, so the initial state does not add to chips
        // again.
        chip.setChecked(chips.contains(item));
        chip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!chips.contains(item)) {
                    chips.add(item);
                }
            } else {
                chips.remove(item);
            }
        });
        return chip;
    }

    /**
     * Redraws the chips. Does nothing until the adapter is set on a ChipView.
     */
    public void refresh() {
        if (chipView != null) {
            chipView.notifyDataSetChanged();
        }
    }
}
