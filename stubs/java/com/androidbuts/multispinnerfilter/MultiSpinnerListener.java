// Stand-in for the unserved library multispinnerfilter (com.androidbuts.multispinnerfilter): told
// the selected items when the user confirms a MultiSpinnerSearch's dialog.
package com.androidbuts.multispinnerfilter;

import java.util.List;

public interface MultiSpinnerListener {
    void onItemsSelected(List<KeyPairBoolData> items);
}
