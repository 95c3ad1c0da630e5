/*
 * Robolectric tests that drive the association, recruitment, prison, crossing, wanted,
 * staff-exception and fishermen screens as a user would. Each test signs in with login and moves
 * through screens with the base-class helpers (click, type, next) and the ones shared from
 * ForeignersTest (open, row, rows, see, choose). It then checks toasts, texts and RecyclerView row
 * counts against the data the screens fetch. The three static helpers reach what those helpers
 * don't: scrollBottom pushes a NestedScrollView to its end so a paged list asks for more, page
 * gets a ViewPager page's view, and root gives an activity's decor view.
 */
package ps.moi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ps.moi.services.ForeignersTest.choose;
import static ps.moi.services.ForeignersTest.open;
import static ps.moi.services.ForeignersTest.row;
import static ps.moi.services.ForeignersTest.rows;
import static ps.moi.services.ForeignersTest.see;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ps.moi.services.NGO.Result_Ngo_Activity;
import ps.moi.services.NGO.result_card_ngo;
import ps.moi.services.NgoApp.NgoAppsActivity;
import ps.moi.services.PrisonPolice.PrisonsPoliceActivity;
import ps.moi.services.PrisonPolice.ResultPrisonsPoliceActivity;
import ps.moi.services.Prisons.DetailsPrisonResult;
import ps.moi.services.Prisons.PrisonsActivity;
import ps.moi.services.Prisons.ResultPrisonsActivity;
import ps.moi.services.Ticket.SearchTicketActivity;
import ps.moi.services.Ticket.StatisticBordersActivity;
import ps.moi.services.Ticket.TicketActivity;
import ps.moi.services.Wanted.Mukafha.ShowAllWantedFragment;
import ps.moi.services.Wanted.Mukafha.detials_wanted_data;

/** Associations, recruitment requests, prisons, travel, wanted lists, staff exceptions and fishermen. */
public class PrisonsTravelTest extends AppTest {

    /** Scrolls a NestedScrollView to its bottom, where the lists inside it ask for the next page. */
    static void scrollBottom(View root, int id) {
        // Assumes the view has been measured and wraps one child, the content whose height sets
        // how far it can scroll.
        NestedScrollView sv = root.findViewById(id);
        // Scrolls to content height less viewport height, the lowest offset that still fills the
        // view; for example, content 2400 and viewport 1800 scroll to y 600.
        sv.scrollTo(0, sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight());
        // The condition already holds, so this wait ends at once; callers follow with their own
        // waits for the new rows.
        waitFor(() -> true);
    }

    /** The view of the pager's page i. */
    static View page(ViewPager pager, int i) {
        // Works only if getItem hands back the fragment the pager already shows, because only that
        // one has a view; callers set the current item first so the page exists.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * The decor view spans the whole window, so fragment views shown in a frame of the activity
     * can be found from it too.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void associationsByNumberAndNameShowCardWithMembersAndEmployees() {
        MainActivity main = login("admin", "admin123");
        // Taps the NGO tile and waits for the association-number field of the screen it reveals.
        open(main, R.id.b_ngo, R.id.Number);
        // With the number field empty, the search must end in a toast and not in a result screen.
        click(main, R.id.search_by_id);
        assertEquals("أدخل رقم الجمعية", toast());
        type(main, R.id.Number, "7315");
        click(main, R.id.search_by_id);
        Result_Ngo_Activity r = next(main, Result_Ngo_Activity.class);
        // The number search yields one association; clicking its row opens the association's card.
        row(rows(r, R.id.rv, 1), 0).performClick();
        result_card_ngo card = next(r, result_card_ngo.class);
        see(card, "جمعية الإغاثة الطبية الفلسطينية", "وزارة الصحة");
        // The card's second and third buttons switch it to the board members and then to the
        // employees; each view is checked by one name and one title.
        click(card, R.id.id_btn_2);
        see(card, "محمد أحمد محمود الشوا", "رئيس مجلس الإدارة");
        click(card, R.id.id_btn_3);
        see(card, "منى خليل إبراهيم عاشور", "طبيبة عامة");

        // The second button on main switches the NGO search to the name form.
        click(main, R.id.id_btn_2);
        type(main, R.id.NameET, "الإغاثة");
        click(main, R.id.search_by_name);
        Result_Ngo_Activity byName = next(main, Result_Ngo_Activity.class);
        RecyclerView rv = rows(byName, R.id.rv, 2);
        // Two associations match the name, and the count header shows that total.
        see(byName, "عدد نتائج البحث ( 2 )");
        assertTrue(shows(row(rv, 1), "جمعية الإغاثة الزراعية"));
    }

    @Test
    public void recruitmentRequestsPageAndRefresh() {
        MainActivity main = login("admin", "admin123");
        click(main, R.id.b_ngo_app);
        NgoAppsActivity a = next(main, NgoAppsActivity.class);
        // The first page holds 10 requests.
        RecyclerView rv = rows(a, R.id.rv, 10);
        see(a, "طلبات استقدام الاجانب", "أحمد محمود سيد عبد الرحمن");
        // Reaching the bottom loads the next page, so the list grows to 14 rows, 4 of them from
        // the second page.
        scrollBottom(root(a), R.id.idNestedSV);
        waitFor(() -> rv.getAdapter().getItemCount() == 14);
        waitFor(() -> shows(row(rv, 13), "هاني سمير فؤاد عبد الرحمن"));
        // onRefresh is called directly, as a pull-to-refresh would; the list must drop back to the
        // first 10 rows instead of keeping the 14 already loaded.
        a.onRefresh();
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && shows(row(rv, 0), "أحمد محمود سيد عبد الرحمن"));
    }

