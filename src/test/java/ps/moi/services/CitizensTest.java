/*
 * Drives the citizen search and the citizen card end to end under Robolectric. Each test signs in
 * through the base class, opens the citizens tile, and searches by ID, names, phone or QR code. It
 * then follows the result list into result_search_card, whose tabs and sections are checked
 * against the server's data. The private helpers run in a fixed order: search waits for the quota
 * box, card goes from the search screen to the list to the card and waits for a name, and tab
 * selects a tab and returns its view. Permission rules are checked by signing in as different
 * accounts and comparing which tabs, sections and window flags appear.
 */
package ps.moi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Citizen.ResultListSearchCitizen;
import ps.moi.services.Citizen.oldImageActivity;
import ps.moi.services.Citizen.result_search_card;
import ps.moi.services.PrisonPolice.ResultPrisonsPoliceActivity;
import ps.moi.services.Rest.Config;
import ps.moi.services.Prisons.ResultPrisonsActivity;
import ps.moi.services.User.LoginActivity;

/** Citizens: the search screen, its results and the citizen card with its tabs, through stubs/server. */
public class CitizensTest extends AppTest {

    /** Home -> the citizens tile: the search screen, once its quota box has answered. */
    private static MainActivity search(String user, String password) {
        // The citizens tile does not start a new activity: the search screen's views are found on
        // this same MainActivity.
        MainActivity main = login(user, password);
        click(main, R.id.b1_citizen);
        // The null check comes first because the quota view does not exist until the search screen
        // is inflated. Waiting for it to become VISIBLE lets callers read numberQ straight away.
        waitFor(() -> main.findViewById(R.id.quta) != null && main.findViewById(R.id.quta).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Searches the ID on the search screen; the single hit opens its card. */
    private static result_search_card card(MainActivity main, String id) {
        // Even a single match goes through ResultListSearchCitizen. next waits for that list, then
        // for the card the list starts.
        type(main, R.id.card_id, id);
        click(main, R.id.search_by_id);
        Activity list = next(main, ResultListSearchCitizen.class);
        result_search_card card = next(list, result_search_card.class);
        // Waiting for a space in the name field means this returns only once that field holds text
        // with a space, as multi-part names do. Callers can then compare the name exactly.
        waitFor(() -> shows(card.findViewById(R.id.name_stz), " "));
        return card;
    }

    /**
     * Titles come in displayed order, so a title's index here is also the ViewPager index that
     * tab() waits for.
     */
    private static List<String> tabTitles(Activity card) {
        TabLayout tabs = card.findViewById(R.id.tabs);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(tabs.getTabAt(i).getText().toString());
        return out;
    }

    /** Selects the card's tab of that title as a user taps it and returns the tab's view. */
    private static View tab(Activity card, String title) {
        // indexOf gives -1 for a title the user's permissions left out. The assertion turns that
        // into a named failure instead of a null tab.
        int i = tabTitles(card).indexOf(title);
        assertTrue("no tab " + title, i >= 0);
        ((TabLayout) card.findViewById(R.id.tabs)).getTabAt(i).select();
        ViewPager pager = card.findViewById(R.id.viewpager);
        // The pager moves after the selection, so the view is read only once the current item
        // matches.
        waitFor(() -> pager.getCurrentItem() == i);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * A timeout is rethrown with every text under the view, which shows what was on screen instead
     * of the expected string.
     */
    private static void waitShows(View v, String text) {
        try {
            waitFor(() -> shows(v, text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(v));
        }
    }

    /**
     * Counts adapter items, not laid-out children, so rows not yet drawn still count. A list with
     * no adapter yet counts as zero.
     */
    private static int rows(View v, int list) {
        RecyclerView rv = v.findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The work tab's inner pager: a menu row or a page button shows that page, which loads its records. */
    private static View workPage(View from, int button, int page) {
        // Looked up from the root view, so the same call works whether from is the menu or one of
        // the pages.
        ViewPager pager = from.getRootView().findViewById(R.id.work_pager);
        // performClick returns true only when a click listener ran, so a button with no handler
        // fails here.
        assertTrue(from.findViewById(button).performClick());
        waitFor(() -> pager.getCurrentItem() == page);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    /** Taps a date field and picks the date in its dialog. */
    private static void pickDate(View field, int year, int month, int day) {
        assertTrue(field.performClick());
        // The dialog just opened by the click is the latest one. If the field opened anything
        // other than a DatePickerDialog, the cast fails.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based while callers pass 1 to 12. pickDate(field, 2024,
        // 3, 31) sets month index 2.
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the positive button's callback, so the field holds the date
        // before the caller reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Fails when a list is told of inserted rows beyond what its adapter holds. */
    private static void checkInserts(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        a.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // Example: with 14 items, an insert of 10 rows starting at 10 fails (20 > 14),
                // while 4 rows starting at 10 pass.
                assertTrue("rows " + start + "+" + count + " of " + a.getItemCount(), start + count <= a.getItemCount());
            }
        });
    }

    private static void scrollToEnd(View tab) {
        NestedScrollView sv = tab.findViewById(R.id.idNestedSV);
        // The target offset is the content height minus the viewport height, which is the bottom
        // of the scroll range. The paging screens load their next page on reaching it.
        sv.scrollTo(0, sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight());
    }

    // --- the search --------------------------------------------------------------------------------

    @Test
    public void searchByIdOpensTheCardAndShowsTheQuota() {
        MainActivity main = search("admin", "admin123");
        // The quota text can be read at once because search() already waited for the quota box.
        assertEquals("رصيدك المتبقي 250 استعلام من 500", ((TextView) main.findViewById(R.id.numberQ)).getText().toString());
        result_search_card card = card(main, "802345678");
        assertEquals("سامي خليل حسن أبو شمالة", ((TextView) card.findViewById(R.id.name_stz)).getText().toString());
        assertTrue(shows(card, "خانيونس"));
    }

    @Test
    public void searchByNamesAndRegionPagesTheMatches() {
        MainActivity main = search("admin", "admin123");
        // id_btn_2 switches to the name form. Grandfather and family name are two fields including
        // the family name, which is what the name rule tested below requires.
        click(main, R.id.id_btn_2);
        type(main, R.id.grandfather_name, "محمود");
        type(main, R.id.family_name, "الشوا");
        click(main, R.id.search_by_name);
        ResultListSearchCitizen list = next(main, ResultListSearchCitizen.class);
        // The title carries the total match count even while only the first page of rows has
        // arrived.
        waitShows(list.findViewById(R.id.txt_title), "( 11 )");
        // Ten a page: the end of the first page asks for the second.
        RecyclerView rv = list.findViewById(R.id.rv);
        // Exactly 11 items shows the one-row second page was appended once. Position 1 must also
        // have a view holder before its row can be clicked.
        waitFor(() -> rv.getAdapter().getItemCount() == 11 && rv.findViewHolderForAdapterPosition(1) != null);
        // The name is read from the row, so the card is checked against whatever the server listed
        // second rather than a fixed name.
        String name = ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name)).getText().toString();
        assertTrue(rv.findViewHolderForAdapterPosition(1).itemView.performClick());
        result_search_card card = next(list, result_search_card.class);
        waitShows(card.findViewById(R.id.name_stz), name);

        // The same names in another region (Khan Younis): none.
        ((Spinner) main.findViewById(R.id.spinner)).setSelection(3);
        waitFor(() -> true);                                        // the spinner reports it when laid out
        // The names typed earlier are still in the form; only the region differs from the first
        // search.
        click(main, R.id.search_by_name);
        ResultListSearchCitizen none = next(main, ResultListSearchCitizen.class);
        waitShows(none.findViewById(R.id.txt_title), "( 0 )");
        // rows() looks the list up by id below the view it is given, so the list activity's decor
        // view is passed.
        assertEquals(0, rows(none.getWindow().getDecorView(), R.id.rv));
    }

    @Test
    public void searchByPhoneOpensTheOwnersCard() {
        MainActivity main = search("admin", "admin123");
        // id_btn_4 switches the search screen to the phone form.
        click(main, R.id.id_btn_4);
        type(main, R.id.mobile_num, "0595551234");
        click(main, R.id.search_by_mobile_num);
        result_search_card card = next(next(main, ResultListSearchCitizen.class), result_search_card.class);
        waitShows(card.findViewById(R.id.name_stz), "يوسف عبد الله سالم النجار");
    }

    @Test
    public void searchByQrScanOpensTheCard() {
        MainActivity main = search("admin", "admin123");
        // Camera permission is granted first so that the QR button starts the scanner.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.id_btn_3);
        click(main, R.id.serch_byQrCode);
        // The scanner was started for a result. Its intent is used to build a real QrCodeActivity,
        // so that activity's result can be fed back to MainActivity.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        com.blikoon.qrcodescanner.QrCodeActivity qr = org.robolectric.Robolectric
                .buildActivity(com.blikoon.qrcodescanner.QrCodeActivity.class, scan).setup().get();
        View root = qr.findViewById(android.R.id.content);
        // The scanner screen's edit text and button have no ids, so ViewGroupWalk finds them by
        // type and by label.
        ViewGroupWalk.first(root, EditText.class).setText("901456123");
        ViewGroupWalk.button(root, "تم").performClick();
        // receiveResult hands the scanner's result code and intent to MainActivity, as
        // onActivityResult would, and that starts the ID search.
        shadowOf(main).receiveResult(scan, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        result_search_card card = next(next(main, ResultListSearchCitizen.class), result_search_card.class);
        waitShows(card.findViewById(R.id.name_stz), "يوسف عبد الله سالم النجار");
    }

    @Test
    public void quotaOfZeroBlocksTheSearch() {
        // guard (no queries left) signs in on a device of its own, confirmed by the code sent to it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "citizens-guard");
        LoginActivity login = launch();
        type(login, R.id.user_name, "guard");
        type(login, R.id.password, "guard123");
        click(login, R.id.login);
        // Both conditions are needed: the server must have issued the code, and the dialog must
        // have inflated its code field before the code can be typed.
        waitFor(() -> server.sentCode("citizens-guard") != null && ShadowDialog.getLatestDialog().findViewById(R.id.code_number) != null);
        ((EditText) dialogView().findViewById(R.id.code_number)).setText(server.sentCode("citizens-guard"));
        assertTrue(dialogView().findViewById(R.id.confirm).performClick());
        MainActivity main = next(login, MainActivity.class);
        click(main, R.id.b1_citizen);
        waitFor(() -> main.findViewById(R.id.numberQ) != null && shows(main.findViewById(R.id.numberQ), "رصيدك المتبقي 0 استعلام من 50"));
        type(main, R.id.card_id, "401234567");
        click(main, R.id.search_by_id);
        ResultListSearchCitizen list = next(main, ResultListSearchCitizen.class);
        // With a zero quota, the list activity finishes itself. The test waits for that, then
        // checks the toast and that no card was started.
        waitFor(list::isFinishing);
        assertEquals("لا يوجد لديك رصيد من الاستعلامات", toast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void searchRefusesIncompleteInputAndAnswersAnUnknownId() {
        MainActivity main = search("admin", "admin123");
        // Eight digits, one short of an ID, so the check rejects it without starting a list.
        type(main, R.id.card_id, "40123456");
        click(main, R.id.search_by_id);
        assertEquals("أدخل رقم الهوية بشكل صحيح", toast());
        click(main, R.id.id_btn_2);
        // The family name alone fails the two-field rule.
        type(main, R.id.family_name, "الشوا");
        click(main, R.id.search_by_name);
        assertEquals("أدخل حقلين على الاقل على ان يكون اسم العائلة منهم", toast());
        click(main, R.id.id_btn_4);
        // The phone field is left empty.
        click(main, R.id.search_by_mobile_num);
        assertEquals("أدخل رقم الموبايل او رقم الهاتف بشكل صحيح", toast());
        // None of the three rejected searches started an activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        click(main, R.id.id_btn_1);
        // A well-formed ID the server has no record of opens the list with a zero count and no
        // card.
        type(main, R.id.card_id, "499999999");
        click(main, R.id.search_by_id);
        ResultListSearchCitizen list = next(main, ResultListSearchCitizen.class);
        waitShows(list.findViewById(R.id.txt_title), "( 0 )");
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void anExpiredSessionSendsTheUserToLogin() throws Exception {
        MainActivity main = search("admin", "admin123");
        result_search_card card = card(main, "401234567");
        // The server forgets the session (as at its expiry): the next calls answer 401.
        HttpURLConnection out = (HttpURLConnection) new URL(Config.B_URL + "auth/Logout").openConnection();
        out.setRequestMethod("POST");
        out.setRequestProperty("Authorization", main.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", ""));
        assertEquals(200, out.getResponseCode());
        // Opening a tab sends a request that is now refused. The card finishes and starts
        // LoginActivity.
        tab(card, "علاقات اجتماعية");
        waitFor(card::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        // The search screen behind the card sends the next search with the same stale token. This
        // time the list activity is the one that opens the login screen.
        type(main, R.id.card_id, "802345678");
        click(main, R.id.search_by_id);
        ResultListSearchCitizen list = next(main, ResultListSearchCitizen.class);
        next(list, LoginActivity.class);
        assertEquals("انتهت صلاحية الجلسة، الرجاء تسجيل الدخول من جديد", toast());
    }

    // --- the card ----------------------------------------------------------------------------------

    @Test
    public void theCardShowsOnlyThePermittedTabsAndSections() {
        // This account lacks some permissions: the phone search button is gone and the card gets
        // only two tabs.
        MainActivity main = search("officer", "officer123");
        assertEquals(View.GONE, main.findViewById(R.id.id_btn_4).getVisibility());
        result_search_card card = card(main, "401234567");
        assertEquals(List.of("بيانات الهوية", "علاقات اجتماعية"), tabTitles(card));
        // FLAG_SECURE is set on this account's card window. Further down, it is checked to be
        // clear on the full account's card.
        assertTrue((card.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        waitShows(card.findViewById(R.id.covid19_L), "متعافٍ");
        // Each of these sections is gone for this account, and all except CheckPrisonerL are
        // checked visible for the full account below.
        for (int hidden : new int[]{R.id.cvimg_card, R.id.imgs_archive, R.id.statusL, R.id.issues1L, R.id.good_behaviorL, R.id.CheckPrisonerL}) {
            assertEquals(View.GONE, card.findViewById(hidden).getVisibility());
        }
        // Without the identity permission (no citizens tile: the home's ID search) the relations come first:
        // that first tab loads its citizen too.
        MainActivity home = login("relations.clerk", "relations123");
        // id_num_search on the home screen is used because this account has no citizens tile.
        type(home, R.id.id_num_search, "802345678");
        click(home, R.id.search_btn);
        result_search_card relations = next(next(home, ResultListSearchCitizen.class), result_search_card.class);
        assertEquals(List.of("علاقات اجتماعية"), tabTitles(relations));
        waitShows(tab(relations, "علاقات اجتماعية"), "خليل حسن محمد أبو شمالة");

        result_search_card full = card(search("admin", "admin123"), "401234567");
        // The full account gets all 21 tabs.
        assertEquals(21, tabTitles(full).size());
        assertEquals(TabLayout.MODE_SCROLLABLE, ((TabLayout) full.findViewById(R.id.tabs)).getTabMode());   // 21 readable titles
        // Masking the flags with FLAG_SECURE gives 0 only when the flag is clear.
        assertEquals(0, full.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        waitShows(full.findViewById(R.id.CheckPrisonerL), "مركز إصلاح وتأهيل غزة");
        for (int shown : new int[]{R.id.cvimg_card, R.id.imgs_archive, R.id.statusL, R.id.issues1L, R.id.good_behaviorL}) {
            assertEquals(View.VISIBLE, full.findViewById(shown).getVisibility());
        }
    }

    @Test
    public void identityTabShowsEachCitizensDetails() {
        MainActivity main = search("admin", "admin123");
        result_search_card a = card(main, "401234567");
        // Waiting on two late-loading fields means the card's identity data has arrived before the
        // loop below checks it.
        waitShows(a.findViewById(R.id.VaccinationCovid19), "فايزر - الجرعة الثانية");
        waitShows(a.findViewById(R.id.CheckPrisonerPoliceL), "سجن الشرطة العسكرية - غزة");
        View v = a.getWindow().getDecorView();
        for (String t : new String[]{"401234567", "نعمة", "الرمال", "متعافٍ", "ممنوع من السفر - منع قضائي صادر عن النيابة العامة",
                "لا يمكن منح شهادة حسن سير وسلوك: يوجد حكم قضائي نافذ", "مختار عائلة الشوا", "مركز إصلاح وتأهيل غزة"}) {
            assertTrue(t, shows(v, t));
        }
        assertEquals("2", ((TextView) a.findViewById(R.id.issues1)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.issues2)).getText().toString());
        // Wanted: the dialog opens with the card.
        assertTrue(shows(dialogView(), "مطلوب بأمر قبض صادر عن النيابة العامة - ذمم مالية لصالح الغير"));
        // Three numbers: a list behind a button.
        assertEquals(View.GONE, a.findViewById(R.id.mobile_numL).getVisibility());
        // With more than one number, the number row stays gone and this button opens a dialog
        // listing them.
        click(a, R.id.mobile_numList);
        waitFor(() -> shows(dialogView(), "0567123456") && shows(dialogView(), "082861234"));

        result_search_card b = card(main, "802345678");
        waitShows(b.findViewById(R.id.covid19_L), "مصاب - حجر منزلي");
        waitShows(b.findViewById(R.id.PoliceCheckPrisonerL), "مركز شرطة");
        v = b.getWindow().getDecorView();
        for (String t : new String[]{"عائشة", "البلد", "مختار عائلة أبو شمالة", "عليه منع ترقب لصالح مباحث الشرطة"}) assertTrue(t, shows(v, t));
        assertTrue(shows(dialogView(), "مطلوب على ذمة قضية شجار"));
        // Values from the first citizen must not appear on the second card opened from the same
        // search screen.
        for (String t : new String[]{"نعمة", "متعافٍ", "مركز إصلاح وتأهيل غزة", "ممنوع من السفر"}) assertFalse(t, shows(v, t));
        // One number: shown in place.
        assertEquals(View.GONE, b.findViewById(R.id.mobile_numList).getVisibility());
        assertEquals("0597654321", ((TextView) b.findViewById(R.id.mobile_num)).getText().toString());
    }

    @Test
    public void identityTabOpensTheArchiveTheReviewsAndThePrisons() {
        result_search_card card = card(search("admin", "admin123"), "401234567");
        ViewPager pager = card.findViewById(R.id.viewpager);
        // Tapping the reviews count moves the card's pager. The title at the current index is
        // compared, so a change in tab order does not break the test.
        click(card, R.id.issues1);
        assertEquals("مراجعات", tabTitles(card).get(pager.getCurrentItem()));
        click(card, R.id.SecurityL);
        assertEquals("جهة امنية", tabTitles(card).get(pager.getCurrentItem()));

        // The archive opens a separate activity whose grid fills once its adapter is set.
        click(card, R.id.imgs_archive);
        oldImageActivity archive = next(card, oldImageActivity.class);
        waitFor(() -> ((GridView) archive.findViewById(R.id.grid)).getAdapter() != null);
        assertEquals(3, ((GridView) archive.findViewById(R.id.grid)).getAdapter().getCount());
        assertTrue(shows(archive, "محمد أحمد محمود الشوا"));

        // Waiting for the details link means the prison sections have loaded before their buttons
        // are clicked.
        waitShows(card.findViewById(R.id.CheckPrisonerPoliceL), "المزيد من التفاصيل");
        click(card, R.id.PrisonerMoreDetails);
        // getNextStartedActivity removes the intent it returns, so each click's intent is checked
        // right after that click.
        Intent prisons = shadowOf(card).getNextStartedActivity();
        assertEquals(ResultPrisonsActivity.class.getName(), prisons.getComponent().getClassName());
        assertEquals("401234567", prisons.getStringExtra("IDNumber"));
        click(card, R.id.PrisonerMoreDetailsPolice);
        Intent police = shadowOf(card).getNextStartedActivity();
        assertEquals(ResultPrisonsPoliceActivity.class.getName(), police.getComponent().getClassName());
        assertEquals("401234567", police.getStringExtra("IDNumber"));
    }

    @Test
    public void relationRowOpensTheRelativesCard() {
        MainActivity main = search("admin", "admin123");
        result_search_card card = card(main, "401234567");
        View relations = tab(card, "علاقات اجتماعية");
        // The relations list fills after its request returns, so the wait comes before the first
        // row is read.
        waitFor(() -> ((RecyclerView) relations.findViewById(R.id.rv3)).getChildCount() > 0);
        assertTrue(shows(relations.findViewById(R.id.name_search), "محمد أحمد محمود الشوا"));
        // The first relation row opens a new card for that relative on top of the first card.
        assertTrue(((RecyclerView) relations.findViewById(R.id.rv3)).getChildAt(0).performClick());
        result_search_card father = next(card, result_search_card.class);
        waitShows(father.findViewById(R.id.name_stz), "أحمد محمود سليم الشوا");
        // Back on the first card, its other tabs still name their own citizen.
        waitShows(tab(card, "حركات السفر").findViewById(R.id.name_search), "محمد أحمد محمود الشوا");
    }

    @Test
    public void everyTabShowsItsOwnCitizensData() {
        // Each row holds a tab title, a value only the first citizen's tab shows, and a value only
        // the second citizen's tab shows.
        String[][] tabs = {
                {"علاقات اجتماعية", "أحمد محمود سليم الشوا", "خليل حسن محمد أبو شمالة"},
                {"عقود الزواج", "2008/1543", "2003/2210"},
                {"جواز السفر", "P4012345", "P8023456"},
                {"العنوان والتواصل", "عمارة الشوا - الطابق الثالث", "منزل أبو شمالة"},
                {"حركات السفر", "مصر - زيارة عائلية", "الضفة الغربية - علاج"},
                {"معاملات", "مديرية الداخلية - غزة", "مديرية الداخلية - خانيونس"},
                {"مراجعات", "مباحث شرطة الرمال", "مكافحة المخدرات - خانيونس"},
                {"المنع", "ذمم مالية لصالح الغير", "قضية شيكات بدون رصيد"},
                {"سجل المنع", "( 14 )", "( 3 )"},
                {"تذكرة السفر", "T-240517", "T-240622"},
                {"جهة امنية", "مسجل لدى جهاز الأمن الداخلي", "مسجل لدى المباحث العامة"},
                {"الاحكام", "حبس ثلاث سنوات", "حبس ستة أشهر"},
                {"الصحف الجنائية", "2023/1187", "2016/772"},
                {"السجل الجنائي - شرطة", "2023/455", "2024/198"},
                {"الشؤون الاجتماعية", "لا يوجد بيانات لعرضها", "رب الأسرة"},
                {"مبيعات الذهب", "مجوهرات الذهبي", "مجوهرات الصفا"},
                {"تقارير وتحويلات طبية", "كسر في عظمة الساق", "قسطرة قلبية"},
                {"الموظفيين العسكريين", "رقيب أول", "لا يوجد بيانات لعرضها"},
        };
        MainActivity main = search("admin", "admin123");
        String[] ids = {"401234567", "802345678"};
        // For card c, t[1 + c] is its own value and t[2 - c] the other citizen's. For c = 0 this
        // checks t[1] shown and t[2] absent; for c = 1 it is the reverse.
        for (int c = 0; c < 2; c++) {
            result_search_card card = card(main, ids[c]);
            for (String[] t : tabs) {
                View v = tab(card, t[0]);
                waitShows(v, t[1 + c]);
                assertFalse(t[0], shows(v, t[2 - c]));
            }
        }
        // The ticket lists its passengers.
        waitShows(tab(card(main, "401234567"), "تذكرة السفر"), "سعاد إبراهيم حسن الشوا");
        // A citizen with no ticket gets the ticket tab's own text.
        View none = tab(card(main, "400112233"), "تذكرة السفر");
        waitShows(none, "لا توجد تذاكر سفر مسجلة لهذا المواطن");
        // The ticket tab shows its own empty text, not the text checked here.
        assertFalse(shows(none, "لايوجد منع ترقب"));
    }

    @Test
    public void preventHistoryLoadsItsNextPageOnScroll() {
        // The first page is 10 rows. Scrolling to the end must append the other 4 of the 14 shown
        // in the title.
        View hist = tab(card(search("admin", "admin123"), "401234567"), "سجل المنع");
        waitFor(() -> rows(hist, R.id.rv) == 10);
        scrollToEnd(hist);
        waitFor(() -> rows(hist, R.id.rv) == 14);
    }

    @Test
    public void goldSaleRowOpensItsDetails() {
        View gold = tab(card(search("admin", "admin123"), "401234567"), "مبيعات الذهب");
        waitFor(() -> ((RecyclerView) gold.findViewById(R.id.rv6)).getChildCount() > 0);
        // Clicking a sale row opens a dialog with that sale's details.
        assertTrue(((RecyclerView) gold.findViewById(R.id.rv6)).getChildAt(0).performClick());
        waitFor(() -> shows(dialogView(), "شادي الذهبي"));
        assertTrue(shows(dialogView(), "غزة - الرمال"));
        assertTrue(shows(dialogView(), "خاتم"));
    }

    @Test
    public void inquirerLogSearchesADateRangeInPages() {
        View log = tab(card(search("admin", "admin123"), "401234567"), "البحث عن المستعلم");
        // Searching before a start date is picked sets a field error and sends nothing.
        assertTrue(log.findViewById(R.id.btn_Search).performClick());
        assertEquals("مطلوب *", ((EditText) log.findViewById(R.id.et_start_date)).getError());
        pickDate(log.findViewById(R.id.et_start_date), 2024, 1, 1);
        pickDate(log.findViewById(R.id.et_to_date), 2024, 3, 31);
        assertEquals("01/01/2024", ((EditText) log.findViewById(R.id.et_start_date)).getText().toString());
        assertTrue(log.findViewById(R.id.btn_Search).performClick());
        // January to March gives 5 hits. The wider range below, December to June, gives 14, loaded
        // as 10 and then 4.
        waitShows(log.findViewById(R.id.title), "( 5 )");
        assertTrue(shows(log, "سامر محمد عوض"));

        pickDate(log.findViewById(R.id.et_start_date), 2023, 12, 1);
        pickDate(log.findViewById(R.id.et_to_date), 2024, 6, 30);
        assertTrue(log.findViewById(R.id.btn_Search).performClick());
        waitShows(log.findViewById(R.id.title), "( 14 )");
        waitFor(() -> ((RecyclerView) log.findViewById(R.id.rv)).getChildCount() == 10);
        // The observer is attached after the first page, so it checks only the second page's
        // insert: 10 + 4 against 14 items.
        checkInserts(log.findViewById(R.id.rv));
        scrollToEnd(log);
        waitFor(() -> ((RecyclerView) log.findViewById(R.id.rv)).getChildCount() == 14);
    }

    @Test
    public void workMenuOpensTheSixWorkPages() {
        result_search_card card = card(search("admin", "admin123"), "401234567");
        View menu = tab(card, "مكان العمل");
        // Menu rows jump straight to a page index, back returns to page 0, and next moves to the
        // following page, from 5 to 6.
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
        View worker = workPage(menu, R.id.R4Worker, 4);
        waitShows(worker, "شركة البناء الحديث للمقاولات");
        workPage(worker, R.id.back, 0);
        // A page opened again, after the pager dropped its view, loads again.
        View again = workPage(menu, R.id.R3GovAndNonGov, 3);
        // Waiting until the loading text is gone, then asserting the content, tells a finished
        // reload from a page still loading.
        waitFor(() -> !shows(again, "جاري التحميل ..."));
        assertTrue(shows(again, "قوات الأمن الوطني - وزارة الداخلية"));
    }

    @Test
    public void medicalTabShowsReferralsAndReports() {
        View medical = tab(card(search("admin", "admin123"), "802345678"), "تقارير وتحويلات طبية");
        waitShows(medical, "قسطرة قلبية - تحويل لمستشفى المقاصد");
        ((TabLayout) medical.findViewById(R.id.medical_tabs)).getTabAt(1).select();
        ViewPager inner = medical.findViewById(R.id.medical_pager);
        waitFor(() -> inner.getCurrentItem() == 1);
        waitShows(((FragmentPagerAdapter) inner.getAdapter()).getItem(1).getView(), "تقرير قلب - يحتاج متابعة في الخارج");
    }

    @Test
    public void policeWorkShowsOnlyThePermittedFields() {
        MainActivity main = search("admin", "admin123");
        View full = tab(card(main, "401234567"), "الموظفيين العسكريين");
        // The mobile number loads with the rest of this tab, so the loop below checks data that
        // has already arrived.
        waitShows(full, "0599123456");
        for (String t : new String[]{"رقيب أول", "قوات الأمن الوطني", "موقوف عن العمل"}) assertTrue(t, shows(full, t));

        // A user without the rank and mobile permissions.
        View some = tab(card(search("military.clerk", "military123"), "401234567"), "الموظفيين العسكريين");
        // Fields this account may see still load, so the absence checks below run only after the
        // tab has data.
        waitShows(some, "موقوف عن العمل");
        assertTrue(shows(some, "قوات الأمن الوطني"));
        assertFalse(shows(some, "رقيب أول"));
        assertFalse(shows(some, "0599123456"));
    }

    /** Finds views in a plain view tree (the QR stand-in has no ids). */
    private static final class ViewGroupWalk {
        /**
         * Depth-first in child order. It returns v itself if v matches, and null when no view of
         * the type is found.
         */
        static <T extends View> T first(View v, Class<T> type) {
            if (type.isInstance(v)) return type.cast(v);
            if (v instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    T t = first(g.getChildAt(i), type);
                    if (t != null) return t;
                }
            }
            return null;
        }

        static View button(View v, String text) {
            // Only a Button whose whole label equals text matches.
            if (v instanceof android.widget.Button && ((TextView) v).getText().toString().equals(text)) return v;
            if (v instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View b = button(g.getChildAt(i), text);
                    if (b != null) return b;
                }
            }
            return null;
        }
    }
}
