/*
 * Shows one prisoner's record in a three-tab pager. onCreate copies the prisoner's values from the
 * launching Intent's extras into public static fields, which any class can read without a
 * reference to this activity. It then builds the pager, links the tab strip to it and styles the
 * tabs. The order matters: setupViewPager must give the pager its adapter before
 * setupWithViewPager creates one tab per page, and setupTabIcons must run after that because it
 * addresses tabs 0 to 2 by index. The tab listener then swaps icon tint, background and text
 * colour as the selection moves.
 */
package ps.moi.services.PrisonPolice;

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

import ps.moi.services.PrisonPolice.Fragments.tab1DataPrison;
import ps.moi.services.PrisonPolice.Fragments.tab2_DataIssues;
import ps.moi.services.PrisonPolice.Fragments.tab3_DataIssues;
import ps.moi.services.R;

public class DetailsPrisonResult extends AppCompatActivity {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Read from the "moi" preferences in onCreate; an absent key gives an empty string rather than
     * null.
     */
    String Permissions = "",Token;
    /**
     * Each static field below is overwritten on every onCreate. getStringExtra returns null for
     * any extra the caller did not put, and a value stays in its field after this activity
     * finishes until the next launch replaces it.
     */
    public static String PrisinorIdNum;
    public static String PrisinorCenter;
    public static String Status;
    public static String PrisonerStatus;
    public static String FullName;
    public static String DateBirth;
    public static String Image;
    public static String FirstEnterDate;
    public static String PrisonEnterDate;
    public static String Renerns;
    public static String Precedents;
    public static String DangerDesc;
    public static String Allowvisit;
    public static String VacationHours;
    public static String VacationLastDate;
    public static String VacationNotes;
    public static String HalfTime;
    public static String ThirdTerm;
    public static String FinleReleasDate;
    public static String FinleReleasDateWithFine;
    public static String Note;
    public static String LatestReleaseDate;
    public static String FirstStopDate;
    public static String Age,DayT,MounthT,YearT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the font interceptor globally before setContentView, so views inflated from the
        // layout get the default font from assets unless they set the fontPath attribute;
        // attachBaseContext supplies the wrapped context that applies it.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.result_search_card);
        SharedPreferences settings2 = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = settings2.getString("Permissions","");
        Token=settings2.getString("token","");

        Intent intent = getIntent();
        PrisinorIdNum = intent.getStringExtra("PrisinorIdNum");
        PrisinorCenter=intent.getStringExtra("PrisinorCenter");
        Status=intent.getStringExtra("Status");
        PrisonerStatus=intent.getStringExtra("PrisonerStatus");
        FullName=intent.getStringExtra("FullName");
        DateBirth=intent.getStringExtra("DateBirth");
        Image=intent.getStringExtra("Image");
        FirstEnterDate=intent.getStringExtra("FirstEnterDate");
        PrisonEnterDate=intent.getStringExtra("PrisonEnterDate");
        Renerns=intent.getStringExtra("Renerns");
        Precedents=intent.getStringExtra("Precedents");
        DangerDesc=intent.getStringExtra("DangerDesc");
        Allowvisit=intent.getStringExtra("Allowvisit");
        VacationHours=intent.getStringExtra("VacationHours");
        VacationLastDate=intent.getStringExtra("VacationLastDate");
        VacationNotes=intent.getStringExtra("VacationNotes");
        HalfTime=intent.getStringExtra("HalfTime");
        ThirdTerm=intent.getStringExtra("ThirdTerm");
        FinleReleasDate=intent.getStringExtra("FinleReleasDate");
        FinleReleasDateWithFine=intent.getStringExtra("FinleReleasDateWithFine");
        Note=intent.getStringExtra("Note");
        LatestReleaseDate=intent.getStringExtra("LatestReleaseDate");
        FirstStopDate=intent.getStringExtra("FirstStopDate");
        Age=intent.getStringExtra("Age");
        // The extras are read under the keys "Day", "Mounth" and "Year", not under the field
        // names, so a caller must put them with these keys.
        DayT=intent.getStringExtra("Day");
        MounthT=intent.getStringExtra("Mounth");
        YearT=intent.getStringExtra("Year");

        LinearLayout back = findViewById(R.id.arrow);
        back.setOnClickListener(v -> finish());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Must come before setupWithViewPager below, which builds the tabs from the adapter's page
        // count and titles; with no adapter there would be no tabs for setupTabIcons to reach.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(getResources().getColor(R.color.d), getResources().getColor(R.color.white));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // A selected tab gets an R.color.white_dark icon, the rounded_tab_selected
                // background and white text; onTabUnselected reverts the tab to R.color.d and
                // rounded_tab.
                tab.getIcon().setColorFilter(getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN);
                // R.id.ll is looked up in the customtab layout installed by setupTabIcons, so
                // these lookups rely on that method having run.
                tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.ll).setBackgroundResource(R.drawable.rounded_tab_selected);
                TextView my_text = tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(android.R.id.text1);
                my_text.setTextColor(Color.parseColor("#ffffff"));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
                tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.ll).setBackgroundResource(R.drawable.rounded_tab);
                TextView textView = (TextView) tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(getResources().getColor(R.color.d));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        setupTabIcons();
    }

    /**
     * Gives tabs 0, 1 and 2 their icons and starting tints, then replaces each tab's view with the
     * customtab layout. TabLayout fills a custom view's android.R.id.text1 with the tab title,
     * which is why the listeners look the text up by that id. Tab 0 is highlighted by hand at the
     * end because the listener added in onCreate only reacts to later selection changes, not to
     * the tab already selected.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(R.drawable.card_id);
        tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(1).setIcon(R.drawable.true_ic);
        tabLayout.getTabAt(1).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(2).setIcon(R.drawable.cancel);
        tabLayout.getTabAt(2).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(R.layout.customtab);

        }

        // With three pages, a limit of 3 keeps every page within reach of the current one (at most
        // 2 away), so the pager does not destroy and recreate fragment views while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
        if (tabLayout.getTabCount() > 0) {
            tabLayout.getTabAt(0).getCustomView().findViewById(R.id.ll).setBackgroundResource(R.drawable.rounded_tab_selected);
            TextView my_text = tabLayout.getTabAt(0).getCustomView().findViewById(android.R.id.text1);
            my_text.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Resets the pager to an empty adapter and clears the fragment list. Nothing has been
        // added yet at this point, so both lists start empty and the three addFragment calls below
        // fill positions 0, 1 and 2.
        adapter.removePages();

        // The order of these calls fixes each fragment's page position and tab index, which
        // setupTabIcons relies on when it assigns icons.
        adapter.addFragment(new tab1DataPrison(), "البيانات الشخصية");
        adapter.addFragment(new tab2_DataIssues(), "القضايا الفعالة");
        adapter.addFragment(new tab3_DataIssues(), "القضايا المغلقة");

        Intent intent = new Intent(this, tab1DataPrison.class);
        Intent intent2 = new Intent(this, tab2_DataIssues.class);
        Intent intent3 = new Intent(this, tab3_DataIssues.class);


        viewPager.setAdapter(adapter);
        Intent i = getIntent();
        Bundle extras = i.getExtras();
        if (extras != null) {
            String prisonerIdNum = extras.getString("PrisinorIdNum");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the ViewPump interceptor set up in onCreate can apply fonts
        // during layout inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment appends to together, so
     * the same index gives a page and its tab title; getCount reads only the fragment list.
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
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        public void removePages() {
            FragmentPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            viewPager.removeAllViews();
            mFragmentList.clear();
            viewPager.setAdapter(null);
            viewPager.setAdapter(adapter);
        }
    }
}
