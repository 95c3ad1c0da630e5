/*
 * Abstract base for adapters that offer user records as checkable search rows and as chips, and
 * ask a bound UChipView to redraw. Subclasses fill data and supply the count, item lookup,
 * selection test and both view factories.
 */
package ps.moi.services.helper.UserChipsAdapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Models.UserLISTModelAPI;

public abstract class ChipAdapter2 {

    private UChipView chipView;
    public List<UserLISTModelAPI.UserLITSModel> data = new ArrayList<>();

    public abstract int getCount();

    public abstract UserLISTModelAPI.UserLITSModel getItem(int position);

    public abstract boolean isSelected(int position);

    public abstract View createSearchView(Context context, boolean isSelected, int position);

    public abstract View createChip(Context context, int position);

    public void setChipView(UChipView chipView) {
        this.chipView = chipView;
    }

    /**
     * Needs setChipView to have run first, because chipView starts null.
     */
    public void refresh() {
        chipView.notifyDataSetChanged();
    }
}
