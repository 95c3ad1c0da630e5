package ps.moi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Citizen.ResultListSearchCitizen;
import ps.moi.services.Citizen.result_search_card;
import ps.moi.services.Citizen.tab7_WorkPlace;

/** Citizens: the search screen, its results and the citizen card with its tabs, through stubs/server. */
public class CitizensTest extends AppTest {

    /** Home -> the citizens tile: the search screen, once its quota box has answered. */
    private static MainActivity search(String user, String password) {
        MainActivity main = login(user, password);
        click(main, R.id.b1_citizen);
        waitFor(() -> main.findViewById(R.id.quta) != null && main.findViewById(R.id.quta).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Searches the ID on the search screen; the single hit opens its card. */
    private static result_search_card card(MainActivity main, String id) {
        type(main, R.id.card_id, id);
        click(main, R.id.search_by_id);
        Activity list = next(main, ResultListSearchCitizen.class);
        result_search_card card = next(list, result_search_card.class);
        waitFor(() -> shows(card.findViewById(R.id.name_stz), " "));
        return card;
    }

    private static List<String> tabTitles(Activity card) {
        TabLayout tabs = card.findViewById(R.id.tabs);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(tabs.getTabAt(i).getText().toString());
        return out;
    }

    /** Selects the card's tab of that title as a user taps it and returns the tab's view. */
    private static View tab(Activity card, String title) {
        int i = tabTitles(card).indexOf(title);
        assertTrue("no tab " + title, i >= 0);
        ((TabLayout) card.findViewById(R.id.tabs)).getTabAt(i).select();
        ViewPager pager = card.findViewById(R.id.viewpager);
        waitFor(() -> pager.getCurrentItem() == i);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static void waitShows(View v, String text) {
        try {
            waitFor(() -> shows(v, text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(v));
        }
    }

    @Test
    public void searchByIdOpensTheCardAndShowsTheQuota() {
        MainActivity main = search("admin", "admin123");
        assertEquals("رصيدك المتبقي 250 استعلام من 500", ((TextView) main.findViewById(R.id.numberQ)).getText().toString());
        result_search_card card = card(main, "802345678");
        assertEquals("سامي خليل حسن أبو شمالة", ((TextView) card.findViewById(R.id.name_stz)).getText().toString());
        assertTrue(shows(card, "خانيونس"));
    }

    /** The work tab's inner pager: a menu row shows its page, which loads this citizen's records. */
    private static View workPage(View from, int button, int page) {
        assertTrue(from.findViewById(button).performClick());
        ViewPager pager = tab7_WorkPlace.mViewPager;
        waitFor(() -> pager.getCurrentItem() == page);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    @Test
    public void workMenuOpensTheSixWorkPages() {
        result_search_card card = card(search("admin", "admin123"), "401234567");
        View menu = tab(card, "مكان العمل");
        View gov = workPage(menu, R.id.R3GovAndNonGov, 3);
        waitShows(gov, "قوات الأمن الوطني - وزارة الداخلية");
        workPage(gov, R.id.back, 0);
        View gaza = workPage(menu, R.id.R5GazaGov, 5);
        waitShows(gaza, "قوات الأمن الوطني - غزة");
        View y2016 = workPage(gaza, R.id.next, 6);
        waitShows(y2016, "قوات الأمن الوطني - رقيب");
        workPage(y2016, R.id.back, 0);
        View unemployment = workPage(menu, R.id.R2Unemployment, 2);
        waitShows(unemployment, "لا توجد بيانات تشغيل مؤقت");
        workPage(unemployment, R.id.back, 0);
        View owner = workPage(menu, R.id.R1Owner, 1);
        waitShows(owner, "قارب صيد GZ-1187 - ميناء غزة");
        workPage(owner, R.id.back, 0);
        waitShows(workPage(menu, R.id.R4Worker, 4), "شركة البناء الحديث للمقاولات");
    }

    @Test
    public void dump() {
        MainActivity main = search("admin", "admin123");
        result_search_card card = card(main, System.getProperty("cid", "802345678"));
        for (String t : tabTitles(card)) {
            View v = tab(card, t);
            long end = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > end);
            System.out.println("TAB " + t + " -> " + texts(v));
        }
    }
}
