/*
 * Shows one Arab-48 citizen's record in a two-page ViewPager tied to a TabLayout with custom tab
 * views. onCreate sets up the fonts, the pager adapter and the tab link, then installs a listener
 * that restyles tabs on selection, and finally setupTabIcons gives each tab its icon, custom view
 * and starting look. The selected look is a white_dark icon tint, the rounded_tab_selected
 * background and white text; the unselected look is a d tint, rounded_tab and d text. Each look is
 * applied both in the listener and in setupTabIcons, so a change to one must be made in both.
 */
package ps.moi.services.Arab48;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Arab48.Fragments.tab1DataPrison;
import ps.moi.services.Arab48.Fragments.tab2_CrossMoves;
import ps.moi.services.R;

/**
 * Activity with two tabs for one Arab-48 citizen: the details record and the crossing moves. Both
 * fragments read their keys from this activity's intent: tab1DataPrison "SSeq" (and "IdNum" for
 * display), tab2_CrossMoves "IdNum". Arab48Adapter also puts "FullName".
 */
public class DetailsArab48Result extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The interceptor must be registered before setContentView below, since only views
        // inflated afterwards get the default font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        setContentView(R.layout.result_search_card);

        LinearLayout arrow = (LinearLayout) findViewById(R.id.arrow);
        arrow.setOnClickListener(view -> DetailsArab48Result.this.finish());

        // The adapter must be set before setupWithViewPager, because the tabs are created from its
        // page titles. setupTabIcons must come after, because it indexes tabs 0 and 1.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // These colours apply to the standard tab text; once setupTabIcons installs the custom
        // views, the listener and setupTabIcons colour text1 themselves.
        tabLayout.setTabTextColors(getResources().getColor(R.color.d), getResources().getColor(R.color.white));

        // This listener fires only on later selections, after setupTabIcons has given every tab an
        // icon and a custom view, so getIcon and getCustomView are not null when it runs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

                // The selected style is applied through the tab's icon, its custom view's ll
                // background and its text1 colour.
                tab.getIcon().setColorFilter(getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN);
                tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.ll)
                        .setBackgroundResource(R.drawable.rounded_tab_selected);

                TextView tabTextView = (TextView) tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected style on the tab being left, mirroring onTabSelected so
                // that exactly one tab looks selected.
                tab.getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
                tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.ll)
                        .setBackgroundResource(R.drawable.rounded_tab);

                TextView tabTextView = (TextView) tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextColor(getResources().getColor(R.color.d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setupTabIcons();
    }

    /**
     * Tab 0 starts selected, so its icon gets the selected tint and its custom view the selected
     * background; tab 1 gets the unselected ones.
     */
    private void setupTabIcons() {
        // Only indices 0 and 1 are used because setupViewPager adds exactly two pages; getTabAt
        // returns null for a missing index, and these calls would then fail.
        tabLayout.getTabAt(0).setIcon(R.drawable.card_id);
        tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(1).setIcon(R.drawable.travel);
        tabLayout.getTabAt(1).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);

        // TabLayout fills the title into the custom view's android.R.id.text1.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(R.layout.customtab);
        }

        // The pager has only two pages, so both stay created while the user switches between them.
        viewPager.setOffscreenPageLimit(2);

        // Tab 0 is selected from the start without onTabSelected running for it, so its selected
        // background and white text are set by hand here.
        tabLayout.getTabAt(0).getCustomView().findViewById(R.id.ll)
                .setBackgroundResource(R.drawable.rounded_tab_selected);
        TextView tabTextView = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(android.R.id.text1);
        tabTextView.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * The order of addFragment fixes positions 0 and 1, which setupTabIcons relies on.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new tab1DataPrison(), "التفاصيل");
        adapter.addFragment(new tab2_CrossMoves(), "حركات المعبر");
        viewPager.setAdapter(adapter);
    }

    /**
     * Pager adapter backed by two parallel lists indexed by position: one of fragments, one of
     * titles.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Both lists grow only through addFragment, which keeps them the same length and aligned
         * by position.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance that was added; an index of getCount() or more throws
            // IndexOutOfBoundsException.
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

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what lets the ViewPump interceptor set up in onCreate act
        // on inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
