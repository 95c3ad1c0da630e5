/*
 * Builds a nested pager inside the citizen card's medical tab. onCreateView inflates the layout,
 * fills an adapter with two child pages and their titles, and links a TabLayout to the pager so
 * the tab labels come from getPageTitle. The pages are owned by this fragment's child manager, so
 * they follow this fragment's lifecycle.
 */
package ps.moi.services.Citizen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Citizen.Medical.tab1_Referrals;
import ps.moi.services.Citizen.Medical.tab2_Reports;
import ps.moi.services.R;

/**
 * Medical tab of the citizen card: two inner tabs, the referrals and the reports. Both pages read
 * the citizen's "Idno" from the host activity's intent, so they take no arguments.
 */
public class tab18_Medical extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The font interceptor is registered before inflate so the views inflated next get the
        // default font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        View view = inflater.inflate(R.layout.fragment_tab18_medical, container, false);
        ViewPager viewPager = view.findViewById(R.id.medical_pager);
        TabLayout tabLayout = view.findViewById(R.id.medical_tabs);

        // getChildFragmentManager keeps these pages inside this fragment, which itself lives in
        // another pager; the host activity's manager would not tie them to this tab.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new tab1_Referrals(), "تحويلات طبية");
        adapter.addFragment(new tab2_Reports(), "تقارير طبية");
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per page from getPageTitle, so it comes after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    /**
     * Static, so it holds no reference to the outer fragment; the fragment and title lists are
     * filled together by addFragment and read by the same position.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
