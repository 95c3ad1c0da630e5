/*
 * Drives the vehicle, Arab-48, lost-ID, health-insurance and worker-permit screens through the UI
 * under Robolectric, relying on helpers inherited from AppTest (login, click, type, waitFor, next,
 * rowShowing, shows, toast). Each test starts from its own login and shares no state with the
 * others. Forms reached through the vehicles menu open inside MainActivity itself, so their fields
 * are looked up on main; the other services open their own activities, which next hands back.
 * Results are judged only by texts on screen, toasts and field errors. The open, cars and pick
 * helpers wrap clicks and spinner choices in waits, so no step runs before the screen it needs is
 * laid out.
 */
package ps.moi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ps.moi.services.Arab48.Arab48Activity;
import ps.moi.services.Arab48.DetailsArab48Result;
import ps.moi.services.Arab48.ResultArab48Activity;
import ps.moi.services.Car.Fragments.DetailsDriverAndCarResult;
import ps.moi.services.Car.ResultMotorcycleSearchRecycler;
import ps.moi.services.Car.result_car_search_adv_recycler;
import ps.moi.services.Car.result_car_search_recycler;
import ps.moi.services.Car.result_car_traffic_search_recycler;
import ps.moi.services.Car.result_id_no_traffic_search_recycler;
import ps.moi.services.Car.result_search_car_data;
import ps.moi.services.Citizen.ResultListSearchCitizen;
import ps.moi.services.Citizen.result_search_card;
import ps.moi.services.InsuranceInfo.InsuranceInfoActivity;
import ps.moi.services.InsuranceInfo.ResultInsuranceInfoActivity;
import ps.moi.services.LostId.LastTwoOldImageActivity;
import ps.moi.services.LostId.ResultLostIdAppSearchRecycler;
import ps.moi.services.User.LoginActivity;
import ps.moi.services.WorkerPermits.ResultWorkerpermitsActivity;
import ps.moi.services.WorkerPermits.ResultWorkerpermitsHistActivity;
import ps.moi.services.WorkerPermits.WorkerPermitsActivity;

/**
 * Vehicles, Arab-48 citizens, lost IDs, health insurance and worker permits, from home through stubs/server.
 * A tall screen lays out every row of the lists.
 */
@Config(qualifiers = "h2400dp")
public class VehiclesTest extends AppTest {

    /** Clicks a view and waits until the view `then` of the screen it opens is shown. */
    private static void open(Activity a, int id, int then) {
        // The target view is tested for null first, because findViewById gives null until the
        // screen that holds it has been inflated.
        click(a, id);
        waitFor(() -> a.findViewById(then) != null && a.findViewById(then).isShown());
    }

    /** Home -> vehicles menu -> one of its tiles. */
    private static MainActivity cars(String user, String password, int tile, int then) {
        // The vehicles menu counts as open once btn_search_car is shown; the tile is then clicked
        // inside the same MainActivity, which is why callers look up the form's fields on the
        // returned main.
        MainActivity main = login(user, password);
        open(main, R.id.b2_car, R.id.btn_search_car);
        open(main, tile, then);
        return main;
    }

