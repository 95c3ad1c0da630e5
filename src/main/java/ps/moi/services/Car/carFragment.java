/*
 * Shows the traffic menu as five tiles, each opening its own search fragment in the main frame. A
 * tile is hidden unless the lowercased permission string from the "moi" preferences contains that
 * tile's permission constant. The string is read once per view creation. A tap highlights the
 * matching navigation drawer item, replaces the contents of R.id.frame with a new fragment and
 * records the step on the back stack, so Back returns to this menu.
 */
package ps.moi.services.Car;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.MainActivity;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

public class carFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Installs the Calligraphy default-font interceptor before the layout is inflated, as
        // Search_Traffic_Car also does.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        final View view = inflater.inflate(R.layout.fragment_car, container, false);

        MainActivity.titleText.setText("حركات المرور");
        SharedPreferences preferences = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);

        // Defaults to an empty string when no permissions were saved at login.
        String P = preferences.getString("Permissions", "");

        RelativeLayout information_driver_per = (RelativeLayout) view.findViewById(R.id.btn_information_driver);
        // A plain substring test on the lowercased text, so the constant counts as granted
        // wherever it appears inside the stored string.
        if(!P.toLowerCase().contains(permissions.information_driver_per))
            information_driver_per.setVisibility(View.GONE);

        // The listener is attached even to a hidden tile; a GONE view receives no taps, so it only
        // acts when the tile is shown.
        information_driver_per.setOnClickListener((View view1) ->
        {

            information_driver lovesticker = new information_driver();


            // Keeps the drawer selection in step with the screen being opened.
            MainActivity.nvDrawer.setCheckedItem(R.id.driver_info);
            FragmentManager frgManager = getActivity().getSupportFragmentManager();

            FragmentTransaction manager_capital = frgManager.beginTransaction();

            // replace removes the current fragment in R.id.frame, this menu included, before
            // adding the new one.
            manager_capital.replace(R.id.frame, lovesticker);

            // With a null name the entry is popped by Back like any other, returning to this menu.
            manager_capital.addToBackStack(null);

            manager_capital.commit();


        });

        RelativeLayout search_car_per = (RelativeLayout) view.findViewById(R.id.btn_search_car);
        if(!P.toLowerCase().contains(permissions.search_car_per))
            search_car_per.setVisibility(View.GONE);

        // Same pattern as the driver tile, opening the single-car search fragment.
        search_car_per.setOnClickListener((View view1) ->
        {

            SearchCarFragment lovesticker = new SearchCarFragment();

            MainActivity.nvDrawer.setCheckedItem(R.id.search_car);

            FragmentManager frgManager = getActivity().getSupportFragmentManager();

            FragmentTransaction manager_capital = frgManager.beginTransaction();

            manager_capital.replace(R.id.frame, lovesticker);

            manager_capital.addToBackStack(null);

            manager_capital.commit();


        });

        RelativeLayout search_cars_per = (RelativeLayout) view.findViewById(R.id.btn_search_cars);
        if(!P.toLowerCase().contains(permissions.search_cars_per))
            search_cars_per.setVisibility(View.GONE);

        // Opens the advanced multi-car search with the same replace-and-back-stack steps.
        search_cars_per.setOnClickListener((View view1) ->
        {

            car_advance_search lovesticker = new car_advance_search();


            MainActivity.nvDrawer.setCheckedItem(R.id.search_cars);
            FragmentManager frgManager = getActivity().getSupportFragmentManager();

            FragmentTransaction manager_capital = frgManager.beginTransaction();

            manager_capital.replace(R.id.frame, lovesticker);

            manager_capital.addToBackStack(null);

            manager_capital.commit();


        });

        RelativeLayout search_motorcycle_per = (RelativeLayout) view.findViewById(R.id.btn_search_Motorcycle);
        if(!P.toLowerCase().contains(permissions.motocycle))
            search_motorcycle_per.setVisibility(View.GONE);

        // Opens the motorcycle search, gated by its own permission constant.
        search_motorcycle_per.setOnClickListener((View view1) ->
        {

            Motorcycle_search lovesticker = new Motorcycle_search();


            MainActivity.nvDrawer.setCheckedItem(R.id.search_motorcycle);
            FragmentManager frgManager = getActivity().getSupportFragmentManager();

            FragmentTransaction manager_capital = frgManager.beginTransaction();

            manager_capital.replace(R.id.frame, lovesticker);

            manager_capital.addToBackStack(null);

            manager_capital.commit();

        });

        RelativeLayout Traffic_per = (RelativeLayout) view.findViewById(R.id.btn_traffic_service);
        if(!P.toLowerCase().contains(permissions.Traffic))
            Traffic_per.setVisibility(View.GONE);

        // Opens Search_Traffic_Car, whose view sets its own title over the one set here.
        Traffic_per.setOnClickListener((View view1) ->
        {

            Search_Traffic_Car lovesticker = new Search_Traffic_Car();


            MainActivity.nvDrawer.setCheckedItem(R.id.traffic_cars);
            FragmentManager frgManager = getActivity().getSupportFragmentManager();

            FragmentTransaction manager_capital = frgManager.beginTransaction();

            manager_capital.replace(R.id.frame, lovesticker);

            manager_capital.addToBackStack(null);

            manager_capital.commit();

        });



        return view;
    }


}
