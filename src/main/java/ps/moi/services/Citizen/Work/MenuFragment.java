/*
 * Builds the menu page of the parent tab7_WorkPlace fragment: six rows, each moving the parent's
 * ViewPager to one page, from R1Owner to page 1 through R6DataWork2016 to page 6.
 */
package ps.moi.services.Citizen.Work;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.Citizen.tab7_WorkPlace;
import ps.moi.services.R;

public class MenuFragment extends Fragment {


    /**
     * Kept public and without arguments so the framework can re-create the fragment by reflection.
     */
    public MenuFragment() {
        // Required empty public constructor
    }




    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the app-wide ViewPump font interceptor before inflation, the same way on every view
        // creation.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        // The layout must contain all six row ids, or findViewById returns null and
        // setOnClickListener throws.
        final View   view = inflater.inflate(R.layout.fragment_menu, container, false);
        // Each listener casts getParentFragment() to tab7_WorkPlace, so this fragment works only
        // as that fragment's child; the page index is fixed per row.
        view.findViewById(R.id.R1Owner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((tab7_WorkPlace) getParentFragment()).mViewPager.setCurrentItem(1);

            }
        });        view.findViewById(R.id.R2Unemployment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((tab7_WorkPlace) getParentFragment()).mViewPager.setCurrentItem(2);

            }
        });        view.findViewById(R.id.R3GovAndNonGov).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((tab7_WorkPlace) getParentFragment()).mViewPager.setCurrentItem(3);

            }
        });        view.findViewById(R.id.R4Worker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((tab7_WorkPlace) getParentFragment()).mViewPager.setCurrentItem(4);

            }
        });
        // R5GazaGov and R6DataWork2016 lead to pages 5 and 6, the last indexes this menu reaches.
        view.findViewById(R.id.R5GazaGov).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((tab7_WorkPlace) getParentFragment()).mViewPager.setCurrentItem(5);

            }
        });
        view.findViewById(R.id.R6DataWork2016).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((tab7_WorkPlace) getParentFragment()).mViewPager.setCurrentItem(6);

            }
        });
        // A fresh view is inflated each time; no state is kept between creations.
        return  view;

    }

}
