/*
 * Drives the Nejem screens end to end under Robolectric: the events list with its tabs, legend,
 * filter and paging, adding and converting events, reply sheets, wanted persons, notifications,
 * and the gates that depend on the logged-in user. Each test logs in, opens the Nejem hub, and
 * reaches a screen by clicking a tile; `open` then picks up the activity that the click started.
 * List contents arrive asynchronously, so assertions poll with `waitFor` until the expected row
 * texts show. Rows, dialog lists and spinner items are found by their visible text, never by
 * position, and `settle` gives pending main-looper work a fixed time to land. The tests assume
 * fixed records: events are named by the sequence number shown in parentheses, and wanted persons
 * by their names.
 */
package ps.moi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import kr.co.prnd.readmore.ReadMoreTextView;
import ps.moi.services.NejemPAL.AddEventActivity;
import ps.moi.services.NejemPAL.DetailsEventActivity;
import ps.moi.services.NejemPAL.DetailsWantedActivity;
import ps.moi.services.NejemPAL.EventsActivity;
import ps.moi.services.NejemPAL.NotificationActivity;
import ps.moi.services.NejemPAL.WantedActivity;

/**
 * Builds on AppTest's `login`, `waitFor`, `shows`, `texts`, `dialogView`, `toast`, `type`, `next`
 * and `rowShowing`; the helpers below add clicking, spinner picking, popup and dialog-list access.
 */
public class NejemTest extends AppTest {

    @Test
    public void eventsListTabsLegendFilterReadMarkAndRefresh() {
        // `hub()` logs in as admin, and the tile click starts EventsActivity, which `open`
        // returns.
        EventsActivity ev = open(hub(), R.id.b_show_events, EventsActivity.class);
        // Waiting for both the first and a later sequence number makes sure the first page has
        // loaded before the tabs are checked.
        waitFor(() -> shows(ev, "( 101 )") && shows(ev, "( 108 )"));
        TabLayout tabs = ev.findViewById(R.id.tabs);
        // Admin gets four tabs with no private tab; the ministry user in the conversion test gets
        // five, so the tab indexes differ between users.
        assertEquals("[الكل, وارد, صادر, المميزة]", texts(tabs).toString());
        // The third tab must drop event 101 and show 103; the negated check proves the list was
        // replaced rather than appended to.
        tabs.getTabAt(2).select();
        waitFor(() -> shows(ev, "( 103 )") && !shows(ev, "( 101 )"));
        tabs.getTabAt(3).select();
        waitFor(() -> shows(ev, "( 104 )") && !shows(ev, "( 103 )"));
        // The legend button opens a dialog of colour keys, and the check reads one entry in that
        // dialog's view.
        click(ev, R.id.key_color_btn);
        waitFor(() -> shows(dialogView(), "حدث طارئ"));
        tabs.getTabAt(0).select();
        waitFor(() -> shows(ev, "( 102 )"));
        // The detail text goes into the filter dialog's `et_reply` field; after the search only
        // 104 remains and 102 is gone.
        click(ev, R.id.filter_ico);
        ((EditText) dialogView().findViewById(R.id.et_reply)).setText("لمالكها");
        click(dialogView(), R.id.btn_Search);
        waitFor(() -> shows(ev, "( 104 )") && !shows(ev, "( 102 )"));
        // Text isn't measured here, so the library can't collapse it: its expand callback stands for the tap.
        ((ReadMoreTextView) row(ev, "( 104 )").findViewById(R.id.signalMAin)).getChangeListener().onStateChange(ReadMoreTextView.State.EXPANDED);
        // `DelegatesTest.record` reads the stored row for Seq 104, so the wait ends only once the
        // expand callback has really been written back as a view.
        waitFor(() -> "2".equals(DelegatesTest.record("nejem_events", "Seq", "104", "CountViews")));   // the read mark has arrived
        // `onRefresh` is called directly in place of a pull gesture; 102 coming back shows that
        // the refresh also drops the detail filter, and the row now carries the new view count.
        ev.onRefresh();
        waitFor(() -> shows(ev, "( 102 )") && shows(row(ev, "( 104 )"), "المشاهدات (2)"));
        // The views button fills the activity's bottom sheet with the event's viewers.
        click(row(ev, "( 104 )"), R.id.views_btn);
        waitFor(() -> shows(ev.findViewById(R.id.bottom_sheet), "أحمد محمود الإداري"));
    }

