/*
 * Robolectric tests drive the facilities screens from login to the saved result: the list with its
 * paging and filters, adding and editing a facility, its details, sub-facilities, images and
 * staff, plus permission, session and validation branches. Each test logs in, follows the intents
 * each screen starts, and checks views, toasts and dialogs. The helpers find rows by their name in
 * a RecyclerView, choose spinner items once they have loaded, fill date pickers, press dialog
 * buttons, and bring a screen back through its ActivityController. A GoogleMap built over
 * reflection proxies logs every call in the static mapCalls list, which lastMapCall and tapMap
 * read afterwards. Before each test, the screens' static filter and reload flags are reset.
 */
package ps.moi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzaj;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import ps.moi.services.Facilities.AddChildFacilityActivity;
import ps.moi.services.Facilities.AddFacilityActivity;
import ps.moi.services.Facilities.AddFacilityStaffActivity;
import ps.moi.services.Facilities.AddShowImageFacilityActivity;
import ps.moi.services.Facilities.DetailsFacilityActivity;
import ps.moi.services.Facilities.FacilitiesActivity;
import ps.moi.services.Facilities.FacilityChildActivity;
import ps.moi.services.Facilities.FacilityStaffActivity;
import ps.moi.services.User.LoginActivity;

/** Facilities: list and filter, add and edit, details, sub-facilities, images, staff. */
public class FacilitiesTest extends AppTest {

    /** A fresh process: the screens' static filters and reload flags start cleared. */
    @Before
    public void freshProcess() {
        // The screens keep these filters and reload flags in static fields, and static fields
        // outlive a single test in the same JVM. Resetting them here stops one test's filter or
        // pending reload from changing the rows another test sees.
        FacilitiesActivity.Select_spinner_Username = "";
        FacilitiesActivity.isUpdate = false;
        FacilityChildActivity.isUpdateChild = false;
        FacilityStaffActivity.isUpdateStaff = false;
    }

    // --- jobs ----------------------------------------------------------------------------------