    @Test
    public void prisonsSearchOpensDetailsWithActiveAndClosedCases() {
        MainActivity main = login("admin", "admin123");
        click(main, R.id.b_prisons);
        PrisonsActivity p = next(main, PrisonsActivity.class);
        // The center spinner is set to "all" before any name is typed.
        choose(p.findViewById(R.id.CenterSP), "الكل");
        type(p, R.id.name, "محمد");
        // A first name alone, with the center at "all", is refused as too few fields.
        click(p, R.id.search);
        assertEquals("أدخل حقلين على الاقل", toast());
        type(p, R.id.name, "");
        type(p, R.id.family_name, "الشوا");
        // The family name alone, typed next, is accepted and yields two people.
        click(p, R.id.search);
        ResultPrisonsActivity r = next(p, ResultPrisonsActivity.class);
        RecyclerView rv = rows(r, R.id.rv, 2);
        see(r, "عدد نتائج البحث ( 2 )", "حازم فريد منصور الشوا");
        // Row 0 opens the details screen, whose header shows the person and the center.
        row(rv, 0).performClick();
        DetailsPrisonResult d = next(r, DetailsPrisonResult.class);
        see(d, "محمد أحمد محمود الشوا", "مركز إصلاح وتأهيل غزة");
        // The details pager's second page lists active cases and its third closed ones; each page
        // has its own rv5, so each is fetched through page() after its page is made current.
        ViewPager pager = d.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        RecyclerView active = page(pager, 1).findViewById(R.id.rv5);
        waitFor(() -> active.getAdapter().getItemCount() == 2 && shows(row(active, 1), "احتيال"));
        pager.setCurrentItem(2);
        RecyclerView closed = page(pager, 2).findViewById(R.id.rv5);
        waitFor(() -> closed.getAdapter().getItemCount() == 1 && shows(row(closed, 0), "ذمم مالية"));

        // A single match opens its details at once.
        type(p, R.id.family_name, "");
        // The ID search runs on the search screen that is still alive under the results.
        type(p, R.id.IDNumber, "903456712");
        click(p, R.id.search);
        // Even with one match the results activity still starts, and it starts the details itself,
        // so next() follows from it.
        ResultPrisonsActivity one = next(p, ResultPrisonsActivity.class);
        see(next(one, DetailsPrisonResult.class), "رائد سليم عوض المصري");
    }