    @Test
    public void eventsFilterNarrowsByEveryField() {
        EventsActivity ev = open(hub(), R.id.b_show_events, EventsActivity.class);
        waitFor(() -> shows(ev, "( 107 )"));
        click(ev.getWindow().getDecorView(), R.id.filter_ico);
        View f = dialogView();
        ((androidx.appcompat.widget.SwitchCompat) f.findViewById(R.id.ShowAutomaticEvent_SC)).setChecked(false);
        // Ministry, event, governorate and city spinners feed the spinner after them, so `pick`
        // waits for each dependent list to fill before selecting.
        pick(f, R.id.ministry_sp, "الشرطة الفلسطينية");
        pick(f, R.id.MinistryUsers_sp, "أحمد محمود الإداري");
        pick(f, R.id.status_sp, "محول");
        pick(f, R.id.classification_sp, "سري");
        pick(f, R.id.precedence_sp, "طارئة");
        pick(f, R.id.event_sp, "حريق");
        pick(f, R.id.sub_event_sp, "حريق محل تجاري");
        pick(f, R.id.governorate_sp, "شمال غزة");
        pick(f, R.id.city_sp, "جباليا");
        pick(f, R.id.region_sp, "مخيم جباليا");
        ((EditText) f.findViewById(R.id.et_Details)).setText("البلاستيكية");
        ((EditText) f.findViewById(R.id.et_start_date)).setText("12/05/2024");
        ((EditText) f.findViewById(R.id.et_to_date)).setText("12/05/2024");
        click(f, R.id.btn_Search);
        // Exactly one row, and that row is 103, proves that all the fields are applied together as
        // one conjunction.
        waitFor(() -> ((RecyclerView) ev.findViewById(R.id.rv)).getChildCount() == 1 && shows(ev, "( 103 )"));
        // A reopened filter starts from its placeholders: no hidden city, region or sub-event of the last search.
        for (boolean automatic : new boolean[]{false, true}) { // 107 is an automatic event
            click(ev.getWindow().getDecorView(), R.id.filter_ico);
            // Settling first lets the reopened dialog load its spinners before the switch and the
            // sequence field are set.
            settle();
            ((androidx.appcompat.widget.SwitchCompat) dialogView().findViewById(R.id.ShowAutomaticEvent_SC)).setChecked(automatic);
            ((EditText) dialogView().findViewById(R.id.et_sec)).setText("107");
            click(dialogView(), R.id.btn_Search);
            // With automatic off, the automatic event 107 is excluded and the empty-state view
            // shows; with it on, 107 is listed.
            waitFor(() -> automatic ? shows(ev, "( 107 )") : ev.findViewById(R.id.no_data).isShown());
        }
    }

    @Test
    public void eventsListLoadsTheNextPageAtTheBottom() {
        EventsActivity ev = open(hub(), R.id.b_show_events, EventsActivity.class);
        RecyclerView rv = ev.findViewById(R.id.rv);
        // The first page holds exactly ten rows.
        waitFor(() -> rv.getChildCount() == 10);
        NestedScrollView sv = ev.findViewById(R.id.idNestedSV);
        // The maximum scroll offset is the content height minus the viewport height; for example,
        // content of 3000 px in a 1200 px view scrolls to 1800, which reaches the bottom.
        sv.scrollTo(0, sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight());
        // Reaching the bottom appends the next page, so the child count grows past ten and a later
        // event such as 113 appears.
        waitFor(() -> rv.getChildCount() > 10 && shows(ev, "( 113 )"));
    }

