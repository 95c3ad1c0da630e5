/*
 * Tests of the SMS section, worked through as its users would: each test signs in, opens the
 * section through sms(), and moves through its screens with taps, typed text, drawer items,
 * dialogs and popup menus. It then checks toasts, the credit shown and the list rows. The helpers
 * hold the Robolectric steps: dialogWith and yes find live dialogs through ShadowDialog, pick
 * ticks entries in a multi-pick spinner's dialog, menu chooses from the latest popup window, and
 * showContacts taps the contacts half of a two-tab switch according to layout direction.
 * SMSHomeActivity.nvDrawer is read as a static field, so drawer checks after a second sms() call
 * concern that second sign-in.
 */
package ps.moi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ps.moi.services.SMS.Activities.ContactGroupActivity;
import ps.moi.services.SMS.Activities.DetailsSmsActivity;
import ps.moi.services.SMS.SMSHomeActivity;
import ps.moi.services.User.LoginActivity;

/** The SMS section (tile b_Sms) run as its users do, against stubs/server. */
public class SmsTest extends AppTest {

    // --- helpers ---------------------------------------------------------------------------------

    /** Signs in and opens the SMS section from its home tile. */
    static SMSHomeActivity sms(String user, String password) {
        MainActivity main = login(user, password);
        click(main, R.id.b_Sms);
        SMSHomeActivity a = next(main, SMSHomeActivity.class);
        // The send shortcut appearing marks the home layout as ready, since the tests tap the
        // shortcuts first.
        waitFor(() -> a.findViewById(R.id.send_sms_btn) != null);
        return a;
    }

    /** Picks a drawer item, then waits for a view of the screen it shows. */
    static void drawer(SMSHomeActivity a, int item, int shows) {
        // performIdentifierAction runs the item's action as a tap would, without opening the
        // drawer; the menu is reached through the static nvDrawer and not through a.
        SMSHomeActivity.nvDrawer.getMenu().performIdentifierAction(item, 0);
        waitFor(() -> a.findViewById(shows) != null);
    }

    static void tap(View v) {
        // performClick is true only when a click listener ran, so a row or button without one
        // fails here.
        assertTrue(v.performClick());
    }

    /** The text of a view of the screen's own layout (appcompat's decor has ids of the same names). */
    static String text(Activity a, int id) {
        // Starting the lookup under android.R.id.content keeps the search away from the decor's
        // views with the same ids.
        return ((TextView) a.findViewById(android.R.id.content).findViewById(id)).getText().toString();
    }

    static boolean listShows(View root, int list, String text) {
        RecyclerView rv = root.findViewById(list);
        // Only children the RecyclerView has laid out are checked, so a matching row scrolled out
        // of view counts as not shown.
        for (int i = 0; i < rv.getChildCount(); i++) if (shows(rv.getChildAt(i), text)) return true;
        return false;
    }

