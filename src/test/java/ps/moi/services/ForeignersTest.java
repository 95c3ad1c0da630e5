/*
 * Robolectric tests that drive the foreigners section of the app through MainActivity: logging in,
 * opening hub tiles, filling forms and checking the toasts, result lists and visitor cards that
 * follow. The static helpers take the activity or view they act on as an argument and keep no
 * state of their own. They build on calls inherited from AppTest. Each test walks screens in
 * order: a form on MainActivity starts a result activity, which is obtained with next from the
 * screen that started it. A row clicked there starts the visitor card activity, obtained the same
 * way.
 */
package ps.moi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blikoon.qrcodescanner.QrCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ps.moi.services.Foreigners.Result_Cross_Visitors_Activity;
import ps.moi.services.Foreigners.Result_Visitors_AppDone_Activity;
import ps.moi.services.Foreigners.Result_Visitors_Inside_Activity;
import ps.moi.services.Foreigners.Result_Visitors_SecReply_Activity;
import ps.moi.services.Foreigners.Visitors.Result_Visitors_Activity;
import ps.moi.services.Foreigners.Visitors.result_search_card_visitor;
import ps.moi.services.User.LoginActivity;

/** The foreigners hub (tile b_Foreigners): visitor inquiry and its card, and the five other foreigner lists. */
public class ForeignersTest extends AppTest {

    /** Clicks a tile or button of the screen shown in MainActivity and waits for the next screen's view. */
    static void open(MainActivity main, int tile, int view) {
        // The wait checks isShown as well as presence, so a target view that already exists in the
        // layout but is hidden does not count as the next screen having opened.
        click(main, tile);
        waitFor(() -> main.findViewById(view) != null && main.findViewById(view).isShown());
    }

