/*
 * Exercises the user and permission management screens reached from the home users tile. It covers
 * listing, filtering and paging users, adding and editing users, permission groups and user
 * groups, bulk changes, query logs, and access and session rules. Tests act through the UI, then
 * check the effect in the server's tables through record and count, so a screen that shows its
 * toast but saves nothing still fails. The static helpers find views by displayed text rather than
 * ids. find walks visible views, row climbs to the RecyclerView child, and box, tick and ticked
 * build on them for check boxes.
 */
package ps.moi.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ps.moi.services.Delegates.AddGroupUsersActivity;
import ps.moi.services.Delegates.AddUserActivity;
import ps.moi.services.Delegates.Advance.AdvancedManagementActivity;
import ps.moi.services.Delegates.Advance.UsersChangePasswordActivity;
import ps.moi.services.Delegates.Advance.UsersPermissionsActivity;
import ps.moi.services.Delegates.GroupPermissionActivity;
import ps.moi.services.Delegates.GroupUsersActivity;
import ps.moi.services.Delegates.Reports.FindUserQueryLogPermActivity;
import ps.moi.services.Delegates.ResultLogUserActivity;
import ps.moi.services.Delegates.TreeView.PermissionsActivity;
import ps.moi.services.Delegates.UsersActivity;
import ps.moi.services.User.LoginActivity;

/** Users and permissions (Delegates/): from home, tile users -> DelegatesHomeFragment and its screens. */
public class DelegatesTest extends AppTest {

    // --- helpers ---------------------------------------------------------------------------------

    /** Home tile users -> DelegatesHomeFragment, its views in MainActivity. */
    static MainActivity delegatesHome() {
        // A non-empty total means the statistics request has answered, so tests can compare the
        // numbers with the server's table at once.
        MainActivity main = login("admin", "admin123");
        click(main, R.id.b_users);
        waitFor(() -> main.findViewById(R.id.total_users) != null && ((TextView) main.findViewById(R.id.total_users)).length() > 0);
        return main;
    }

    /** Clicks the home entry `id` and returns the screen it starts. */
    static <T extends Activity> T open(MainActivity main, int id, Class<T> type) {
        click(main, id);
        return next(main, type);
    }

