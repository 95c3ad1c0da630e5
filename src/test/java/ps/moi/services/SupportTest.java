/*
 * Runs the technical-support screens reached from the home tile b_Support, against the stub
 * server. support signs in and opens SupportMainActivity; the tests then open an order's details,
 * add a reply, switch folders, page through the list, create an order and open the forward dialog.
 * List counts are checked against the server's support_orders table through orders, so they follow
 * whatever rows it holds. The list, dialog and spinner helpers come from SmsTest.
 */
package ps.moi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ps.moi.services.SmsTest.dialogWith;
import static ps.moi.services.SmsTest.listShows;
import static ps.moi.services.SmsTest.select;
import static ps.moi.services.SmsTest.tap;
import static ps.moi.services.SmsTest.text;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import ps.moi.services.Support.AddSupportActivity;
import ps.moi.services.Support.DetailsSupportActivity;
import ps.moi.services.Support.SupportMainActivity;
import ps.moi.services.User.LoginActivity;

/** Technical support (tile b_Support) run as its users do, against stubs/server. */
public class SupportTest extends AppTest {

    static SupportMainActivity support(String user, String password) {
        MainActivity main = login(user, password);
        click(main, R.id.b_Support);
        return next(main, SupportMainActivity.class);
    }

    /** The signed-in admin's orders in a folder, as the server holds them. */
    static int orders(String folder) {
        // Every row must carry both folderSid and Sender_UserName; Gson's get returns null for a
        // missing member, and getAsString on it throws.
        int n = 0;
        for (JsonElement e : server.table("support_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("folderSid").getAsString().equals(folder) && o.get("Sender_UserName").getAsString().equals("admin")) n++;
        }
        return n;
    }

    /** Job 7: an order's details, confirmed when it asks, a reply; then the done folder and the outgoing pages. */
    @Test
    public void myOrdersDetailsConfirmReplyAndFolders() {
        SupportMainActivity s = support("admin", "admin123");
        View root = s.getWindow().getDecorView();
        // The list row with this title is found first, and its details button is tapped.
        tap(rowShowing(root, R.id.reyclerview, "بطء في البحث عن المركبات").findViewById(R.id.details));
        DetailsSupportActivity d = next(s, DetailsSupportActivity.class);
        waitFor(() -> "بطء في البحث عن المركبات".equals(text(d, R.id.title)));
        // Date and body are loaded from the server, hence the wait on the title before these
        // checks.
        assertEquals("2026-12-15", text(d, R.id.date));
        assertEquals("يستغرق البحث عن المركبة برقم اللوحة أكثر من دقيقة.", text(d, R.id.details).trim());
        // The label has a trailing space and is compared exactly; the count in it is the number of
        // replies the order has.
        assertEquals("عرض الردود ( 1 ) ", text(d, R.id.txt2));
        // This order asks for confirmation, so a dialog with a confirm button opens on its own
        // with the details.
        tap(dialogWith(R.id.confirm).findViewById(R.id.confirm));
        waitFor(() -> "تم تحديث حالة الطلب".equals(toast()));

        click(d, R.id.add_reply);
        Dialog r = dialogWith(R.id.replay);
        tap(r.findViewById(R.id.save));
        // An empty reply is not saved and the dialog stays open.
        assertTrue(r.isShowing());
        ((EditText) r.findViewById(R.id.replay)).setText("تم التأكد من حل المشكلة، شكراً لكم");
        tap(r.findViewById(R.id.save));
        // The reply count moves from 1 to 2 once the server has stored the new reply.
        waitFor(() -> "عرض الردود ( 2 ) ".equals(text(d, R.id.txt2)));
        click(d, R.id.replies);
        Dialog list = dialogWith(R.id.exit);
        rowShowing(list.getWindow().getDecorView(), R.id.recycler_view, "تم التأكد من حل المشكلة");
        assertTrue(shows(list.getWindow().getDecorView(), "أحمد محمود الإداري"));

        // btn_nexEnd switches to the done folder, and the screen title changes with it.
        click(s, R.id.btn_nexEnd);
        assertEquals("الطلبات المنجزة", text(s, R.id.title));
        rowShowing(root, R.id.reyclerview, "بطء في البحث عن المركبات");
        click(s, R.id.btn_next2);
        rowShowing(root, R.id.reyclerview, "تعذر طباعة بطاقة الهوية");
        // The outgoing page shows only its first rows, so an order further down is not shown yet.
        assertFalse(listShows(root, R.id.reyclerview, "تكرار السجلات في نتائج البحث"));
        RecyclerView rv = s.findViewById(R.id.reyclerview);
        int all = orders("2");
        // More than ten orders in folder "2" means the list cannot show them all at first, so the
        // scrolling below has to load the rest.
        assertTrue(all > 10);
        // Six scrolls of 300 px reach the end of the list more than once, asking for each further
        // batch until the adapter holds every order.
        for (int i = 0; i < 6; i++) rv.scrollBy(0, 300);
        waitFor(() -> rv.getAdapter().getItemCount() == all);
        rv.scrollToPosition(all - 1);
        rowShowing(root, R.id.reyclerview, "خطأ في عرض تاريخ الميلاد");
        // Jumping to the last row must not add rows: the count stays equal to the server's total.
        assertEquals(all, rv.getAdapter().getItemCount());
    }

    /** Job 8: a new order (system, title and details required) is first in my outgoing orders. */
    @Test
    public void createOrderIsSeenFirstInMyOrders() {
        SupportMainActivity s = support("admin", "admin123");
        View root = s.getWindow().getDecorView();
        rowShowing(root, R.id.reyclerview, "تعذر طباعة بطاقة الهوية");
        click(s, R.id.add_order);
        AddSupportActivity add = next(s, AddSupportActivity.class);
        Spinner system = add.findViewById(R.id.system_sp);
        // The system list loads from the server; the form is used only after all six entries have
        // arrived.
        waitFor(() -> system.getAdapter() != null && system.getAdapter().getCount() == 6);
        click(add, R.id.save);
        // With no system chosen, save stops at the first check with a toast, before the title and
        // details checks.
        assertEquals("الرجاء اختيار النظام", toast());
        select(system, "نظام الجوازات");
        type(add, R.id.title, "تعذر طباعة جواز السفر");
        click(add, R.id.save);
        // Details are required as well; the check sets an error on the field instead of a toast.
        assertTrue(((EditText) add.findViewById(R.id.details)).getError() != null);
        type(add, R.id.details, "تظهر رسالة خطأ عند طباعة صفحة البيانات في جواز السفر.");
        click(add, R.id.save);
        waitFor(() -> "تم ارسال الطلب بنجاح".equals(toast()));
        // A successful send closes the form and returns to the list, which reloads.
        assertTrue(add.isFinishing());

        RecyclerView rv = s.findViewById(R.id.reyclerview);
        // The new order comes back as the first row, with its system and the new-order status.
        waitFor(() -> rv.getChildCount() > 0 && shows(rv.getChildAt(0), "تعذر طباعة جواز السفر"));
        assertTrue(shows(rv.getChildAt(0), "نظام الجوازات") && shows(rv.getChildAt(0), "جديد"));
        tap(rv.getChildAt(0).findViewById(R.id.details));
        DetailsSupportActivity d = next(s, DetailsSupportActivity.class);
        waitFor(() -> "تعذر طباعة جواز السفر".equals(text(d, R.id.title)));
        assertTrue(shows(d, "تظهر رسالة خطأ عند طباعة صفحة البيانات"));
        // A new order has no replies, so the label shows 0.
        assertEquals("عرض الردود ( 0 ) ", text(d, R.id.txt2));
    }

    /** The forward dialog offers every employee after its prompt. */
    @Test
    public void forwardOffersEveryEmployee() {
        SupportMainActivity s = support("admin", "admin123");
        tap(rowShowing(s.getWindow().getDecorView(), R.id.reyclerview, "تعذر طباعة بطاقة الهوية").findViewById(R.id.details));
        DetailsSupportActivity d = next(s, DetailsSupportActivity.class);
        waitFor(() -> "تعذر طباعة بطاقة الهوية".equals(text(d, R.id.title)));
        // The forward button is hidden from the start; its listener is reached directly.
        tap(d.findViewById(R.id.rety_send));
        Spinner employees = dialogWith(R.id.name_sp).findViewById(R.id.name_sp);
        waitFor(() -> employees.getAdapter() != null);
        // Five entries: the prompt at index 0, then four employees from index 1 to 4.
        assertEquals(5, employees.getAdapter().getCount());
        assertEquals("م. سامر عبد الرحيم - الدعم الفني", employees.getAdapter().getItem(1));
        assertEquals("م. لينا درويش - تطبيقات الجوال", employees.getAdapter().getItem(4));
    }

    /** A session the server no longer knows goes back to the login screen. */
    @Test
    public void expiredSessionGoesBackToLogin() {
        MainActivity main = login("admin", "admin123");
        // The stored token is replaced with one the server does not know, so the next call made by
        // the support screen is refused.
        main.getSharedPreferences("moi", Context.MODE_PRIVATE).edit().putString("token", "bearer expired").commit();
        click(main, R.id.b_Support);
        SupportMainActivity s = next(main, SupportMainActivity.class);
        // The refusal sends the user from the support screen straight back to login.
        next(s, LoginActivity.class);
        // The default here is null, so this passes only if the token is stored as "" rather than
        // removed.
        assertEquals("", s.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", null));
    }
}
