/*
 * Concrete chip adapter over one list of user records, which serves as both the searchable data
 * and the item source. The constructor seeds chips with records that match a preselected list.
 * Afterwards, checkbox toggles in search rows and close buttons on chips add or remove records in
 * chips and call refresh so the bound view redraws. Selection is membership in chips, tested with
 * List.contains.
 */
package ps.moi.services.helper.UserChipsAdapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Models.UserLISTModelAPI;
import ps.moi.services.R;

public class UserChipAdapter extends ChipAdapter2 {

    /**
     * Selected records, holding the instances taken from search_data that isSelected and the
     * listeners look up.
     */
    List<UserLISTModelAPI.UserLITSModel> chips = new ArrayList<>();
    List<UserLISTModelAPI.UserLITSModel> SelectedItem;

    List<UserLISTModelAPI.UserLITSModel> search_data;

    public UserChipAdapter(List<UserLISTModelAPI.UserLITSModel> search_data, List<UserLISTModelAPI.UserLITSModel> SelectedItem) {
        this.search_data = search_data;
        this.data = search_data;
        this.SelectedItem = SelectedItem;
        // For each preselected item, takes the first record that matches by USER_NAME when its
        // IS_IDNUM is "0", and by FULLNAME otherwise; a preselected item with no match adds
        // nothing.
        for (int i = 0; i < SelectedItem.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                // "0".equals keeps a null IS_IDNUM from throwing; such records fall through to the
                // FULLNAME test.
                if ("0".equals(data.get(j).getIS_IDNUM()))
                {
                    if (SelectedItem.get(i).getUSER_NAME().equals(data.get(j).getUSER_NAME())) {
                        chips.add(search_data.get(j));
                        break;
                    }
                }
               else
                {
                    if (SelectedItem.get(i).getFULLNAME().equals(data.get(j).getFULLNAME())) {
                        chips.add(search_data.get(j));
                        break;
                    }
                }

            }
        }
    }

    @Override
    public int getCount() {
        return search_data.size();
    }

    @Override
    public UserLISTModelAPI.UserLITSModel getItem(int position) {
        return search_data.get(position);
    }

    public List<UserLISTModelAPI.UserLITSModel> getAllItemChecked() {
        return chips;
    }

    @Override
    public boolean isSelected(int position) {
        return chips.contains(search_data.get(position));
    }

    @Override
    public View createSearchView(final Context context, boolean isChecked, final int position) {
        View v = View.inflate(context, R.layout.search, null);
        CheckBox cb = v.findViewById(R.id.cbCheck);




        try
        {
            // The label follows the search filter: "0" records show user name and full name,
            // others show the full name only; if the test throws, the combined label is used.
            if (search_data.get(position).getIS_IDNUM().equals("0")  )
            {
                String userText =   search_data.get(position).getUSER_NAME()+" "+ search_data.get(position).getFULLNAME();
                cb.setText(userText);

            }
            else {

                cb.setText(search_data.get(position).getFULLNAME());
            }
        }
        catch (Exception ex)
        {
            String userText =   search_data.get(position).getUSER_NAME()+" "+ search_data.get(position).getFULLNAME();
            cb.setText(userText);
        }


        // The initial state is set before the listener is attached, so it does not add the record
        // to chips a second time.
        cb.setChecked(isChecked);
        cb.setOnCheckedChangeListener((buttonView, isChecked1) -> {
            if (isChecked1) {
                chips.add(search_data.get(position));
            } else {
                chips.remove(search_data.get(position));
            }
            refresh();
        });

        return v;

    }

    @Override
    public View createChip(Context context, int position) {
        View v = View.inflate(context, R.layout.chip, null);
        TextView tv = v.findViewById(R.id.tvChip);

        // Chips show only the full name, whatever IS_IDNUM is.
        tv.setText(search_data.get(position).getFULLNAME());
        ImageView ivClose = v.findViewById(R.id.ivClose);
        // refresh here relies on setChipView having been called.
        ivClose.setOnClickListener(v1 -> {
            chips.remove(search_data.get(position));
            refresh();
        });
        return v;
    }


}
