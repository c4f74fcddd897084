/*
 * Exercises the housekeeper's side of appointments and safety reports through Robolectric against
 * the stub server. Before each test the server is reset and the housekeeper account is logged in.
 * A test then opens a list screen, waits for a row, clicks it and follows the chain of screens it
 * starts, using HkTestSupport helpers that find rows by a column's text and confirm dialogs.
 * Screens started for a result get their picker's result code and intent by hand through the
 * shadow, as the framework would deliver them. Outcomes are checked on the server's records
 * (appointment status, use counts, images) and on what the lists show afterwards.
 */
package com.zennedor.liuxue.feature.my_house_keeper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.my_house_keeper.photoPick.PhotoPickerActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.AssesmentActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.ChooseClientActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.EditAssesmentReportActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKAddExtraMessageActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKCancelServiceActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKCanceledServiceListActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKDisagreeCancelActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKFinishServiceActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKFinishedServiceActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKMyUserListActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKReservedActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKServiceDetailActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.NewAssesmentReportActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.PersonListActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.RequireCancelServiceActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.ReserveCommitActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.ReserveServiceActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.ReserveServiceDetailActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.SafetyAssessmentListActivity;
import com.zennedor.liuxue.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.zennedor.liuxue.AppTestSupport.await;
import static com.zennedor.liuxue.feature.my_house_keeper.HkTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The housekeeper's appointments (lists, detail, cancel requests, completion, messages, bookings) and safety assessments. */
@RunWith(RobolectricTestRunner.class)
public class HKAppointmentJobsTest {
    /**
     * Stub backend returned by reset; appointment, cancel request and report records are read from
     * it by id or by list.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = reset();
        // Every test acts as the housekeeper; tests that need another user log in again
        // themselves.
        loginWithProfile(SERVANT, SERVANT_PASSWORD);
    }

    /** Whether each of Agree, Disagree, Extra message, Cancel and Complete can be seen on the detail. */
    private static List<Boolean> buttonsShown(HKServiceDetailActivity detail) {
        // The order of the list matters: tests compare it with a five-element list in the order
        // Agree, Disagree, Extra, Cancel, Complete. isShown is true only if the button and all its
        // ancestors are visible.
        List<Boolean> shown = new ArrayList<>();
        for (int id : new int[]{R.id.hk_service_detail_agree_btn, R.id.hk_service_detail_disagree_btn,
                R.id.hk_service_detail_extra_btn, R.id.hk_service_detail_cancel_btn, R.id.hk_service_detail_finish_btn}) {
            shown.add(detail.findViewById(id).isShown());
        }
        return shown;
    }

    private JsonObject appointment(int id) {
        // The record is looked up anew on every call, so assertions see the status the server
        // holds after an action.
        return server.find("appointments", "id", id);
    }

    /** The servant's reserved list, then the detail of the appointment created at this time. */
    private HKServiceDetailActivity reservedDetail(String createdAt) {
        HKReservedActivity reserved = open(HKReservedActivity.class);
        RecyclerView list = reserved.findViewById(R.id.rsed_rv);
        // Rows arrive asynchronously, so the row for the given creation time is clicked only once
        // it is listed.
        await(() -> column(list, R.id.reserve_service_date).contains(createdAt));
        row(list, R.id.reserve_service_date, createdAt).performClick();
        HKServiceDetailActivity detail = next(HKServiceDetailActivity.class);
        // The service name is filled when the detail request returns, so an empty name means the
        // detail has not loaded yet.
        await(() -> !text(detail, R.id.hk_service_detail_service_tv).isEmpty());
        return detail;
    }