    /** Chooses the spinner entry with the text, once the spinner holds its list. */
    private static void pick(Activity a, int id, String text) {
        Spinner s = a.findViewById(id);
        // Waits for at least two entries, so a spinner whose list is still loading, or holds a
        // single entry, is not searched; the same wait would hang if the server never fills the
        // list.
        waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > 1);
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            // Matching uses equals against each adapter item, so entries must be strings equal to
            // the text; if several match, the last one is selected, and if none match the
            // selection stays as it was.
            if (text.equals(s.getAdapter().getItem(i))) s.setSelection(i);
        }
        // Waits until the selection has been applied and laid out, so the next click sees the
        // chosen entry; a text missing from the list makes this wait never end.
        waitFor(() -> !s.isLayoutRequested() && text.equals(s.getSelectedItem()));
    }

    @Test
    public void carsOfAnOwnerListThenOneCarShowsItsData() {
        MainActivity main = cars("admin", "admin123", R.id.btn_search_car, R.id.et_id_driver);
        type(main, R.id.et_id_driver, "401234567");
        click(main, R.id.search_by_id);
        result_car_search_recycler list = next(main, result_car_search_recycler.class);
        // The row for plate 3125491 is kept so it can be clicked after the header count and the
        // other plate 3125490 have been checked.
        View kia = rowShowing(list, R.id.rv, "3125491");
        assertTrue(shows(list, "نتائج البحث ( 2 )") && shows(list, "3125490"));
        // Clicking the row opens that car's data screen, which is identified by its make and
        // model, chassis number and engine number.
        kia.performClick();
        result_search_car_data car = next(list, result_search_car_data.class);
        assertTrue(shows(car, "كيا سيراتو") && shows(car, "KNAFK411AE5123456") && shows(car, "G4FG7654321"));
    }

    @Test
    public void carByChassisListsOnlyItsCarsByPlateOpensTheCarAndRefusesBadInput() {
        MainActivity main = cars("admin", "admin123", R.id.btn_search_car, R.id.et_id_driver);
        // A chassis registered under two plates: the list asks again with the chassis, not with no criteria.
        open(main, R.id.id_btn_3, R.id.et_shasi_num);
        type(main, R.id.et_shasi_num, "KNAFK411AE5123456");
        click(main, R.id.search_by_shasi);
        result_car_search_recycler list = next(main, result_car_search_recycler.class);
        // The list holds both plates of this chassis, 2984417 and 3125491, but not 4210773, which
        // belongs to another car.
        rowShowing(list, R.id.rv, "2984417");
        assertTrue(shows(list, "نتائج البحث ( 2 )") && shows(list, "3125491"));
        assertFalse(shows(list, "4210773"));
        // One hit opens the car itself.
        open(main, R.id.id_btn_2, R.id.et_car_num);
        type(main, R.id.et_car_num, "4210773");
        click(main, R.id.search_by_car);
        result_search_car_data car = next(main, result_search_car_data.class);
        assertTrue(shows(car, "تويوتا كورولا") && shows(car, "802345678"));
        // No match: the server's message; an empty field; an ID that is not 9 digits.
        type(main, R.id.et_car_num, "9999999");
        click(main, R.id.search_by_car);
        // The no-match reply comes back asynchronously, so the toast is waited for instead of
        // being read at once.
        waitFor(() -> "لا توجد مركبات مطابقة لبيانات البحث".equals(toast()));
        type(main, R.id.et_car_num, "");
        click(main, R.id.search_by_car);
        // This error is read right after the click with no wait, so the empty field must be
        // refused on the form without any request.
        assertEquals("مطلوب *", ((EditText) main.findViewById(R.id.et_car_num)).getError().toString());
        open(main, R.id.id_btn_1, R.id.et_id_driver);
        // The ID has only 8 digits; this is also read without a wait, so it is refused before any
        // request is sent.
        type(main, R.id.et_id_driver, "40123456");
        click(main, R.id.search_by_id);
        assertEquals("رقم الهوية غير صحيح", toast());
    }

    @Test
    public void advancedSearchListsMatchingCarsThenOneCar() {
        MainActivity main = cars("admin", "admin123", R.id.btn_search_cars, R.id.btn_Search_car_advance);
        type(main, R.id.et_date_model, "2016");
        click(main, R.id.btn_Search_car_advance);
        // A model year alone is one field, which is too few, so the search is refused with a
        // toast.
        assertEquals("الرجاء تعبئة حقلين على الأقل", toast());
        // The year is cleared again, so the next search uses exactly two fields, make and colour.
        type(main, R.id.et_date_model, "");
        pick(main, R.id.type_car_sp, "هيونداي");
        pick(main, R.id.spinner_Car_Color, "أبيض");
        click(main, R.id.btn_Search_car_advance);
        result_car_search_adv_recycler list = next(main, result_car_search_adv_recycler.class);
        View h1 = rowShowing(list, R.id.rv, "6158040");
        assertTrue(shows(list, "نتائج البحث ( 2 )") && shows(list, "3125490"));
        h1.performClick();
        result_search_car_data car = next(list, result_search_car_data.class);
        // The owner's name is waited for rather than asserted at once, while the chassis number is
        // checked directly afterwards.
        waitFor(() -> shows(car, "شركة الأمل للنقليات"));
        assertTrue(shows(car, "KMJWA37KBDU567890"));
    }

    @Test
    public void stolenMotorcyclesOfAnOwnerByDepartment() {
        MainActivity main = cars("admin", "admin123", R.id.btn_search_Motorcycle, R.id.btn_Search);
        click(main, R.id.btn_Search);
        // An empty form is refused: either an ID or a chassis number is required.
        assertEquals("يرجى ادخال رقم الهوية او رقم الشاصي على الاقل", toast());
        type(main, R.id.et_id_num, "401234567");
        click(main, R.id.btn_Search);
        ResultMotorcycleSearchRecycler all = next(main, ResultMotorcycleSearchRecycler.class);
        rowShowing(all, R.id.rv, "هوندا Wave 110");
        assertTrue(shows(all, "نتائج البحث ( 2 )") && shows(all, "قسم الرمال"));
        // Department and section narrow the same owner's search. The header drops from 2 to 1, and
        // the row of the other section (قسم الرمال) disappears.
        pick(main, R.id.DEPART_sp, "شرطة الشمال");
        pick(main, R.id.SECTION_sp, "قسم بيت لاهيا");
        click(main, R.id.btn_Search);
        ResultMotorcycleSearchRecycler north = next(main, ResultMotorcycleSearchRecycler.class);
        rowShowing(north, R.id.rv, "LBPKE1601J0678901");
        assertTrue(shows(north, "نتائج البحث ( 1 )"));
        assertFalse(shows(north, "قسم الرمال"));
    }

    @Test
    public void trafficViolationsByPlateAndById() {
        MainActivity main = cars("admin", "admin123", R.id.btn_traffic_service, R.id.et_car_num);
        type(main, R.id.et_car_num, "3125490");
        click(main, R.id.btn_Search_car);
        result_car_traffic_search_recycler byPlate = next(main, result_car_traffic_search_recycler.class);
        rowShowing(byPlate, R.id.rv, "الوقوف في مكان ممنوع");
        // The plate's list shows the car's make and model and both violations, and its header
        // counts 2.
        assertTrue(shows(byPlate, "نتائج البحث ( 2 )") && shows(byPlate, "هيونداي توسان") && shows(byPlate, "تجاوز السرعة المقررة"));
        open(main, R.id.id_btn_2, R.id.et_id_driver);
        type(main, R.id.et_id_driver, "401234567");
        click(main, R.id.search_by_id);
        result_id_no_traffic_search_recycler byId = next(main, result_id_no_traffic_search_recycler.class);
        // The ID search lists violations across the owner's cars (3 in all), each row naming its
        // plate.
        rowShowing(byId, R.id.rv, "رقم المركبة: 3125491");
        assertTrue(shows(byId, "نتائج البحث ( 3 )") && shows(byId, "محمد أحمد محمود الشوا"));
    }

    @Test
    public void trafficSearchesWithoutViolationsSaySo() {
        MainActivity main = cars("admin", "admin123", R.id.btn_traffic_service, R.id.et_car_num);
        type(main, R.id.et_car_num, "7301155");
        click(main, R.id.btn_Search_car);
        // An unknown plate gives a toast instead of a result screen.
        waitFor(() -> "لايوجد مركبة بهذا الرقم".equals(toast()));
        open(main, R.id.id_btn_2, R.id.et_id_driver);
        type(main, R.id.et_id_driver, "803456789");
        click(main, R.id.search_by_id);
        // The match uses equals, so the trailing space is part of the expected text.
        waitFor(() -> "لايوجد مخالفات على ".equals(toast()));
    }

    @Test
    public void driverLicenceShowsTheDriverAndHisCars() {
        MainActivity main = cars("admin", "admin123", R.id.btn_information_driver, R.id.et_number);
        type(main, R.id.et_number, "401234567");
        click(main, R.id.btn_Search);
        DetailsDriverAndCarResult card = next(main, DetailsDriverAndCarResult.class);
        waitFor(() -> shows(card, "1045873"));
        // The first tab shows the licence number, the holder's name and a date; the number is
        // waited for because it appears after the screen opens.
        assertTrue(shows(card, "محمد أحمد محمود الشوا") && shows(card, "14/04/2026"));
        ((TabLayout) card.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tab index 1 lists the driver's cars, here both plates 3125491 and 3125490.
        rowShowing(card, R.id.rv, "3125491");
        assertTrue(shows(card, "3125490"));
    }

    @Test
    public void driverLicenceErrors() {
        MainActivity main = cars("admin", "admin123", R.id.btn_information_driver, R.id.et_number);
        click(main, R.id.btn_Search);
        // An empty ID field is refused at once with a toast.
        assertEquals("الرجاء تعبئة رقم الهوية", toast());
        // The second mode searches by driver card number and has its own field and button.
        open(main, R.id.id_btn_2, R.id.et_driver_card);
        type(main, R.id.et_driver_card, "7777777");
        click(main, R.id.btn_Search2);
        waitFor(() -> "لا توجد رخصة قيادة بهذه البيانات".equals(toast()));
        // A driver with no car and no picture: the cars tab shows the server's message.
        type(main, R.id.et_driver_card, "3311208");
        click(main, R.id.btn_Search2);
        DetailsDriverAndCarResult card = next(main, DetailsDriverAndCarResult.class);
        waitFor(() -> shows(card, "إبراهيم رائد جابر عاشور"));
        ((TabLayout) card.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> shows(card, "لا توجد مركبات مطابقة لبيانات البحث"));
    }

    /** Searches from a tile's screen and leaves it before the reply, from a server up and down: nothing starts or fails. */
    private static void leaveBeforeTheReply(MainActivity main, int tile, int field, String text, int button) {
        // The same steps run twice, first against base and then against OFFLINE, so leaving is
        // tried both while a reply is on its way and while the request is failing.
        for (String root : new String[]{base, OFFLINE}) {
            pointAt(root);
            // The tile is opened again on each pass, since the previous pass left its screen.
            open(main, tile, field);
            type(main, field, text);
            click(main, button);
            // Cancels the dialog shown by the search click, which lets the test leave while the
            // request is still pending; if the click showed no dialog, getLatestDialog gives null
            // and this line throws.
            ShadowDialog.getLatestDialog().cancel();
            leaveAndWaitOutTheReply(main);
        }
    }

    @Test
    public void lookupsLeftBeforeTheirReplyDropIt() {
        MainActivity main = login("admin", "admin123");
        open(main, R.id.b2_car, R.id.btn_search_car);
        // Both the driver-licence lookup and the traffic lookup from the same vehicles menu are
        // checked.
        leaveBeforeTheReply(main, R.id.btn_information_driver, R.id.et_number, "401234567", R.id.btn_Search);
        leaveBeforeTheReply(main, R.id.btn_traffic_service, R.id.et_car_num, "3125490", R.id.btn_Search_car);
    }

    @Test
    @Config(qualifiers = "h470dp") // a phone's height: page 1 overflows, its bottom asks for page 2
    public void arab48SearchPagesThenDetailsAndCrossings() {
        MainActivity main = login("admin", "admin123");
        click(main, R.id.b_arab48);
        Arab48Activity form = next(main, Arab48Activity.class);
        click(form, R.id.search);
        // A search with no ID, name or period is refused.
        assertEquals("أدخل رقم الهوية او الاسم او الفترة", toast());
        type(form, R.id.from_date, "01/01/2024");
        click(form, R.id.search);
        ResultArab48Activity list = next(form, ResultArab48Activity.class);
        rowShowing(list, R.id.rv, "نادر عماد كامل خطيب");
        // A start date alone gives 12 results; the last name is not shown yet because it belongs
        // to the second page.
        assertTrue(shows(list, "عدد نتائج البحث ( 12 )"));
        assertFalse(shows(list, "سعيد ماجد حسين سواعد"));
        // The bottom of the list asks for page 2, again when the first try fails for want of a network.
        NestedScrollView sv = list.findViewById(R.id.idNestedSV);
        failAtTheEnd(list.getWindow().getDecorView());
        // Scrolls to the bottom edge: the scroll offset is content height minus viewport height,
        // for example 3000 − 800 = 2200 px.
        sv.scrollTo(0, sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight());
        View last = rowShowing(list, R.id.rv, "سعيد ماجد حسين سواعد");
        // The adapter holds exactly the header's 12 rows after the failed try and the retry, so
        // page 2 is added once, with no duplicates.
        assertEquals(12, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
        last.performClick();
        DetailsArab48Result card = next(list, DetailsArab48Result.class);
        waitFor(() -> shows(card, "02/10/1972"));
        assertTrue(shows(card, "312356897") && shows(card, "24678901"));
        ((TabLayout) card.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tab index 1 lists the person's crossings in rv5, not rv.
        rowShowing(card, R.id.rv5, "معبر بيت حانون (إيرز)");
    }

    @Test
    public void lostIdsByMinistryAndDateThenTheLastTwoPictures() {
        MainActivity main = login("admin", "admin123");
        open(main, R.id.b_lose, R.id.btn_Search);
        // The placeholder entry is picked explicitly, so the directorate check fires before the
        // date check.
        pick(main, R.id.MinistrySeq_sp, "اختر");
        click(main, R.id.btn_Search);
        assertEquals("يرجى اختيار المديرية", toast());
        pick(main, R.id.MinistrySeq_sp, "مديرية غزة");
        click(main, R.id.btn_Search);
        assertEquals("يرجى ادخال التاريخ", toast());
        type(main, R.id.et_from_date, "01/01/2024");
        click(main, R.id.btn_Search);
        ResultLostIdAppSearchRecycler list = next(main, ResultLostIdAppSearchRecycler.class);
        View row = rowShowing(list, R.id.rv, "محمد أحمد محمود الشوا");
        assertTrue(shows(list, "نتائج البحث ( 3 )") && shows(list, "رهف ناصر عمر البطش"));
        // Only the Gaza directorate's records appear; the Khan Younis directorate is absent.
        assertFalse(shows(list, "مديرية خانيونس"));
        // The picture button sits inside the row, so it is clicked instead of the row itself.
        row.findViewById(R.id.ShowImage).performClick();
        LastTwoOldImageActivity pictures = next(list, LastTwoOldImageActivity.class);
        GridView grid = pictures.findViewById(R.id.grid);
        // Waits until the grid has laid out exactly two pictures.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        assertTrue(shows(pictures, "محمد أحمد محمود الشوا"));
    }

    @Test
    public void lostIdByIdWithoutPicturesClosesThePictures() {
        MainActivity main = login("admin", "admin123");
        open(main, R.id.b_lose, R.id.btn_Search);
        // An ID alone is enough, with no directorate or date.
        type(main, R.id.et_id_num, "950678904");
        click(main, R.id.btn_Search);
        ResultLostIdAppSearchRecycler list = next(main, ResultLostIdAppSearchRecycler.class);
        View row = rowShowing(list, R.id.rv, "مديرية رفح");
        assertTrue(shows(list, "نتائج البحث ( 1 )"));
        row.findViewById(R.id.ShowImage).performClick();
        LastTwoOldImageActivity pictures = next(list, LastTwoOldImageActivity.class);
        // With no pictures the picture screen finishes itself, and a no-data toast is shown.
        waitFor(pictures::isFinishing);
        assertEquals("لايوجد بيانات", toast());
    }

    @Test
    public void healthInsuranceByName() {
        MainActivity main = login("admin", "admin123");
        click(main, R.id.b_InsuranceInfo);
        InsuranceInfoActivity form = next(main, InsuranceInfoActivity.class);
        click(form, R.id.search);
        assertEquals("أدخل الاسم او رقم الهوية", toast());
        type(form, R.id.name, "الشوا");
        click(form, R.id.search);
        ResultInsuranceInfoActivity list = next(form, ResultInsuranceInfoActivity.class);
        rowShowing(list, R.id.rv, "أحمد محمد أحمد الشوا");
        // A search by family name lists household members too, including the wife's relation and
        // the insurance end date.
        assertTrue(shows(list, "آمنة عبد الكريم سالم الشوا") && shows(list, "زوجة") && shows(list, "31/12/2024"));
        assertFalse(shows(list, "أبو شمالة"));
    }

    @Test
    public void workerPermitsThenHistoryThenTheCitizen() {
        MainActivity main = login("admin", "admin123");
        click(main, R.id.b_workerpermits);
        WorkerPermitsActivity form = next(main, WorkerPermitsActivity.class);
        // A first name alone searches worker permits, and the list shows only holders whose names
        // contain it.
        type(form, R.id.name, "محمد");
        click(form, R.id.search);
        ResultWorkerpermitsActivity list = next(form, ResultWorkerpermitsActivity.class);
        View row = rowShowing(list, R.id.rv, "محمد أحمد محمود الشوا");
        assertTrue(shows(list, "محمد سعيد خليل أبو سمرة"));
        assertFalse(shows(list, "أبو شمالة"));
        row.performClick();
        ResultWorkerpermitsHistActivity hist = next(list, ResultWorkerpermitsHistActivity.class);
        // The history screen lists the worker's permits by date and shows the worker's name with
        // the ID.
        rowShowing(hist, R.id.rv, "31/08/2022");
        assertTrue(shows(hist, "محمد أحمد محمود الشوا (401234567)") && shows(hist, "31/08/2024"));
        click(hist, R.id.details_information);
        ResultListSearchCitizen citizens = next(hist, ResultListSearchCitizen.class);
        // No click is made on the citizen list before the card screen is expected.
        result_search_card citizen = next(citizens, result_search_card.class);
        waitFor(() -> shows(citizen, "401234567"));
    }

    @Test
    public void officerSeesOnlyHisVehicleTilesAndAnExpiredSessionLogsOut() {
        MainActivity main = login("officer", "officer123");
        // An officer's home screen hides these four service tiles.
        for (int tile : new int[]{R.id.b_arab48, R.id.b_lose, R.id.b_InsuranceInfo, R.id.b_workerpermits}) {
            assertFalse(main.findViewById(tile).isShown());
        }
        open(main, R.id.b2_car, R.id.btn_search_car);
        assertTrue(main.findViewById(R.id.btn_traffic_service).isShown());
        // In the vehicles menu only traffic is checked as shown; the licence, advanced and
        // motorcycle tiles are hidden.
        for (int tile : new int[]{R.id.btn_information_driver, R.id.btn_search_cars, R.id.btn_search_Motorcycle}) {
            assertFalse(main.findViewById(tile).isShown());
        }
        // commit writes synchronously, so the expired token is stored before the search below
        // sends a request; the reply then sends the app back to LoginActivity.
        main.getSharedPreferences("moi", Context.MODE_PRIVATE).edit().putString("token", "bearer expired").commit();
        open(main, R.id.btn_search_car, R.id.et_id_driver);
        type(main, R.id.et_id_driver, "401234567");
        click(main, R.id.search_by_id);
        next(main, LoginActivity.class);
    }
}
