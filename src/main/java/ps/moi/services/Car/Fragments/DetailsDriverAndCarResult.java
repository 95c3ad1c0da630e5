/*
 * Shows a driver search result as a tabbed pager whose pages depend on the user's stored
 * permissions. onCreate reads the permission string and token from the "moi" preferences and
 * copies the intent extras into public static fields. It then builds the pager and tab strip and
 * attaches a listener that restyles tabs as the selection changes. setupViewPager and
 * setupTabIcons run the same two lowercase substring checks in the same order, so the page at each
 * index gets the matching icon.
 */
package ps.moi.services.Car.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

public class DetailsDriverAndCarResult extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * These static fields are shared by all instances and are overwritten on each onCreate, so any
     * reader sees the extras of the most recently created instance; an absent extra stores null.
     */
    public static String name_driver ;
    public  static String num_lic;
    public static String degree_lic;
    public static String date_start;
    public static String date_end;
    public static  String Picture;
    public static String IdNum;
    /**
     * Starts empty, so if nothing is stored every contains check fails and no tabs are built.
     */
    String Permissions = "";
    String Token;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the process-wide ViewPump with a default Calligraphy font before setContentView, so
        // views inflated from then on through the wrapped base context get that font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.result_search_card);
        // Missing keys fall back to "", which leaves both permission checks false.
        SharedPreferences sharedPreferences = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = sharedPreferences.getString("Permissions", "");
        Token = sharedPreferences.getString("token", "");
        Intent intent = getIntent();
        IdNum=intent. getStringExtra("id_card");
        name_driver = intent.getStringExtra("name_driver");
        num_lic = intent.getStringExtra("num_lic");
        degree_lic = intent.getStringExtra("degree_lic");
        date_start = intent.getStringExtra("date_start");
        date_end = intent.getStringExtra("date_end");
        Picture = intent.getStringExtra("Picture");
        LinearLayout arrow =(LinearLayout) findViewById(R.id.arrow);
        arrow.setOnClickListener(v -> finish());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager, because the tabs are created from the
        // adapter's page titles.
        setupViewPager(viewPager);
        tabLayout = (TabLayout)findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Unselected tabs use colour d and the selected tab uses white.
        tabLayout.setTabTextColors(getResources().getColor(R.color.d),getResources().getColor(R.color.white));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Each tab's icon and custom view come from setupTabIcons; this listener depends
                // on both being set, including the ll and text1 views of the customtab layout.
                tab.getIcon().setColorFilter(getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN);
                tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.ll).setBackgroundResource(R.drawable.rounded_tab_selected);
                TextView tabTextView = (TextView) tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the selected styling: icon tint d, plain rounded background and text
                // colour d.
                tab.getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
                tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.ll).setBackgroundResource(R.drawable.rounded_tab);
                TextView tabTextView = (TextView) tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextColor(getResources().getColor(R.color.d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Icons and custom views are applied only after the pager has created its tabs, because
        // getTabAt returns tabs that exist only after setupWithViewPager.
        setupTabIcons();
    }

    private void setupTabIcons() {
        int pageLimit=0;
        // Tab indices shift with permissions: with both permissions, card_id goes to tab 0 and
        // car_search to tab 1, giving pageLimit 2; with only the search permission, car_search
        // lands at tab 0 and pageLimit is 1.
        if (Permissions.toLowerCase().contains(permissions.information_driver_per)) {

            tabLayout.getTabAt(pageLimit).setIcon(R.drawable.card_id);
            // The first tab's icon is tinted white_dark, the selected colour, because it is the
            // tab shown first.
            tabLayout.getTabAt(pageLimit).getIcon().setColorFilter(getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN);
            pageLimit++;
        }
        if (Permissions.toLowerCase().contains(permissions.search_car_per)) {

            tabLayout.getTabAt(pageLimit).setIcon(R.drawable.car_search);
            tabLayout.getTabAt(pageLimit).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            pageLimit++;
        }

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Swaps in the customtab layout for every tab; the listener and the lines below
                // look up ll and text1 inside it.
                tab.setCustomView(R.layout.customtab);
            }
        }
        // pageLimit equals the number of pages, so with two pages both stay alive off screen;
        // ViewPager raises values below 1 to its default.
        viewPager.setOffscreenPageLimit(pageLimit);
        // The listener only reacts to later selection changes, so the initial first-tab highlight
        // is applied here by hand.
        if(tabLayout.getTabCount()>0){
            tabLayout.getTabAt(0).getCustomView().findViewById(R.id.ll).setBackgroundResource(R.drawable.rounded_tab_selected);
            TextView tabTextView = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(android.R.id.text1);
            tabTextView.setTextColor(Color.parseColor("#ffffff"));
        }

    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.removePages();
        // The order of addFragment calls fixes each page's index and must match the order used in
        // setupTabIcons.
        if (Permissions.toLowerCase().contains(permissions.information_driver_per)) {
            adapter.addFragment(new tab1InformationDriver(), "رخصة القيادة");
        }
        if (Permissions.toLowerCase().contains(permissions.search_car_per)) {
            adapter.addFragment(new tab2_cars(), "المركبات");
        }

        Intent intent = new Intent(this, tab1InformationDriver.class);

        intent = new Intent(this, tab2_cars.class);
        viewPager.setAdapter(adapter);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String IdNum = extras.getString("IdNum");
        }
    }

    /**
     * Holds fragments and titles in two parallel lists, where index i of each describes page i.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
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
            // Appending to both lists together keeps them the same length, so getPageTitle finds a
            // title for every position that getItem serves.
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * Clears the pager's views and the fragment list and gives the pager a fresh empty
         * adapter; it runs before any page is added, so both lists are empty at that point.
         */
        public void removePages() {
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            viewPager.removeAllViews();
            mFragmentList.clear();
            viewPager.setAdapter(null);
            viewPager.setAdapter(viewPagerAdapter);
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept inflation, which is how the
        // Calligraphy font set in onCreate reaches this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