    @Test
    public void eachAppointmentListShowsItsRows() {
        // Each row holds a screen, its list view id, the server collection and the status the list
        // shows. Cancel requests are shown at status 0, and appointments at 0 (reserved), 1
        // (cancelled) or 2 (finished).
        Object[][] lists = {{RequireCancelServiceActivity.class, R.id.rs_cancel_rv, "cancelRequests", 0},
                {HKReservedActivity.class, R.id.rsed_rv, "appointments", 0},
                {HKCanceledServiceListActivity.class, R.id.hk_cancel_rv, "appointments", 1},
                {HKFinishedServiceActivity.class, R.id.hk_finished_rv, "appointments", 2}};
        for (Object[] l : lists) {
            // The table is Object[][], so the class needs an unchecked cast before it can be
            // opened.
            @SuppressWarnings("unchecked") Activity screen = open((Class<Activity>) l[0]);
            RecyclerView list = screen.findViewById((Integer) l[1]);
            // At most ten rows are expected on first load: fourteen matching records give ten
            // rows, three give three.
            int count = Math.min(10, records(server, (String) l[2], "status", l[3]).size());
            View none = screen.findViewById(R.id.no_data_tv);
            // An empty collection shows the no-data view instead of rows, so that is what is
            // awaited when count is 0.
            await(() -> count == 0 ? none.getVisibility() == View.VISIBLE : rows(list).size() == count);
        }
        HKFinishedServiceActivity finished = open(HKFinishedServiceActivity.class);
        RecyclerView list = finished.findViewById(R.id.hk_finished_rv);
        await(() -> column(list, R.id.reserve_service_date).contains("2026-02-03 17:00"));
        assertEquals("Home visit", text(row(list, R.id.reserve_service_date, "2026-02-03 17:00"), R.id.reserve_service_name_tv));
        row(list, R.id.reserve_service_date, "2026-02-03 17:00").performClick();
        HKServiceDetailActivity done = next(HKServiceDetailActivity.class);
        await(() -> !text(done, R.id.hk_service_detail_service_tv).isEmpty());
        // A finished appointment offers none of the five actions.
        assertEquals(Arrays.asList(false, false, false, false, false), buttonsShown(done));

        // A finished appointment may come without a completion message: its detail still opens.
        JsonElement message = appointment(3).remove("completeMsg");
        try {
            click(row(list, R.id.reserve_service_date, "2026-02-03 17:00"));
            HKServiceDetailActivity bare = next(HKServiceDetailActivity.class);
            await(() -> "Home visit".equals(text(bare, R.id.hk_service_detail_service_tv)));
        } finally {
            appointment(3).add("completeMsg", message);
        }
    }

    @Test
    public void detailShowsTheAppointment() {
        HKServiceDetailActivity detail = reservedDetail("2026-03-19 10:00");
        assertEquals("Airport pickup", text(detail, R.id.hk_service_detail_service_tv));
        assertEquals("My sister arrives", text(detail, R.id.hk_service_detail_remark_tv));
        assertEquals("Australia", text(detail, R.id.hk_service_detail_country_tv));
        assertEquals(detail.getString(R.string.brothers), text(detail, R.id.hk_service_detail_relation_tv));
    }

    @Test
    public void approvingCancelsTheAppointmentAndRejectingKeepsIt() {
        RequireCancelServiceActivity requests = open(RequireCancelServiceActivity.class);
        RecyclerView list = requests.findViewById(R.id.rs_cancel_rv);
        await(() -> column(list, R.id.reserve_service_date).contains("2026-03-18 12:00"));
        row(list, R.id.reserve_service_date, "2026-03-18 12:00").performClick();
        HKServiceDetailActivity detail = next(HKServiceDetailActivity.class);
        await(() -> "Airport pickup".equals(text(detail, R.id.hk_service_detail_service_tv)));
        // A pending cancel request offers only Agree and Disagree.
        assertEquals(Arrays.asList(true, true, false, false, false), buttonsShown(detail));
        click(detail, R.id.hk_service_detail_agree_btn);
        confirmDialog();
        await(detail::isFinishing);
        // Agreeing moves the appointment to status 1, which is what the cancelled list shows.
        assertEquals(1, appointment(5).get("status").getAsInt());

        RequireCancelServiceActivity again = open(RequireCancelServiceActivity.class);
        RecyclerView againList = again.findViewById(R.id.rs_cancel_rv);
        await(() -> column(againList, R.id.reserve_service_date).contains("2026-03-19 12:00"));
        // The approved request must have left the list while the other one remains.
        assertTrue(!column(againList, R.id.reserve_service_date).contains("2026-03-18 12:00"));
        row(againList, R.id.reserve_service_date, "2026-03-19 12:00").performClick();
        HKServiceDetailActivity other = next(HKServiceDetailActivity.class);
        await(() -> "Airport pickup".equals(text(other, R.id.hk_service_detail_service_tv)));
        click(other, R.id.hk_service_detail_disagree_btn);
        HKDisagreeCancelActivity disagree = next(HKDisagreeCancelActivity.class);
        click(disagree, R.id.hk_disagree_commit_btn);
        // An empty rejection reason is refused with a toast before anything is sent.
        assertEquals(disagree.getString(R.string.Please_fill_rejection), ShadowToast.getTextOfLatestToast());
        type(disagree, R.id.hk_disagree_ed, "The flight is confirmed");
        click(disagree, R.id.hk_disagree_commit_btn);
        confirmDialog();
        // Sending the rejection closes both the reason screen and the detail behind it.
        await(() -> disagree.isFinishing() && other.isFinishing());
        // The appointment stays reserved at status 0, while its cancel request is marked 2.
        assertEquals(0, appointment(6).get("status").getAsInt());
        assertEquals(2, server.find("cancelRequests", "id", 3).get("status").getAsInt());
    }

