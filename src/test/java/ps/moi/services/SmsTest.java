package ps.moi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
        waitFor(() -> a.findViewById(R.id.send_sms_btn) != null);
        return a;
    }

    /** Picks a drawer item, then waits for a view of the screen it shows. */
    static void drawer(SMSHomeActivity a, int item, int shows) {
        SMSHomeActivity.nvDrawer.getMenu().performIdentifierAction(item, 0);
        waitFor(() -> a.findViewById(shows) != null);
    }

    static void tap(View v) {
        assertTrue(v.performClick());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown row of a list that shows the text (waits for it). */
    static View row(View root, int list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            RecyclerView rv = root.findViewById(list);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (shows(rv.getChildAt(i), text)) found[0] = rv.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    static boolean listShows(View root, int list, String text) {
        RecyclerView rv = root.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) if (shows(rv.getChildAt(i), text)) return true;
        return false;
    }

    /** The last shown dialog that still shows and holds the view id. */
    static Dialog dialogWith(int id) {
        Dialog[] d = new Dialog[1];
        waitFor(() -> {
            List<Dialog> all = ShadowDialog.getShownDialogs();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).isShowing() && all.get(i).findViewById(id) != null) {
                    d[0] = all.get(i);
                    return true;
                }
            }
            return false;
        });
        return d[0];
    }

    /** Answers the last yes/no question with "yes". */
    static void yes() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Ticks the entries labelled with each text in a multi-pick spinner's dialog, then closes it. */
    static void pick(Activity a, int spinner, String... labels) {
        assertTrue(a.findViewById(spinner).performClick());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) find(d.getWindow().getDecorView(), ListView.class);
        for (String label : labels) {
            int at = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().contains(label)) at = i;
            }
            assertTrue("no entry " + label, at >= 0);
            list.performItemClick(null, at, at);
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !d.isShowing());
    }

    static View find(View v, Class<?> type) {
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
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) find(w.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(title)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    static void select(Spinner s, String value) {
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (s.getAdapter().getItem(i).toString().equals(value)) s.setSelection(i);
        }
    }

    // --- jobs ------------------------------------------------------------------------------------

    /** Job 1: every shortcut and drawer item under its permission; a shortcut opens its screen. */
    @Test
    public void smsHomeShowsEachShortcutUnderItsPermission() {
        SMSHomeActivity a = sms("admin", "admin123");
        for (int id : new int[]{R.id.send_sms_btn, R.id.outgoing_messages, R.id.contact, R.id.group_request, R.id.Balance_recharge_request}) {
            assertTrue(a.findViewById(id).isShown());
        }
        assertTrue(SMSHomeActivity.nvDrawer.getMenu().findItem(R.id.request_charging).isVisible());
        click(a, R.id.contact);
        waitFor(() -> a.findViewById(R.id.search_contact) != null);
        assertEquals("قائمة جهات الإتصال", text(a, R.id.txt_title));
        assertTrue(SMSHomeActivity.nvDrawer.getMenu().findItem(R.id.contacts).isChecked());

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
        click(a, R.id.send_sms_btn);
        waitFor(() -> a.findViewById(R.id.send_msg_l) != null && a.findViewById(R.id.send_msg_l).isShown());
        waitFor(() -> !text(a, R.id.credit).isEmpty());
        int credit = Integer.parseInt(text(a, R.id.credit));

        pick(a, R.id.searchMultiSpinnerUnlimitedGroup, "مدراء المراكز");
        View tabs = a.findViewById(R.id.switchmultibutton);
        boolean rtl = tabs.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        float x = rtl ? tabs.getWidth() / 4f : tabs.getWidth() * 3 / 4f;
        long t = SystemClock.uptimeMillis();
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
        assertTrue(a.findViewById(R.id.searchMultiSpinnerUnlimitedL).isShown());
        assertFalse(a.findViewById(R.id.searchMultiSpinnerUnlimitedGroupL).isShown());
        pick(a, R.id.searchMultiSpinnerUnlimited, "رامي فؤاد الحلو");
        type(a, R.id.phone_num, "0599555666");
        String message = "اجتماع طارئ لجميع الضباط في مقر الإدارة العامة اليوم الساعة الثانية عشرة ظهراً";
        type(a, R.id.sms_contant, message);
        assertEquals(String.valueOf(message.length()), text(a, R.id.count_letter));
        assertEquals("2", text(a, R.id.count_msg));

        click(a, R.id.btn_send);
        waitFor(() -> "تم ارسال الرسالة بنجاح".equals(toast()));
        // The screen comes back with the credit less 2 parts x 4 numbers.
        waitFor(() -> String.valueOf(credit - 8).equals(text(a, R.id.credit)));

        drawer(a, R.id.all_msg, R.id.rv);
        tap(row(a.findViewById(R.id.frame), R.id.rv, "اجتماع طارئ لجميع الضباط"));
        DetailsSmsActivity d = next(a, DetailsSmsActivity.class);
        waitFor(() -> shows(d, "0599123405") && shows(d, "0599123401") && shows(d, "0599123402"));
        ((RecyclerView) d.findViewById(R.id.rv)).scrollToPosition(3);
        waitFor(() -> shows(d, "0599555666"));
        assertEquals("2", text(d, R.id.count_of_sms));
    }

    /** Job 2, refusals: a wrong number with nobody picked, an empty text, and no credit. */
    @Test
    public void sendSmsRefusesWrongNumberEmptyTextAndNoCredit() {
        SMSHomeActivity a = sms("admin", "admin123");
        click(a, R.id.send_sms_btn);
        waitFor(() -> !text(a, R.id.credit).isEmpty());
        String credit = text(a, R.id.credit);
        type(a, R.id.sms_contant, "نص");
        type(a, R.id.phone_num, "12345");
        click(a, R.id.btn_send);
        assertEquals("تأكد من تحديد جهات الاتصال ", toast());
        assertNotNull(((EditText) a.findViewById(R.id.phone_num)).getError());
        type(a, R.id.phone_num, "0599555666");
        type(a, R.id.sms_contant, "");
        click(a, R.id.btn_send);
        assertEquals("يرجى تعبئة نص الرسالة", toast());
        assertEquals(credit, text(a, R.id.credit));

        SMSHomeActivity o = sms("officer", "officer123");
        click(o, R.id.send_sms_btn);
        waitFor(() -> "لا يوجد رصيد".equals(text(o, R.id.credit)));
        type(o, R.id.phone_num, "0599555666");
        type(o, R.id.sms_contant, "نص");
        click(o, R.id.btn_send);
        assertEquals("لا يوجد رصيد يرجى شحن رصيد", toast());
    }
}
