/*
 * Tests the invite screen and the screens it opens after eleven friends join through SecondPhone:
 * the per-day report, the paged friends list, and the QR-code screen whose bitmap, saved file and
 * shares are checked. Native graphics mode gives the QR bitmap real pixels, which decode reads
 * back with ZXing and compares with the link the server returns for getInviteIncome. The second
 * test runs failNextPageThenRetry on both lists, so one load-more fails with the server off and
 * the list then retries from page one.
 */
package com.welrero.ui.activity;

import static com.welrero.ui.activity.Views.rows;
import static com.welrero.ui.activity.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.UserInfo;
import com.welrero.update.download.DownloadManager;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR code is drawn and saved as real pixels
public class InviteTest {

    /** Job 23: the invite screen shows the code and totals, its two lists page, and the QR code is built, saved and shared. */
    @Test
    public void inviteShowsCodeAndTotalsPagesItsListsAndSharesTheQrCode() throws Exception {
        Host host = new Host();
        SignedIn.start(host);
        // The code is read from the server for the same token, so the invite screen must show that
        // value after its label.
        String code = SecondPhone.inviteCodeOf(UserInfo.getApiToken());
        SecondPhone.friendsJoin(code, 11);
        // the find tab, banners and the income screen open it
        host.start(new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class));
        host.waitFor("invite totals", () -> "11".equals(text(host.top(), R.id.invite_person_total_tv)), 15000);
        Activity invite = host.top();
        assertEquals("我的邀请码：" + code, text(invite, R.id.tv_invitecode));
        assertEquals("11.00", text(invite, R.id.invite_total_tv));

        invite.findViewById(R.id.lay2).performClick();
        // Eleven friends joined on one day give a single report row: 11 people at 1.00 each.
        host.waitFor("report by day", () -> host.top() instanceof InviteRecordActivity && rows(host.top()) == 1, 15000);
        Activity report = host.top();
        View today = ((RecyclerView) report.findViewById(R.id.recycleView)).getChildAt(0);
        assertEquals("11", text(today, R.id.tv_num));
        assertEquals("1.00", text(today, R.id.tv_avgprice));
        SmartRefreshLayout reportPages = report.findViewById(R.id.smartRefreshLayout);
        assertTrue(reportPages.autoLoadMore());
        // Load-more on the report returns an empty page. Waiting for the idle state and then
        // finding one row shows nothing was appended.
        host.waitFor("an empty second page", () -> reportPages.getState() == RefreshState.None, 15000);
        assertEquals(1, rows(report));
        host.back();

        invite.findViewById(R.id.lay3).performClick();
        host.waitFor("first page of friends", () -> host.top() instanceof InviteDetailActivity && rows(host.top()) == 10, 15000);
        Activity detail = host.top();
        assertEquals("11.00", text(detail, R.id.tv_invite_income));
        SmartRefreshLayout detailPages = detail.findViewById(R.id.smartRefreshLayout);
        assertTrue(detailPages.autoLoadMore());
        host.waitFor("second page appended", () -> rows(detail) == 11, 15000);
        host.settle();
        assertFalse("all 11 held: no further page", detailPages.autoLoadMore());
        host.back();

        invite.findViewById(R.id.tv_invite1).performClick();
        host.waitFor("QR code", () -> host.top() instanceof QRCodeActivity, 15000);
        Activity qr = host.top();
        // The link is asked of the server directly, so the decoded QR code and the moments share
        // are both checked against what the server hands out.
        String link = SecondPhone.post("getInviteIncome", UserInfo.getApiToken()).getAsJsonObject("data").get("dirname").getAsString();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.user_personal_qrcode_iv)).getDrawable()).getBitmap();
        assertEquals(link, decode(bitmap));

        qr.findViewById(R.id.tv_save_photo).performClick();
        host.waitFor("saved", () -> "二维码已保存至本地相册".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The saved picture lands in DownloadManager's folder, where exactly one .jpg, 500 pixels
        // wide, must be found.
        File[] saved = new File(DownloadManager.getDownloadDir()).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertEquals(500, ImageIO.read(saved[0]).getWidth());

        qr.findViewById(R.id.tv_wx).performClick();
        // host.weChatShares collects share requests in order, so index 0 is the chat share and
        // index 1 the moments share.
        host.waitFor("shared to a WeChat chat", () -> host.weChatShares.size() == 1, 10000);
        qr.findViewById(R.id.tv_friends).performClick();
        host.waitFor("shared to WeChat moments", () -> host.weChatShares.size() == 2, 10000);
        assertEquals(SendMessageToWX.Req.WXSceneSession, host.weChatShares.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, host.weChatShares.get(1).scene);
        assertEquals(link, ((WXWebpageObject) host.weChatShares.get(1).message.mediaObject).webpageUrl);
        qr.findViewById(R.id.tv_qq).performClick();
        // The QQ share is checked only by its success toast.
        host.waitFor("shared through QQ", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /**
     * Reads the app's own lossless bitmap as the pure code it is (one-module quiet zone, logo in the
     * middle): the finder-pattern search misreads such images for some contents.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        // getPixels fills the array row by row with ARGB ints, which RGBLuminanceSource takes as
        // they are.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // PURE_BARCODE makes the reader take the whole image as the code, and TRY_HARDER lets it
        // search longer. decode throws when no code is found, which fails the test.
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints).getText();
    }

    /** A later page that fails leaves the error pane; retry shows page 1 alone, and paging goes on from there. */
    @Test
    public void inviteListsRetryAfterAFailedPageStartAgainAtPageOne() {
        Host host = new Host();
        SignedIn.start(host);
        SecondPhone.friendsJoin(SecondPhone.inviteCodeOf(UserInfo.getApiToken()), 11);
        host.start(new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class));
        host.waitFor("invite totals", () -> "11".equals(text(host.top(), R.id.invite_person_total_tv)), 15000);
        Activity invite = host.top();

        invite.findViewById(R.id.lay2).performClick();
        host.waitFor("report by day", () -> host.top() instanceof InviteRecordActivity && rows(host.top()) == 1, 15000);
        Activity report = host.top();
        // After the retry the report keeps its single row, while the friends list keeps ten, with
        // the eleventh still to come by load-more.
        failNextPageThenRetry(host, report);
        assertEquals(1, rows(report));
        host.back();

        invite.findViewById(R.id.lay3).performClick();
        host.waitFor("first page of friends", () -> host.top() instanceof InviteDetailActivity && rows(host.top()) == 10, 15000);
        Activity detail = host.top();
        failNextPageThenRetry(host, detail);
        assertEquals(10, rows(detail));
        assertTrue(((SmartRefreshLayout) detail.findViewById(R.id.smartRefreshLayout)).autoLoadMore());
        host.waitFor("second page appended", () -> rows(detail) == 11, 15000);
    }

    /**
     * Turns the server off only while one load-more runs and the error pane appears, and restores
     * it in finally. It then retries with fail_btn and waits for the list pane to show again.
     */
    private static void failNextPageThenRetry(Host host, Activity list) {
        try {
            Host.server().available = false;
            assertTrue(((SmartRefreshLayout) list.findViewById(R.id.smartRefreshLayout)).autoLoadMore());
            host.waitFor("error pane", () -> list.findViewById(R.id.net_err_lay).isShown(), 15000);
        } finally {
            Host.server().available = true;
        }
        list.findViewById(R.id.fail_btn).performClick();
        host.waitFor("the list again", () -> list.findViewById(R.id.smartRefreshLayout).isShown(), 15000);
        host.settle();
    }
}