    @Test
    public void completingAServiceRecordsItsUseCount() {
        HKServiceDetailActivity detail = reservedDetail("2026-03-15 09:30");
        click(detail, R.id.hk_service_detail_finish_btn);
        HKFinishServiceActivity finish = next(HKFinishServiceActivity.class);
        click(finish, R.id.hk_finished_btn);
        // Without a note, completion is refused with a toast.
        assertEquals(finish.getString(R.string.Please_completion_information), ShadowToast.getTextOfLatestToast());
        // One press of plus shows 2 as the use count, the value the server then records.
        click(finish, R.id.hk_bill_plus_btn);
        assertEquals("2", text(finish, R.id.hk_finish_consume_content_tv));
        type(finish, R.id.hk_finish_ed, "Went with him to the dentist");
        click(finish, R.id.hk_finished_btn);
        confirmDialog();
        // Both the completion form and the detail behind it close once the server accepts.
        await(() -> finish.isFinishing() && detail.isFinishing());
        assertEquals(2, appointment(1).get("status").getAsInt());
        assertEquals(2, appointment(1).get("serviceUseCount").getAsInt());
        HKFinishedServiceActivity finished = open(HKFinishedServiceActivity.class);
        RecyclerView list = finished.findViewById(R.id.hk_finished_rv);
        String done = appointment(1).get("completeDateByTimezone").getAsString();
        // The list shows the completion time without its last three characters, so those are cut
        // off before matching.
        await(() -> column(list, R.id.reserve_service_date).contains(done.substring(0, done.length() - 3)));
    }

    @Test
    public void cancellingAServiceCountsDownTheTimeLeft() {
        HKServiceDetailActivity detail = reservedDetail("2026-03-20 08:45");
        // A reserved appointment offers Extra, Cancel and Complete but not Agree or Disagree.
        assertEquals(Arrays.asList(false, false, true, true, true), buttonsShown(detail));
        click(detail, R.id.hk_service_detail_cancel_btn);
        HKCancelServiceActivity cancel = next(HKCancelServiceActivity.class);
        // The remaining time handed to the cancel screen must exceed 70 * 3600 = 252000.
        assertTrue(cancel.getIntent().getLongExtra("remainTime", 0) > 70 * 3600);
        String zero = cancel.getString(R.string.home_Remaining) + " " + DateUtils.formatDuringSimple(cancel, 0);
        // The countdown label must not read as zero, so it is built from the time passed in.
        assertNotEquals(zero, text(cancel, R.id.hk_cancel_left_time_tv));
        type(cancel, R.id.hk_cancel_ed, "The clinic closed");
        click(cancel, R.id.hk_cancel_btn);
        confirmDialog();
        await(cancel::isFinishing);
        assertEquals(1, appointment(7).get("status").getAsInt());
    }

    @Test
    public void extraMessagesShowOnTheDetail() {
        String[] sent = {"Bring the spare key", "Ring twice"};
        for (String message : sent) {
            // Each send closes the detail, so every message goes through a freshly opened detail.
            HKServiceDetailActivity detail = reservedDetail("2026-03-16 11:00");
            click(detail, R.id.hk_service_detail_extra_btn);
            HKAddExtraMessageActivity add = next(HKAddExtraMessageActivity.class);
            assertEquals("Home visit", text(add, R.id.hk_add_message_content_tv));
            click(add, R.id.hk_add_message_btn);
            assertEquals(add.getString(R.string.Please_enter_additional_message), ShadowToast.getTextOfLatestToast());
            type(add, R.id.hk_add_message_ed, message);
            click(add, R.id.hk_add_message_btn);
            confirmDialog();
            await(() -> add.isFinishing() && detail.isFinishing());
        }

        HKServiceDetailActivity again = reservedDetail("2026-03-16 11:00");
        RecyclerView messages = again.findViewById(R.id.hk_service_detail_rv);
        // both rows are laid out within the screen, as the screen itself lays out the list
        await(() -> messages.getChildCount() == sent.length);
        for (int i = 0; i < sent.length; i++) {
            assertEquals(sent[i], text(messages.getChildAt(i), R.id.service_detail_message_content_tv));
            // Each message row must end above the bottom of the window.
            assertTrue(messages.getChildAt(i).getBottom() < again.getWindow().getDecorView().getHeight());
        }
    }