    @Test
    public void addEventThroughItsCardsThenItLeadsTheList() {
        MainActivity main = hub();
        AddEventActivity add = open(main, R.id.b_add_event, AddEventActivity.class);
        View v = add.getWindow().getDecorView();
        // Each card checks its own required spinner before moving on; without an event type the
        // first card stays put and shows a toast.
        click(v, R.id.next1);
        assertEquals("الرجاء اختيار نوع الحدث", toast());
        pick(v, R.id.type_event_sp, "بلاغ هاتفي");
        click(v, R.id.next1);
        pick(v, R.id.governorate_sp, "غزة");
        pick(v, R.id.city_sp, "مدينة غزة");
        pick(v, R.id.region_sp, "الرمال");
        pick(v, R.id.type_landmark_sp, "مسجد");
        // The landmark type is chosen but the landmark itself is not, so the second card refuses
        // to advance.
        click(v, R.id.next2);
        assertEquals("الرجاء اختيار المعلم", toast());
        pick(v, R.id.landmark_sp, "مسجد الكنز");
        click(v, R.id.next2);
        pick(v, R.id.status_sp, "جديد");
        pick(v, R.id.classification_sp, "سري");
        pick(v, R.id.precedence_sp, "عاجلة");
        pick(v, R.id.event_sp, "حريق");
        pick(v, R.id.sub_event_sp, "حريق محل تجاري");
        type(add, R.id.et_name_caller, "هاني سلمان");
        type(add, R.id.et_num_caller, "٠٥٩٩١٢٣٤٥٦");
        type(add, R.id.et_address, "شارع الوحدة");
        click(v, R.id.next3);
        type(add, R.id.topic, "حريق في مخبز بشارع الوحدة دون إصابات");
        click(v, R.id.next4);
        ViewGroup chips = add.findViewById(R.id.cvTag);
        // The chosen event preselects three ministries as checked chips once they load; the loop
        // below adds one more by clicking its chip.
        waitFor(() -> checked(chips).equals("[الشرطة الفلسطينية, الدفاع المدني, وزارة الصحة]"));
        for (int i = 0; i < chips.getChildCount(); i++)
            if (((Chip) chips.getChildAt(i)).getText().equals("الحواجز الشرطية")) chips.getChildAt(i).performClick();
        click(v, R.id.send_btn);
        // Sending closes AddEventActivity; the success toast is read only after it finishes.
        waitFor(add::isFinishing);
        assertEquals("تم إرسال الحدث بنجاح", toast());
        EventsActivity ev = open(main, R.id.b_show_events, EventsActivity.class);
        RecyclerView rv = ev.findViewById(R.id.rv);
        // The newest event must come first, so the check looks only at child 0.
        waitFor(() -> rv.getChildCount() > 0 && shows(rv.getChildAt(0), "حريق في مخبز بشارع الوحدة"));
        assertTrue(shows(rv.getChildAt(0), "بلاغ هاتفي - جديد"));
        // The row shows the creation date in dd/MM/yyyy, built here from the device clock.
        assertTrue(shows(rv.getChildAt(0), new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date())));
        // The receivers sheet must hold both the manually added chip and one of the preselected
        // ministries.
        click(rv.getChildAt(0), R.id.reciver_minstry);
        waitFor(() -> shows(ev.findViewById(R.id.bottom_sheet), "الحواجز الشرطية") && shows(ev.findViewById(R.id.bottom_sheet), "وزارة الصحة"));
    }

    @Test
    public void replySheetForwardsANestedReplyAndAReplysViewers() {
        EventsActivity ev = open(hub(), R.id.b_show_events, EventsActivity.class);
        click(row(ev, "( 101 )"), R.id.reply_btn);
        View sheet = ev.findViewById(R.id.bottom_sheet);
        RecyclerView replies = ev.findViewById(R.id.reyclerview_message_list);
        // The reply button opens the bottom sheet with the event's existing replies.
        waitFor(() -> shows(sheet, "الطريق مفتوح بالكامل") && shows(sheet, "سيارة الإسعاف في الطريق"));
        View box = ev.findViewById(R.id.layout_chatbox);
        // The first transfer click reveals the receiver spinner; the second and third close it and
        // open it again.
        click(box, R.id.button_transfer_send);
        pick(box, R.id.spinner_reciver, "وزارة الصحة");
        // Closed and opened again, the transfer takes the same ministry picked again.
        click(box, R.id.button_transfer_send);
        click(box, R.id.button_transfer_send);
        pick(box, R.id.spinner_reciver, "وزارة الصحة");
        type(ev, R.id.edittext_chatbox, "يرجى تجهيز قسم الطوارئ");
        // Sending opens a status dialog; for admin its list includes the closing status, which the
        // permissions test shows is withheld from other users.
        click(box, R.id.button_chatbox_send);
        assertTrue(choices().contains("مغلق"));
        choose("محول");
        click(dialogView(), R.id.send_btn);
        // The new reply leads the replies list and carries the picked ministry and the chosen
        // status.
        waitFor(() -> replies.getChildCount() > 0 && shows(replies.getChildAt(0), "يرجى تجهيز قسم الطوارئ"));
        assertTrue(shows(replies.getChildAt(0), "وزارة الصحة") && shows(replies.getChildAt(0), "محول"));
        View thread = row(replies, "تم توجيه دورية مرور");
        // A reply row has its own reply button and inner chat box (`edittext_chatbox1`), so a
        // nested reply is sent from inside the row.
        click(thread, R.id.reply_btn);
        ((EditText) thread.findViewById(R.id.edittext_chatbox1)).setText("وصلت الدورية");
        click(thread, R.id.button_chatbox_send);
        choose("قيد المتابعة");
        click(dialogView(), R.id.send_btn);
        // The nested reply appears in the row's own inner list, which is found again by text
        // because rows may be rebound.
        waitFor(() -> shows(row(replies, "تم توجيه دورية مرور").findViewById(R.id.reyclerview_message_list), "وصلت الدورية"));
        // A reply's views button opens a dialog listing who saw that reply.
        click(row(replies, "تم توجيه دورية مرور"), R.id.views);
        waitFor(() -> shows(dialogView(), "رامي نبيل حسونة"));
        ev.onRefresh();
        // After a refresh, the event row's reply count includes both new replies.
        waitFor(() -> shows(row(ev, "( 101 )"), "الردود (4)"));
    }

    @Test
    public void convertAPrivateEventIntoANewOnePrefilled() {
        // The ministry user has an extra private tab, which moves it into third position.
        MainActivity main = login("ministry", "ministry123");
        EventsActivity ev = open(hub(main), R.id.b_show_events, EventsActivity.class);
        TabLayout tabs = ev.findViewById(R.id.tabs);
        assertEquals("[الكل, وارد, خاصة, صادر, المميزة]", texts(tabs).toString());
        waitFor(() -> shows(ev, "( 101 )"));
        tabs.getTabAt(2).select();
        waitFor(() -> shows(ev, "( 105 )") && !shows(ev, "( 101 )"));
        // The arrow opens a balloon popup whose conversion item starts AddEventActivity filled
        // from the private event.
        click(row(ev, "( 105 )"), R.id.arrow_b);
        click(balloon(), R.id.event_conversion);
        AddEventActivity add = next(ev, AddEventActivity.class);
        // The check uses `startsWith`, so only the start of the copied topic has to match.
        waitFor(() -> ((EditText) add.findViewById(R.id.topic)).getText().toString().startsWith("مشاهدة شخص مطلوب بالقرب من جامعة فلسطين"));
        assertEquals("الزهراء قرب جامعة فلسطين", ((EditText) add.findViewById(R.id.et_address)).getText().toString());
        // The chips are the original event's receiving ministries, in order.
        assertEquals("[الاستخبارات العسكرية, الأمن الوطني, الأمن والحماية]", texts(add.findViewById(R.id.cvTag)).toString());
        // Each card shows what the event held (its spinners' chains run as the card is laid out), then it is sent.
        View v = add.getWindow().getDecorView();
        // The type spinner is polled because it reaches its copied value only after its list
        // loads.
        waitFor(() -> selected(add, R.id.type_event_sp).equals("بلاغ ميداني"));
        click(v, R.id.next1);
        waitFor(() -> selected(add, R.id.city_sp).equals("الزهراء") && selected(add, R.id.landmark_sp).equals("جامعة فلسطين"));
        click(v, R.id.next2);
        waitFor(() -> selected(add, R.id.sub_event_sp).equals("مشاهدة مطلوب") && selected(add, R.id.precedence_sp).equals("عاجلة"));
        click(v, R.id.next3);
        click(v, R.id.next4);
        click(v, R.id.send_btn);
        waitFor(add::isFinishing);
        assertEquals("تم إرسال الحدث بنجاح", toast());
        EventsActivity sent = open(main, R.id.b_show_events, EventsActivity.class);
        RecyclerView rv = sent.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() > 0 && shows(rv.getChildAt(0), "مشاهدة شخص مطلوب بالقرب من جامعة فلسطين"));
        assertTrue(shows(rv.getChildAt(0), "بلاغ ميداني"));
    }

    @Test
    public void eventViewersAndReceivingMinistries() {
        EventsActivity ev = open(hub(), R.id.b_show_events, EventsActivity.class);
        View sheet = ev.findViewById(R.id.bottom_sheet);
        click(row(ev, "( 103 )"), R.id.views_btn);
        // The viewer sheet lists exactly this event's viewers; the absent name guards against
        // viewers leaking in from another event.
        waitFor(() -> shows(sheet, "إياد حسن الكرد") && shows(sheet, "محمد ناصر أبو شمالة") && !shows(sheet, "سامر خليل عودة"));
        click(row(ev, "( 103 )"), R.id.reciver_minstry);
        // The receivers list is compared as a whole string, so both order and count matter.
        waitFor(() -> texts(ev.findViewById(R.id.reyclerview_message_list)).toString().equals("[الدفاع المدني, وزارة الصحة]"));
    }

    @Test
    public void eventDetailsFromAWantedPersonWithItsRepliesViewersAndReceivers() {
        WantedActivity w = open(hub(), R.id.b_wanted, WantedActivity.class);
        // A wanted row's case-data button opens the details of the event linked to that person.
        click(row(w, "ماهر يوسف أحمد البطش"), R.id.Case_data);
        DetailsEventActivity d = next(w, DetailsEventActivity.class);
        waitFor(() -> shows(d, "( 102 ) شجار عائلي") && shows(d, "وصلت قوة من الشرطة"));
        assertTrue(shows(d, "بلاغ ميداني - قيد المتابعة") && shows(d, "الردود (2)"));
        click(d.getWindow().getDecorView(), R.id.views_btn);
        waitFor(() -> shows(d, "وليد جمال شعت ( خانيونس )"));
        click(d.getWindow().getDecorView(), R.id.reciver_minstry);
        waitFor(() -> texts(d.findViewById(R.id.reyclerview_message_list)).toString().equals("[الشرطة الفلسطينية, جهاز الأمن الداخلي]"));
        click(d.getWindow().getDecorView(), R.id.reply_btn);
        type(d, R.id.edittext_chatbox, "تم تعميم أوصاف المطلوب");
        click(d.findViewById(R.id.layout_chatbox), R.id.button_chatbox_send);
        click(dialogView(), R.id.send_btn);
        waitFor(() -> shows(d.findViewById(R.id.reyclerview_message_list), "تم تعميم أوصاف المطلوب"));
        // The reply sent from the details screen must raise the reply count on the wanted list,
        // seen after a refresh.
        w.onRefresh();
        waitFor(() -> shows(row(w, "ماهر يوسف أحمد البطش"), "الردود (3)"));
        // `nextName` only inspects the requested activity, so DetailsWantedActivity is checked
        // without being started.
        assertEquals(DetailsWantedActivity.class.getName(), nextName(d, R.id.wanted_show));
    }

    @Test
    public void wantedPersonsTabsTotalFilterPhotoBalloonRepliesReceiversAndDetails() {
        MainActivity main = hub();
        WantedActivity w = open(main, R.id.b_wanted, WantedActivity.class);
        // The total counter joins the number and label without a space, hence texts like "3"
        // followed by the label.
        waitFor(() -> shows(w, "3مطلوب") && shows(w, "سامي عبد الله محمد الحلاق"));
        assertEquals("[المطلوبين, الموقوفين, منتهية]", texts(w.findViewById(R.id.tabs)).toString());
        // The sign view shows on rows of the first tab and is hidden on the detained tab.
        assertTrue(row(w, "سامي عبد الله").findViewById(R.id.sign).isShown());
        ((TabLayout) w.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> shows(w, "1معتقل") && shows(w, "رائد حسن علي النجار"));
        assertFalse(row(w, "رائد حسن").findViewById(R.id.sign).isShown());
        w.onRefresh();                                              // reloads the tab it is on
        waitFor(() -> shows(w, "رائد حسن علي النجار"));
        assertFalse(shows(w, "سامي عبد الله"));
        ((TabLayout) w.findViewById(R.id.tabs)).getTabAt(0).select();
        // Governorate and city filter the first tab down to one person.
        click(w.getWindow().getDecorView(), R.id.filter_ico);
        pick(dialogView(), R.id.governorate_sp, "غزة");
        pick(dialogView(), R.id.city_sp, "الزهراء");
        click(dialogView(), R.id.btn_Search);
        waitFor(() -> shows(w, "سامي عبد الله") && !shows(w, "ماهر يوسف"));
        click(w.getWindow().getDecorView(), R.id.filter_ico);      // a reopened filter drops the city
        ((EditText) dialogView().findViewById(R.id.family_name)).setText("البطش");
        click(dialogView(), R.id.btn_Search);
        waitFor(() -> shows(w, "1مطلوب") && !shows(w, "سامي عبد الله"));
        View row = row(w, "ماهر يوسف");
        click(row, R.id.img);
        // Tapping the photo opens a dialog whose card image must have a drawable.
        assertTrue(((android.widget.ImageView) dialogView().findViewById(R.id.img_card1)).getDrawable() != null);
        click(row, R.id.arrow_b);
        assertTrue(shows(balloon(), "متوسط القامة، يرتدي نظارة طبية"));
        click(row, R.id.reply_btn);
        waitFor(() -> shows(w.findViewById(R.id.bottom_sheet), "المطلوب لم يكن في المكان"));
        click(row, R.id.reciver_minstry);
        waitFor(() -> texts(w.findViewById(R.id.reyclerview_message_list)).toString().equals("[الشرطة الفلسطينية, الحواجز الشرطية]"));
        EventsActivity ev = open(main, R.id.b_show_events, EventsActivity.class);
        // An event row linked to a wanted person opens that person's details through
        // `wanted_show`.
        click(row(ev, "( 102 )"), R.id.wanted_show);
        DetailsWantedActivity dw = next(ev, DetailsWantedActivity.class);
        waitFor(() -> shows(dw, "ماهر يوسف أحمد البطش"));
        assertEquals("[مطلوب]", texts(dw.findViewById(R.id.sign)).toString());
        click(dw.getWindow().getDecorView(), R.id.reply_btn);
        waitFor(() -> shows(dw.findViewById(R.id.bottom_sheet), "وصلت قوة من الشرطة"));
    }

    @Test
    public void notificationsAndRepliesTabsOpenTheEventAndClear() {
        MainActivity main = hub();
        // The notification bell must be visible on the hub for admin.
        assertTrue(main.findViewById(R.id.notifcation).isShown());
        NotificationActivity n = open(main, R.id.notifcation, NotificationActivity.class);
        // The first tab shows event notifications and the second shows reply notifications; each
        // must exclude the other's item.
        waitFor(() -> shows(n, "شجار عائلي - حي الأمل") && !shows(n, "أعيدت المركبة لمالكها"));
        ((TabLayout) n.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> shows(n, "أعيدت المركبة لمالكها") && !shows(n, "شجار عائلي - حي الأمل"));
        ((TabLayout) n.findViewById(R.id.tabs)).getTabAt(0).select();
        row(n, "شجار عائلي - حي الأمل").performClick();
        DetailsEventActivity d = next(n, DetailsEventActivity.class);
        waitFor(() -> shows(d, "( 102 ) شجار عائلي"));
        // After its event is opened, a notification drops out on refresh while another unread one
        // remains.
        n.onRefresh();
        waitFor(() -> shows(n, "تصادم مركبات - الرمال") && !shows(n, "شجار عائلي - حي الأمل"));
        // Clearing empties only the current tab, as the reply notification is still listed on the
        // second tab.
        click(n.getWindow().getDecorView(), R.id.clear_btn);
        waitFor(() -> n.findViewById(R.id.no_data).isShown());
        assertEquals("تم مسح الإشعارات", toast());
        ((TabLayout) n.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> shows(n, "أعيدت المركبة لمالكها"));
    }

    @Test
    public void aNestedReplyRefreshesTheScreenItWasSentFrom() {
        WantedActivity w = open(hub(), R.id.b_wanted, WantedActivity.class);
        click(row(w, "سامي عبد الله"), R.id.reply_btn);
        RecyclerView replies = w.findViewById(R.id.reyclerview_message_list);
        View thread = row(replies, "تمت متابعة المكان");
        click(thread, R.id.reply_btn);
        ((EditText) thread.findViewById(R.id.edittext_chatbox1)).setText("شوهد مجدداً قرب الجامعة");
        click(thread, R.id.button_chatbox_send);
        click(dialogView(), R.id.send_btn);
        waitFor(() -> shows(row(replies, "تمت متابعة المكان").findViewById(R.id.reyclerview_message_list), "شوهد مجدداً قرب الجامعة"));
    }

    @Test
    public void tabsAndReplyStatusesFollowThePermissions() {
        // Nejem without the outgoing events, the first wanted list and the closing of events.
        MainActivity main = login("nejem.receiver", "nejem123");
        EventsActivity ev = open(hub(main), R.id.b_show_events, EventsActivity.class);
        TabLayout tabs = ev.findViewById(R.id.tabs);
        assertEquals("[الكل, وارد, المميزة]", texts(tabs).toString());
        waitFor(() -> shows(ev, "( 102 )"));
        // With the outgoing tab hidden, index 2 is now the featured tab.
        tabs.getTabAt(2).select();
        waitFor(() -> shows(ev, "( 104 )") && !shows(ev, "( 102 )") && !shows(ev, "( 103 )"));
        click(row(ev, "( 104 )"), R.id.reply_btn);
        type(ev, R.id.edittext_chatbox, "تم");
        View box = ev.findViewById(R.id.layout_chatbox);
        // Clicks send on each poll until the latest dialog holds a ListView; `performClick`
        // returns true only when a click listener ran.
        waitFor(() -> box.findViewById(R.id.button_chatbox_send).performClick() && list(dialogView()) != null);
        // Without the right to close events, the status list lacks the closing status.
        assertEquals("[جديد, قيد المتابعة, محول]", choices());
        WantedActivity w = open(main, R.id.b_wanted, WantedActivity.class);
        // The first wanted tab is hidden, so index 0 is the detained list and index 1 is the ended
        // one.
        assertEquals("[الموقوفين, منتهية]", texts(w.findViewById(R.id.tabs)).toString());
        waitFor(() -> shows(w, "1معتقل") && shows(w, "رائد حسن علي النجار"));
        ((TabLayout) w.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> shows(w, "فادي كمال سعيد أبو عمرة") && !shows(w, "رائد حسن"));
    }

    @Test
    public void thePrivateTabFollowsTheUserEachTimeTheHubOpens() {
        MainActivity main = login("ministry", "ministry123");
        EventsActivity ev = open(hub(main), R.id.b_show_events, EventsActivity.class);
        assertTrue(texts(ev.findViewById(R.id.tabs)).contains("خاصة"));
        // Finishing this screen, then logging in again as admin through `hub()`, checks that the
        // tabs are rebuilt for the new user.
        ev.finish();
        EventsActivity ev2 = open(hub(), R.id.b_show_events, EventsActivity.class);
        assertFalse(texts(ev2.findViewById(R.id.tabs)).contains("خاصة"));
        click(row(ev2, "( 101 )"), R.id.arrow_b);
        // Admin's balloon hides the conversion item.
        assertFalse(balloon().findViewById(R.id.event_conversion).isShown());
    }

    @Test
    public void gatesAndErrorPaths() {
        MainActivity officer = login("officer", "officer123");
        // An officer's home lacks the Nejem tile entirely.
        assertFalse(officer.findViewById(R.id.b_nejem).isShown());
        MainActivity unaffiliated = hub(login("nejem.unaffiliated", "nejem456"));
        click(unaffiliated, R.id.b_show_events);
        // A Nejem user tied to no agency gets a toast, and no activity is started.
        assertEquals("المستخدم غير منتسب الى اي من الاجهزة", toast());
        assertTrue(shadowOf(unaffiliated).getNextStartedActivity() == null);
        MainActivity main = hub();
        WantedActivity w = open(main, R.id.b_wanted, WantedActivity.class);
        waitFor(() -> shows(w, "3مطلوب"));
        click(w.getWindow().getDecorView(), R.id.filter_ico);
        ((EditText) dialogView().findViewById(R.id.IDNumber)).setText("999999999");
        click(dialogView(), R.id.btn_Search);
        waitFor(() -> w.findViewById(R.id.no_data).isShown() && shows(w, "0مطلوب"));
        // An unknown seq given to the details screen produces a not-found toast.
        android.content.Intent bad = new android.content.Intent(w, DetailsWantedActivity.class).putExtra("seq", "999");
        Robolectric.buildActivity(DetailsWantedActivity.class, bad).setup();
        waitFor(() -> "المطلوب غير موجود".equals(toast()));
        // `commit` writes synchronously, so the next screen already reads the expired token and
        // redirects to login.
        main.getSharedPreferences("moi", Context.MODE_PRIVATE).edit().putString("token", "bearer expired").commit();
        EventsActivity ev = open(main, R.id.b_show_events, EventsActivity.class);
        next(ev, ps.moi.services.User.LoginActivity.class);
        assertEquals("انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", toast());
    }

    // --- helpers --------------------------------------------------------------------------------

    /** admin at home opens the Nejem tile; returns home with the hub shown. */
    static MainActivity hub() {
        // Always logs in as admin.
        return hub(login("admin", "admin123"));
    }

    /**
     * Returns the same MainActivity, so later `open` calls start from it; both waits cover the
     * tile and hub buttons appearing asynchronously.
     */
    static MainActivity hub(MainActivity main) {
        waitFor(() -> main.findViewById(R.id.b_nejem) != null);
        click(main, R.id.b_nejem);
        waitFor(() -> main.findViewById(R.id.b_show_events) != null);
        return main;
    }

    /** The content of the balloon last shown. */
    static View balloon() {
        // Balloons are PopupWindows, so the shadow application's latest popup holds the one just
        // shown.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String selected(Activity a, int spinner) {
        // `String.valueOf` turns a missing selection into "null", so callers compare strings
        // without a null check.
        Object item = ((Spinner) a.findViewById(spinner)).getSelectedItem();
        return String.valueOf(item);
    }

    /** The class of the screen a click asks for. */
    static String nextName(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
        // `getNextStartedActivity` takes the intent off Robolectric's queue; it is null, and this
        // line throws, when the click started nothing.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        // `next` is given the same activity the click came from, so it reads that activity's
        // started intent.
        click(from, id);
        return next(from, type);
    }

    static void click(View root, int id) {
        // Fails the test when the view has no click listener; idling the main looper then runs
        // whatever the click posted, such as dialogs or activity starts.
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object field(Object o, String f) {
        // `getDeclaredField` looks only at the object's own class, not superclasses; any
        // reflection failure is rethrown unchecked.
        try { java.lang.reflect.Field fl = o.getClass().getDeclaredField(f); fl.setAccessible(true); return fl.get(o); } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** The texts of the checked chips, in order. */
    static String checked(ViewGroup chips) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++)
            if (((Chip) chips.getChildAt(i)).isChecked()) out.add(((Chip) chips.getChildAt(i)).getText().toString());
        return out.toString();
    }

    /** The row of the screen's main list that shows the text. */
    static View row(Activity a, String text) {
        // Searches the activity's `rv` list, the main list on these screens.
        return rowShowing(a, R.id.rv, text);
    }

    static View row(RecyclerView rv, String text) {
        // Used for lists inside sheets or rows, such as replies.
        return rowShowing(rv, text);
    }

    /** The items of the latest dialog's list (a status choice). */
    static String choices() {
        // Throws when the latest dialog holds no ListView, since `list` then returns null.
        ListView lv = list(dialogView());
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) out.add(String.valueOf(lv.getAdapter().getItem(i)));
        return out.toString();
    }

    static void choose(String text) {
        ListView lv = list(dialogView());
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (String.valueOf(lv.getAdapter().getItem(i)).equals(text)) lv.performItemClick(null, i, i);
    }

    static ListView list(View v) {
        // Depth-first, so the first ListView in pre-order wins; a null or leaf view returns null.
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /** Picks the spinner's item with this text, once the spinner's list has it. */
    static void pick(View root, int id, String text) {
        Spinner sp = root.findViewById(id);
        // A one-element array lets the lambda record the index; if several items match, the last
        // one is kept.
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; sp.getAdapter() != null && i < sp.getAdapter().getCount(); i++)
                if (String.valueOf(sp.getAdapter().getItem(i)).equals(text)) at[0] = i;
            return at[0] >= 0;
        });
        // Settling before selecting lets the spinner report its first item, so that report cannot
        // override this pick; settling after lets dependent spinners load.
        settle();
        sp.setSelection(at[0]);
        settle();
    }

    /** Lets the replies in flight land and the lists they fill report their first item, as a user's pace does. */
    static void settle() {
        // Runs for 300 ms of wall time, idling about every 20 ms (roughly 15 passes); sleeping
        // lets background replies reach the looper. An interrupt is rethrown unchecked.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
