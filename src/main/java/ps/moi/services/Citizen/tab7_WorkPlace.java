package ps.moi.services.Citizen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Citizen.Work.F1OwnerFragment;
import ps.moi.services.Citizen.Work.F2UnemploymentFragment;
import ps.moi.services.Citizen.Work.F3GovAndNonGovOrgFragment;
import ps.moi.services.Citizen.Work.F4WorkerFragment;
import ps.moi.services.Citizen.Work.F5GazaGovFragment;
import ps.moi.services.Citizen.Work.F6WorkPlace;
import ps.moi.services.Citizen.Work.MenuFragment;
import ps.moi.services.R;

/**
 * Work-place tab of the citizen card: a pager holding MenuFragment at index 0 and the six work
 * pages F1..F6 at indices 1 to 6. The menu rows and the pages' back and next buttons move between
 * them through this tab's mViewPager, so the page order here must stay as it is.
 */
public class tab7_WorkPlace extends Fragment {

    /**
     * This card's pager, read by MenuFragment and the F pages through their parent fragment.
     */
    public ViewPager mViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        View view = inflater.inflate(R.layout.fragment_tab7_work_place, container, false);
        mViewPager = view.findViewById(R.id.work_pager);

        // The pages live in this fragment's own manager, so they go with the tab. The F pages
        // load in setUserVisibleHint, which FragmentPagerAdapter calls as a page is shown.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new MenuFragment());
        adapter.addFragment(new F1OwnerFragment());
        adapter.addFragment(new F2UnemploymentFragment());
        adapter.addFragment(new F3GovAndNonGovOrgFragment());
        adapter.addFragment(new F4WorkerFragment());
        adapter.addFragment(new F5GazaGovFragment());
        adapter.addFragment(new F6WorkPlace());
        mViewPager.setAdapter(adapter);
        return view;
    }

    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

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

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        /**
         * A page is made primary (its setUserVisibleHint(true), where the tabs load) only once its view
         * exists: the pager calls this again on its next layout, after the new pages were created.
         */
        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (((Fragment) object).getView() != null) super.setPrimaryItem(container, position, object);
        }
    }
}
