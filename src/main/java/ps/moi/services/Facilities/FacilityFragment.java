/*
 * Builds the facilities menu screen inside MainActivity's container. It reads the stored
 * permission string, hides the add tile when that string lacks FACILITIES_Add, and makes each tile
 * start its own activity.
 */
package ps.moi.services.Facilities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.MainActivity;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

/**
 * Facilities menu, opened in R.id.frame by the home tile. One tile opens the facilities list, the
 * other, shown only with FACILITIES_Add, opens the form for a new facility.
 */
public class FacilityFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Installs the app-wide default font again each time this view is built, so that the rows
        // inflated below use Regular.ttf.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        final View view = inflater.inflate(R.layout.fragment_facility, container, false);

        // titleText and nvDrawer are static fields that MainActivity.onCreate assigns, so this
        // fragment has to be hosted by that activity.
        MainActivity.titleText.setText("المنشآت");
        MainActivity.nvDrawer.setCheckedItem(R.id.facility);
        SharedPreferences preferences = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        // With no stored permissions the empty default is used, and the add tile is then hidden.
        String P = preferences.getString("Permissions", "");

        RelativeLayout facilities = (RelativeLayout) view.findViewById(R.id.btn_facilities);
        facilities.setOnClickListener((View view1) ->
        {
            Intent intent = new Intent(getActivity(), FacilitiesActivity.class);
            // CLEAR_TOP finishes any activities above an existing FacilitiesActivity in the task
            // and brings that one to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        RelativeLayout add_facility = (RelativeLayout) view.findViewById(R.id.btn_add_facility);
        // The whole permission string is lower-cased and searched as a substring, so the key
        // counts wherever it appears in the string.
        if (!P.toLowerCase().contains(permissions.FACILITIES_Add))
            add_facility.setVisibility(View.GONE);

        // The listener is set even when the tile is hidden, but a GONE view receives no clicks.
        add_facility.setOnClickListener((View view1) ->
        {
            Intent intent = new Intent(getActivity(), AddFacilityActivity.class);
            intent.putExtra("is_Edit", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        return view;
    }
}