    @Test
    public void militaryPolicePrisonsOpenTheirOwnDetails() {
        MainActivity main = login("admin", "admin123");
        // The military police search has its own results and details classes in the PrisonPolice
        // package, which is why its DetailsPrisonResult is named in full below.
        click(main, R.id.b_prisons_police);
        PrisonsPoliceActivity p = next(main, PrisonsPoliceActivity.class);
        choose(p.findViewById(R.id.CenterSP), "الكل");
        type(p, R.id.family_name, "الشوا");
        click(p, R.id.search);
        ResultPrisonsPoliceActivity r = next(p, ResultPrisonsPoliceActivity.class);
        RecyclerView rv = rows(r, R.id.rv, 2);
        see(r, "عدد نتائج البحث ( 2 )");
        assertTrue(shows(row(rv, 1), "رامي سعيد خليل الشوا"));
        row(rv, 1).performClick();
        ps.moi.services.PrisonPolice.DetailsPrisonResult d = next(r, ps.moi.services.PrisonPolice.DetailsPrisonResult.class);
        see(d, "سجن الشرطة العسكرية - خانيونس");
        ((ViewPager) d.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The pager's second page shows the charge.
        see(d, "إهمال الحراسة");

        // Center and status: 11 convicts on two pages; a page that fails for want of a network is asked for again.
        type(p, R.id.family_name, "");
        choose(p.findViewById(R.id.CenterSP), "سجن الشرطة العسكرية - خانيونس");
        // Both the center and the status spinners are set, with no name typed.
        choose(p.findViewById(R.id.StatusSP), "محكوم");
        click(p, R.id.search);
        ResultPrisonsPoliceActivity all = next(p, ResultPrisonsPoliceActivity.class);
        // The first page shows 10 of the 11 counted in the header.
        RecyclerView convicts = rows(all, R.id.rv, 10);
        see(all, "عدد نتائج البحث ( 11 )");
        // The failure is set up on the results screen before the scroll that asks for the second
        // page.
        failAtTheEnd(root(all));
        scrollBottom(root(all), R.id.idNestedSV);
        // Reaching 11 rows shows that the second page was asked for again after the failed try.
        waitFor(() -> convicts.getAdapter().getItemCount() == 11);
    }

    @Test
    public void ticketSearchListsEveryPassengerOfTheTicket() {
        MainActivity main = login("admin", "admin123");
        // The first tap on b_ticket reveals the group holding the Rafah statistics button; the
        // second tap, on the same id, starts the ticket search.
        open(main, R.id.b_ticket, R.id.b_statistic_border_rafah);
        click(main, R.id.b_ticket);
        SearchTicketActivity s = next(main, SearchTicketActivity.class);
        click(s, R.id.search);
        // With neither an ID nor a ticket number, the search gives a toast.
        assertEquals("أدخل رقم الهوية او رقم التذكرة", toast());
        type(s, R.id.IDNumber, "401234568");
        click(s, R.id.search);
        TicketActivity t = next(s, TicketActivity.class);
        // The ticket found for this ID carries three passengers.
        RecyclerView rv = rows(t, R.id.rv, 3);
        see(t, "T-240517", "تسجيل عادي");
        assertTrue(shows(row(rv, 2), "أحمد محمد أحمد الشوا"));
        // The count is checked after row 2 is read, so a fourth row would also fail the test.
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void borderStatisticsOfADayWithTheirDetails() {
        MainActivity main = login("admin", "admin123");
        open(main, R.id.b_ticket, R.id.b_statistic_border_rafah);
        click(main, R.id.b_statistic_border_rafah);
        StatisticBordersActivity s = next(main, StatisticBordersActivity.class);
        type(s, R.id.et_start_date, "01/01/2020");
        click(s, R.id.btn_Search);
        // For a date with no statistics, the no_data view carries the no-statistics message.
        waitFor(() -> "لا توجد احصائيات للمعبر في هذا التاريخ".equals(((TextView) s.findViewById(R.id.no_data)).getText().toString()));
        type(s, R.id.et_start_date, "20/05/2024");
        click(s, R.id.btn_Search);
        // For the Rafah day the crossing name and its two counts appear, and the admin account
        // also sees specifcData.
        see(s, "معبر رفح", "389", "601");
        assertEquals(View.VISIBLE, s.findViewById(R.id.specifcData).getVisibility());
        // The details list starts with one row.
        RecyclerView details = rows(s, R.id.rv2, 1);
        // Choosing arrivals refills rv2 with arrival entries.
        s.findViewById(R.id.r_arrive).performClick();
        waitFor(() -> shows(row(details, 0), "عودة مواطنين"));
        // Keeping the current adapter lets the next wait see the repeated search put in a fresh
        // one; without this, the arrivals check could pass on the old adapter.
        RecyclerView.Adapter<?> shown = details.getAdapter();
        click(s, R.id.btn_Search);                                  // a new search keeps the arrivals
        waitFor(() -> details.getAdapter() != shown);
        waitFor(() -> shows(row(details, 0), "عودة مواطنين"));

        // Without the detail permissions only the day's counts show.
        MainActivity crossings = login("crossings.officer", "crossings123");
        // A second login, on its own MainActivity, reaches the Beit Hanoun button through the same
        // ticket group.
        open(crossings, R.id.b_ticket, R.id.b_statistic_border_hanon);
        click(crossings, R.id.b_statistic_border_hanon);
        StatisticBordersActivity h = next(crossings, StatisticBordersActivity.class);
        type(h, R.id.et_start_date, "20/05/2024");
        click(h, R.id.btn_Search);
        see(h, "معبر بيت حانون", "151");
        // Both the specific data and the details block are GONE, not merely empty.
        assertEquals(View.GONE, h.findViewById(R.id.specifcData).getVisibility());
        assertEquals(View.GONE, h.findViewById(R.id.statisticBorderDetails).getVisibility());
    }

    @Test
    public void wantedRewardListFiltersPagesAndOpensDetails() {
        MainActivity main = login("admin", "admin123");
        click(main, R.id.b_wanted_mukafaha);
        // The reward list sits in main's frame, so its rows are found from main's decor view; the
        // first page holds 10 of 12.
        RecyclerView rv = rows(root(main), R.id.rv, 10);
        see(main, "12 مطلوب");
        // Bringing row 9 into view loads the last 2 people.
        rv.scrollToPosition(9);
        waitFor(() -> shows(row(rv, 11), "نضال صبحي مصطفى الحلو"));
        assertEquals(12, rv.getAdapter().getItemCount());

        click(main, R.id.search);
        // The search form is a dialog, so its fields are found from the latest dialog's decor
        // view.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) sheet.findViewById(R.id.name)).setText("أبو");
        // performClick returns true only when a click listener is set, so this also checks that
        // the button is wired.
        assertTrue(sheet.findViewById(R.id.search_btn).performClick());
        see(main, "3 مطلوب");
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && shows(row(rv, 2), "ثائر وليد حمدي أبو حصيرة"));

        // The photo in a row opens an image dialog instead of the details.
        row(rv, 0).findViewById(R.id.img_wanted).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogView().findViewById(R.id.img_card1) != null);
        // A tap on the row itself starts the details screen with the person's name and ID.
        row(rv, 0).performClick();
        detials_wanted_data d = next(main, detials_wanted_data.class);
        see(d, "سامي خليل حسن أبو شمالة", "802345678");

        // A refresh drops the filter, on the later pages too.
        ((ShowAllWantedFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame)).onRefresh();
        // At least 10 rows means the unfiltered first page is back.
        waitFor(() -> rv.getAdapter().getItemCount() >= 10);
        rv.scrollToPosition(9);
        waitFor(() -> shows(row(rv, 11), "نضال صبحي مصطفى الحلو"));
        // The test ends on the expired-session path through the same tile.
        leaveBeforeTheExpiredReply(main, R.id.b_wanted_mukafaha);
    }