    /** The last shown dialog that still shows and holds the view id. */
    static Dialog dialogWith(int id) {
        // A one-element array lets the lambda hand the dialog out, since locals captured by a
        // lambda must be effectively final.
        Dialog[] d = new Dialog[1];
        waitFor(() -> {
            List<Dialog> all = ShadowDialog.getShownDialogs();
            // Walks from newest to oldest so that the top dialog holding the id wins; entries in
            // the shown list may no longer be showing, hence the isShowing check.
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).isShowing() && all.get(i).findViewById(id) != null) {
                    d[0] = all.get(i);
                    return true;
                }
            }
            return false;
        });
        // Set by the condition at the moment it held.
        return d[0];
    }

    /** Answers the last yes/no question with "yes". */
    static void yes() {
        // The cast fails if the latest dialog is not an appcompat AlertDialog, and the assertion
        // keeps the test from answering a question that has already closed.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Ticks the entries labelled with each text in a multi-pick spinner's dialog, then closes it. */
    static void pick(Activity a, int spinner, String... labels) {
        assertTrue(a.findViewById(spinner).performClick());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The choices live in the dialog's ListView, which is found by its type because it has no
        // id of the app's.
        ListView list = (ListView) find(d.getWindow().getDecorView(), ListView.class);
        for (String label : labels) {
            int at = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // getView with no recycled view builds each row fresh; matching uses contains, and
                // a later match overwrites an earlier one, so the last entry holding the label is
                // taken.
                if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().contains(label)) at = i;
            }
            assertTrue("no entry " + label, at >= 0);
            // performItemClick with a null view toggles the entry through the list's item-click
            // handling, the way a tap would.
            list.performItemClick(null, at, at);
        }
        // The positive button applies the picks; waiting for the dialog to close keeps the next
        // step from seeing the old selection.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !d.isShowing());
    }

    static View find(View v, Class<?> type) {
        // Depth-first: returns the first view of the type in child order, or null when there is
        // none.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Chooses the entry of a popup menu (androidx PopupMenu) by its title. */
    static void menu(String title) {
        // The latest PopupWindow is recorded on the application; the wait covers the menu showing
        // up after the row tap.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) find(w.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Titles are matched exactly against the adapter items' toString.
            if (list.getAdapter().getItem(i).toString().equals(title)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails with the missing title so that a renamed entry shows up in the report.
        throw new AssertionError("no menu entry " + title);
    }

    /** Opens the send screen from its shortcut and waits for its form; returns the credit it shows. */
    static int sendScreen(SMSHomeActivity a) {
        click(a, R.id.send_sms_btn);
        // The form layout must be both present and shown.
        waitFor(() -> a.findViewById(R.id.send_msg_l) != null && a.findViewById(R.id.send_msg_l).isShown());
        // The credit arrives after the form, so the helper waits for text; parseInt then requires
        // a number, which means this helper fits only accounts that have credit.
        waitFor(() -> !text(a, R.id.credit).isEmpty());
        return Integer.parseInt(text(a, R.id.credit));
    }

    /** Taps the send screen's contacts tab (the second of the switch's two). */
    static void showContacts(Activity a) {
        View tabs = a.findViewById(R.id.switchmultibutton);
        // In right-to-left layout the second tab sits on the left half.
        boolean rtl = tabs.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // A quarter or three quarters of the width: a 400-wide switch is tapped at x 100 in RTL
        // and at x 300 otherwise.
        float x = rtl ? tabs.getWidth() / 4f : tabs.getWidth() * 3 / 4f;
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, so this relies on the switch acting on release alone.
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }

    static void select(Spinner s, String value) {
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            // Every matching index is selected in turn, so with duplicate values the last one
            // stays.
            if (s.getAdapter().getItem(i).toString().equals(value)) s.setSelection(i);
        }
        // The wait reads the selection back, and it times out when no entry matched.
        waitFor(() -> value.equals(String.valueOf(s.getSelectedItem())));
    }

    // --- jobs ------------------------------------------------------------------------------------

    /** Job 1: every shortcut and drawer item under its permission; a shortcut opens its screen. */
    @Test
    public void smsHomeShowsEachShortcutUnderItsPermission() {
        SMSHomeActivity a = sms("admin", "admin123");
        // Admin sees all five shortcuts.
        for (int id : new int[]{R.id.send_sms_btn, R.id.outgoing_messages, R.id.contact, R.id.group_request, R.id.Balance_recharge_request}) {
            assertTrue(a.findViewById(id).isShown());
        }
        assertTrue(SMSHomeActivity.nvDrawer.getMenu().findItem(R.id.request_charging).isVisible());
        // The contacts shortcut opens the contacts list, sets the title, and checks the matching
        // drawer item.
        click(a, R.id.contact);
        waitFor(() -> a.findViewById(R.id.search_contact) != null);
        assertEquals("قائمة جهات الإتصال", text(a, R.id.txt_title));
        assertTrue(SMSHomeActivity.nvDrawer.getMenu().findItem(R.id.contacts).isChecked());

        // Officer has only the send shortcut; shortcuts are checked with isShown, drawer items
        // with isVisible.
        SMSHomeActivity o = sms("officer", "officer123");
        assertTrue(o.findViewById(R.id.send_sms_btn).isShown());
        for (int id : new int[]{R.id.outgoing_messages, R.id.contact, R.id.group_request, R.id.Balance_recharge_request}) {
            assertFalse(o.findViewById(id).isShown());
        }
        for (int id : new int[]{R.id.all_msg, R.id.contacts, R.id.groups, R.id.charging, R.id.request_charging}) {
            assertFalse(SMSHomeActivity.nvDrawer.getMenu().findItem(id).isVisible());
        }
    }

    /** Job 2: credit, a group and a contact (switching lists) and a typed number, the counter, send; seen in the sent list. */
    @Test
    public void sendSmsToPickedGroupContactAndNumber() {
        SMSHomeActivity a = sms("admin", "admin123");
        int credit = sendScreen(a);

        // The groups picker shows first; the contacts picker needs the switch tapped.
        pick(a, R.id.searchMultiSpinnerUnlimitedGroup, "مدراء المراكز");
        // After the switch, the contacts picker shows and the groups picker is hidden.
        showContacts(a);
        assertTrue(a.findViewById(R.id.searchMultiSpinnerUnlimitedL).isShown());
        assertFalse(a.findViewById(R.id.searchMultiSpinnerUnlimitedGroupL).isShown());
        pick(a, R.id.searchMultiSpinnerUnlimited, "رامي فؤاد الحلو");
        type(a, R.id.phone_num, "0599555666");
        String message = "اجتماع طارئ لجميع الضباط في مقر الإدارة العامة اليوم الساعة الثانية عشرة ظهراً";
        type(a, R.id.sms_contant, message);
        // The letter counter is the text's length in chars.
        assertEquals(String.valueOf(message.length()), text(a, R.id.count_letter));
        // This text is longer than one part holds, so the part counter reads 2.
        assertEquals("2", text(a, R.id.count_msg));

        click(a, R.id.btn_send);
        waitFor(() -> "تم ارسال الرسالة بنجاح".equals(toast()));
        // The screen comes back with the credit less 2 parts x 4 numbers.
        waitFor(() -> String.valueOf(credit - 8).equals(text(a, R.id.credit)));

        drawer(a, R.id.all_msg, R.id.rv);
        tap(rowShowing(a.findViewById(R.id.frame), R.id.rv, "اجتماع طارئ لجميع الضباط"));
        DetailsSmsActivity d = next(a, DetailsSmsActivity.class);
        // The details list the three picked numbers; with the typed one that makes the four
        // numbers charged above.
        waitFor(() -> shows(d, "0599123405") && shows(d, "0599123401") && shows(d, "0599123402"));
        ((RecyclerView) d.findViewById(R.id.rv)).scrollToPosition(3);
        // The typed number sits below the first rows and is reached by scrolling to position 3.
        waitFor(() -> shows(d, "0599555666"));
        // The details show parts per number, 2, not the 8 taken from the credit.
        assertEquals("2", text(d, R.id.count_of_sms));
    }

    /** Job 2: a contact who is also in a picked group gets the message once; 70 letters are one message. */
    @Test
    public void sendSmsCountsEachNumberOnceAndSeventyLettersAsOneMessage() {
        SMSHomeActivity a = sms("admin", "admin123");
        int credit = sendScreen(a);
        // The group picked here already holds the contact picked next, so the recipients stay at
        // three.
        pick(a, R.id.searchMultiSpinnerUnlimitedGroup, "ضباط المناوبة");
        showContacts(a);
        pick(a, R.id.searchMultiSpinnerUnlimited, "رامي فؤاد الحلو");
        // Ten copies of a six-letter word and a space make exactly 70 chars, which must still
        // count as one part.
        type(a, R.id.sms_contant, "اجتماع ".repeat(10));
        assertEquals("1", text(a, R.id.count_msg));
        click(a, R.id.btn_send);
        waitFor(() -> "تم ارسال الرسالة بنجاح".equals(toast()));
        // The group's three numbers, رامي's among them, one part each.
        waitFor(() -> String.valueOf(credit - 3).equals(text(a, R.id.credit)));
    }

    /** Job 2, refusals: a wrong number with nobody picked, an empty text, and no credit. */
    @Test
    public void sendSmsRefusesWrongNumberEmptyTextAndNoCredit() {
        SMSHomeActivity a = sms("admin", "admin123");
        click(a, R.id.send_sms_btn);
        waitFor(() -> !text(a, R.id.credit).isEmpty());
        // Kept as text because it is only compared afterwards.
        String credit = text(a, R.id.credit);
        type(a, R.id.sms_contant, "نص");
        // With no group or contact picked, a five-digit number brings the contacts toast and an
        // error on the field.
        type(a, R.id.phone_num, "12345");
        click(a, R.id.btn_send);
        assertEquals("تأكد من تحديد جهات الاتصال ", toast());
        assertNotNull(((EditText) a.findViewById(R.id.phone_num)).getError());
        type(a, R.id.phone_num, "0599555666");
        type(a, R.id.sms_contant, "");
        click(a, R.id.btn_send);
        assertEquals("يرجى تعبئة نص الرسالة", toast());
        // Neither refusal changes the credit.
        assertEquals(credit, text(a, R.id.credit));

        SMSHomeActivity o = sms("officer", "officer123");
        click(o, R.id.send_sms_btn);
        // Officer's credit field shows a sentence in place of a number, so sendScreen cannot be
        // used for this account.
        waitFor(() -> "لا يوجد رصيد".equals(text(o, R.id.credit)));
        type(o, R.id.phone_num, "0599555666");
        type(o, R.id.sms_contant, "نص");
        click(o, R.id.btn_send);
        assertEquals("لا يوجد رصيد يرجى شحن رصيد", toast());

        // A user with SMS permissions but no SMS account: the server refuses, the screen says why.
        SMSHomeActivity m = sms("ministry", "ministry123");
        click(m, R.id.send_sms_btn);
        // For this account the refusal text appears in the credit field itself.
        waitFor(() -> "لا يوجد رصيد يرجى شحن رصيد".equals(text(m, R.id.credit)));
    }

    /** Job 3: December 2026 ten a page, the rest once on scrolling; a message's numbers; delete one. */
    @Test
    public void sentMessagesByMonthPagedWithDetailsAndDelete() {
        SMSHomeActivity a = sms("admin", "admin123");
        click(a, R.id.outgoing_messages);
        waitFor(() -> a.findViewById(R.id.month) != null);
        // The year is selected before the month, and each selection waits until it holds.
        select(a.findViewById(R.id.year), "2026");
        select(a.findViewById(R.id.month), "12");
        View f = a.findViewById(R.id.frame);
        rowShowing(f, R.id.rv, "يرجى من جميع مدراء المراكز حضور الاجتماع");
        int expected = 0;
        // The expected count comes from the server's sms_messages table: admin's messages for
        // month 12 of 2026, so the test follows the data and not a fixed number.
        for (com.google.gson.JsonElement e : server.table("sms_messages")) {
            com.google.gson.JsonObject m = e.getAsJsonObject();
            if (m.get("Owner").getAsString().equals("admin") && m.get("Month").getAsString().equals("12")
                    && m.get("Year").getAsString().equals("2026")) expected++;
        }
        // More than 10 means a second page must exist.
        assertTrue(expected > 10);
        RecyclerView rv = f.findViewById(R.id.rv);
        // Six scrolls of 200 px carry the list to its end so it asks for the next page.
        for (int i = 0; i < 6; i++) rv.scrollBy(0, 200);
        int all = expected;
        // all copies expected into an effectively final local for the lambda.
        waitFor(() -> rv.getAdapter().getItemCount() == all);
        // The last message must show and the count must stay the same after scrolling to it, so no
        // page is added twice.
        rv.scrollToPosition(all - 1);
        rowShowing(f, R.id.rv, "تفعيل خطة الطوارئ الشتوية");
        assertEquals(all, rv.getAdapter().getItemCount());

        rv.scrollToPosition(0);
        tap(rowShowing(f, R.id.rv, "يرجى من جميع مدراء المراكز حضور الاجتماع"));
        DetailsSmsActivity d = next(a, DetailsSmsActivity.class);
        waitFor(() -> shows(d, "0597123403"));
        // One message's numbers show both the delivered and the pending state.
        assertTrue(shows(d, "0599123402") && shows(d, "تم التسليم") && shows(d, "قيد الإرسال"));

        // The delete icon inside the row asks a yes/no question before deleting.
        tap(rowShowing(f, R.id.rv, "تذكير بتسليم التقارير الشهرية").findViewById(R.id.delete));
        yes();
        waitFor(() -> "تم حذف الرسالة".equals(toast()));
        waitFor(() -> !listShows(f, R.id.rv, "تذكير بتسليم التقارير الشهرية"));
        // A fresh search reloads the month, so the check below shows the message is gone from the
        // source and not only from the list shown.
        click(a, R.id.search);
        rowShowing(f, R.id.rv, "يرجى من جميع مدراء المراكز حضور الاجتماع");
        assertFalse(listShows(f, R.id.rv, "تذكير بتسليم التقارير الشهرية"));
    }

    /** Job 3: a month with nothing sent says so. */
    @Test
    public void sentMessagesOfAnEmptyMonthSaySo() {
        SMSHomeActivity a = sms("admin", "admin123");
        click(a, R.id.outgoing_messages);
        waitFor(() -> a.findViewById(R.id.month) != null);
        // Only the year changes, to one with no messages.
        select(a.findViewById(R.id.year), "2010");
        // The month with nothing sent shows its message in place of rows.
        waitFor(() -> shows(a, "لا يوجد رسائل مرسلة هذا الشهر"));
    }

    /** Job 4: list, add (with a group), find, edit, delete a contact. */
    @Test
    public void contactsAddFindEditDelete() {
        SMSHomeActivity a = sms("admin", "admin123");
        click(a, R.id.contact);
        View f = a.findViewById(R.id.frame);
        rowShowing(f, R.id.recycler_view, "محمد عبد الله حسن");

        click(a, R.id.add_person_btn);
        Dialog d = dialogWith(R.id.name_person);
        ((EditText) d.findViewById(R.id.name_person)).setText("سامر خالد عيد");
        ((EditText) d.findViewById(R.id.mobile)).setText("0599");
        tap(d.findViewById(R.id.btn));
        assertEquals("تأكد من رقم الجوال ", toast());
        ((EditText) d.findViewById(R.id.mobile)).setText("0599777888");
        Spinner group = d.findViewById(R.id.group);
        // The group spinner fills after the dialog opens, so the test waits for its 3 entries
        // before choosing.
        waitFor(() -> group.getAdapter() != null && group.getAdapter().getCount() == 3);
        select(group, "ضباط المناوبة");
        tap(d.findViewById(R.id.btn));
        waitFor(() -> "تمت إضافة جهة الاتصال بنجاح".equals(toast()));

        type(a, R.id.search_contact, "سامر");
        click(a, R.id.search);
        tap(rowShowing(f, R.id.recycler_view, "0599777888").findViewById(R.id.edit));
        // The newest live dialog holding btn is the edit dialog just opened.
        Dialog e = dialogWith(R.id.btn);
        assertEquals("سامر خالد عيد", ((EditText) e.findViewById(R.id.name_person)).getText().toString());
        Spinner g = e.findViewById(R.id.group);
        // The edit dialog preselects the stored group, which shows that the add kept it.
        waitFor(() -> "ضباط المناوبة".equals(String.valueOf(g.getSelectedItem())));
        ((EditText) e.findViewById(R.id.name_person)).setText("سامر خالد البيطار");
        tap(e.findViewById(R.id.btn));
        waitFor(() -> "تم تعديل جهة الاتصال بنجاح".equals(toast()));
        click(a, R.id.search);
        tap(rowShowing(f, R.id.recycler_view, "سامر خالد البيطار").findViewById(R.id.delete));
        yes();
        waitFor(() -> "تم حذف جهة الاتصال".equals(toast()));
        click(a, R.id.search);
        // The same search after the delete finds nobody, so no_data shows.
        waitFor(() -> a.findViewById(R.id.no_data).isShown());
    }

    /** Job 4: a search that finds nobody empties the list and says so; the next that finds clears that. */
    @Test
    public void contactSearchWithoutMatchShowsNoDataUntilTheNextFind() {
        SMSHomeActivity a = sms("admin", "admin123");
        click(a, R.id.contact);
        View f = a.findViewById(R.id.frame);
        rowShowing(f, R.id.recycler_view, "محمد عبد الله حسن");
        type(a, R.id.search_contact, "لا أحد بهذا الاسم");
        click(a, R.id.search);
        waitFor(() -> a.findViewById(R.id.no_data).isShown());
        // Zero laid-out children means the old rows were removed, not merely covered by the
        // no-data view.
        waitFor(() -> ((RecyclerView) f.findViewById(R.id.recycler_view)).getChildCount() == 0);
        type(a, R.id.search_contact, "شاهين");
        click(a, R.id.search);
        rowShowing(f, R.id.recycler_view, "علي محمود شاهين");
        // A search that finds someone hides no_data again.
        assertFalse(a.findViewById(R.id.no_data).isShown());
    }

    /** Job 5: add, rename and open a group; add, edit and delete its contacts; delete the group. */
    @Test
    public void groupsAndTheirContacts() {
        SMSHomeActivity a = sms("admin", "admin123");
        click(a, R.id.group_request);
        View f = a.findViewById(R.id.frame);
        rowShowing(f, R.id.recycler_view, "مدراء المراكز");

        click(a, R.id.add_group_btn);
        Dialog d = dialogWith(R.id.edit_group);
        ((EditText) d.findViewById(R.id.edit_group)).setText("فريق التحقيق");
        tap(d.findViewById(R.id.btn));
        waitFor(() -> "تمت إضافة المجموعة بنجاح".equals(toast()));
        // The row's edit icon opens the same group dialog for a rename.
        tap(rowShowing(f, R.id.recycler_view, "فريق التحقيق").findViewById(R.id.edit));
        Dialog e = dialogWith(R.id.edit_group);
        ((EditText) e.findViewById(R.id.edit_group)).setText("فريق التحقيق الجنائي");
        tap(e.findViewById(R.id.btn));
        waitFor(() -> "تم تعديل المجموعة بنجاح".equals(toast()));

        tap(rowShowing(f, R.id.recycler_view, "فريق التحقيق الجنائي"));
        // The group's own screen is titled with its name and starts empty.
        ContactGroupActivity c = next(a, ContactGroupActivity.class);
        assertEquals("جهات الاتصال (فريق التحقيق الجنائي)", text(c, R.id.txt_title));
        waitFor(() -> c.findViewById(R.id.no_data).isShown());
        click(c, R.id.add_person_btn);
        Dialog p = dialogWith(R.id.name_person);
        ((EditText) p.findViewById(R.id.name_person)).setText("هاني سليم");
        ((EditText) p.findViewById(R.id.mobile)).setText("0599111222");
        tap(p.findViewById(R.id.btn));
        waitFor(() -> "تمت إضافة جهة الاتصال بنجاح".equals(toast()));
        // The group screen's rows are searched from its own decor view; f still belongs to the
        // home activity.
        View list = c.getWindow().getDecorView();
        tap(rowShowing(list, R.id.recycler_view, "هاني سليم"));
        // Tapping a contact row opens a popup menu, and menu() chooses its edit entry.
        menu("تعديل");
        Dialog pe = dialogWith(R.id.btn);
        ((EditText) pe.findViewById(R.id.name_person)).setText("هاني سليم درويش");
        tap(pe.findViewById(R.id.btn));
        waitFor(() -> "تم تعديل جهة الاتصال بنجاح".equals(toast()));
        // Still in its group after the edit.
        tap(rowShowing(list, R.id.recycler_view, "هاني سليم درويش"));
        // After the edit the contact is still listed on the group's screen, and the menu deletes
        // it.
        menu("حذف");
        yes();
        waitFor(() -> "تم حذف جهة الاتصال".equals(toast()));
        waitFor(() -> c.findViewById(R.id.no_data).isShown());

        // f still reaches the home's groups list; the row's delete icon removes the whole group.
        tap(rowShowing(f, R.id.recycler_view, "فريق التحقيق الجنائي").findViewById(R.id.delete));
        yes();
        waitFor(() -> "تم حذف المجموعة".equals(toast()));
        // Checked by the shared prefix, so neither the old name nor the new one may remain.
        waitFor(() -> !listShows(f, R.id.recycler_view, "فريق التحقيق"));
    }

    /** Job 6: ask for credit (a zero count refused), approve it from the drawer, the credit grows. */
    @Test
    public void creditRequestApprovedAddsToTheCredit() {
        SMSHomeActivity a = sms("admin", "admin123");
        click(a, R.id.send_sms_btn);
        waitFor(() -> !text(a, R.id.credit).isEmpty());
        // The credit is noted before asking for more, to compare at the end.
        int credit = Integer.parseInt(text(a, R.id.credit));
        drawer(a, R.id.charging, R.id.btn_request);
        View f = a.findViewById(R.id.frame);
        // An earlier request of 2000 is already in the history.
        rowShowing(f, R.id.rv, "2000");
        // A count of zero is refused.
        type(a, R.id.count, "0");
        click(a, R.id.btn_request);
        assertEquals("يرجى ادخال عدد الرسائل المطلوب", toast());
        type(a, R.id.count, "300");
        click(a, R.id.btn_request);
        waitFor(() -> "تم ارسال طلب الشحن بنجاح".equals(toast()));
        // The new request is listed as awaiting approval.
        assertTrue(shows(rowShowing(f, R.id.rv, "300"), "بإنتظار الموافقة"));

        drawer(a, R.id.request_charging, R.id.rv);
        waitFor(() -> "طلبات الشحن".equals(text(a, R.id.txt_title)));
        tap(rowShowing(f, R.id.rv, "300"));
        // The approval dialog starts with the 300 asked for, and the test approves 250 instead.
        Dialog d = dialogWith(R.id.btn_confirm);
        assertEquals("300", ((EditText) d.findViewById(R.id.count)).getText().toString());
        ((EditText) d.findViewById(R.id.count)).setText("250");
        // btn_confirm approves with the count as edited.
        tap(d.findViewById(R.id.btn_confirm));
        waitFor(() -> "تمت الموافقة على طلب الشحن".equals(toast()));

        drawer(a, R.id.charging, R.id.btn_request);
        // The history shows the approved 250, not the 300 asked for.
        rowShowing(f, R.id.rv, "250");
        drawer(a, R.id.send_msg, R.id.credit);
        // The credit grows by exactly the approved amount.
        waitFor(() -> String.valueOf(credit + 250).equals(text(a, R.id.credit)));
    }

    /** A session the server no longer knows goes back to the login screen. */
    @Test
    public void expiredSessionGoesBackToLogin() {
        SMSHomeActivity a = sms("admin", "admin123");
        // commit writes the expired token before the next tap.
        a.getSharedPreferences("moi", Context.MODE_PRIVATE).edit().putString("token", "bearer expired").commit();
        click(a, R.id.outgoing_messages);
        // The shortcut's request with that token must lead to LoginActivity, which next() waits
        // for.
        next(a, LoginActivity.class);
    }
}