    /** The first TextView (or subclass) under root whose text contains text, or null. */
    static <T extends TextView> T find(View root, Class<T> type, String text) {
        // Views that are not VISIBLE are skipped with their whole subtree, so text in a hidden
        // view never matches.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The match is contains, not equals: searching for a username also matches a label that
        // includes it.
        if (type.isInstance(root) && ((TextView) root).getText().toString().contains(text)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that shows text, once it is shown. */
    static View row(Activity a, String text) {
        // Rows arrive asynchronously, so this waits first. It then climbs parents up to the
        // RecyclerView's direct child, the row view that holds the row's buttons.
        waitFor(() -> find(a.getWindow().getDecorView(), TextView.class, text) != null);
        View v = find(a.getWindow().getDecorView(), TextView.class, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static void clickIn(View row, int id) {
        assertTrue(row.findViewById(id).performClick());
    }

    /** The check box of the picker row or tree node showing text, once it is shown. */
    static CheckBox box(Activity a, String text) {
        waitFor(() -> find(a.getWindow().getDecorView(), TextView.class, text) != null);
        // A tree node's check box carries the text itself and is found directly. A picker row
        // shows the text in a separate view, so its box is taken from the row by id.
        CheckBox box = find(a.getWindow().getDecorView(), CheckBox.class, text);
        return box != null ? box : row(a, text).findViewById(R.id.checkBox);
    }

    static void tick(Activity a, String text) {
        // performClick goes through the box's click handling as a tap does, which setChecked would
        // not.
        box(a, text).performClick();
        waitFor(() -> true);
    }

    static boolean ticked(Activity a, String text) {
        return box(a, text).isChecked();
    }

    /** Opens the tree node titled text. */
    static void expand(Activity a, String text) {
        // Clicking the node's row, not its check box, opens the node.
        row(a, text).performClick();
        waitFor(() -> true);
    }

    /** Selects the spinner entry containing text once the spinner has its entries. */
    static void select(Spinner sp, String text) {
        // Waits until the adapter holds more than one entry, so the loaded list is searched rather
        // than a single initial entry.
        waitFor(() -> sp.getAdapter() != null && sp.getAdapter().getCount() > 1);
        for (int i = 0; i < sp.getAdapter().getCount(); i++) {
            // The first entry that contains the text wins. The edit test's later check of the
            // exact selected item depends on a plain entry coming before a longer one that
            // contains it.
            if (sp.getAdapter().getItem(i).toString().contains(text)) {
                sp.setSelection(i);
                waitFor(() -> true);
                return;
            }
        }
        fail("no entry " + text);
    }

    static void toastSays(String text) {
        // String.valueOf turns a missing toast into the text null, so contains never throws. The
        // reset clears toasts, so a later toastSays cannot pass on this one.
        waitFor(() -> String.valueOf(toast()).contains(text));
        ShadowToast.reset();
    }

    /** Clicks the positive button of the dialog shown last. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Scrolls the list to its end (which loads the next page) and returns the rows it announces as inserted. */
    static int[] scrollToEnd(Activity a) {
        // The array receives the start and count of the last insert reported. The observer fills
        // it later, so callers read it only after waiting for the rows.
        int[] inserted = new int[2];
        ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        NestedScrollView sv = a.findViewById(R.id.idNestedSV);
        // Scrolling to the content height minus the viewport height reaches the bottom, where the
        // screen asks for its next page.
        sv.scrollTo(0, sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight());
        return inserted;
    }

    static int rows(Activity a) {
        // A list with no adapter yet counts as zero rows.
        RecyclerView rv = a.findViewById(R.id.rv);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** A field of the server's record of table whose key field has value (null if none). */
    static String record(String table, String key, String value, String field) {
        // Scans the table in order; the first record whose key field equals value supplies the
        // answer.
        for (JsonElement e : server.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsString().equals(value)) return o.get(field).getAsString();
        }
        return null;
    }

    static int count(String field, String value) {
        int n = 0;
        // Every field is compared as a string, so callers pass numeric codes such as "1" or "-1"
        // in quotes.
        for (JsonElement e : server.table("users")) n += e.getAsJsonObject().get(field).getAsString().equals(value) ? 1 : 0;
        return n;
    }

    // --- jobs -----------------------------------------------------------------------------------

    @Test
    public void homeShowsStatisticsAndSearchOpensUsers() {
        MainActivity main = delegatesHome();
        View card = main.findViewById(R.id.card_statistic);
        // The statistics are compared with counts computed from the same table, so the test does
        // not depend on how many users are seeded.
        assertEquals("" + server.table("users").size(), ((TextView) main.findViewById(R.id.total_users)).getText());
        assertEquals("" + count("StatusType", "1"), ((TextView) main.findViewById(R.id.active_users_num)).getText());
        assertEquals("" + count("StatusType", "-1"), ((TextView) main.findViewById(R.id.block_users_num)).getText());
        assertTrue(shows(card, count("UserLoginType", "1") + " مستخدم") && shows(card, count("UserLoginType", "2") + " مستخدم")
                && shows(card, count("UserLoginType", "3") + " مستخدم"));

        // A partial username is enough for the home search, which opens UsersActivity with the
        // matches.
        type(main, R.id.user_search, "shehada");
        UsersActivity users = open(main, R.id.search_btn, UsersActivity.class);
        waitFor(() -> shows(users, "المستخدمين (1)"));
        assertTrue(shows(users, "هشام ماجد فوزي شحادة"));
        assertFalse(shows(users, "بلال عصام حسني المدهون"));
    }

    @Test
    public void usersListFiltersPagesAndRowActions() {
        MainActivity main = delegatesHome();
        UsersActivity users = open(main, R.id.users, UsersActivity.class);
        // All seed users are counted. The list shows 10 rows at first, and the scroll adds rows 10
        // to 19 as a single insert of 10.
        int all = server.table("users").size();
        waitFor(() -> shows(users, "المستخدمين (" + all + ")"));
        assertEquals(10, rows(users));
        int[] inserted = scrollToEnd(users);
        waitFor(() -> rows(users) == 20);
        assertArrayEquals(new int[]{10, 10}, inserted);
        waitFor(() -> shows(users, "أنس يحيى زكي حمدونة"));

        // Choosing a category reloads the list with that category's users only.
        select(users.findViewById(R.id.UserCategory_sp), "المباحث العامة");
        waitFor(() -> shows(users, "المستخدمين (2)"));
        click(users, R.id.filter_ico);
        View filter = dialogView();
        ((TextView) filter.findViewById(R.id.et_user_name)).setText("kurd");
        // The dialog's filters are set on top of the category already chosen.
        select(filter.findViewById(R.id.StatusType_sp), "محظور");
        select(filter.findViewById(R.id.UserLoginType_sp), "تطبيق");
        assertTrue(filter.findViewById(R.id.btn_Search).performClick());
        waitFor(() -> shows(users, "المستخدمين (1)"));
        assertTrue(shows(users, "ضياء نمر سعيد الكرد"));

        // The row's password action opens a dialog. The new password is then checked in the
        // server's users table.
        clickIn(row(users, "ضياء نمر سعيد الكرد"), R.id.change_password);
        ((TextView) dialogView().findViewById(R.id.et_change_password)).setText("Kurd@2025");
        assertTrue(dialogView().findViewById(R.id.btn_change_password).performClick());
        toastSays("تم تغيير كلمة المرور بنجاح");
        assertEquals("Kurd@2025", record("users", "Seq", "d.alkurd", "Password"));

        clickIn(row(users, "ضياء نمر سعيد الكرد"), R.id.remove_device_id);
        confirm();
        toastSays("تم تفريغ بيانات الهاتف بنجاح");
        // Clearing the device stores an empty DEVICE_ID for that user.
        assertEquals("", record("users", "Seq", "d.alkurd", "DEVICE_ID"));
    }

    @Test
    public void addUserEditItAndSignInAsIt() {
        MainActivity main = delegatesHome();
        AddUserActivity add = open(main, R.id.add_new_user, AddUserActivity.class);
        // Typing a known ID fills the full name from the server. The wait confirms that lookup
        // before the other fields are set.
        type(add, R.id.et_IdNum, "409632587");
        waitFor(() -> shows(add, "سليم عوني بكر الغول"));
        type(add, R.id.et_UserName, "s.alghoul");
        type(add, R.id.et_Password, "Gaza@2025");
        type(add, R.id.et_JobTitle, "مساعد إداري");
        select(add.findViewById(R.id.UserCategory_sp), "الدفاع المدني");
        select(add.findViewById(R.id.UserLoginType_sp), "ويب + تطبيق");
        // send_save_btn saves and keeps the form open, while send_btn saves and closes it. A
        // second username is used for the second save.
        click(add, R.id.send_save_btn);
        toastSays("تمت إضافة المستخدم بنجاح");
        assertFalse(add.isFinishing());
        type(add, R.id.et_UserName, "s.alghoul2");
        click(add, R.id.send_btn);
        toastSays("تمت إضافة المستخدم بنجاح");
        assertTrue(add.isFinishing());

        type(main, R.id.user_search, "alghoul");
        UsersActivity users = open(main, R.id.search_btn, UsersActivity.class);
        waitFor(() -> shows(users, "المستخدمين (2)"));
        clickIn(row(users, "s.alghoul2"), R.id.edit);
        AddUserActivity edit = next(users, AddUserActivity.class);
        waitFor(() -> shows(edit, "مساعد إداري"));
        assertTrue(shows(edit, "سليم عوني بكر الغول") && shows(edit, "409632587"));
        type(edit, R.id.et_JobTitle, "رئيس قسم");
        select(edit.findViewById(R.id.UserLoginType_sp), "تطبيق");
        ((CheckBox) edit.findViewById(R.id.CB_IsDenyWeb)).setChecked(true);
        // The quota is checked before sending: 250 is refused and 150 goes through.
        type(edit, R.id.et_Qouta, "250");
        click(edit, R.id.send_btn);
        toastSays("العدد غير مسموح");
        type(edit, R.id.et_Qouta, "150");
        click(edit, R.id.send_btn);
        toastSays("تم تعديل بيانات المستخدم بنجاح");
        assertTrue(edit.isFinishing());

        clickIn(row(users, "s.alghoul2"), R.id.edit);
        AddUserActivity again = next(users, AddUserActivity.class);
        waitFor(() -> shows(again, "رئيس قسم"));
        assertEquals("150", ((TextView) again.findViewById(R.id.et_Qouta)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.CB_IsDenyWeb)).isChecked());
        // The spinner is set once the saved user loads, so the test waits for the exact selected
        // entry.
        waitFor(() -> "تطبيق".equals(((Spinner) again.findViewById(R.id.UserLoginType_sp)).getSelectedItem()));

        // The added user signs in with the password and the permissions given to it here.
        clickIn(row(users, "s.alghoul2"), R.id.permison);
        PermissionsActivity tree = next(users, PermissionsActivity.class);
        waitFor(() -> shows(tree, "المرور والمركبات"));
        tick(tree, "المرور والمركبات");
        click(tree, R.id.save_btn);
        toastSays("تم حفظ الصلاحيات بنجاح");
        clickIn(row(users, "s.alghoul2"), R.id.change_password);
        ((TextView) dialogView().findViewById(R.id.et_change_password)).setText("Ghoul@2026");
        assertTrue(dialogView().findViewById(R.id.btn_change_password).performClick());
        toastSays("تم تغيير كلمة المرور بنجاح");
        MainActivity home = login("s.alghoul2", "Ghoul@2026");
        // The new user's home shows only the tile for the permission ticked above.
        assertEquals(View.VISIBLE, home.findViewById(R.id.b2_car).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.b1_citizen).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.b_users).getVisibility());
    }

    @Test
    public void permissionGroupsAddEditDelete() {
        MainActivity main = delegatesHome();
        GroupPermissionActivity groups = open(main, R.id.group_permission, GroupPermissionActivity.class);
        waitFor(() -> shows(groups, "صلاحيات الاستعلام الأساسية"));
        click(groups, R.id.add_group);
        PermissionsActivity tree = next(groups, PermissionsActivity.class);
        type(tree, R.id.group_name_et, "صلاحيات المعابر");
        // The child node is not shown until its parent is expanded, so expand comes before tick.
        expand(tree, "الاستعلام عن المواطنين");
        tick(tree, "السفر والتنقل");
        click(tree, R.id.save_btn);
        toastSays("تم حفظ المجموعة بنجاح");
        assertTrue(tree.isFinishing());

        GroupPermissionActivity list = open(main, R.id.group_permission, GroupPermissionActivity.class);
        clickIn(row(list, "صلاحيات المعابر"), R.id.edit);
        PermissionsActivity edit = next(list, PermissionsActivity.class);
        // Opening an existing group shows the edit title, and the tree comes back with only the
        // saved permission ticked.
        assertTrue(shows(edit, "تعديل مجموعة صلاحيات"));
        expand(edit, "الاستعلام عن المواطنين");
        assertTrue(ticked(edit, "السفر والتنقل"));
        assertFalse(ticked(edit, "البيانات الشخصية"));
        type(edit, R.id.group_name_et, "صلاحيات السفر");
        click(edit, R.id.save_btn);
        toastSays("تم حفظ المجموعة بنجاح");

        GroupPermissionActivity list2 = open(main, R.id.group_permission, GroupPermissionActivity.class);
        clickIn(row(list2, "صلاحيات السفر"), R.id.delete);
        // The row already shows the new name, so the old name is gone before the delete is
        // confirmed.
        assertFalse(shows(list2, "صلاحيات المعابر"));
        confirm();
        toastSays("تم حذف المجموعة بنجاح");
        waitFor(() -> !shows(list2, "صلاحيات السفر"));
        // After deletion no record with that name remains in delegates_groups.
        assertNull(record("delegates_groups", "Name", "صلاحيات السفر", "Id"));
    }

    @Test
    public void userOwnPermissionsThroughTree() {
        MainActivity main = delegatesHome();
        UsersActivity users = open(main, R.id.users, UsersActivity.class);
        // The row's permissions button opens the tree for that one user, with the user's name
        // shown.
        clickIn(row(users, "أيمن جمال سالم حلس"), R.id.permison);
        PermissionsActivity tree = next(users, PermissionsActivity.class);
        assertTrue(shows(tree, "أيمن جمال سالم حلس"));
        waitFor(() -> shows(tree, "المرور والمركبات"));
        assertTrue(ticked(tree, "الاستعلام عن المواطنين"));
        assertFalse(ticked(tree, "المرور والمركبات"));
        tick(tree, "المرور والمركبات");
        click(tree, R.id.save_btn);
        toastSays("تم حفظ الصلاحيات بنجاح");

        clickIn(row(users, "أيمن جمال سالم حلس"), R.id.permison);
        PermissionsActivity again = next(users, PermissionsActivity.class);
        waitFor(() -> shows(again, "المرور والمركبات"));
        assertTrue(ticked(again, "المرور والمركبات"));
        // After reopening, the container holds exactly one child.
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void userGroupsAddEditDelete() {
        MainActivity main = delegatesHome();
        GroupUsersActivity groups = open(main, R.id.group_users, GroupUsersActivity.class);
        waitFor(() -> shows(groups, "مستخدمو شرطة غزة"));
        click(groups, R.id.add_group);
        AddGroupUsersActivity add = next(groups, AddGroupUsersActivity.class);
        type(add, R.id.group_name_et, "دورية الشرطة");
        // Users are ticked by username in the picker rows.
        tick(add, "a.hillis");
        tick(add, "i.abudaqqa");
        click(add, R.id.save_btn);
        toastSays("تم حفظ المجموعة بنجاح");
        assertTrue(add.isFinishing());

        GroupUsersActivity list = open(main, R.id.group_users, GroupUsersActivity.class);
        clickIn(row(list, "دورية الشرطة"), R.id.edit);
        AddGroupUsersActivity edit = next(list, AddGroupUsersActivity.class);
        // Waits for both the box and its ticked state, since both appear only after the group's
        // members load.
        waitFor(() -> find(edit.findViewById(R.id.cvTag), CheckBox.class, "i.abudaqqa") != null && ticked(edit, "i.abudaqqa"));
        assertTrue(ticked(edit, "a.hillis"));
        assertFalse(ticked(edit, "b.almadhoun"));
        // Unticking the second user leaves one member. The stored list ends with a comma after the
        // remaining username.
        tick(edit, "i.abudaqqa");
        click(edit, R.id.save_btn);
        toastSays("تم حفظ المجموعة بنجاح");
        assertEquals("a.hillis,", record("delegates_groups", "Name", "دورية الشرطة", "PermissionId"));

        GroupUsersActivity list2 = open(main, R.id.group_users, GroupUsersActivity.class);
        clickIn(row(list2, "دورية الشرطة"), R.id.delete);
        confirm();
        toastSays("تم حذف المجموعة بنجاح");
        waitFor(() -> !shows(list2, "دورية الشرطة"));
    }

    @Test
    public void advancedBulkPermissionsInFourModes() {
        MainActivity main = delegatesHome();
        AdvancedManagementActivity adv = open(main, R.id.AdvancedManagement, AdvancedManagementActivity.class);

        // First mode: pick users and tick permissions for them directly.
        click(adv, R.id.users_permissions);
        UsersPermissionsActivity a = next(adv, UsersPermissionsActivity.class);
        tick(a, "b.almadhoun");
        tick(a, "صلاحيات المندوب");
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.container)).getChildCount());
        click(a, R.id.save_btn);
        toastSays("تم حفظ الصلاحيات بنجاح");
        // The regex requires these permission keys in this order, each followed by a comma, with
        // anything between them.
        assertTrue(record("users", "Seq", "b.almadhoun", "PermissionIds").matches("\\[identity],.*\\[usersperm],.*\\[viewusersperm],.*"));