    @Test
    public void bookingForAClientListsTheAppointmentAsReserved() {
        HKMyUserListActivity clients = open(HKMyUserListActivity.class);
        RecyclerView clientList = clients.findViewById(R.id.hk_user_list_rx);
        // Clients load asynchronously; the reserve link inside the chosen client's row starts the
        // booking.
        await(() -> column(clientList, R.id.hk_user_item_name_tv).contains("李明"));
        row(clientList, R.id.hk_user_item_name_tv, "李明").findViewById(R.id.item_hk_reserve_ll).performClick();
        ReserveServiceActivity services = next(ReserveServiceActivity.class);
        RecyclerView serviceList = services.findViewById(R.id.rs_rv);
        await(() -> column(serviceList, R.id.reserve_service_name_tv).contains("Home visit"));
        // Airport pickup is offered in two countries, 2 + 1 uses left.
        assertEquals("（3Times）", text(row(serviceList, R.id.reserve_service_name_tv, "Airport pickup"), R.id.reserve_service_time_tv));
        // Ticks the service's checkbox before the selection is confirmed with rs_btn.
        row(serviceList, R.id.reserve_service_name_tv, "Home visit").findViewById(R.id.reserve_service_cb).performClick();
        click(services, R.id.rs_btn);
        ReserveServiceDetailActivity detail = next(ReserveServiceDetailActivity.class);
        // The person served is picked from those booked for before: the client's father.
        click(detail, R.id.rs_user_select_tv);
        // The started intent is kept so the person list can be built from it and its result
        // delivered back against it.
        Intent personIntent = nextIntent();
        PersonListActivity persons = open(PersonListActivity.class, personIntent);
        RecyclerView people = persons.findViewById(R.id.my_person_list_rv);
        await(() -> column(people, R.id.reserve_person_phone_tv).contains("+8613900000001"));
        row(people, R.id.reserve_person_phone_tv, "+8613900000001").performClick();
        // The person list's result code and data are handed to the detail, as the framework would
        // after the list finishes.
        shadowOf(detail).receiveResult(personIntent, shadowOf(persons).getResultCode(), shadowOf(persons).getResultIntent());
        assertEquals(detail.getString(R.string.parents), text(detail, R.id.rs_product_bill_relationship_tv_content));
        int before = server.list("appointments").size();
        book(detail, 263);
        // The new appointment is appended, so it sits at index before in the list.
        await(() -> server.list("appointments").size() == before + 1);
        JsonObject booked = server.list("appointments").get(before).getAsJsonObject();
        // It is booked for the client, with the chosen person's given name and relation.
        assertEquals(1, booked.get("userId").getAsInt());
        assertEquals("Hua", booked.get("serveFirstName").getAsString());
        assertEquals("parents", booked.get("relation").getAsString());
        ReserveCommitActivity commit = next(ReserveCommitActivity.class);
        click(commit, R.id.rs_commit_btn);
        // Committing closes the confirmation screen at once, with no wait for a request.
        assertTrue(commit.isFinishing());
        HKReservedActivity reserved = open(HKReservedActivity.class);
        RecyclerView list = reserved.findViewById(R.id.rsed_rv);
        String created = booked.get("createTimeByTimezone").getAsString();
        await(() -> column(list, R.id.reserve_service_date).contains(created.substring(0, created.length() - 3)));
    }

