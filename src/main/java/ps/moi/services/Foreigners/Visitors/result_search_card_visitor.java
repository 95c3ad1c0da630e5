/*
 * Shows a visitor's details as swipeable tabs, one per detail section the user is permitted to
 * see. onCreate derives five permission flags from the stored permission string. setupViewPager
 * then builds a fragment adapter holding only the permitted sections, in a fixed order. TabLayout
 * is bound to the pager, and setupTabIcons walks the same flags in the same order so each icon
 * lands on the matching tab. A tab listener swaps the icon, background and text colours between
 * selected and unselected styling.
 */
package ps.moi.services.Foreigners.Visitors;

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

import ps.moi.services.Foreigners.Fragments.tab1DataVisitor;
import ps.moi.services.Foreigners.Fragments.tab2PassportVisitor;
import ps.moi.services.Foreigners.Fragments.tab3ApplicationVisitor;
import ps.moi.services.Foreigners.Fragments.tab4SponsorInfoVisitor;
import ps.moi.services.Foreigners.Fragments.tab5VisitorsMovesFragment;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

public class result_search_card_visitor extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Permission string loaded from preferences; an empty default grants no tab.
     */
    String Permissions = "";

    /**
     * Flags decide both which fragments are added and which icons are set, so their order matters
     * in both places.
     */
    public boolean per1Identity;
    public boolean per2Passport;
    public boolean per3Application;
    public boolean per4SponsorInfo;
    public boolean per5VisitorsMoves;

    String Token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build())).build());
        setContentView(R.layout.result_search_card);

        SharedPreferences prefs = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = prefs.getString("Permissions", "");
        Token = prefs.getString("token", "");

        // Set Permissions
        per1Identity = Permissions.toLowerCase().contains(permissions.Personal_Data);
        per2Passport = Permissions.toLowerCase().contains(permissions.Passport);
        per3Application = Permissions.toLowerCase().contains(permissions.Transactions);
        per4SponsorInfo = Permissions.toLowerCase().contains(permissions.Sponsoring_institution);
        per5VisitorsMoves = Permissions.toLowerCase().contains(permissions.Cross_move);


        LinearLayout Lback = (LinearLayout) findViewById(R.id.arrow);
        Lback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager so the tabs are created from its page
        // titles, and the tabs must exist before setupTabIcons indexes them.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Unselected tab text uses colour d and the selected tab uses white.
        tabLayout.setTabTextColors(getResources().getColor(R.color.d), getResources().getColor(R.color.white));

        setupTabIcons();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step with the tapped tab.
                viewPager.setCurrentItem(tab.getPosition());

                tab.getIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

                // The selected tab's custom view gets the highlighted rounded background and white
                // title text.
                tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.ll).setBackgroundResource(R.drawable.rounded_tab_selected);
                TextView tv = (TextView) tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(android.R.id.text1);

                tv.setTextColor(Color.parseColor("#ffffff"));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverts the tab just left to the unselected icon colour, background and text
                // colour.
                tab.getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);

                tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.ll).setBackgroundResource(R.drawable.rounded_tab);
                TextView tv = (TextView) tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(android.R.id.text1);

                tv.setTextColor(getResources().getColor(R.color.d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Assigns icons in the same flag order used by setupViewPager, keeping a running tab index.
     * For example, with only passport and transactions permitted, the passport icon goes to tab 0
     * and the transactions icon to tab 1.
     */
    private void setupTabIcons() {
        int mOffsetScreenPage = 0;
        if (per1Identity) {
            tabLayout.getTabAt(mOffsetScreenPage).setIcon(R.drawable.card_id);
            // The identity tab, when present, is always tab 0, so its icon starts white as the
            // selected one.
            tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            mOffsetScreenPage++;
        }
        if (per2Passport) {
            tabLayout.getTabAt(mOffsetScreenPage).setIcon(R.drawable.passbort);
            tabLayout.getTabAt(mOffsetScreenPage).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            mOffsetScreenPage++;
        }
        if (per3Application) {
            tabLayout.getTabAt(mOffsetScreenPage).setIcon(R.drawable.transaction);
            tabLayout.getTabAt(mOffsetScreenPage).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            mOffsetScreenPage++;
        }

        if (per4SponsorInfo) {
            tabLayout.getTabAt(mOffsetScreenPage).setIcon(R.drawable.support);
            tabLayout.getTabAt(mOffsetScreenPage).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            mOffsetScreenPage++;
        }

        if (per5VisitorsMoves) {
            tabLayout.getTabAt(mOffsetScreenPage).setIcon(R.drawable.travel);
            tabLayout.getTabAt(mOffsetScreenPage).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            mOffsetScreenPage++;
        }

        // Each tab gets the customtab layout; TabLayout fills its android.R.id.text1 view with the
        // tab title, which the styling code looks up.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(R.layout.customtab);
        }
        // The index now equals the number of tabs, so every page is kept alive off screen.
        viewPager.setOffscreenPageLimit(mOffsetScreenPage);
        // Restyles tab 0 as selected, because the custom views were attached after the first icon
        // colouring.
        if (tabLayout.getTabCount() > 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            tab.getIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            tab.getCustomView().findViewById(R.id.ll).setBackgroundResource(R.drawable.rounded_tab_selected);
            TextView tv = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(android.R.id.text1);
            tv.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Resets the pager's current adapter before the permitted sections are added to this new
        // one.
        adapter.removePages();
        if (per1Identity) {
            adapter.addFragment(new tab1DataVisitor(), "البيانات الشخصية");
        }
        if (per2Passport) {
            adapter.addFragment(new tab2PassportVisitor(), "جواز السفر");
        }
        if (per3Application) {
            adapter.addFragment(new tab3ApplicationVisitor(), "المعاملات");
        }
        if (per4SponsorInfo) {
            adapter.addFragment(new tab4SponsorInfoVisitor(), "المؤسسة الكفيلة");
        }
        if (per5VisitorsMoves) {
            adapter.addFragment(new tab5VisitorsMovesFragment(), "حركات المعبر");
        }

        // Each Intent receives the "Idno" extra from this activity's extras when extras are
        // present.
        final Intent Tab1 = new Intent(result_search_card_visitor.this, tab1DataVisitor.class);
        final Intent Tab2 = new Intent(result_search_card_visitor.this, tab2PassportVisitor.class);
        final Intent Tab3 = new Intent(result_search_card_visitor.this, tab3ApplicationVisitor.class);
        final Intent Tab4 = new Intent(result_search_card_visitor.this, tab4SponsorInfoVisitor.class);
        final Intent Tab5 = new Intent(result_search_card_visitor.this, tab5VisitorsMovesFragment.class);

        // Installing this adapter replaces the empty one set by removePages.
        viewPager.setAdapter(adapter);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            String IdNum = b.getString("Idno");

            Tab1.putExtra("Idno", IdNum);
            Tab2.putExtra("Idno", IdNum);
            Tab3.putExtra("Idno", IdNum);
            Tab4.putExtra("Idno", IdNum);
            Tab5.putExtra("Idno", IdNum);
        }

    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page position.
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

        /**
         * Adding to both lists together keeps getItem and getPageTitle in step for the same
         * position.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

       @Override
       public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
       }

       /**
        * Uses the outer activity's viewPager field, so that field must be assigned first; it
        * removes the pager's views, empties the fragment list and sets a fresh empty adapter on
        * the pager.
        */
       public void removePages() {
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            viewPager.removeAllViews();
            mFragmentList.clear();
            viewPager.setAdapter(null);
            viewPager.setAdapter(adapter);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets the font interceptor registered in onCreate apply to this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
