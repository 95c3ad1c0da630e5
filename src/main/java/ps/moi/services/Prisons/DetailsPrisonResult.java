/*
 * Shows one prisoner's record in three tabs: personal data, and two issues lists. onCreate copies
 * the expected intent extras into static fields at class level. It builds a ViewPager holding
 * three fragments and binds a TabLayout to it. It then gives each tab an icon and a custom view.
 * The order matters: setupViewPager must run before setupWithViewPager, because the tabs are built
 * from the adapter's page titles, and setupTabIcons must run after both because it indexes those
 * tabs. A selection listener restyles the icon tint, background drawable and text colour of each
 * tab as the selection moves. attachBaseContext wraps the context so the ViewPump font interceptor
 * applies to this activity's views.
 */
package ps.moi.services.Prisons;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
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

import ps.moi.services.Prisons.Fragments.tab1DataPrison;
import ps.moi.services.Prisons.Fragments.tab2_DataIssues;
import ps.moi.services.Prisons.Fragments.tab3_DataIssues;
import ps.moi.services.R;

public class DetailsPrisonResult extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Static, so the values outlive this activity instance and are overwritten by each onCreate.
     * Any extra missing from the intent leaves its field null.
     */
    public static String  PrisinorIdNum,PrisinorCenter,Status,PrisonerStatus,FullName,DateBirth,
            Image,FirstEnterDate,PrisonEnterDate,Renerns,Precedents,DangerDesc,Allowvisit,
            VacationHours,VacationLastDate,VacationNotes,HalfTime,ThirdTerm,FinleReleasDate,FinleReleasDateWithFine
            ,Note,LatestReleaseDate,FirstStopDate,
            Age,DayT,MounthT,YearT;


   String Permissions = "";
    String Token;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // The layout must contain the arrow, viewpager and tabs views looked up below.
        setContentView(R.layout.result_search_card);


        SharedPreferences prefs = getSharedPreferences("moi", MODE_PRIVATE);
        Permissions = prefs.getString("Permissions", "");
        Token = prefs.getString("token","");

        Intent intent=getIntent();
          PrisinorIdNum= intent.getStringExtra("PrisinorIdNum");
         PrisinorCenter= intent.getStringExtra("PrisinorCenter");
         Status= intent.getStringExtra("Status");
         PrisonerStatus= intent.getStringExtra("PrisonerStatus");
         FullName= intent.getStringExtra("FullName");
         DateBirth= intent.getStringExtra("DateBirth");
         Image= intent.getStringExtra("Image");
         FirstEnterDate= intent.getStringExtra("FirstEnterDate");
         PrisonEnterDate= intent.getStringExtra("PrisonEnterDate");
         Renerns= intent.getStringExtra("Renerns");
         Precedents= intent.getStringExtra("Precedents");
         DangerDesc= intent.getStringExtra("DangerDesc");
         Allowvisit= intent.getStringExtra("Allowvisit");
         VacationHours= intent.getStringExtra("VacationHours");
         VacationLastDate= intent.getStringExtra("VacationLastDate");
         VacationNotes= intent.getStringExtra("VacationNotes");
         HalfTime= intent.getStringExtra("HalfTime");
         ThirdTerm= intent.getStringExtra("ThirdTerm");
         FinleReleasDate= intent.getStringExtra("FinleReleasDate");
        FinleReleasDateWithFine= intent.getStringExtra("FinleReleasDateWithFine");
         Note= intent.getStringExtra("Note");
         LatestReleaseDate= intent.getStringExtra("LatestReleaseDate");
         FirstStopDate= intent.getStringExtra("FirstStopDate");

        Age= intent.getStringExtra("Age");
         DayT= intent.getStringExtra("Day");
         MounthT= intent.getStringExtra("Mounth");
         YearT= intent.getStringExtra("Year");



        // The back arrow simply finishes this activity.
        LinearLayout arrow = (LinearLayout) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                        DetailsPrisonResult.this.finish();

            }
        });




        // The adapter is attached here first so that setupWithViewPager can create one tab per
        // page with its title.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // The first colour is for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.d),getResources().getColor(R.color.white));

        // Added alongside the listener that setupWithViewPager installs. It is registered after
        // tab 0 is already selected, so the initial selection never reaches it, and setupTabIcons
        // styles that tab by hand.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

                // Relies on setupTabIcons having set an icon and a custom view on every tab; a tab
                // without them would throw here.
                tab.getIcon().setColorFilter(DetailsPrisonResult.this.getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN);
                tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.ll)
                        .setBackgroundResource(R.drawable.rounded_tab_selected);

                TextView tabTextView = (TextView)tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Reverts the tab that lost selection to the d tint, the plain rounded background
                // and d text colour.
                tab.getIcon().setColorFilter(DetailsPrisonResult.this.getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
                tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.ll)
                        .setBackgroundResource(R.drawable.rounded_tab);

                TextView tabTextView = (TextView)tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextColor(getResources().getColor(R.color.d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setupTabIcons();
    }

    private void setupTabIcons() {

        // Indices 0 to 2 are fixed, so the adapter must hold at least three pages. Tab 0 gets the
        // selected tint (white_dark), and the others get d.
        tabLayout.getTabAt(0).setIcon(R.drawable.card_id);
        tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(1).setIcon(R.drawable.true_ic);
        tabLayout.getTabAt(1).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(2).setIcon(R.drawable.cancel);
        tabLayout.getTabAt(2).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);


        // Replaces each default tab view with customtab. TabLayout fills the android.R.id.text1
        // and icon views of a custom view, and the listener also expects an ll view there.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(R.layout.customtab);
        }

        // With three pages, a limit of 3 keeps every page's fragment attached once it has been
        // created.
        viewPager.setOffscreenPageLimit(3);

        // Gives tab 0 the selected look manually, matching the tint set above, because the
        // listener never saw its selection.
        if (tabLayout.getTabCount() > 0) {
            tabLayout.getTabAt(0).getCustomView().findViewById(R.id.ll)
                    .setBackgroundResource(R.drawable.rounded_tab_selected);
            TextView tabTextView = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(android.R.id.text1);
            tabTextView.setTextColor(Color.parseColor("#ffffff"));
        }

    }

    /**
     * Pages are added in tab order: personal data, then active issues, then closed issues,
     * matching the icons set in setupTabIcons.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Runs on a fresh adapter whose lists are already empty. It clears the activity's
        // viewPager field and gives it an empty temporary adapter, which the setAdapter call below
        // replaces.
        adapter.removePages();
        adapter.addFragment(new tab1DataPrison(), "البيانات الشخصية");
        adapter.addFragment(new tab2_DataIssues(), "القضايا الفعالة");
        adapter.addFragment(new tab3_DataIssues(), "القضايا المغلقة");
        Intent homeIntent = new Intent(this, tab1DataPrison.class);
        Intent searchcrimeIntent = new Intent(this, tab2_DataIssues.class);
        Intent mainRenewCourseIntent = new Intent(this, tab3_DataIssues.class);
        viewPager.setAdapter(adapter);

        Bundle extras = getIntent().getExtras();

        if(extras != null)
        {
             extras.getString("PrisinorIdNum");

        }


    }




    /**
     * Pager adapter over fragment instances built in advance. mFragmentList and mFragmentTitleList
     * are parallel, so index i gives both the page and its title.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter asks for an item only when the FragmentManager has no fragment
            // for that position yet, so these instances are used on first creation.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {

            return mFragmentList.size();
        }

        /**
         * Appending to both lists together keeps their indices aligned for getItem and
         * getPageTitle.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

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
        // Wrapping the base context lets the ViewPump configured in onCreate intercept view
        // inflation and apply the default font.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