    @Test
    public void aNewAssessmentWithTwoPhotosIsListedEditedAndRead() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Two small PNGs in the public camera folder are the only pictures the picker finds, hence
        // the count of 2 below.
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        album.mkdirs();
        for (String name : new String[]{"door.png", "street.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(album, name))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        SafetyAssessmentListActivity reports = open(SafetyAssessmentListActivity.class);
        click(reports, R.id.add);
        NewAssesmentReportActivity report = next(NewAssesmentReportActivity.class);
        click(report, R.id.tv_client_name);
        Intent chooseIntent = nextIntent();
        ChooseClientActivity choose = open(ChooseClientActivity.class, chooseIntent);
        RecyclerView customers = choose.findViewById(R.id.recyclerView_one);
        await(() -> column(customers, R.id.tv_name).contains("Chen Jie"));
        row(customers, R.id.tv_name, "Chen Jie").performClick();
        click(choose, R.id.confirm);
        // The chosen client's result fills in the report's country.
        shadowOf(report).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("Australia", text(report, R.id.tv_country));

        GridView grid = report.findViewById(R.id.gridView);
        // Cell 0 of the still empty grid is the add cell, which opens the photo picker.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent pickIntent = nextIntent();
        PhotoPickerActivity picker = open(PhotoPickerActivity.class, pickIntent);
        GridView photos = picker.findViewById(R.id.photo_picker_grid);
        assertEquals(2, photos.getAdapter().getCount());
        // The first and second photos are selected, then title_right_tv confirms the choice.
        photos.performItemClick(null, 0, 0);
        photos.performItemClick(null, 1, 1);
        click(picker, R.id.title_right_tv);
        shadowOf(report).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two chosen photos plus the add cell make three grid cells.
        assertEquals(3, grid.getAdapter().getCount());

        type(report, R.id.et_report_content, "The new flat has a sound lock and a lit street.");
        int before = server.list("safetyReports").size();
        await(() -> true);
        click(report, R.id.add);
        confirmDialog();
        await(report::isFinishing);
        // The new report is appended at index before; it carries both images and the chosen
        // client's user id.
        JsonObject added = server.list("safetyReports").get(before).getAsJsonObject();
        assertEquals(2, added.getAsJsonArray("images").size());
        assertEquals(301, added.get("userId").getAsInt());

        SafetyAssessmentListActivity list = open(SafetyAssessmentListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        await(() -> column(rows, R.id.item_client_name).contains("Chen Jie(Australia)"));
        type(list, R.id.hk_search_ed, "Chen Jie");
        click(list, R.id.hk_search_tv);
        // Searching by name must leave only that client's reports in the list.
        await(() -> column(rows, R.id.item_client_name).stream().allMatch("Chen Jie(Australia)"::equals));
        row(rows, R.id.item_client_name, "Chen Jie(Australia)").findViewById(R.id.item_edit).performClick();
        EditAssesmentReportActivity edit = next(EditAssesmentReportActivity.class);
        await(() -> text(edit, R.id.et_report_content).startsWith("The new flat"));
        type(edit, R.id.et_report_content, "The new flat has a sound lock; the street lights were fixed.");
        click(edit, R.id.add);
        confirmDialog();
        await(edit::isFinishing);
        JsonArray images = added.getAsJsonArray("images");
        // Editing only the text keeps the two stored images.
        assertEquals(2, images.size());

        // The client logs in to read the report, opened by its id.
        loginWithProfile("+61400000301", "user3011");
        AssesmentActivity read = open(AssesmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), AssesmentActivity.class)
                .putExtra("safetyId", added.get("id").getAsInt()));
        await(() -> text(read, R.id.tv_content).endsWith("the street lights were fixed."));
        assertEquals(2, ((GridView) read.findViewById(R.id.gridView)).getAdapter().getCount());

        // A photo added on the edit screen and submitted at once, while it is still being compressed, is uploaded.
        loginWithProfile(SERVANT, SERVANT_PASSWORD);
        EditAssesmentReportActivity more = open(EditAssesmentReportActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditAssesmentReportActivity.class).putExtra("id", added.get("id").getAsInt()));
        GridView moreGrid = more.findViewById(R.id.gridView);
        // Three cells mean the two stored photos are loaded; index 2 is then the add cell.
        await(() -> moreGrid.getAdapter().getCount() == 3);
        moreGrid.performItemClick(moreGrid.getAdapter().getView(2, null, moreGrid), 2, 2);
        Intent morePick = nextIntent();
        PhotoPickerActivity morePicker = open(PhotoPickerActivity.class, morePick);
        ((GridView) morePicker.findViewById(R.id.photo_picker_grid)).performItemClick(null, 0, 0);
        click(morePicker, R.id.title_right_tv);
        shadowOf(more).receiveResult(morePick, shadowOf(morePicker).getResultCode(), shadowOf(morePicker).getResultIntent());
        click(more, R.id.add);
        confirmDialog();
        await(more::isFinishing);
        // The photo added while editing joins the two already stored, giving three.
        assertEquals(3, added.getAsJsonArray("images").size());
    }
}