        // Second mode: narrow users by category and give them a saved permission group.
        click(adv, R.id.users_group_permission);
        UsersPermissionsActivity b = next(adv, UsersPermissionsActivity.class);
        select(b.findViewById(R.id.UserCategory_sp), "للمعابر والحدود");
        tick(b, "r.almasri");
        select(b.findViewById(R.id.group_Perm_sp), "صلاحيات المرور والمركبات");
        click(b, R.id.save_btn);
        toastSays("تم حفظ الصلاحيات بنجاح");
        assertTrue(record("users", "Seq", "r.almasri", "PermissionIds").matches("\\[travel],.*\\[traffic],.*\\[motocycle],.*"));

        // Third mode: pick a user group and tick permissions in the tree for all its members.
        click(adv, R.id.group_permissions);
        UsersPermissionsActivity c = next(adv, UsersPermissionsActivity.class);
        select(c.findViewById(R.id.group_name_sp), "محققو المباحث");
        tick(c, "المرور والمركبات");
        click(c, R.id.save_btn);
        toastSays("تم حفظ الصلاحيات بنجاح");
        assertTrue(record("users", "Seq", "h.shehada", "PermissionIds").contains("[search_cars_per],"));

        // Fourth mode: give a saved permission group to every member of a user group.
        click(adv, R.id.group_users_permission);
        UsersPermissionsActivity d = next(adv, UsersPermissionsActivity.class);
        select(d.findViewById(R.id.group_name_sp), "فريق المعابر");
        select(d.findViewById(R.id.group_Perm_sp), "صلاحيات الاستعلام الأساسية");
        click(d, R.id.save_btn);
        toastSays("تم حفظ الصلاحيات بنجاح");
        assertTrue(record("users", "Seq", "m.skaik", "PermissionIds").contains("[identity],[personal_data],[relation],[housing_data],"));
    }

    @Test
    public void advancedBulkPasswordAndDeviceClear() {
        MainActivity main = delegatesHome();
        AdvancedManagementActivity adv = open(main, R.id.AdvancedManagement, AdvancedManagementActivity.class);
        // The group, the category and one ticked user are chosen together. All users chosen
        // through them get the new password, while a user outside all three keeps the old one.
        click(adv, R.id.change_password_group);
        UsersChangePasswordActivity pw = next(adv, UsersChangePasswordActivity.class);
        select(pw.findViewById(R.id.group_name_sp), "فريق المعابر");
        select(pw.findViewById(R.id.UserCategory_sp), "الدفاع المدني");
        tick(pw, "w.barbakh");
        type(pw, R.id.et_change_password, "Moi@2026");
        click(pw, R.id.save_btn);
        toastSays("تم تغيير كلمة المرور بنجاح");
        for (String u : new String[]{"r.almasri", "m.skaik", "w.barbakh"}) {
            assertEquals("Moi@2026", record("users", "Seq", u, "Password"));
        }
        assertEquals("Moi@2024", record("users", "Seq", "a.hamdouna", "Password"));

        // The same activity clears devices for a whole user group, leaving users outside it
        // untouched.
        click(adv, R.id.empty_group);
        UsersChangePasswordActivity dev = next(adv, UsersChangePasswordActivity.class);
        assertTrue(shows(dev, "تفريغ بيانات الهاتف"));
        select(dev.findViewById(R.id.group_name_sp), "محققو المباحث");
        click(dev, R.id.empty_btn);
        toastSays("تم تفريغ بيانات الهاتف بنجاح");
        assertEquals("", record("users", "Seq", "h.shehada", "DEVICE_ID"));
        assertEquals("d4c3b2a190817263", record("users", "Seq", "a.hamdouna", "DEVICE_ID"));
    }

    @Test
    public void userQueryLogFromReportsAndFromRow() {
        MainActivity main = delegatesHome();
        FindUserQueryLogPermActivity find = open(main, R.id.reports, FindUserQueryLogPermActivity.class);
        // Searching the username shows the user's full name as a toast before the dates are
        // entered.
        type(find, R.id.et_user_id, "b.almadhoun");
        click(find, R.id.search_user);
        toastSays("بلال عصام حسني المدهون");
        type(find, R.id.et_start_date, "01/03/2025");
        type(find, R.id.et_to_date, "31/03/2025");
        click(find, R.id.btn_Search);
        ResultLogUserActivity log = next(find, ResultLogUserActivity.class);
        waitFor(() -> shows(log, "عدد نتائج البحث ( 12 )"));
        // The count says 12, but only the first page of 10 rows is shown.
        assertEquals(10, rows(log));
        assertTrue(shows(log, "بلال عصام حسني المدهون") && shows(log, "الاستعلام عن رقم هوية 401234567"));
        // A page that fails for want of a network is asked for again at the next bottom.
        failAtTheEnd(log.getWindow().getDecorView());
        // After the retry, the last insert reported is the remaining two rows: start 10, count 2.
        int[] inserted = scrollToEnd(log);
        waitFor(() -> rows(log) == 12);
        assertArrayEquals(new int[]{10, 2}, inserted);
        waitFor(() -> shows(log, "14/03/2025 12:17"));

        UsersActivity users = open(main, R.id.users, UsersActivity.class);
        clickIn(row(users, "هشام ماجد فوزي شحادة"), R.id.log);
        // The row's log action opens a dialog instead of the reports screen, with the dates and
        // source chosen in it.
        View dialog = dialogView();
        ((TextView) dialog.findViewById(R.id.et_start_date)).setText("01/01/2025");
        ((TextView) dialog.findViewById(R.id.et_to_date)).setText("31/12/2025");
        dialog.findViewById(R.id.r_web).performClick();
        assertTrue(dialog.findViewById(R.id.btn_Search).performClick());
        ResultLogUserActivity log2 = next(users, ResultLogUserActivity.class);
        waitFor(() -> shows(log2, "عدد نتائج البحث ( 2 )"));
    }

    @Test
    public void changePasswordDelegateFromDrawer() {
        MainActivity main = login("admin", "admin123");
        // nvDrawer is a static field on MainActivity, so its menu is read without opening the
        // drawer.
        MenuItem item = MainActivity.nvDrawer.getMenu().findItem(R.id.change_password_delegate);
        assertTrue(item.isVisible());
        // Calling the drawer handler directly puts the change-password form into MainActivity,
        // where the spinner is then found.
        main.onNavigationItemSelected(item);
        waitFor(() -> main.findViewById(R.id.user_sp) != null);
        Spinner sp = main.findViewById(R.id.user_sp);
        select(sp, "e.shaath");
        type(main, R.id.et_change_password, "Shaath@1");
        click(main, R.id.btn_change_password);
        toastSays("تم تغيير كلمة المرور بنجاح");
        assertEquals("Shaath@1", record("users", "Seq", "e.shaath", "Password"));
        select(sp, "i.abudaqqa");
        // The empty action asks for confirmation before it clears the selected user's device.
        click(main, R.id.btn_empty);
        confirm();
        toastSays("تم تفريغ بيانات الهاتف بنجاح");
        assertEquals("", record("users", "Seq", "i.abudaqqa", "DEVICE_ID"));
    }

    // --- rules, branches and error paths -----------------------------------------------------------

    @Test
    public void officerSeesNoDelegatesEntries() {
        MainActivity main = login("officer", "officer123");
        // The users tile and both drawer entries are hidden for an account without the management
        // permissions.
        assertEquals(View.GONE, main.findViewById(R.id.b_users).getVisibility());
        assertFalse(MainActivity.nvDrawer.getMenu().findItem(R.id.users).isVisible());
        assertFalse(MainActivity.nvDrawer.getMenu().findItem(R.id.change_password_delegate).isVisible());
    }

    @Test
    public void requiredFieldsWrongIdsAndEmptyResults() {
        MainActivity main = delegatesHome();
        // An empty search sets a field error and opens nothing.
        click(main, R.id.search_btn);
        assertEquals("أدخل اسم المستخدم", ((TextView) main.findViewById(R.id.user_search)).getError());
        type(main, R.id.user_search, "nobody");
        UsersActivity none = open(main, R.id.search_btn, UsersActivity.class);
        waitFor(() -> none.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);

        AddUserActivity add = open(main, R.id.add_new_user, AddUserActivity.class);
        type(add, R.id.et_IdNum, "409632587");
        waitFor(() -> shows(add, "سليم عوني بكر الغول"));
        // An unknown ID clears the full name, and saving then stops on the first required-field
        // error.
        type(add, R.id.et_IdNum, "999999999");
        waitFor(() -> ((TextView) add.findViewById(R.id.et_FullName)).getText().length() == 0);
        click(add, R.id.send_btn);
        assertEquals("مطلوب *", ((TextView) add.findViewById(R.id.et_UserName)).getError());

        GroupPermissionActivity groups = open(main, R.id.group_permission, GroupPermissionActivity.class);
        click(groups, R.id.add_group);
        PermissionsActivity tree = next(groups, PermissionsActivity.class);
        waitFor(() -> shows(tree, "المرور والمركبات"));
        click(tree, R.id.save_btn);
        assertEquals("مطلوب *", ((TextView) tree.findViewById(R.id.group_name_et)).getError());

        FindUserQueryLogPermActivity find = open(main, R.id.reports, FindUserQueryLogPermActivity.class);
        type(find, R.id.et_user_id, "x.unknown");
        click(find, R.id.search_user);
        toastSays("لا يوجد مستخدم بهذا المعرف");
        type(find, R.id.et_start_date, "01/01/2020");
        type(find, R.id.et_to_date, "31/12/2020");
        click(find, R.id.btn_Search);
        ResultLogUserActivity log = next(find, ResultLogUserActivity.class);
        waitFor(() -> log.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);

        AdvancedManagementActivity adv = open(main, R.id.AdvancedManagement, AdvancedManagementActivity.class);
        click(adv, R.id.change_password_group);
        UsersChangePasswordActivity pw = next(adv, UsersChangePasswordActivity.class);
        waitFor(() -> find(pw.findViewById(R.id.cvTag), CheckBox.class, "b.almadhoun") != null);
        type(pw, R.id.et_change_password, "Moi@2030");
        click(pw, R.id.save_btn);                                   // no users chosen: nothing is sent
        toastSays("يرجى تحديد مستخدمين او مجموعة مستخدمين");
        tick(pw, "b.almadhoun");
        // With a user ticked but the password emptied, the other required input is reported.
        type(pw, R.id.et_change_password, "");
        click(pw, R.id.save_btn);
        toastSays("الرجاء ادخال كلمة المرور الجديدة");

        click(adv, R.id.users_permissions);
        UsersPermissionsActivity perms = next(adv, UsersPermissionsActivity.class);
        waitFor(() -> find(perms.findViewById(R.id.cvTag), CheckBox.class, "b.almadhoun") != null);
        // With nothing ticked, the permissions save is refused by toast.
        click(perms, R.id.save_btn);
        toastSays("يرجى تحديد مستخدمين");

        GroupUsersActivity userGroups = open(main, R.id.group_users, GroupUsersActivity.class);
        click(userGroups, R.id.add_group);
        AddGroupUsersActivity group = next(userGroups, AddGroupUsersActivity.class);
        waitFor(() -> find(group.findViewById(R.id.cvTag), CheckBox.class, "b.almadhoun") != null);
        type(group, R.id.group_name_et, "مجموعة فارغة");
        click(group, R.id.save_btn);
        toastSays("يرجى تحديد مستخدمين");
        // A user group with no members is neither saved nor stored.
        assertNull(record("delegates_groups", "Name", "مجموعة فارغة", "Id"));
    }

    @Test
    public void userGroupOfAnEmptyCategoryLoadsOnce() {
        MainActivity main = delegatesHome();
        GroupUsersActivity groups = open(main, R.id.group_users, GroupUsersActivity.class);
        clickIn(row(groups, "دوريات الشرطة البحرية"), R.id.edit);
        AddGroupUsersActivity edit = next(groups, AddGroupUsersActivity.class);
        // Waits for the saved category to be selected and the loading dialog to close before
        // dialogs are counted.
        waitFor(() -> "الشرطة البحرية".equals(((Spinner) edit.findViewById(R.id.UserCategory_sp)).getSelectedItem()));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Sleeps and runs waitFor ten times. If the empty category's load ran again, a new dialog
        // would be shown and the count would change.
        int shown = ShadowDialog.getShownDialogs().size();
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            waitFor(() -> true);
        }
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // Every username contains a dot, so a null result means the picker shows no user boxes at
        // all.
        assertNull(find(edit.findViewById(R.id.cvTag), CheckBox.class, "."));
    }

    @Test
    public void expiredSessionSendsUsersToLogin() {
        MainActivity main = delegatesHome();
        // Replaces the stored token with one the server rejects. The list's first request then
        // sends the user to LoginActivity with the session toast.
        main.getSharedPreferences("moi", Context.MODE_PRIVATE).edit().putString("token", "bearer expired").commit();
        UsersActivity users = open(main, R.id.users, UsersActivity.class);
        next(users, LoginActivity.class);
        assertTrue(ShadowToast.showedToast("انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول"));
    }
}
