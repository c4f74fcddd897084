/*
 * Exercises the live feature under Robolectric: the paged list of lives and replays, watching a
 * live after login, room chat through a second EMClient, redeem codes, a purchase through WeChat,
 * resuming a replay, and a lecturer starting and ending a live. The screen helpers and the
 * STUDENT, OTHER and LECTURER accounts come from LiveVideoTestSupport. Each test starts from its
 * reset(), logs in the account it needs and opens a screen with a liveId extra. It then waits
 * until the server's lists, such as lives, liveOrders and liveAccess, show up in the views. Some
 * tests also add server rows, and the paging test removes the rows it added.
 */
package com.zennedor.liuxue.feature.live;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.live.fragment.LiveListFragement;
import com.zennedor.liuxue.feature.live.ui.EndBroadcastActivity;
import com.zennedor.liuxue.feature.live.ui.LivePaymentSelectedActivity;
import com.zennedor.liuxue.feature.live.ui.LivePullDetailActivity;
import com.zennedor.liuxue.feature.live.ui.LivePushDetailActivity;
import com.zennedor.liuxue.feature.live.ui.LiveReplayActivity;
import com.zennedor.liuxue.feature.live.ui.MyBroadcastActivity;
import com.zennedor.liuxue.feature.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zennedor.liuxue.feature.live.LiveVideoTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @Before
    public void fresh() {
        reset();
    }

    /**
     * Builds an explicit intent for the screen with the int extra liveId, which the live screens
     * read.
     */
    private static Intent live(Class<?> screen, int liveId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("liveId", liveId);
    }

    @Test
    public void liveListPagesLivesThenReplaysAndOpensThem() {
        // running counts lives with status 1 and all counts those with status 1 or 2; the list
        // shows exactly these, live ones first.
        int running = 0, all = 0;
        for (JsonElement e : AppTestSupport.server().list("lives")) {
            int status = e.getAsJsonObject().get("liveStatus").getAsInt();
            if (status == 1) running++;
            if (status == 1 || status == 2) all++;
        }
        LiveListFragement fragment = new LiveListFragement();
        host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.ts_item_rv);
        // The first page holds ten rows. The item count updates before layout, so the test also
        // waits for row 0's holder.
        AppTestSupport.await(() -> list.getAdapter().getItemCount() == 10);
        AppTestSupport.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Live", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("Fang Wang", ((TextView) first.findViewById(R.id.item_name)).getText().toString());

        list.scrollToPosition(9);
        AppTestSupport.await(() -> list.findViewHolderForAdapterPosition(9) != null);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Copied into an effectively final local so the lambda can use it.
        int total = all;
        AppTestSupport.await(() -> list.getAdapter().getItemCount() == total);

        clickRow(list, 0, 0);
        assertTrue(started(fragment.getActivity(), LivePullDetailActivity.class).getIntExtra("liveId", 0) > 0);
        // Live rows come first, so the row at index running is the first replay. With 4 live and 7
        // replays, row 4 is a replay and opens LiveReplayActivity, and the server says that live's
        // status is 2.
        clickRow(list, running, 0);
        Intent replay = started(fragment.getActivity(), LiveReplayActivity.class);
        assertEquals(2, AppTestSupport.server().find("lives", "id", replay.getIntExtra("liveId", 0)).get("liveStatus").getAsInt());
    }

    @Test
    public void watchingNeedsLoginAndAfterLoggingInFromThereAnOwnedLivePlays() {
        ActivityController<LivePullDetailActivity> controller = Robolectric.buildActivity(LivePullDetailActivity.class,
                live(LivePullDetailActivity.class, 1)).setup();
        LivePullDetailActivity screen = controller.get();
        AppTestSupport.await(() -> text(screen, R.id.tv_title).equals("Live: safety abroad"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_login).getVisibility());
        click(screen, R.id.iv_play);
        // Without login, the play button sends the user to LoginActivity with getUserInfo set.
        assertTrue(started(screen, LoginActivity.class).getBooleanExtra("getUserInfo", false));

        login(STUDENT, STUDENT_PW);
        // Pausing and resuming runs onResume again, and that is when the screen picks up the new
        // login.
        controller.pause().resume();
        AppTestSupport.await(() -> screen.findViewById(R.id.btn_live).getVisibility() == View.VISIBLE);
        click(screen, R.id.iv_play);
        assertEquals(View.GONE, screen.findViewById(R.id.class_detail_iv).getVisibility());
        // Once playing, the cover image and the play button are hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void aLiveNotStartedYetDoesNotPlay() {
        login(STUDENT, STUDENT_PW);
        LivePullDetailActivity screen = open(LivePullDetailActivity.class, live(LivePullDetailActivity.class, 3));
        AppTestSupport.await(() -> text(screen, R.id.tv_title).equals("Live: student visas"));
        click(screen, R.id.iv_play);
        assertEquals("The live has not started yet", ShadowToast.getTextOfLatestToast());
        // Live 3 has not started: the tap only shows a toast and the play button stays.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void aTextSentInTheRoomReachesTheOtherClientAndBack() {
        login(STUDENT, STUDENT_PW);
        // A second client in the same process plays the other member of the room; its listener
        // collects the text of every message it receives.
        EMClient other = new EMClient();
        List<String> heard = new ArrayList<>();
        other.chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage m : messages) heard.add(((EMTextMessageBody) m.getBody()).getMessage());
            }
        });
        other.login("8613900000009", "8613900000009", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        // The other client must be in room-live-1 before the screen sends, or it receives nothing.
        other.chatroomManager().joinChatRoom("room-live-1", (EMValueCallBack<EMChatRoom>) null);

        LivePullDetailActivity screen = open(LivePullDetailActivity.class, live(LivePullDetailActivity.class, 1));
        AppTestSupport.await(() -> screen.findViewById(R.id.btn_live).getVisibility() == View.VISIBLE);
        click(screen, R.id.btn_message_input);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("hello room");
        input.findViewById(R.id.btn_send_msg).performClick();
        // Checked right after the tap without waiting, so the message must reach the other client
        // synchronously, and it must arrive exactly once.
        assertEquals("[hello room]", heard.toString());

        EMMessage reply = EMMessage.createTxtSendMessage("welcome", "room-live-1");
        reply.setChatType(EMMessage.ChatType.ChatRoom);
        // The screen shows the sender's nickName attribute next to the text, as the "Teacher"
        // check below expects.
        reply.setAttribute("nickName", "Teacher");
        other.chatManager().sendMessage(reply);
        ListView chat = screen.findViewById(R.id.im_msg_listview);
        // Two items: the message sent from the screen and the reply.
        AppTestSupport.await(() -> chat.getAdapter().getCount() == 2);
        AppTestSupport.await(() -> withText(chat, "welcome") != null);
        assertNotNull(withText(chat, "Teacher"));
        other.logout(true, null);
    }

    @Test
    public void aSeededRedeemCodeUnlocksTheLiveAndAWrongOneIsRefused() {
        login(OTHER, OTHER_PW);
        LivePullDetailActivity screen = open(LivePullDetailActivity.class, live(LivePullDetailActivity.class, 4));
        // OTHER does not own live 4, so the buy area is shown.
        AppTestSupport.await(() -> screen.findViewById(R.id.rl_buy).getVisibility() == View.VISIBLE);
        click(screen, R.id.btn_redeem);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.et_redeem_code);
        code.setText("NO-SUCH-CODE");
        dialog.findViewById(R.id.btn_redeem_code).performClick();
        // A wrong code shows the incorrect note and leaves the dialog open with its text, so the
        // same field can be edited again.
        AppTestSupport.await(() -> dialog.findViewById(R.id.tv_incorrect).getVisibility() == View.VISIBLE);

        code.setText("LIVE4-2025");
        dialog.findViewById(R.id.btn_redeem_code).performClick();
        // The seeded code closes the dialog and unlocks the live in one step: play is offered and
        // the buy area goes away.
        AppTestSupport.await(() -> !dialog.isShowing() && screen.findViewById(R.id.btn_live).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_buy).getVisibility());
    }

    @Test
    public void buyingMakesAnOrderThatStaysUnpaidUntilWeChatAnswersPaid() {
        login(STUDENT, STUDENT_PW);
        LivePullDetailActivity screen = open(LivePullDetailActivity.class, live(LivePullDetailActivity.class, 4));
        AppTestSupport.await(() -> text(screen, R.id.btn_money).equals("¥ 50.00"));
        click(screen, R.id.btn_money);
        AppTestSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = started(screen, LivePaymentSelectedActivity.class);
        int orderId = pay.getIntExtra("orderId", 0);
        JsonObject order = AppTestSupport.server().find("liveOrders", "id", orderId);
        // Tapping the price creates a server order in status PAYING and passes its id to the
        // payment screen.
        assertEquals("PAYING", order.get("status").getAsString());

        click(screen, R.id.btn_money);
        AppTestSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // A second tap reuses the unpaid order rather than making a new one.
        assertEquals(orderId, started(screen, LivePaymentSelectedActivity.class).getIntExtra("orderId", 0));

        LivePaymentSelectedActivity payScreen = open(LivePaymentSelectedActivity.class, pay);
        AppTestSupport.await(() -> text(payScreen, R.id.payment_total_tv).equals("¥ 50.00"));
        assertEquals("Live: getting help in an emergency", text(payScreen, R.id.payment_name_tv));
        click(payScreen, R.id.payment_pay_btn);
        AppTestSupport.await(() -> shadowOf(payScreen).peekNextStartedActivity() != null);
        wechatAnswers(payScreen);
        AppTestSupport.await(() -> true);
        // Before setPayResult, the answer the payment screen receives does not count as paid. The
        // order stays PAYING and the screen stays open.
        assertEquals("PAYING", order.get("status").getAsString());
        assertFalse(payScreen.isFinishing());

        // From here on, WeChat answers ERR_OK, so the next payment counts as paid.
        IWXAPI.setPayResult(BaseResp.ErrCode.ERR_OK);
        sleep(250);
        click(payScreen, R.id.payment_pay_btn);
        AppTestSupport.await(() -> shadowOf(payScreen).peekNextStartedActivity() != null);
        wechatAnswers(payScreen);
        AppTestSupport.await(() -> payScreen.isFinishing());
        // The paid answer marks the order PAID and closes the payment screen; the detail screen
        // then offers the live.
        assertEquals("PAID", order.get("status").getAsString());
        AppTestSupport.await(() -> screen.findViewById(R.id.btn_live).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aReplayResumesWhereItWasLeft() {
        login(STUDENT, STUDENT_PW);
        JsonObject access = new JsonObject();
        access.addProperty("userId", 1);
        access.addProperty("liveId", 6);
        // Records access to replay 6 for user 1, so the replay opens without being bought.
        AppTestSupport.server().list("liveAccess").add(access);

        ActivityController<LiveReplayActivity> first = Robolectric.buildActivity(LiveReplayActivity.class, live(LiveReplayActivity.class, 6)).setup();
        LiveReplayActivity screen = first.get();
        AppTestSupport.await(() -> screen.findViewById(R.id.btn_live).getVisibility() == View.VISIBLE);
        click(screen, R.id.ts_detail_play_mid_iv);
        SuperPlayerView player = screen.findViewById(R.id.ts_detail_pic_sv);
        AppTestSupport.await(() -> player.getPlayState() == 1);
        // Seeks to 125 while playing; destroying the screen afterwards must keep that position.
        player.mVodController.seekTo(125);
        first.pause().stop().destroy();

        LiveReplayActivity again = open(LiveReplayActivity.class, live(LiveReplayActivity.class, 6));
        // On reopening, the switch bar offers to keep watching from the saved position.
        AppTestSupport.await(() -> again.findViewById(R.id.ts_detail_switch_ll).getVisibility() == View.VISIBLE);
        click(again, R.id.ts_detail_keep_watching_rl);
        SuperPlayerView player2 = again.findViewById(R.id.ts_detail_pic_sv);
        // Keep watching starts the player at the saved 125.
        AppTestSupport.await(() -> player2.getmSeekPos() == 125);
    }

    @Test
    public void aLecturerFindsStartsAndStopsALiveWhichMovesToEnded() {
        login(LECTURER, LECTURER_PW);
        // Granting these permissions up front lets the push screen start without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyBroadcastActivity mine = open(MyBroadcastActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.my_city_list_rv);
        AppTestSupport.await(() -> list.getAdapter().getItemCount() > 1);
        ((EditText) mine.findViewById(R.id.hk_search_ed)).setText("orientation");
        click(mine, R.id.hk_search_tv);
        // The search narrows the lecturer's lives to the one matching "orientation".
        AppTestSupport.await(() -> list.getAdapter().getItemCount() == 1);

        clickRow(list, 0, R.id.item_start_video);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tip_right).performClick();
        Intent start = started(mine, LivePushDetailActivity.class);
        // Starting from the list passes isStart 1, and the push screen then offers to end the
        // live.
        assertEquals(1, start.getIntExtra("isStart", 0));
        LivePushDetailActivity push = open(LivePushDetailActivity.class, start);
        AppTestSupport.await(() -> text(push, R.id.btn_live).equals("End live"));

        clickRow(list, 0, R.id.item_end_video);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tip_right).performClick();
        // The ended live leaves this list and appears on the EndBroadcastActivity list.
        AppTestSupport.await(() -> list.getAdapter().getItemCount() == 0);

        EndBroadcastActivity ended = open(EndBroadcastActivity.class, new Intent());
        RecyclerView endedList = ended.findViewById(R.id.my_city_list_rv);
        AppTestSupport.await(() -> withText(endedList, "Live: orientation week") != null);
    }

    @Test
    public void aLecturersListsShowNoLiveTwiceAfterReturningToThem() {
        login(LECTURER, LECTURER_PW);
        JsonArray lives = AppTestSupport.server().list("lives");
        // Remembers the seeded count so the rows added below can be removed afterwards.
        int seeded = lives.size();
        try {
            for (int i = 0; i < 9; i++) {
                JsonObject copy = AppTestSupport.server().find("lives", "id", 4).deepCopy();
                copy.addProperty("id", 900 + i);
                // Nine copies of live 4 with ids 900 to 908: the first is a replay and the other
                // eight are live. This gives both screens more than one page of ten rows.
                copy.addProperty("liveStatus", i == 0 ? 2 : 1);
                lives.add(copy);
            }
            for (Class<? extends Activity> screen : Arrays.asList(MyBroadcastActivity.class, EndBroadcastActivity.class)) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
                RecyclerView list = controller.get().findViewById(R.id.my_city_list_rv);
                AppTestSupport.await(() -> list.getAdapter().getItemCount() == 10);
                list.scrollToPosition(9);
                AppTestSupport.await(() -> list.findViewHolderForAdapterPosition(9) != null);
                list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                // The scroll past row 9 loads a second page, so the list now holds more than ten
                // rows.
                AppTestSupport.await(() -> list.getAdapter().getItemCount() > 10);
                int rows = list.getAdapter().getItemCount();
                // Pausing and resuming the screen must not make it load a page again and append
                // rows it already shows; after settling, the count may stay the same or drop but
                // never grow.
                controller.pause().resume();
                AppTestSupport.settle(1000);
                assertTrue(list.getAdapter().getItemCount() <= rows);
            }
        } finally {
            while (lives.size() > seeded) lives.remove(seeded);
        }
    }
}
