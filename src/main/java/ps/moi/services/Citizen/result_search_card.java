/*
 * Shows the results of a person lookup as a swipeable set of tabbed pages, one page per kind of
 * record the signed-in user may see. onCreate reads the stored permission text and token from the
 * "moi" preferences and turns the permission text into one flag per record kind. setupViewPager
 * then adds a fragment for each granted flag in a fixed order, and TabLayout builds one tab per
 * page. setupTabIcons walks the same flags in the same order to put an icon on each tab by
 * position, so the two methods must list the flags in matching order. The tab listener restyles
 * tabs as selection moves.
 */
package ps.moi.services.Citizen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class result_search_card extends AppCompatActivity {

    /**
     * Each flag is true when the lowercased permission text contains its key anywhere as a
     * substring. These flags alone decide which pages and icons exist, and both setupViewPager and
     * setupTabIcons test them in the same sequence so that page k and icon k line up.
     */
    public boolean per1Identity, per2_relation, per3_pass, per4_Housing_data, per5Travel_movements, per6transaction,
    per2_MarriageContract,per7job,per8reviews,per9prevent1,per10travel,per11Security,per12Judgments,per13CriminalPaper,per14CriminalRecord,per15SocialAffairs,per9prevent2,per16GoldTrans;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Read in onCreate from the "moi" preferences under the key "token", and left as an empty
     * string when that key is absent.
     */
    String Token;
    /**
     * Raw permission text from preferences. It stays empty when nothing is stored, which makes
     * every flag false and leaves the pager without pages.
     */
    String Permissions = "";
    public boolean perScreenShoot;

    public boolean per17QueryCtzn;
    public boolean per18Medical;
    public boolean per19Martial;

    public boolean per9historyPrevent;

    /**
     * These hold the 1-based position of the reviews, security and criminal-record tabs, because
     * each is assigned after count++. For example, if only identity and reviews are allowed,
     * reviews sits at index 1 and number_issus becomes 2. They are reset to 0 when the tabs are set
     * up and assigned only when their permission is held.
     */
    public static int number_issus;
    public static int number_secutrity;
    public static int number_criminal_police;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a global ViewPump whose Calligraphy interceptor gives inflated text views
        // fonts/Regular.ttf by default, or the font named by the fontPath attribute. It runs
        // before setContentView so this layout's inflation already goes through it, together with
        // the wrapper applied in attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        setContentView(R.layout.result_search_card);

        // Private preferences file shared with the rest of the app. Missing keys fall back to "",
        // so containment checks against an empty string never match a non-empty key.
        SharedPreferences sp = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = sp.getString("Permissions", "");
        Token = sp.getString("token", "");

        // Block screenshots unless the user holds the screenshot permission
        perScreenShoot = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.ScreenShoot);
        if (perScreenShoot == false)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        per1Identity = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.Identity);
        per2_relation = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.relation);
        per2_MarriageContract = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.MarriageContract);

        per3_pass = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.passport);
        per4_Housing_data = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.Housing_data);
        per5Travel_movements = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.Travel_movements);
        per6transaction = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.transation);
        per7job = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.job);

        // The reviews page appears when either of its two permission keys is present.
        per8reviews = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.reviews1) || Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.reviews2);
        // prevent1 and prevent2 are kept separately but feed a single page and tab, which shows if
        // either is held.
        per9prevent1 = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.prevent1);
        per9prevent2 = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.prevent2);

        per9historyPrevent = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.histPrevent);

        per10travel = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.travel);
        per11Security = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.SecurityAgency);
        per12Judgments = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.Judgments);
        per13CriminalPaper = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.CriminalPaper);
        per14CriminalRecord = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.CrimicalRecord);
        per15SocialAffairs = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.SocialAffairs);
        per16GoldTrans = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.GoldTransApp);

        per17QueryCtzn = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.FindTheInquirerLogPerm);
        per18Medical = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.MedicalPerm);

        per19Martial = Permissions.toLowerCase().contains(ps.moi.services.Rest.permissions.Martial);

        LinearLayout arrow = (LinearLayout) findViewById(R.id.arrow);
        // The back arrow only finishes this activity, which returns to whatever screen launched
        // it.
        arrow.setOnClickListener(v -> {
            finish();
        });

        // The adapter must be set before setupWithViewPager, because TabLayout creates one tab per
        // adapter page and takes its text from getPageTitle. setupTabIcons then relies on those
        // tabs already existing.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        // Opens on the first page without a scroll animation. With no granted pages there is
        // nothing to show.
        viewPager.setCurrentItem(0, false);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // The first argument is the normal text color and the second is the selected one. Once
        // custom views are installed, the listener sets the text color directly on them instead.
        tabLayout.setTabTextColors(getResources().getColor(R.color.d), getResources().getColor(R.color.white));
        setupTabIcons();

        // A selected tab gets a white_dark icon tint, the rounded_tab_selected background and
        // white text, while an unselected tab goes back to color d and rounded_tab. Reselecting a
        // tab changes nothing. This relies on every tab having an icon and a customtab view, which
        // setupTabIcons guarantees while its order matches the pages.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                tab.getIcon().setColorFilter(getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN);

                // The custom view inflated from R.layout.customtab must contain views with ids ll
                // and android.R.id.text1, or these lookups return null.
                tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.ll).setBackgroundResource(R.drawable.rounded_tab_selected);
                TextView tabTextView = (TextView) tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);

                tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.ll).setBackgroundResource(R.drawable.rounded_tab);
                TextView tabTextView = (TextView) tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextColor(getResources().getColor(R.color.d));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * count is the index of the next tab to dress, so the k-th granted flag gets tab k. For
     * example, with identity, relation and passport granted, tabs 0, 1 and 2 get card_id, relation
     * and passbort, and count ends at 3. Tests added out of step with setupViewPager would put
     * icons on the wrong tabs, or reach past the last tab where getTabAt returns null.
     */
    private void setupTabIcons() {
        int count = 0;
        // These are reset on every call so a flag that is not granted leaves its position at 0,
        // meaning no such tab.
        number_issus = number_secutrity = number_criminal_police = 0;

        if (per1Identity) {
            tabLayout.getTabAt(count).setIcon(R.drawable.card_id);
            // Only the identity icon is tinted as selected here, since identity is page 0 whenever
            // it is granted. If it is not granted, the block after the loop retints tab 0.
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per2_relation) {
            tabLayout.getTabAt(count).setIcon(R.drawable.relation);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per2_MarriageContract) {
            tabLayout.getTabAt(count).setIcon(R.drawable.marriage_certificate);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per3_pass) {
            tabLayout.getTabAt(count).setIcon(R.drawable.passbort);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per4_Housing_data) {
            tabLayout.getTabAt(count).setIcon(R.drawable.address);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per5Travel_movements) {
            tabLayout.getTabAt(count).setIcon(R.drawable.travel);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per6transaction) {
            tabLayout.getTabAt(count).setIcon(R.drawable.transaction);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per7job) {
            tabLayout.getTabAt(count).setIcon(R.drawable.job);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per8reviews) {
            tabLayout.getTabAt(count).setIcon(R.drawable.reviews);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;

            number_issus=count;
        }
        // The combined prevent page uses the same icon as the prevent-history page below it.
        if (per9prevent2 ||per9prevent1) {
            tabLayout.getTabAt(count).setIcon(R.drawable.prevent_tab8);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per9historyPrevent) {
            tabLayout.getTabAt(count).setIcon(R.drawable.prevent_tab8);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }

        if (per10travel) {
            tabLayout.getTabAt(count).setIcon(R.drawable.plane_ticket_w);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per11Security) {
            tabLayout.getTabAt(count).setIcon(R.drawable.security);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
            number_secutrity=count;
        }
        if (per12Judgments) {
            tabLayout.getTabAt(count).setIcon(R.drawable.judgment1);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per13CriminalPaper) {
            tabLayout.getTabAt(count).setIcon(R.drawable.suspect2);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per14CriminalRecord) {
            tabLayout.getTabAt(count).setIcon(R.drawable.suspect3);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
            number_criminal_police=count;
        }
        if (per15SocialAffairs) {
            tabLayout.getTabAt(count).setIcon(R.drawable.social_matters2);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per16GoldTrans) {
            tabLayout.getTabAt(count).setIcon(R.drawable.precious_stone_black);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per17QueryCtzn) {
            tabLayout.getTabAt(count).setIcon(R.drawable.search_by_id);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per18Medical) {
            tabLayout.getTabAt(count).setIcon(R.drawable.medical_history);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }
        if (per19Martial) {
            tabLayout.getTabAt(count).setIcon(R.drawable.grade);
            tabLayout.getTabAt(count).getIcon().setColorFilter(getResources().getColor(R.color.d), PorterDuff.Mode.SRC_IN);
            count++;
        }

        // Replaces each tab's default view with R.layout.customtab after the icons are set. The
        // selection listener and the block below look up ll and text1 inside this custom view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.customtab);
            }
        }
        // Keeps every page alive, because count equals the number of pages added. Switching tabs
        // then never destroys a fragment. For a count of 0, ViewPager falls back to its minimum of
        // 1.
        viewPager.setOffscreenPageLimit(count);

        // The listener only fires on later selection changes, so the starting tab is styled as
        // selected by hand. The guard skips this when no page was granted.
        if (tabLayout.getTabCount() > 0) {
            tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(0).getCustomView().findViewById(R.id.ll).setBackgroundResource(R.drawable.rounded_tab_selected);
            TextView tabTextView = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(android.R.id.text1);
            tabTextView.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Adds one fragment per granted flag, each with an Arabic title that TabLayout shows as the
     * tab text. The order of these tests fixes page positions and must stay in step with
     * setupTabIcons.
     */
    private void setupViewPager(ViewPager viewPager) {

        SharedPreferences sp = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = sp.getString("Permissions", "");
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Clears earlier pages and resets the pager before new pages are added to this adapter.
        adapter.removePages();


        if (per1Identity)
            adapter.addFragment(new tab1(), "بيانات الهوية");
        if (per2_relation)
            adapter.addFragment(new tab2_relation(), "علاقات اجتماعية");
        if (per2_MarriageContract)
            adapter.addFragment(new tab2_MarriageContract(), "عقود الزواج");
        if (per3_pass)
            adapter.addFragment(new tab3_passport(), "جواز السفر");
        if (per4_Housing_data)
            adapter.addFragment(new tab4_HouseAndContact(), "العنوان والتواصل");
        if (per5Travel_movements)
            adapter.addFragment(new tab5_travel(), "حركات السفر");
        if (per6transaction)
            adapter.addFragment(new tab6_application(), "معاملات");
        if (per7job)
            adapter.addFragment(new tab7_WorkPlace(), "مكان العمل");

        if (per8reviews)
            adapter.addFragment(new tab8_Issue(), "مراجعات");
        if (per9prevent1 || per9prevent2)
            adapter.addFragment(new tab9_AllPrevent(), "المنع");

        if (per9historyPrevent)
            adapter.addFragment(new tab9_PreventHist(), "سجل المنع");

        if (per10travel)
            adapter.addFragment(new tab10_Ticket_Travel(), "تذكرة السفر");
        if (per11Security)
            adapter.addFragment(new tab11_SecurityAgency(), "جهة امنية");
        if (per12Judgments)
            adapter.addFragment(new tab12_Judgments(), "الاحكام");
        if (per13CriminalPaper)
            adapter.addFragment(new tab13_CriminalPaper(), "الصحف الجنائية");
        if (per14CriminalRecord)
            adapter.addFragment(new tab14_CriminalRecordPolice(), "السجل الجنائي - شرطة");
        if (per15SocialAffairs)
            adapter.addFragment(new tab15_SocialAffairs(), "الشؤون الاجتماعية");
        if (per16GoldTrans)
            adapter.addFragment(new tab16_GoldTrans(), "مبيعات الذهب");
        if (per17QueryCtzn)
            adapter.addFragment(new tab17_QueryCtzn(), "البحث عن المستعلم");
        if (per18Medical)
            adapter.addFragment(new tab18_Medical(), "تقارير وتحويلات طبية");
        if (per19Martial)
            adapter.addFragment(new tab19_PoliceWork(), "الموظفيين العسكريين");

        // One Intent is built per page class. Each receives the "Idno" extra below when the
        // launching intent carries extras.
        Intent intent = new Intent(this, tab1.class);
        Intent intent2 = new Intent(this, tab2_relation.class);
        Intent intent4 = new Intent(this, tab3_passport.class);
        Intent intent5 = new Intent(this, tab4_HouseAndContact.class);
        Intent intent6 = new Intent(this, tab5_travel.class);
        Intent intent7 = new Intent(this, tab6_application.class);
        Intent intent8 = new Intent(this, tab7_WorkPlace.class);
        Intent intent9 = new Intent(this, tab8_Issue.class);
        Intent intent10 = new Intent(this, tab9_AllPrevent.class);
        Intent intent18 = new Intent(this, tab9_PreventHist.class);
        Intent intent11 = new Intent(this, tab10_Ticket_Travel.class);
        Intent intent12 = new Intent(this, tab11_SecurityAgency.class);
        Intent intent13 = new Intent(this, tab12_Judgments.class);
        Intent intent14 = new Intent(this, tab13_CriminalPaper.class);
        Intent intent15 = new Intent(this, tab14_CriminalRecordPolice.class);
        Intent intent16 = new Intent(this, tab15_SocialAffairs.class);
        Intent intent17 = new Intent(this, tab16_GoldTrans.class);
        Intent intent30 = new Intent(this, tab17_QueryCtzn.class);
        Intent intent31 = new Intent(this, tab18_Medical.class);
        Intent intent32 = new Intent(this, tab19_PoliceWork.class);


        viewPager.setAdapter(adapter);
        // Extras are null when the activity was started without any. Then no Idno is copied, and
        // Bundle.getString yields null if extras exist but lack that key.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String Idno = extras.getString("Idno");

            intent.putExtra("Idno", Idno);
            intent2.putExtra("Idno", Idno);
            intent4.putExtra("Idno", Idno);
            intent5.putExtra("Idno", Idno);
            intent6.putExtra("Idno", Idno);
            intent7.putExtra("Idno", Idno);
            intent8.putExtra("Idno", Idno);
            intent9.putExtra("Idno", Idno);
            intent10.putExtra("Idno", Idno);
            intent18.putExtra("Idno", Idno);
            intent11.putExtra("Idno", Idno);
            intent12.putExtra("Idno", Idno);
            intent13.putExtra("Idno", Idno);
            intent14.putExtra("Idno", Idno);
            intent15.putExtra("Idno", Idno);
            intent16.putExtra("Idno", Idno);
            intent17.putExtra("Idno", Idno);
            intent30.putExtra("Idno", Idno);
            intent31.putExtra("Idno", Idno);
            intent32.putExtra("Idno", Idno);

        }
    }

    /**
     * Holds two parallel lists where index i of each describes page i. addFragment appends to
     * both, keeping them the same length. Built on the FragmentManager-only constructor, the base
     * class keeps each created fragment attached and reuses it by position.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // The base class calls this only when the fragment manager holds no fragment yet for
            // that position. It returns the instance added earlier, and an index past the list end
            // throws.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count is the number of fragments added, and TabLayout makes the same number
            // of tabs.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        /**
         * A page is made primary (its setUserVisibleHint(true), where the tabs load) only once its view
         * exists: the pager calls this again on its next layout, after the new pages were created.
         */
        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (((Fragment) object).getView() != null) super.setPrimaryItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TabLayout reads this as the tab text, so titles must stay index-aligned with
            // mFragmentList.
            return mFragmentTitleList.get(position);
        }

        /**
         * Empties the pager's child views and the fragment list, then swaps the pager to a fresh,
         * separate, empty adapter. The real adapter is attached afterwards by setupViewPager once
         * its pages are added.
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
        // Wraps the base context so that inflation in this activity passes through ViewPump's
        // interceptors, which is where the Calligraphy fonts get applied.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