    @Test
    public void listFilterAndPaging() {
        // openList goes through the home tile and then the facilities menu, so the list starts as
        // a newly logged-in admin sees it.
        FacilitiesActivity list = openList(login("admin", "admin123"));
        waitFor(() -> shows(list, "برج الظافر التجاري"));
        // The first page holds ten rows, and the paging check below counts from that figure.
        assertEquals(10, names(list).size());
        assertFalse(shows(list, "صيدلية الشفاء"));               // a sub-facility stays out of the main list
        // The row buttons show their counts in parentheses: three sub-facilities here, and on the
        // next line two staff members of another building.
        assertEquals("منشأت فرعية (3)", text(row(list, "برج الظافر التجاري"), R.id.child));
        assertEquals("العاملين (2)", text(row(list, "عمارة النور السكنية"), R.id.child_stuff));

        // the second page comes when the list is scrolled to its end, announced as the rows added after the first 10
        List<int[]> inserted = new ArrayList<>();
        ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Each insert is logged as its start position and row count, so the first entry
                // describes the second page.
                inserted.add(new int[]{positionStart, itemCount});
            }
        });
        NestedScrollView sv = list.findViewById(R.id.idNestedSV);
        // a page that fails for want of a network is asked for again at the next bottom
        failAtTheEnd(list.getWindow().getDecorView());
        // Scrolling to the content height minus the viewport height reaches the very bottom. With
        // 3000 px of rows in an 800 px view, the offset is 2200.
        sv.scrollTo(0, sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight());
        waitFor(() -> shows(list, "محطة وقود الساحل"));
        // The first insert must start at position 10, just after the first page, and cover every
        // row beyond it. With 14 rows in all, the expected text is "10,4".
        assertEquals("10," + (names(list).size() - 10), inserted.get(0)[0] + "," + inserted.get(0)[1]);

        // filter: governorate, city and opening dates
        click(list, R.id.filter_ico);
        View filter = dialogView();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.L_user).getVisibility());   // FACILITIES_Report_User
        // pick waits until its item appears in the spinner, so the city can be chosen right after
        // the governorate.
        pick(filter, R.id.governorate_sp, "غزة");
        pick(filter, R.id.city_sp, "مدينة غزة");
        // Months count from 0, so these two picks ask for 1 January 2015 through 31 December 2019.
        pickDate(filter, R.id.et_start_date, 2015, 0, 1);
        pickDate(filter, R.id.et_to_date, 2019, 11, 31);
        assertTrue(filter.findViewById(R.id.btn_Search).performClick());
        // With all four conditions set, only two facilities remain, and the list must equal them
        // in this order.
        waitFor(() -> names(list).equals(List.of("برج الظافر التجاري", "مطعم ومقهى الشاطئ")));

        // a filtered facility's sub-facilities (no user was chosen in the filter)
        assertTrue(row(list, "برج الظافر التجاري").findViewById(R.id.child).performClick());
        FacilityChildActivity children = next(list, FacilityChildActivity.class);
        // This screen lists the same three sub-facilities that the row's count showed.
        waitFor(() -> names(children).size() == 3);
        // its own filter: a reopened filter sends no place chosen before
        click(children, R.id.filter_ico);
        View place = dialogView();
        pick(place, R.id.governorate_sp, "غزة");
        pick(place, R.id.city_sp, "الزهراء");
        assertTrue(place.findViewById(R.id.btn_Search).performClick());
        // No sub-facility lies in the chosen city, so the empty-state view appears.
        waitFor(() -> children.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        click(children, R.id.filter_ico);
        // Searching from the reopened filter without choosing again brings back all three rows.
        // The earlier governorate and city are therefore not sent a second time.
        assertTrue(dialogView().findViewById(R.id.btn_Search).performClick());
        waitFor(() -> names(children).size() == 3);

        // filter: the user who entered the facility
        click(list, R.id.filter_ico);
        View byUser = dialogView();
        // Only the user spinner is set in this filter, so the user alone decides which rows
        // appear.
        pick(byUser, R.id.user_sp, "خالد يوسف الضابط");
        assertTrue(byUser.findViewById(R.id.btn_Search).performClick());
        // The check waits for one of the user's facilities to appear and for a row from the
        // earlier filter to disappear. Both together show the list was reloaded under the new
        // filter.
        waitFor(() -> shows(list, "محطة وقود الساحل") && !shows(list, "برج الظافر التجاري"));
        assertTrue(names(list).containsAll(List.of("عمارة النور السكنية", "مطعم بيت الزيتون")));
    }

    @Test
    public void addResidentialFacility() throws Exception {
        MainActivity main = login("admin", "admin123");
        click(main, R.id.b_facility);
        // The menu's add button appears only after the tile is clicked, so the test waits for it
        // before clicking.
        waitFor(() -> main.findViewById(R.id.btn_add_facility) != null);
        click(main, R.id.btn_add_facility);
        AddFacilityActivity add = next(main, AddFacilityActivity.class);
        // the map: asks once for the location (the GPS is off and, with no Play services, the location settings open);
        // granted, the map shows the user's place
        shadowOf((LocationManager) add.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // onMapReady is called by hand with the recording map, because no real map is created
        // under Robolectric.
        add.onMapReady(fakeMap());
        waitFor(() -> shows(dialogView(), "طلب وصول للموقع"));
        press("موافق");
        // Accepting the dialog starts the system location settings screen. Reading that intent
        // here consumes it, so later next() calls see only later screens.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(add).getNextStartedActivity().getAction());
        // Both fine and coarse location are requested, in this order.
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                List.of(shadowOf(add).getLastRequestedPermission().requestedPermissions));
        assertNull(toast());                                        // no "permission refused" while asking
        // The permission is granted in the shadow application first, so any check made while the
        // result is handled sees it as granted.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result is delivered by hand with request code 1 and a single granted fine-location
        // entry.
        add.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, the last setMyLocationEnabled call on the map must have passed true.
        assertEquals(true, lastMapCall("setMyLocationEnabled")[0]);

        type(add, R.id.et_name_facility, "عمارة الوفاء السكنية");
        pickDate(add, R.id.et_date_start, 2024, 2, 10);
        // The tap sets the facility's point. As the missing-fields test shows, step one moves on
        // only once a point is set.
        tapMap(31.3461, 34.3030);
        click(add, R.id.next1);
        // The step-two card appears once step one's fields are accepted.
        assertEquals(View.VISIBLE, add.findViewById(R.id.card_id_2).getVisibility());

        pick(add, R.id.governorate_sp, "خانيونس");
        pick(add, R.id.city_sp, "خانيونس");
        pick(add, R.id.region_sp, "خانيونس البلد");
        pick(add, R.id.type_landmark_sp, "مسجد");
        pick(add, R.id.landmark_sp, "مسجد التقوى - خانيونس البلد");
        click(add, R.id.next2);

        pick(add, R.id.classification_sp, "سكني");
        pick(add, R.id.type_sp, "عمارة سكنية");
        pick(add, R.id.sub_type_sp, "عمارة سكنية تعاونية");
        pick(add, R.id.status_sp, "تعمل");
        // A working residential building has no working-hours block.
        assertEquals(View.GONE, add.findViewById(R.id.WorktimeL).getVisibility());
        click(add, R.id.next3);

        type(add, R.id.et_phone, "0599000111");
        pick(add, R.id.license_sp, "مرخصة");
        type(add, R.id.et_license_number, "2024/0077");
        add.findViewById(R.id.camera_btn_no).performClick();
        click(add, R.id.next4);
        // For a residential building, step four leads to an extra card, card_id_4_2.
        assertEquals(View.VISIBLE, add.findViewById(R.id.card_id_4_2).getVisibility());

        type(add, R.id.et_number_floors, "6");
        type(add, R.id.et_Number_apartments_per_floor, "4");
        type(add, R.id.et_total_number_apartments, "24");
        type(add, R.id.et_idnum_chairman_board_directors, "802345678");
        // Typing the ID number fills in the chairman's name, so the test waits for that name
        // rather than typing it.
        waitFor(() -> text(add, R.id.et_name_chairman_board_directors).equals("سامي خليل حسن أبو شمالة"));
        type(add, R.id.et_mobile_chairman_board_directors, "0599111222");
        type(add, R.id.et_another_member_name, "خالد الحلو، منى الفرا");
        type(add, R.id.et_DataEntryIdNum, "803456789");
        waitFor(() -> text(add, R.id.et_DataEntryFullName).equals("هالة سمير عوض الحلو"));
        click(add, R.id.next4_2);
        type(add, R.id.et_other_details, "عمارة من ستة طوابق");
        click(add, R.id.send_btn);
        // Saving finishes the add screen and shows the success toast.
        waitFor(add::isFinishing);
        assertEquals("تم حفظ بيانات المنشأة بنجاح", toast());

        click(main, R.id.btn_facilities);
        FacilitiesActivity list = next(main, FacilitiesActivity.class);
        waitFor(() -> shows(list, "عمارة الوفاء السكنية"));
        // The new row's District view shows the type chosen in step three.
        assertEquals("عمارة سكنية", text(row(list, "عمارة الوفاء السكنية"), R.id.District));
    }

    @Test
    public void editFacility() {
        // The controller is kept so that returnTo can bring the list back after the edit screen
        // finishes.
        ActivityController<FacilitiesActivity> back = listOf(login("admin", "admin123"));
        FacilitiesActivity list = back.get();
        waitFor(() -> shows(list, "مركز الرازي الطبي"));
        assertTrue(row(list, "مركز الرازي الطبي").findViewById(R.id.edit).performClick());
        AddFacilityActivity edit = next(list, AddFacilityActivity.class);
        // The edit screen loads the facility's saved fields, and the name arriving shows the load
        // has happened.
        waitFor(() -> text(edit, R.id.et_name_facility).equals("مركز الرازي الطبي"));
        assertEquals("تعديل منشأة", text(edit, R.id.txt_title));
        type(edit, R.id.et_name_facility, "مركز الرازي الطبي التخصصي");
        click(edit, R.id.next1);                                   // the saved point stands
        // The test waits until the saved region shows in step two before changing the governorate,
        // city and region.
        waitFor(() -> "معسكر جباليا".equals(selected(edit, R.id.region_sp)));
        pick(edit, R.id.governorate_sp, "رفح");
        pick(edit, R.id.city_sp, "رفح");
        pick(edit, R.id.region_sp, "تل السلطان");
        click(edit, R.id.next2);
        waitFor(() -> "عيادة تخصصية".equals(selected(edit, R.id.sub_type_sp)));
        // Tapping the start-time field opens a TimePickerDialog. The next lines set it to 8:30 and
        // confirm with OK.
        click(edit, R.id.et_time_start);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(8, 30);
        press("OK");
        // The days-off field first shows the saved day.
        waitFor(() -> text(edit, R.id.multipleItemSelectionSpinner).equals("الجمعة"));
        click(edit, R.id.multipleItemSelectionSpinner);            // the days off: Saturday too
        tick("السبت");
        press("تم");
        // Both days are shown joined by an Arabic comma, with Saturday first.
        assertEquals("السبت، الجمعة", text(edit, R.id.multipleItemSelectionSpinner));
        click(edit, R.id.next3);
        click(edit, R.id.next4);
        click(edit, R.id.send_btn);
        waitFor(edit::isFinishing);
        assertEquals("تم حفظ بيانات المنشأة بنجاح", toast());

        // returnTo replays the list's restart and resume, and the renamed row then appears.
        returnTo(back);
        waitFor(() -> shows(list, "مركز الرازي الطبي التخصصي"));
        assertTrue(row(list, "مركز الرازي الطبي التخصصي").performClick());
        Activity details = next(list, DetailsFacilityActivity.class);
        waitFor(() -> shows(details, "مركز الرازي الطبي التخصصي"));
        assertEquals("سامي عادل الحداد", text(details, R.id.et_InsertFullName));   // who entered it stays
        click(details, R.id.next1);
        // The three place fields must read the new governorate, city and region chosen in the
        // edit.
        assertEquals("رفح / رفح / تل السلطان", text(details, R.id.governorate_sp) + " / " + text(details, R.id.city_sp) + " / " + text(details, R.id.region_sp));
        click(details, R.id.next2);
        waitFor(() -> text(details, R.id.multipleItemSelectionSpinner).equals("السبت، الجمعة"));
        // The start time is shown as 08:30, with a two-digit hour.
        assertEquals("08:30", text(details, R.id.et_time_start));
    }

    /** An edit's loaded choices give way to the user's: a new landmark type is kept (here "other": a description). */
    @Test
    public void editKeepsTheNewLandmarkType() {
        FacilitiesActivity list = openList(login("admin", "admin123"));
        waitFor(() -> shows(list, "برج الظافر التجاري"));
        assertTrue(row(list, "برج الظافر التجاري").findViewById(R.id.edit).performClick());
        AddFacilityActivity edit = next(list, AddFacilityActivity.class);
        waitFor(() -> text(edit, R.id.et_name_facility).equals("برج الظافر التجاري"));
        click(edit, R.id.next1);
        // The saved landmark must have loaded before the type changes, so the check covers the
        // user's choice outlasting the load.
        waitFor(() -> "المسجد العمري الكبير".equals(selected(edit, R.id.landmark_sp)));
        pick(edit, R.id.type_landmark_sp, "أخرى (وصف المكان)");
        // Choosing "other" shows the place description field and hides the landmark spinner.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.L_PlaceDesc).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.L_landmark).getVisibility());
    }

    @Test
    public void facilityDetails() {
        FacilitiesActivity list = openList(login("admin", "admin123"));
        waitFor(() -> shows(list, "عمارة النور السكنية"));
        assertTrue(row(list, "عمارة النور السكنية").performClick());
        // The map is handed over before the details screen's setup, so the marker it adds while
        // loading is recorded.
        DetailsFacilityActivity details = open(list, DetailsFacilityActivity.class, fakeMap()).get();
        waitFor(() -> shows(details, "عمارة النور السكنية"));
        assertTrue(shows(details, "خالد يوسف الضابط"));
        // The marker stands at the facility's saved point.
        assertEquals(new LatLng(31.5021, 34.4582), ((MarkerOptions) lastMapCall("addMarker")[0]).getPosition());
        click(details, R.id.next1);
        // containsAll ignores order and extra strings, so each card only has to contain these
        // values.
        assertTrue(texts(details.findViewById(R.id.card_id_2)).containsAll(List.of("غزة", "مدينة غزة", "تل الهوى", "مسجد", "مسجد تل الهوى الكبير")));
        click(details, R.id.next2);
        assertTrue(texts(details.findViewById(R.id.card_id_3)).containsAll(List.of("سكني", "عمارة سكنية", "عمارة سكنية خاصة", "تعمل")));
        click(details, R.id.next3);
        assertTrue(texts(details.findViewById(R.id.card_id_4)).containsAll(List.of("0597456123", "غير مرخصة", "كاميرات تناظرية")));
        click(details, R.id.next4);                                 // a residential building: its own card
        assertTrue(texts(details.findViewById(R.id.card_id_4_2)).containsAll(List.of("سامي خليل حسن أبو شمالة", "هالة سمير عوض الحلو")));
    }

    @Test
    public void subFacilities() {
        FacilitiesActivity list = openList(login("admin", "admin123"));
        waitFor(() -> shows(list, "عمارة النور السكنية"));
        assertTrue(row(list, "عمارة النور السكنية").findViewById(R.id.child).performClick());
        // No map is needed here. The controller is kept so returnTo can bring this screen back
        // after the add and edit screens.
        ActivityController<FacilityChildActivity> back = open(list, FacilityChildActivity.class, null);
        FacilityChildActivity children = back.get();
        waitFor(() -> names(children).size() == 2);
        // The child screen's title is the parent facility's name.
        assertEquals("عمارة النور السكنية", text(children, R.id.txt_title));

        click(children, R.id.add_facility);
        AddChildFacilityActivity add = next(children, AddChildFacilityActivity.class);
        type(add, R.id.et_name_facility, "مكتبة المعرفة");
        pick(add, R.id.classification_sp, "تجاري");
        pick(add, R.id.type_sp, "محل تجاري");
        pick(add, R.id.sub_type_sp, "محل ملابس");
        pick(add, R.id.status_sp, "تعمل");
        click(add, R.id.next1);
        type(add, R.id.et_phone, "0599333444");
        pick(add, R.id.LocationOfFacility_sp, "الطابق الأول");
        type(add, R.id.et_LocationOfFacilityDesc, "محل رقم 7");
        click(add, R.id.next2);
        add.findViewById(R.id.camera_btn_no).performClick();
        click(add, R.id.send_btn);
        waitFor(add::isFinishing);
        assertEquals("تم حفظ بيانات المنشأة بنجاح", toast());
        returnTo(back);
        waitFor(() -> shows(children, "مكتبة المعرفة"));
        // The District view of the new row shows the type chosen on the add screen.
        assertEquals("محل تجاري", text(row(children, "مكتبة المعرفة"), R.id.District));

        assertTrue(row(children, "مكتبة المعرفة").findViewById(R.id.edit).performClick());
        AddChildFacilityActivity edit = next(children, AddChildFacilityActivity.class);
        waitFor(() -> text(edit, R.id.et_name_facility).equals("مكتبة المعرفة"));
        // The saved sub-type must have loaded before the name changes and the steps are passed
        // again unchanged.
        waitFor(() -> "محل ملابس".equals(selected(edit, R.id.sub_type_sp)));
        type(edit, R.id.et_name_facility, "مكتبة المعرفة والقرطاسية");
        click(edit, R.id.next1);
        click(edit, R.id.next2);
        click(edit, R.id.send_btn);
        waitFor(edit::isFinishing);
        returnTo(back);
        waitFor(() -> shows(children, "مكتبة المعرفة والقرطاسية"));
        // The edit replaced the row instead of adding one: two original rows plus one added makes
        // 3.
        assertEquals(3, names(children).size());

        assertTrue(row(children, "مكتبة المعرفة والقرطاسية").performClick());
        Activity details = next(children, DetailsFacilityActivity.class);
        waitFor(() -> shows(details, "مكتبة المعرفة والقرطاسية"));
        // The main list is still alive under the child screens. Calling its refresh handler
        // reloads it, so the row's count now reads 3.
        list.onRefresh();                                           // the main list counts it
        waitFor(() -> shows(list, "منشأت فرعية (3)"));
    }

    @Test
    public void facilityImages() throws Exception {
        FacilitiesActivity list = openList(login("admin", "admin123"));
        waitFor(() -> shows(list, "برج الظافر التجاري"));
        assertTrue(row(list, "برج الظافر التجاري").findViewById(R.id.AddShowImage).performClick());
        AddShowImageFacilityActivity images = next(list, AddShowImageFacilityActivity.class);
        GridView grid = images.findViewById(R.id.grid);
        // The grid starts with the facility's three images.
        waitFor(() -> grid.getChildCount() == 3);

        File png = File.createTempFile("facility", ".png");
        // The base64 constant is written to a temporary PNG file, so the picker result can point
        // to a real file.
        Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
        click(images, R.id.add_image);
        // The add button starts a GET_CONTENT picker for a result. Its intent is needed to hand
        // the result back.
        Intent picker = shadowOf(images).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The result carries the PNG's file URI, as a picker would return it.
        shadowOf(images).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The grid grows to four and the save toast appears.
        waitFor(() -> grid.getChildCount() == 4);
        assertEquals("تم حفظ صور المنشأة بنجاح", toast());

        assertTrue(row(list, "برج الظافر التجاري").findViewById(R.id.AddShowImage).performClick());
        AddShowImageFacilityActivity again = next(list, AddShowImageFacilityActivity.class);
        // A newly opened images screen also shows four, so the image was stored and not only added
        // to the grid.
        waitFor(() -> ((GridView) again.findViewById(R.id.grid)).getChildCount() == 4);
    }

    @Test
    public void facilityStaff() {
        FacilitiesActivity list = openList(login("admin", "admin123"));
        waitFor(() -> shows(list, "مطعم ومقهى الشاطئ"));
        assertTrue(row(list, "مطعم ومقهى الشاطئ").findViewById(R.id.child_stuff).performClick());
        ActivityController<FacilityStaffActivity> back = open(list, FacilityStaffActivity.class, null);
        FacilityStaffActivity staff = back.get();
        waitFor(() -> names(staff).size() == 2);
        // The title puts the facility's name in parentheses.
        assertEquals("العاملين في (مطعم ومقهى الشاطئ)", text(staff, R.id.txt_title));

        click(staff, R.id.add_facility);
        AddFacilityStaffActivity add = next(staff, AddFacilityStaffActivity.class);
        type(add, R.id.et_idNum, "401234567");
        // The ID number fills in the names, and the last name arriving shows the lookup has
        // finished.
        waitFor(() -> text(add, R.id.et_LastName).equals("الشوا"));
        type(add, R.id.et_Mobile, "0599887766");
        type(add, R.id.et_JopTitle, "حارس ليلي");
        click(add, R.id.send_btn);
        waitFor(add::isFinishing);
        assertEquals("تم حفظ بيانات العامل بنجاح", toast());
        returnTo(back);
        // The row shows the full four-part name built from the looked-up names.
        waitFor(() -> shows(staff, "محمد أحمد محمود الشوا"));

        assertTrue(row(staff, "محمد أحمد محمود الشوا").findViewById(R.id.edit).performClick());
        AddFacilityStaffActivity edit = next(staff, AddFacilityStaffActivity.class);
        waitFor(() -> text(edit, R.id.et_JopTitle).equals("حارس ليلي"));
        type(edit, R.id.et_JopTitle, "مشرف الأمن");
        click(edit, R.id.send_btn);
        waitFor(edit::isFinishing);
        returnTo(back);
        waitFor(() -> shows(staff, "مشرف الأمن"));
        // The edit changed the job title without adding a row: two rows plus the one added makes
        // 3.
        assertEquals(3, names(staff).size());

        assertTrue(row(staff, "محمد أحمد محمود الشوا").findViewById(R.id.delete).performClick());
        // Delete asks for confirmation, and pressing yes sends the request.
        press("نعم");
        waitFor(() -> "تم حذف العامل بنجاح".equals(toast()));
        waitFor(() -> !shows(staff, "محمد أحمد محمود الشوا"));
        // Opening the staff screen again from the list shows two rows without the member, so the
        // deletion was stored.
        assertTrue(row(list, "مطعم ومقهى الشاطئ").findViewById(R.id.child_stuff).performClick());
        FacilityStaffActivity again = next(list, FacilityStaffActivity.class);
        waitFor(() -> names(again).size() == 2);
        assertFalse(shows(again, "محمد أحمد محمود الشوا"));
    }

    // --- rules, branches, errors -----------------------------------------------------------------

    @Test
    public void permissionsGateTheScreens() {
        MainActivity officer = login("officer", "officer123");
        // The officer account's home has no facilities tile.
        assertEquals(View.GONE, officer.findViewById(R.id.b_facility).getVisibility());

        // a user who may only see facilities and their staff
        MainActivity main = login("facilities.viewer", "facilities123");
        click(main, R.id.b_facility);
        waitFor(() -> main.findViewById(R.id.btn_add_facility) != null);
        assertEquals(View.GONE, main.findViewById(R.id.btn_add_facility).getVisibility());
        click(main, R.id.btn_facilities);
        FacilitiesActivity list = next(main, FacilitiesActivity.class);
        waitFor(() -> shows(list, "مطعم ومقهى الشاطئ"));
        assertEquals(View.GONE, list.findViewById(R.id.add_facility).getVisibility());
        View row = row(list, "مطعم ومقهى الشاطئ");
        assertEquals(View.GONE, row.findViewById(R.id.edit).getVisibility());
        // performClick returns false when a view has no click listener, so this row opens no
        // details.
        assertFalse(row.performClick());                            // no details
        assertTrue(row.findViewById(R.id.child_stuff).performClick());
        FacilityStaffActivity staff = next(list, FacilityStaffActivity.class);
        waitFor(() -> names(staff).size() > 0);
        assertEquals(View.GONE, staff.findViewById(R.id.add_facility).getVisibility());
        // The first child of the RecyclerView is the first shown staff row.
        View member = ((RecyclerView) staff.findViewById(R.id.rv)).getChildAt(0);
        assertEquals(View.GONE, member.findViewById(R.id.edit).getVisibility());
        assertEquals(View.GONE, member.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void expiredSessionSendsToLogin() {
        MainActivity main = login("admin", "admin123");
        // The saved token is replaced with an expired one. commit writes it at once, so the list's
        // request reads it.
        main.getSharedPreferences("moi", Context.MODE_PRIVATE).edit().putString("token", "bearer expired").commit();
        FacilitiesActivity list = openList(main);
        // The list's request is refused as expired: the login screen starts, the message shows,
        // and the list finishes.
        next(list, LoginActivity.class);
        assertEquals("انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", toast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void addFacilityRefusesMissingFields() throws Exception {
        MainActivity main = login("admin", "admin123");
        click(main, R.id.b_facility);
        waitFor(() -> main.findViewById(R.id.btn_add_facility) != null);
        click(main, R.id.btn_add_facility);
        AddFacilityActivity add = next(main, AddFacilityActivity.class);
        add.onMapReady(fakeMap());
        click(add, R.id.next1);
        // String.valueOf turns a missing error into "null", so a failed assertion shows a readable
        // value instead of throwing.
        assertEquals("مطلوب *", String.valueOf(((TextView) add.findViewById(R.id.et_name_facility)).getError()));
        type(add, R.id.et_name_facility, "مخزن");
        click(add, R.id.next1);
        // With a name but no map point, the screen stays on step one and shows a toast.
        assertEquals("الرجاء تحديد الموقع على الخريطة", toast());
        assertEquals(View.GONE, add.findViewById(R.id.card_id_2).getVisibility());
        tapMap(31.5, 34.46);
        // The tap also places a marker at the tapped point.
        assertEquals(new LatLng(31.5, 34.46), ((MarkerOptions) lastMapCall("addMarker")[0]).getPosition());
        click(add, R.id.next1);
        // The governorates must have loaded before next2 is pressed, so the toast below comes from
        // the missing choice.
        waitFor(() -> position(add.findViewById(R.id.governorate_sp), "غزة") >= 0);
        click(add, R.id.next2);
        // The missing choices stop step two one at a time: the governorate first, then the city.
        assertEquals("الرجاء اختيار المحافظة", toast());
        pick(add, R.id.governorate_sp, "غزة");
        click(add, R.id.next2);
        assertEquals("الرجاء اختيار المدينة", toast());
        assertEquals(View.GONE, add.findViewById(R.id.card_id_3).getVisibility());
    }

    @Test
    public void emptyResultsAndWrongIds() {
        FacilitiesActivity list = openList(login("admin", "admin123"));
        waitFor(() -> shows(list, "محطة وقود الأمل"));
        // This facility has no staff, so the staff screen shows its empty state.
        assertTrue(row(list, "محطة وقود الأمل").findViewById(R.id.child_stuff).performClick());
        FacilityStaffActivity staff = next(list, FacilityStaffActivity.class);
        waitFor(() -> staff.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertTrue(names(staff).isEmpty());

        click(staff, R.id.add_facility);
        AddFacilityStaffActivity add = next(staff, AddFacilityStaffActivity.class);
        // An 8-digit ID number is marked invalid as soon as it is typed.
        type(add, R.id.et_idNum, "40123456");
        assertEquals("رقم الهوية غير صحيح", String.valueOf(((TextView) add.findViewById(R.id.et_idNum)).getError()));
        // Sending with that number still in place marks the field as required, and the screen
        // stays open.
        click(add, R.id.send_btn);
        assertEquals("مطلوب *", String.valueOf(((TextView) add.findViewById(R.id.et_idNum)).getError()));
        type(add, R.id.et_FirstName, "سابق");
        // The first name typed just before is cleared once the lookup finds nobody.
        type(add, R.id.et_idNum, "999999999");                    // not in the civil register: the names are cleared
        waitFor(() -> text(add, R.id.et_FirstName).isEmpty());
        // The cleared first name is then reported as required, and sending does not finish the
        // screen.
        click(add, R.id.send_btn);
        assertEquals("مطلوب *", String.valueOf(((TextView) add.findViewById(R.id.et_FirstName)).getError()));
        assertFalse(add.isFinishing());

        click(list, R.id.filter_ico);
        View filter = dialogView();
        // A start date in 2030 comes after every facility's opening date, so the filtered list is
        // empty.
        pickDate(filter, R.id.et_start_date, 2030, 0, 1);
        assertTrue(filter.findViewById(R.id.btn_Search).performClick());
        waitFor(() -> list.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertTrue(shows(list, "لا توجد بيانات"));
    }

    // --- helpers -------------------------------------------------------------------------------

    /** Home tile FACILITIES -> the facilities menu -> the list. */
    static FacilitiesActivity openList(MainActivity main) {
        // Drops the controller and returns the running list screen.
        return listOf(main).get();
    }

    static ActivityController<FacilitiesActivity> listOf(MainActivity main) {
        click(main, R.id.b_facility);
        // The menu's list button exists only after the tile is clicked, so the method waits for
        // it.
        waitFor(() -> main.findViewById(R.id.btn_facilities) != null);
        click(main, R.id.btn_facilities);
        return open(main, FacilitiesActivity.class, null);
    }

    /** As next(), keeping the screen's controller to come back to it; a map given is ready before the screen's calls. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type, GoogleMap map) {
        // peek leaves the intent in place. The method waits until the click has started a screen,
        // then takes that intent.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if a different screen was started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // buildActivity creates the activity with the intent but runs no lifecycle calls until
        // setup.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        // The map reaches the activity before onCreate, so anything the screen does with it during
        // setup goes to the recording proxy.
        if (map != null) ((OnMapReadyCallback) c.get()).onMapReady(map);
        // setup runs create, start, postCreate and resume, and makes the screen visible.
        return c.setup();
    }

    /** Back to a screen from the one it started: it restarts and resumes. */
    static void returnTo(ActivityController<?> c) {
        // Replays the calls Android makes when the user comes back, so whatever the screen does in
        // onRestart and onResume runs.
        c.pause().stop().restart().resume();
    }

    /** The names of the rows of the list's RecyclerView. */
    static List<String> names(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv);
        List<String> out = new ArrayList<>();
        // Only rows the RecyclerView has laid out as child views are counted, each read from its
        // name view.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(text(rv.getChildAt(i), R.id.name));
        return out;
    }

    static View row(Activity a, String name) {
        RecyclerView rv = a.findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Returns the first row whose name matches exactly.
            if (text(rv.getChildAt(i), R.id.name).equals(name)) return rv.getChildAt(i);
        }
        // The error lists the names that are present, to show what the list held instead.
        throw new AssertionError("no row " + name + " in " + names(a));
    }

    static String text(Activity a, int id) {
        // Looks for the TextView with that id anywhere in the activity's window.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Chooses the item of a spinner (once its list has come) as the user does. */
    static void pick(Activity a, int id, String item) {
        pick(a.getWindow().getDecorView(), id, item);
    }

    static void pick(View root, int id, String item) {
        Spinner sp = root.findViewById(id);
        // The spinner's items may load after the screen opens, so the method waits until the item
        // is present.
        waitFor(() -> position(sp, item) >= 0);
        sp.setSelection(position(sp, item));
        // Selection is confirmed only once the spinner reports the item as selected.
        waitFor(() -> item.equals(String.valueOf(sp.getSelectedItem())));
    }

    static String selected(Activity a, int id) {
        // With nothing selected this yields "null", so comparisons with expected labels fail
        // instead of throwing.
        return String.valueOf(((Spinner) a.findViewById(id)).getSelectedItem());
    }

    static int position(View spinner, String item) {
        Spinner sp = (Spinner) spinner;
        // The adapter is checked on every pass. A spinner with no adapter yields -1, the same as a
        // missing item, so waitFor tries again.
        for (int i = 0; sp.getAdapter() != null && i < sp.getAdapter().getCount(); i++) {
            // Items are compared by their string form.
            if (item.equals(String.valueOf(sp.getAdapter().getItem(i)))) return i;
        }
        return -1;
    }

    /** Presses the button of the dialog shown last. */
    static void press(String label) {
        // Searches the dialog's touchable views for a TextView whose text matches the label
        // exactly.
        for (View v : dialogView().getTouchables()) {
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
                v.performClick();
                // Idling the main looper runs whatever the click posted before the test goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The error lists the dialog's texts.
        throw new AssertionError("no button " + label + " in " + texts(dialogView()));
    }

    /** Ticks an item of the list in the dialog shown last. */
    static void tick(String item) {
        // Waits until the dialog's first ListView has child rows.
        waitFor(() -> find(dialogView(), ListView.class).getChildCount() > 0);
        ListView list = find(dialogView(), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is read as a TextView, and only rows laid out as children are searched.
            if (item.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                // Clicking through the ListView runs its item listener, with both position and id
                // set to i.
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View root, Class<V> type) {
        // Searches depth-first from the root, children in order, and returns the first view of the
        // type, or null if there is none.
        if (type.isInstance(root)) return (V) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps a date field and sets the date in its picker (month from 0). */
    static void pickDate(Activity a, int id, int year, int month, int day) {
        pickDate(a.getWindow().getDecorView(), id, year, month, day);
    }

    static void pickDate(View root, int id, int year, int month, int day) {
        // The field must handle the click, and the click is expected to open the picker.
        assertTrue(root.findViewById(id).performClick());
        // The latest dialog is taken to be the date picker the click opened.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        // The positive button hands the date to the screen's listener.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the picker has closed.
        waitFor(() -> !d.isShowing());
    }

    /** A small PNG, as a picked image. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGPgdV9IEmIY1TCqYfhqAACs+vUBf8KuDAAAAABJRU5ErkJggg==";

    // The map: Google Maps can't draw here (no Play services under Robolectric). The test plays its part: a GoogleMap
    // over a Proxy of IGoogleMapDelegate (and of the camera factory's delegate) that records each call.
    static final List<Object[]> mapCalls = new ArrayList<>();

    /**
     * Builds a map whose calls are all logged in mapCalls and answered with defaults.
     */
    static GoogleMap fakeMap() {
        // mapCalls is static and shared, so clearing it keeps an earlier map's calls out of
        // lastMapCall.
        mapCalls.clear();
        // One handler serves both proxies. It logs the method name with its arguments, which are
        // null for a method with no parameters.
        java.lang.reflect.InvocationHandler h = (proxy, m, args) -> {
            mapCalls.add(new Object[]{m.getName(), args});
            Class<?> t = m.getReturnType();
            // A method that returns IObjectWrapper gets a wrapper around the method's name rather
            // than null.
            if (t == com.google.android.gms.dynamic.IObjectWrapper.class) return ObjectWrapper.wrap(m.getName());
            // A one-element primitive array holds that type's zero value, so Array.get returns a
            // boxed false, 0 or 0.0 as needed. Void and object return types get null.
            return t.isPrimitive() && t != void.class ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(t, 1), 0) : null;
        };
        ClassLoader cl = FacilitiesTest.class.getClassLoader();
        // The camera factory gets a proxy over the same handler, so its calls land in mapCalls
        // too.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(cl, new Class<?>[]{ICameraUpdateFactoryDelegate.class}, h));
        // The GoogleMap wraps the delegate proxy, so each call the screen makes on it reaches the
        // handler.
        return new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(cl, new Class<?>[]{IGoogleMapDelegate.class}, h));
    }

    /** The arguments of the map's last call of that name. */
    static Object[] lastMapCall(String name) {
        // Scans from the end, so when two calls share a name the later one's arguments are
        // returned.
        for (int i = mapCalls.size() - 1; i >= 0; i--) if (mapCalls.get(i)[0].equals(name)) return (Object[]) mapCalls.get(i)[1];
        // The error names the call the test expected.
        throw new AssertionError("the map had no " + name);
    }

    /** A tap on the map: its click listener hears the point. */
    static void tapMap(double lat, double lng) throws Exception {
        ((zzaj) lastMapCall("setOnMapClickListener")[0]).onMapClick(new LatLng(lat, lng));
    }

    /**
     * Throws a ClassCastException if the view is not a TextView, and fails if no view has the id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