    /** The list once it shows at least n rows. */
    static RecyclerView rows(View root, int id, int n) {
        // The item count alone can reach n before the RecyclerView has laid out any row. Requiring
        // at least one child keeps later view-holder lookups from finding nothing.
        waitFor(() -> {
            RecyclerView rv = root.findViewById(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n && rv.getChildCount() > 0;
        });
        // The list is looked up again rather than taken from inside the lambda, which could only
        // return a boolean.
        return root.findViewById(id);
    }

    /** The row at position i, scrolled into view. */
    static View row(RecyclerView rv, int i) {
        // RecyclerView binds view holders only for rows near the visible window. Each failed pass
        // scrolls toward i and lets waitFor try again. The i < count guard keeps scrollToPosition
        // in range while a page is still arriving.
        waitFor(() -> {
            if (rv.findViewHolderForAdapterPosition(i) != null) return true;
            if (i < rv.getAdapter().getItemCount()) rv.scrollToPosition(i);
            return false;
        });
        // The wait returned only after a holder for position i existed, so this lookup is expected
        // to find it.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Waits until the screen shows every text (failing with what it shows). */
    static void see(Activity a, String... want) {
        // Every wanted text must show in the same pass. On timeout, the AssertionError is replaced
        // by one naming the wanted texts and the texts the decor view holds, so a failure shows
        // what the screen actually says.
        try {
            waitFor(() -> {
                for (String w : want) if (!shows(a, w)) return false;
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("wanted " + java.util.Arrays.toString(want) + " in " + texts(a.getWindow().getDecorView()));
        }
    }

    /**
     * Uses the activity's decor view as the root, so the whole window is searched for the list.
     */
    static RecyclerView rows(Activity a, int id, int n) {
        return rows(a.getWindow().getDecorView(), id, n);
    }

    /** Scrolls to the last row, where the paged lists ask for the next page. */
    static void scrollEnd(RecyclerView rv) {
        // The last index is count - 1; with 10 rows loaded it scrolls to position 9, the point
        // where the next page is asked for. Checks for the new rows wait on their own afterwards.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> true);
    }

    /** Picks the entry shown as text in a spinner once its list has arrived. */
    static void choose(Spinner sp, String text) {
        // More than one entry is required because the first entry is not a real choice (see the
        // nation spinner notes below), so a count of 1 means the list has not arrived yet.
        waitFor(() -> sp.getAdapter() != null && sp.getAdapter().getCount() > 1);
        for (int i = 0; i < sp.getAdapter().getCount(); i++) {
            // Entries are compared with equals against the adapter's items, so only a spinner
            // whose items equal the given String matches.
            if (text.equals(sp.getAdapter().getItem(i))) {
                sp.setSelection(i);
                waitFor(() -> true);
                return;
            }
        }
        // Reached when no entry matched, after the whole loaded list was scanned.
        throw new AssertionError("no " + text + " in the spinner");
    }

    /** Home -> foreigners hub -> visitor inquiry. */
    static MainActivity visitorInquiry(String user, String password) {
        // Each open waits for a view of the next screen: btn_search_visitor marks the hub as
        // shown, and VisitorNumber marks the inquiry form.
        MainActivity main = login(user, password);
        open(main, R.id.b_Foreigners, R.id.btn_search_visitor);
        open(main, R.id.btn_search_visitor, R.id.VisitorNumber);
        return main;
    }

    /**
     * Searches by visitor number, clicks the result row showing that number and returns the card
     * it starts. The number must appear in the results, or rowShowing cannot find the row.
     */
    static result_search_card_visitor cardOfNumber(MainActivity main, String number) {
        type(main, R.id.VisitorNumber, number);
        click(main, R.id.search_by_id);
        Result_Visitors_Activity r = next(main, Result_Visitors_Activity.class);
        rowShowing(r, R.id.rv, number).performClick();
        return next(r, result_search_card_visitor.class);
    }

    @Test
    public void visitorByNumberShowsCardWithItsFiveTabs() {
        MainActivity main = visitorInquiry("admin", "admin123");
        result_search_card_visitor card = cardOfNumber(main, "5000102");
        ViewPager pager = card.findViewById(R.id.viewpager);
        // Holders of the admin account get all five tabs; other accounts get fewer (see the later
        // card tests).
        assertEquals(5, pager.getAdapter().getCount());
        // Moving to pages 1 to 4 in turn brings each tab on screen, so the texts checked next can
        // come from all five tabs, not only the first.
        for (int i = 1; i < 5; i++) pager.setCurrentItem(i);
        see(card, "JOHN RICHARD WILLIAM SMITH", "533918274", "تمديد إقامة", "اللجنة الدولية للصليب الأحمر", "معبر بيت حانون");
        assertTrue(shows(card, "بريطانيا"));
        // The card photo must have been decoded into a bitmap, not left as a placeholder or empty.
        assertTrue(((ImageView) card.findViewById(R.id.img_card)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void visitorSearchByNamesSponsorAndQr() {
        MainActivity main = visitorInquiry("admin", "admin123");
        // Names + nationality.
        click(main, R.id.id_btn_2);
        type(main, R.id.family_name, "عبد الرحمن");
        choose(main.findViewById(R.id.NationSP), "مصر");
        click(main, R.id.search_by_name);
        Result_Visitors_Activity byName = next(main, Result_Visitors_Activity.class);
        RecyclerView names = rows(byName, R.id.rv, 3);
        see(byName, "عدد نتائج البحث ( 3 )");
        assertTrue(shows(row(names, 2), "HANY SAMIR FOUAD ABDELRAHMAN"));
        // Checked after the wait so that exactly 3 rows arrived, not merely at least 3.
        assertEquals(3, names.getAdapter().getItemCount());

        // Sponsoring institution: 11 visitors, the 11th on page 2.
        click(main, R.id.id_btn_3);
        choose(main.findViewById(R.id.SponsorLicense_sp), "وكالة غوث وتشغيل اللاجئين - الأونروا");
        click(main, R.id.search_by_sponsor);
        Result_Visitors_Activity bySponsor = next(main, Result_Visitors_Activity.class);
        // Only 10 rows are awaited because that is the first page, while the header already
        // reports all 11.
        RecyclerView rv = rows(bySponsor, R.id.rv, 10);
        see(bySponsor, "عدد نتائج البحث ( 11 )");
        scrollEnd(rv);
        // row is called inside the wait, so it is retried until the second page adds position 10.
        waitFor(() -> shows(row(rv, 10), "AISYAH BINTI ABDULLAH ISMAIL"));
        assertEquals(11, rv.getAdapter().getItemCount());

        // QR: the scanner stand-in returns the code's text, the visitor number.
        click(main, R.id.id_btn_4);
        // The camera permission is granted before the click, so the QR button's path is tested
        // with the permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.serch_byQrCode);
        // The scanner request is taken from the shadow instead of being run, and QrCodeActivity is
        // then built from that same intent.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class, scan).setup().get();
        // The scanner's layout is reached by child position. The EditText at index 2 takes the
        // code, and the first child of the group at index 3 is clicked to finish and set the
        // result.
        ViewGroup box = (ViewGroup) ((ViewGroup) qr.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(2)).setText("5000108");
        ((ViewGroup) box.getChildAt(3)).getChildAt(0).performClick();
        // The scanner's result code and intent are handed back to main as the answer to the same
        // request, which sends main on to the search by that number.
        shadowOf(main).receiveResult(scan, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        Result_Visitors_Activity byQr = next(main, Result_Visitors_Activity.class);
        rows(byQr, R.id.rv, 1);
        see(byQr, "DAVID MICHAEL JAMES BROWN");
    }

    @Test
    public void visitorSearchNeedsItsFieldAndAnUnknownNumberFindsNone() {
        MainActivity main = visitorInquiry("admin", "admin123");
        click(main, R.id.search_by_id);
        // Each empty search below is expected to stop at a toast instead of starting a result
        // screen.
        assertEquals("أدخل رقم الزائر بشكل صحيح", toast());
        click(main, R.id.id_btn_2);
        waitFor(() -> ((Spinner) main.findViewById(R.id.NationSP)).getAdapter() != null);
        // Laid out, the nation spinner reports its first entry as selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(main, R.id.search_by_name);
        assertEquals("أدخل حقل على الاقل", toast());
        click(main, R.id.id_btn_3);
        click(main, R.id.search_by_sponsor);
        assertEquals("اختر مؤسسة للبحث", toast());
        // Confirms that none of the three empty searches started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main, R.id.id_btn_1);
        // A well-formed but unknown number still opens the result screen, which then reports zero
        // results.
        type(main, R.id.VisitorNumber, "5999999");
        click(main, R.id.search_by_id);
        Result_Visitors_Activity r = next(main, Result_Visitors_Activity.class);
        see(r, "عدد نتائج البحث ( 0 )");
    }

    /** The card's first tab loads as soon as it is shown, whichever tab that is. */
    @Test
    public void cardLoadsItsFirstTabWhicheverItIs() {
        // The passport clerk gets a single tab, and its passport number appears without any page
        // change, so the first tab loaded on its own.
        result_search_card_visitor passport = cardOfNumber(visitorInquiry("passport.clerk", "passport123"), "5000103");
        assertEquals(1, ((ViewPager) passport.findViewById(R.id.viewpager)).getAdapter().getCount());
        see(passport, "PAA837261");

        result_search_card_visitor moves = cardOfNumber(visitorInquiry("crossings.officer", "crossings123"), "5000106");
        // For the crossings officer the first tab is the moves list, which must load its 4 rows
        // unprompted.
        RecyclerView rv = rows(moves, R.id.rv, 4);
        see(moves, "معبر رفح");
        assertEquals(4, rv.getAdapter().getItemCount());
    }

    @Test
    public void officerSeesOnlyTheTilesAndTabsHeHolds() {
        MainActivity main = login("officer", "officer123");
        open(main, R.id.b_Foreigners, R.id.btn_search_visitor);
        // The officer may use visitor inquiry only, so every other foreigner tile must be GONE.
        for (int tile : new int[]{R.id.btn_inside_visitor, R.id.btn_SecReply, R.id.btn_VisitorsViolators,
                R.id.btn_VisitorsAllCrossMoves, R.id.btn_VisitorsAppDone}) {
            assertEquals(View.GONE, main.findViewById(tile).getVisibility());
        }
        open(main, R.id.btn_search_visitor, R.id.VisitorNumber);
        result_search_card_visitor card = cardOfNumber(main, "5000104");
        see(card, "MEHMET ALI HASAN YILMAZ");
        assertEquals(1, ((ViewPager) card.findViewById(R.id.viewpager)).getAdapter().getCount());
        // With a single tab, the passport tab's heading must not appear anywhere on the card.
        assertFalse(shows(card, "جواز السفر"));
    }

    @Test
    public void expiredSessionSendsTheUserToLogin() {
        MainActivity main = visitorInquiry("admin", "admin123");
        // commit writes the token synchronously, so the search below is sent with the expired
        // value.
        main.getSharedPreferences("moi", Context.MODE_PRIVATE).edit().putString("token", "bearer expired").commit();
        type(main, R.id.VisitorNumber, "5000101");
        click(main, R.id.search_by_id);
        Result_Visitors_Activity r = next(main, Result_Visitors_Activity.class);
        // The result screen itself hands the user on to LoginActivity once its request is refused.
        next(r, LoginActivity.class);
        assertEquals("انتهت صلاحية الجلسة، الرجاء تسجيل الدخول من جديد", toast());
    }

    @Test
    public void foreignersInsideGazaByDatesPagesAndOpensCard() {
        MainActivity main = login("admin", "admin123");
        open(main, R.id.b_Foreigners, R.id.btn_inside_visitor);
        open(main, R.id.btn_inside_visitor, R.id.from_date);
        click(main, R.id.search);
        // Searching with no dates stops at the toast for the missing start date.
        assertEquals("يرجى ادخال الفترة من", toast());
        type(main, R.id.from_date, "01/01/2024");
        type(main, R.id.to_date, "31/12/2024");
        click(main, R.id.search);
        Result_Visitors_Inside_Activity r = next(main, Result_Visitors_Inside_Activity.class);
        // The first page holds 10 of the 14 results; after scrolling, index 13 is the last row.
        RecyclerView rv = rows(r, R.id.rv, 10);
        see(r, "عدد نتائج البحث ( 14 )");
        scrollEnd(rv);
        waitFor(() -> shows(row(rv, 13), "AISYAH BINTI ABDULLAH ISMAIL"));
        assertEquals(14, rv.getAdapter().getItemCount());
        row(rv, 13).performClick();
        result_search_card_visitor card = next(r, result_search_card_visitor.class);
        // The card opened from the last row shows that visitor's name in Arabic.
        see(card, "عائشة بنت عبد الله إسماعيل");
    }

    @Test
    public void securityNotesBySponsorInstitutionOpenCard() {
        MainActivity main = login("admin", "admin123");
        open(main, R.id.b_Foreigners, R.id.btn_SecReply);
        open(main, R.id.btn_SecReply, R.id.Recipe_sponsor_sp);
        // The sponsor type must be chosen before the institution spinner is used.
        choose(main.findViewById(R.id.Recipe_sponsor_sp), "مؤسسة");
        choose(main.findViewById(R.id.SponsorLicense_sp), "وكالة غوث وتشغيل اللاجئين - الأونروا");
        click(main, R.id.search);
        Result_Visitors_SecReply_Activity r = next(main, Result_Visitors_SecReply_Activity.class);
        RecyclerView rv = rows(r, R.id.rv, 3);
        see(r, "عدد نتائج البحث ( 3 )");
        assertTrue(shows(row(rv, 2), "YOUSEF SAMI ADEL ALABBADI"));
        assertEquals(3, rv.getAdapter().getItemCount());
        row(rv, 0).performClick();
        result_search_card_visitor card = next(r, result_search_card_visitor.class);
        see(card, "أحمد محمود سيد عبد الرحمن");

        // An individual sponsor next: the institution chosen before is not sent along.
        choose(main.findViewById(R.id.Recipe_sponsor_sp), "فرد");
        // An individual sponsor is searched by ID number in place of the institution.
        type(main, R.id.IDNumber, "802345678");
        click(main, R.id.search);
        see(next(main, Result_Visitors_SecReply_Activity.class), "عدد نتائج البحث ( 1 )");
    }

    @Test
    public void securityNotesAskForAFilterEveryTime() {
        MainActivity main = login("admin", "admin123");
        open(main, R.id.b_Foreigners, R.id.btn_SecReply);
        open(main, R.id.btn_SecReply, R.id.Recipe_sponsor_sp);
        click(main, R.id.search);
        // With neither dates nor a sponsor type chosen, the search is refused.
        assertEquals("يرجى اختيار فلتر للبحث", toast());
        type(main, R.id.from_date, "01/03/2024");
        type(main, R.id.to_date, "30/04/2024");
        click(main, R.id.search);
        Result_Visitors_SecReply_Activity r = next(main, Result_Visitors_SecReply_Activity.class);
        see(r, "عدد نتائج البحث ( 4 )");
        // Back on the form with the dates cleared: no filter again.
        type(main, R.id.from_date, "");
        type(main, R.id.to_date, "");
        click(main, R.id.search);
        assertEquals("يرجى اختيار فلتر للبحث", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        choose(main.findViewById(R.id.Recipe_sponsor_sp), "فرد");
        click(main, R.id.search);
        // Choosing an individual sponsor without an ID number counts as a filter but fails on the
        // missing ID.
        assertEquals("يرجى ادخال رقم هوية صفة الكفيل", toast());
    }

    @Test
    public void violatorsListOpensCard() {
        MainActivity main = login("admin", "admin123");
        open(main, R.id.b_Foreigners, R.id.btn_VisitorsViolators);
        // The violators list opens in MainActivity itself, so its rows and card are sought from
        // main, not from a result activity.
        click(main, R.id.btn_VisitorsViolators);
        RecyclerView rv = rows(main.getWindow().getDecorView(), R.id.rv, 6);
        see(main, "عدد نتائج البحث ( 6 )", "MEHMET ALI HASAN YILMAZ");
        // getChildAt(0) is the first laid-out row, which the check above shows is on screen.
        rv.getChildAt(0).performClick();
        result_search_card_visitor card = next(main, result_search_card_visitor.class);
        see(card, "محمد علي حسن يلماز");
    }

    @Test
    public void crossingMovesByNamesOpenCard() {
        MainActivity main = login("admin", "admin123");
        open(main, R.id.b_Foreigners, R.id.btn_VisitorsAllCrossMoves);
        open(main, R.id.btn_VisitorsAllCrossMoves, R.id.search_nameL);
        type(main, R.id.family_name, "سميث");
        // Waiting for the sponsor spinner's adapter gives the form time to build its spinners
        // before the idle below.
        waitFor(() -> ((Spinner) main.findViewById(R.id.SponsorLicense_sp)).getAdapter() != null);
        // Laid out, the nation spinner reports its first entry, which is no nation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(main, R.id.search);
        // A family name alone is one field, and the search needs two; adding a start date makes
        // two.
        assertEquals("أدخل حقلين على الاقل", toast());
        type(main, R.id.from_date, "01/01/2023");
        click(main, R.id.search);
        Result_Cross_Visitors_Activity r = next(main, Result_Cross_Visitors_Activity.class);
        RecyclerView rv = rows(r, R.id.rv, 6);
        see(r, "عدد نتائج البحث ( 6 )");
        // Position 3 holds a second person with the same family name, showing the search matches
        // more than one visitor.
        assertTrue(shows(row(rv, 3), "سارة جون ريتشارد سميث"));
        row(rv, 0).performClick();
        result_search_card_visitor card = next(r, result_search_card_visitor.class);
        see(card, "JOHN RICHARD WILLIAM SMITH");

        // Without Crossing_movements_names the names section is hidden.
        MainActivity crossings = login("crossings.officer", "crossings123");
        open(crossings, R.id.b_Foreigners, R.id.btn_VisitorsAllCrossMoves);
        open(crossings, R.id.btn_VisitorsAllCrossMoves, R.id.VisitorNumber);
        // The form still opens, shown by VisitorNumber, but only the names section is hidden.
        assertEquals(View.GONE, crossings.findViewById(R.id.search_nameL).getVisibility());
    }

    @Test
    public void completedTransactionsShowThePhoto() {
        MainActivity main = login("admin", "admin123");
        open(main, R.id.b_Foreigners, R.id.btn_VisitorsAppDone);
        open(main, R.id.btn_VisitorsAppDone, R.id.Recipe_sponsor_sp);
        click(main, R.id.search);
        // With no dates entered, the search stops at the toast for the missing start date.
        assertEquals("يرجى ادخال التاريخ - من ", toast());
        type(main, R.id.from_date, "01/01/2024");
        type(main, R.id.to_date, "31/12/2024");
        choose(main.findViewById(R.id.Recipe_sponsor_sp), "مؤسسة");
        choose(main.findViewById(R.id.SponsorLicense_sp), "وكالة غوث وتشغيل اللاجئين - الأونروا");
        click(main, R.id.search);
        Result_Visitors_AppDone_Activity r = next(main, Result_Visitors_AppDone_Activity.class);
        RecyclerView rv = rows(r, R.id.rv, 4);
        see(r, "عدد نتائج البحث ( 4 )");
        assertTrue(shows(row(rv, 3), "يوسف سامي عادل العبادي"));
        row(rv, 0).performClick();
        // A row here opens a dialog with the photo instead of starting the card activity.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ImageView photo = dialogView().findViewById(R.id.img_card1);
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);
        // The dialog belongs to the list's screen (a dialog on the application context can't be shown).
        android.content.Context c = ShadowDialog.getLatestDialog().getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
        // The loop unwraps ContextWrapper layers until it reaches an Activity. The identity check
        // then requires that Activity to be the result screen r itself.
        assertTrue(c == r);

        // The second search is run from main's form, which keeps the dates entered above, now with
        // an individual sponsor and ID.
        choose(main.findViewById(R.id.Recipe_sponsor_sp), "فرد");
        type(main, R.id.IDNumber, "401234567");
        click(main, R.id.search);
        see(next(main, Result_Visitors_AppDone_Activity.class), "عدد نتائج البحث ( 1 )");
    }
}