    /** The session has expired and the user leaves the list before its 401 arrives: the reply starts nothing. */
    private static void leaveBeforeTheExpiredReply(MainActivity main, int tile) {
        // Back and the pending transactions remove the list before the token is changed.
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        // commit, unlike apply, writes before it returns, so the list opened next already reads
        // the expired token.
        main.getSharedPreferences("moi", Activity.MODE_PRIVATE).edit().putString("token", "bearer expired").commit();
        // The tile is tapped again so that a fresh list asks with the expired token.
        click(main, tile);
        main.getSupportFragmentManager().executePendingTransactions();
        // The base-class helper does the leaving and the waiting for the reply.
        leaveAndWaitOutTheReply(main);
    }

    @Test
    public void wantedInvestigationsKeepTheFilterOnLaterPages() {
        MainActivity main = login("admin", "admin123");
        click(main, R.id.b_wanted_mabahith);
        RecyclerView rv = rows(root(main), R.id.rv, 10);
        see(main, "12 مطلوب");
        click(main, R.id.search);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) sheet.findViewById(R.id.from)).setText("05/02/2024");
        assertTrue(sheet.findViewById(R.id.search_btn).performClick());
        see(main, "11 مطلوب");
        // The filtered first page holds 10.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // The sheet reopened and closed without a search leaves the filter of the list shown.
        click(main, R.id.search);
        // exit_sheet closes the sheet without a search, so the later page must still carry the
        // date filter.
        assertTrue(dialogView().findViewById(R.id.exit_sheet).performClick());
        // A page that fails for want of a network is asked for again at the next bottom.
        failAtTheEnd(root(main));
        scrollBottom(root(main), R.id.idNestedSV);
        // The wait passes once past 10 rows, then waits once more, so any extra page would push
        // the count past 11 before the exact check.
        waitFor(() -> rv.getAdapter().getItemCount() > 10);
        waitFor(() -> true);
        assertEquals(11, rv.getAdapter().getItemCount());
        // No row may show the person that the date filter leaves out.
        for (int i = 0; i < 11; i++) assertFalse(shows(row(rv, i), "محمد أحمد محمود الشوا"));
        // The 11th row is the last filtered match, fetched from the second page.
        assertTrue(shows(row(rv, 10), "أيوب فارس عيسى البطش"));
        leaveBeforeTheExpiredReply(main, R.id.b_wanted_mabahith);
    }

    @Test
    public void staffExceptionAddedIsSeenByTheQuery() {
        MainActivity main = login("admin", "admin123");
        // The staff tile reveals the add button, which opens the form with the ID field.
        open(main, R.id.b5_staff, R.id.btn_AddStaff);
        open(main, R.id.btn_AddStaff, R.id.et_number);
        type(main, R.id.et_number, "802345678");
        // Typing a known ID fills in and shows the name field on its own, with no button tap.
        waitFor(() -> main.findViewById(R.id.et_name).isShown());
        assertEquals("سامي خليل حسن أبو شمالة", ((android.widget.TextView) main.findViewById(R.id.et_name)).getText().toString());
        // Saving without notes is refused with the data-check toast.
        click(main, R.id.btn_save);
        assertEquals("تأكد من ادخال البيانات بشكل صحيح", toast());
        type(main, R.id.et_notes, "مهمة رسمية في معبر بيت حانون");
        click(main, R.id.btn_save);
        // The success toast comes asynchronously, hence a wait instead of assertEquals.
        waitFor(() -> "تمت إضافة استثناء الموظف بنجاح".equals(toast()));

        // Back returns to the staff choices, where the show button appears again.
        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.btn_ShowStaff) != null);
        open(main, R.id.btn_ShowStaff, R.id.et_number);
        type(main, R.id.et_number, "802345678");
        // The query shows the exception as active and dated today; Locale.US formatting keeps the
        // digits Western, as the screen shows them.
        see(main, "سامي خليل حسن أبو شمالة", "فعال", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
        // An ID without an exception hides the data block and gives the same data-check toast.
        type(main, R.id.et_number, "401234568");
        waitFor(() -> !main.findViewById(R.id.RLShowData).isShown());
        assertEquals("تأكد من ادخال البيانات بشكل صحيح", toast());
    }

    @Test
    public void fishermenEntriesByIdAndPeriod() {
        MainActivity main = login("admin", "admin123");
        // The fishermen tile reveals the form with the ID field.
        open(main, R.id.b_fishermen, R.id.IDNumber);
        // An empty ID is refused with a toast.
        click(main, R.id.search);
        assertEquals("الرجاء تعبئة رقم الهوية بشكل صحيح", toast());
        type(main, R.id.IDNumber, "401234567");
        type(main, R.id.from_date, "01/06/2024");
        type(main, R.id.to_date, "15/06/2024");
        click(main, R.id.search);
        // Three entries fall between the 1st and the 15th of June 2024, and the third is dated the
        // 14th.
        RecyclerView rv = rows(root(main), R.id.rv, 3);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertTrue(shows(row(rv, 2), "14/06/2024"));
        type(main, R.id.from_date, "01/01/2020");
        type(main, R.id.to_date, "31/01/2020");
        click(main, R.id.search);
        // A month without entries must both empty the list and show no_data; both are checked in
        // one condition so they must hold at the same time.
        waitFor(() -> rv.getAdapter().getItemCount() == 0 && main.findViewById(R.id.no_data).isShown());
    }
}
