/*
 * Backs a searchable list whose rows come from a ChipAdapter2. The filter narrows the adapter's
 * records by a case-insensitive text match, publishResults swaps the visible list, and getView
 * maps each visible row back to its index in the full list so the chip adapter can build the row
 * and report its selection. The superclass gets -1 as its layout resource; rows come from
 * createSearchView instead.
 */
package ps.moi.services.helper.UserChipsAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Models.UserLISTModelAPI;

public class USimpleSearchAdapter extends ArrayAdapter<String> {


    private List<UserLISTModelAPI.UserLITSModel> data = new ArrayList<>();
    private ChipAdapter2 adapter;

    public USimpleSearchAdapter(Context context, ChipAdapter2 adapter) {
        super(context, -1);
        this.adapter = adapter;
        // Starts as the same list object as adapter.data, so every record is visible before any
        // filtering.
        this.data = adapter.data;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null or empty query publishes the whole adapter.data list unfiltered.
                if (constraint != null && constraint.length() != 0) {
                    List<UserLISTModelAPI.UserLITSModel> filList = new ArrayList<UserLISTModelAPI.UserLITSModel>();

                    for (int i = 0; i < adapter.data.size(); i++) {

                        try {
                            // Records with IS_IDNUM "0" match on user name plus full name, others
                            // on full name alone; e.g. the query "ali" matches a "0" record with
                            // user name "u12" and full name "Sara Ali" through "u12 sara ali".
                            if (adapter.data.get(i).getIS_IDNUM().equals("0"))
                            {
                                String userText =   adapter.data.get(i).getUSER_NAME()+" "+ adapter.data.get(i).getFULLNAME();
                                if (userText.toLowerCase().contains(constraint.toString().toLowerCase()))
                                {
                                    filList.add(adapter.data.get(i));
                                }

                            }
                            else {

                                if (adapter.data.get(i).getFULLNAME().toLowerCase().contains(constraint.toString().toLowerCase()))
                                    filList.add(adapter.data.get(i));
                            }

                        }
                       catch (Exception ex)
                       {
                           // Reached when the first test throws, for example when getIS_IDNUM
                           // returns null; the record is then matched on user name plus full name,
                           // and if that also throws it is left out.
                           try {

                               String userText =   adapter.data.get(i).getUSER_NAME()+" "+ adapter.data.get(i).getFULLNAME();
                               if (userText.toLowerCase().contains(constraint.toString().toLowerCase()))
                               {
                                   filList.add(adapter.data.get(i));
                               }

                           }
                           catch (Exception ex1)
                           {
                               System.out.println();
                           }
                       }





                    }

                    results.values = filList;
                    results.count = filList.size();
                } else {
                    results.values = adapter.data;
                    results.count = adapter.data.size();
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // getCount and getView read this list, while adapter.data stays whole.
                data = (List<UserLISTModelAPI.UserLITSModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // isSelected and createSearchView index the full list, so the filtered position is
        // converted first; e.g. visible row 0 may be index 5 in adapter.data.
        int pos = adapter.data.indexOf(data.get(position));
        if (pos != -1) {
            return adapter.createSearchView(getContext(), adapter.isSelected(pos), pos);
        }
        return null;
    }

}
