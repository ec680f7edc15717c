/*
 * Drives the app's real screens under the AppRunner test runner against the shared in-process
 * Gateway, whose store tables each test seeds directly and then checks after walking a user flow.
 * Seeding helpers such as staff, order, message, share, invite and wechatAccount write rows
 * without locking, so callers wrap them in synchronized (GATEWAY.store), as every test does.
 * Navigation goes through AppHost: a test starts MainActivity, taps a tab entry or shortcut, and
 * followTo picks up the screen that opens next. Lookup helpers such as row, firstList, shortcut
 * and withText find views. Amounts are seeded in fen and read back in yuan, so 660 appears as
 * "6.60".
 */
package com.obdavia.jsmanager.jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.AppHost;
import com.obdavia.jsmanager.AppRunner;
import com.obdavia.jsmanager.AppSession;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.AccountBindedActivity;
import com.obdavia.jsmanager.activity.ApplyJoinActivity;
import com.obdavia.jsmanager.activity.BillDetailActivity;
import com.obdavia.jsmanager.activity.BillItemActivity;
import com.obdavia.jsmanager.activity.BindAccountActivity;
import com.obdavia.jsmanager.activity.BindCodeActivity;
import com.obdavia.jsmanager.activity.EmployeeActivity;
import com.obdavia.jsmanager.activity.ExportReportActivity;
import com.obdavia.jsmanager.activity.FunctionalDetailsActivity;
import com.obdavia.jsmanager.activity.MainActivity;
import com.obdavia.jsmanager.activity.MessageBusinessRecordActivity;
import com.obdavia.jsmanager.activity.MessageCarouselRecordActivity;
import com.obdavia.jsmanager.activity.MessageDivideIntoActivity;
import com.obdavia.jsmanager.activity.MessageExportFileActivity;
import com.obdavia.jsmanager.activity.MessageNoticeActivity;
import com.obdavia.jsmanager.activity.MessagePersonnelRequisitionActivity;
import com.obdavia.jsmanager.activity.MessageSettingActivity;
import com.obdavia.jsmanager.activity.MessageShopAnnulmentActivity;
import com.obdavia.jsmanager.activity.MessageShopsIdentificationActivity;
import com.obdavia.jsmanager.activity.MessageShopsInviteActivity;
import com.obdavia.jsmanager.activity.MessageVersionIntroducedActivity;
import com.obdavia.jsmanager.activity.MyInvitationActivity;
import com.obdavia.jsmanager.activity.OfficePreviewActivity;
import com.obdavia.jsmanager.activity.PushPopupActivity;
import com.obdavia.jsmanager.activity.RemainActivity;
import com.obdavia.jsmanager.activity.SalesCommissionActivity;
import com.obdavia.jsmanager.activity.SalesCommissionBossActivity;
import com.obdavia.jsmanager.activity.SalesCommissionStaffActivity;
import com.obdavia.jsmanager.activity.WithdrawActivity;
import com.obdavia.jsmanager.activity.WithdrawResultActivity;
import com.obdavia.jsmanager.adapter.BusinessItemAdapter;
import com.obdavia.jsmanager.bean.BusinessItem;
import com.obdavia.jsmanager.entity.BasicUserEntity;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.entity.TokenEntity;
import com.obdavia.jsmanager.home.ui.login.JoinShopActivity;
import com.obdavia.jsmanager.home.ui.login.SwitchShopTestActivity;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.Push.PushMessageIntentService;
import com.obdavia.jsmanager.method.Push.PushMessageReceiver;
import com.obdavia.jsmanager.method.PumpDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import gateway.Gateway;

import static com.obdavia.jsmanager.jobs.Screens.text;
import static com.obdavia.jsmanager.jobs.Screens.toast;
import static com.obdavia.jsmanager.jobs.Screens.touch;
import static com.obdavia.jsmanager.jobs.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 19-24: report export and download, sales commission, wallet and bills, withdrawal account,
 * invitations, the message centre and pushes, each from the screen a user comes from.
 */
@RunWith(AppRunner.class)
public class WalletMessageJobsTest {

    /**
     * One gateway shared by all tests; its store object is both the seeded data and the lock every
     * read and write of that data holds.
     */
    private static final Gateway GATEWAY = Gateway.shared();

    /**
     * Job 19: a commission report for a date range (at most a month) arrives as a message with a
     * real file, which the message screen downloads and opens in the preview.
     */
    @Test
    public void exportReportDownloadAndPreview() throws Exception {
        // Each test uses its own owner phone, so store lookups keyed by phone, such as the exports
        // row below, match only that test's rows.
        String owner = "13830000019";
        Map<String, Object> shop = AppSession.ownerWithShop(owner, "表老板", "报表店");
        synchronized (GATEWAY.store) {
            // Each staff call adds its own position carrying the given permission strings and
            // returns the new staff id used by the deducts below.
            long mei = staff((Long) shop.get("id"), "13830000191", "小美", "hkp_achievement");
            long shuai = staff((Long) shop.get("id"), "13830000192", "小帅", "hkp_achievement");
            // A settled order of type "11" paying 6600 fen, which carries a 660 fen deduct for the
            // first staff member; the sheet later shows it as "6.60".
            order(shop, "11", "2", 6600, item("洗剪吹", deduct(mei, "小美", "洗发师", "1", 660)));
            order(shop, "11", "2", 12000, item("烫发", deduct(shuai, "小帅", "烫发师", "1", 1800)));
        }
        // The home shortcut opens the commission screen, and its toolbar menu leads to the export
        // form.
        SalesCommissionActivity commission = openFromHome(SalesCommissionActivity.class);
        commission.findViewById(R.id.toolbar_menu).performClick();
        ExportReportActivity export = new AppHost().followTo(ExportReportActivity.class, 10000);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The end date starts as today in yyyy-MM-dd, the same format the start date is set in
        // below.
        assertEquals(today, text(export, R.id.end_time_date));
        // Forty days back is past the one-month limit, so the first tap on apply must be refused
        // with the toast and leave the form open.
        Calendar longAgo = Calendar.getInstance();
        longAgo.add(Calendar.DAY_OF_MONTH, -40);
        ((TextView) export.findViewById(R.id.start_time_date)).setText(new SimpleDateFormat("yyyy-MM-dd").format(longAgo.getTime()));
        View apply = withText(export.getWindow().getDecorView(), "申请导出");
        apply.performClick();
        assertEquals("最多选择最近一个月时间", toast());
        ((TextView) export.findViewById(R.id.start_time_date)).setText(today);
        AppHost.idle(100);
        apply.performClick();
        // An accepted export closes the form, and the toast sends the user to the message page.
        AppHost.waitFor("export", 10000, export::isFinishing);
        assertEquals("请到消息页面查看", toast());
        String url;
        // The gateway recorded the export under the owner's phone; its excelPath is the URL the
        // message screen downloads from.
        synchronized (GATEWAY.store) {
            url = (String) GATEWAY.store.row("exports", "phone", owner).get("excelPath");
        }

        // A fresh main screen on tab index 2, the message tab; ViewPageTab is static and switches
        // whichever main screen is in front.
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        MainActivity.ViewPageTab(2);
        RecyclerView centre = main.findViewById(R.id.message_fragment_list);
        // Only the export message exists for this owner, so the centre shows exactly one type row.
        AppHost.waitFor("message centre", 10000, () -> centre.getAdapter() != null && centre.getAdapter().getItemCount() == 1);
        row(centre, 0).performClick();
        MessageExportFileActivity files = new AppHost().followTo(MessageExportFileActivity.class, 10000);
        RecyclerView list = files.findViewById(R.id.export_file_list);
        AppHost.waitFor("file message", 10000, () -> list.getAdapter().getItemCount() == 1);
        View fileRow = row(list, 0);
        // The file row's title plus ".xlsx" must be the last path segment of the stored URL, which
        // ties the row to this export.
        assertTrue(url.endsWith("/" + ((TextView) fileRow.findViewById(R.id.export_file_title)).getText() + ".xlsx"));
        withText(fileRow, "下载").performClick();
        // The download is done when the row's button text changes to "打开".
        AppHost.waitFor("download", 10000, () -> withText(fileRow, "打开") != null);
        // The local file is found through the downloader's own URL-to-path mapping, the same path
        // the open button uses.
        File file = new File(PumpDownloader.getFilePath(url));
        // An xlsx is a zip, so the first worksheet's XML is read out and checked for both staff
        // names with their deducts: 660 fen as "6.60" and 1800 as "18.00".
        try (ZipFile xlsx = new ZipFile(file)) {
            String sheet = new String(readAll(xlsx.getInputStream(xlsx.getEntry("xl/worksheets/sheet1.xml"))), "UTF-8");
            assertTrue(sheet.contains("小美") && sheet.contains("6.60") && sheet.contains("小帅") && sheet.contains("18.00"));
        }
        withText(fileRow, "打开").performClick();
        OfficePreviewActivity preview = new AppHost().followTo(OfficePreviewActivity.class, 10000);
        // The preview screen must show the downloaded file's name somewhere in its view tree.
        assertTrue(withText(preview.getWindow().getDecorView(), file.getName()) != null);
    }

    /**
     * Job 20: the owner's day view ranks the staff by the commissions of the day's settled orders,
     * a row opens that member's detail; a staff member sees the month's own commissions by shop.
     */
    @Test
    public void salesCommissionFromOrders() {
        String owner = "13830000020";
        Map<String, Object> shop = AppSession.ownerWithShop(owner, "佣老板", "佣金店");
        long shopId = (Long) shop.get("id");
        long mei;
        synchronized (GATEWAY.store) {
            mei = staff(shopId, "13830000201", "小美", "hkp_achievement");
            long shuai = staff(shopId, "13830000202", "小帅", "hkp_achievement");
            // A settled type "11" order of 8800 fen with two deducts: 880 to the first staff
            // member and 1500 to the second.
            order(shop, "11", "2", 8800, item("洗剪吹", deduct(mei, "小美", "洗发师", "1", 880)),
                    item("烫发", deduct(shuai, "小帅", "烫发师", "1", 1500)));
            // A settled type "12" order of 50000 fen whose 2500 fen deduct also goes to the first
            // staff member.
            order(shop, "12", "2", 50000, item("金卡", deduct(mei, "小美", "销售", "2", 2500)));
            // Status "3" marks this order voided, so its 990 fen deduct and 9900 fen payment must
            // count nowhere below.
            order(shop, "11", "3", 9900, item("染发", deduct(shuai, "小帅", "染发师", "1", 990)));
        }
        SalesCommissionActivity commission = openFromHome(SalesCommissionActivity.class);
        RecyclerView ranking = commission.findViewById(R.id.commission_list);
        // Two staff members with settled deducts give two ranking rows.
        AppHost.waitFor("ranking", 10000, () -> ranking.getAdapter() != null && ranking.getAdapter().getItemCount() == 2);
        View first = row(ranking, 0);
        assertEquals("小美", ((TextView) first.findViewById(R.id.shop_assistant_name)).getText().toString());
        assertEquals("2 笔", ((TextView) first.findViewById(R.id.shop_assistant_num)).getText().toString());
        // The first staff member's deducts are 880 + 2500 = 3380 fen, shown as "¥ 33.80" over "2
        // 笔". The second has only 1500 fen once the voided order is left out, so ranks second.
        assertEquals("¥ 33.80", ((TextView) first.findViewById(R.id.assistant_money)).getText().toString());
        first.performClick();
        SalesCommissionBossActivity detail = new AppHost().followTo(SalesCommissionBossActivity.class, 10000);
        // The detail loads from the network, so the test waits for its count to read "2" before
        // checking the amount and name.
        AppHost.waitFor("detail", 10000, () -> "2".equals(text(detail, R.id.project_num)));
        assertEquals("33.80", text(detail, R.id.commission_money));
        assertEquals("小美", text(detail, R.id.suc_name));
        // The header: the day's business beside its card sales.
        assertEquals("88.00", text(commission, R.id.financial_middle_value));
        // The middle value is the settled type "11" payment, 8800 fen as 88.00, without the voided
        // 9900. The right value is the type "12" payment, 50000 fen as 500.00.
        assertEquals("500.00", text(commission, R.id.financial_right_value));
        assertEquals("开卡/充值", text(commission, R.id.monthly_statistical_financial));

        // Identity "2" signs the first staff member in as staff, which the home shortcut turns
        // into the staff commission screen.
        signIn("13830000201", "小美", shopId, "佣金店", "2");
        SalesCommissionStaffActivity own = openFromHome(SalesCommissionStaffActivity.class);
        // The staff view shows the same two deducts and 33.80, grouped under the one shop they
        // came from.
        AppHost.waitFor("own commissions", 10000, () -> "2".equals(text(own, R.id.staff_total_num)));
        assertEquals("33.80", text(own, R.id.commission_money));
        RecyclerView shops = own.findViewById(R.id.staff_commission_list);
        assertEquals("佣金店", ((TextView) row(shops, 0).findViewById(R.id.shop_name_staff)).getText().toString());
    }

    /** Job 21: the balance sums the credited shares; a withdrawal lowers it and shows in the bills. */
    @Test
    public void withdrawalChangesBalanceAndShowsInBills() {
        String phone = "13830000021";
        AppSession.ownerWithShop(phone, "钱老板", "钱包店");
        synchronized (GATEWAY.store) {
            // The bound WeChat account is what the withdraw screen shows as the payee.
            wechatAccount(phone);
            // Two shares with status 14, 5000 + 2550 = 7550 fen, make the available balance "¥
            // 75.5".
            share(phone, "13830000211", 5000, 14);
            share(phone, "13830000212", 2550, 14);
            // The share with status 11, 1200 fen, is shown apart as "¥ 12.0" and not in the
            // available balance.
            share(phone, "13830000213", 1200, 11);
        }
        RemainActivity remain = openFromMine(R.id.cl_first, RemainActivity.class);
        TextView avail = remain.findViewById(R.id.tv_avail);
        AppHost.waitFor("balance", 10000, () -> avail.getText().toString().equals("¥ 75.5"));
        assertEquals("¥ 12.0", text(remain, R.id.tv_remain));

        remain.findViewById(R.id.btn_withdraw).performClick();
        WithdrawActivity withdraw = new AppHost().followTo(WithdrawActivity.class, 10000);
        assertEquals("微信用户", text(withdraw, R.id.weixin_name));
        EditText cash = withdraw.findViewById(R.id.withdraw_cash);
        // 80 is more than the 75.5 available, so next is refused with the shortfall toast.
        cash.setText("80");
        withdraw.findViewById(R.id.btn_next).performClick();
        AppHost.waitFor("refusal", 10000, () -> "可提现余额不足".equals(toast()));

        // 30.5 fits, and after the result screen the balance drops to 75.5 − 30.5 = 45.0.
        cash.setText("30.5");
        AppHost.idle(100);
        withdraw.findViewById(R.id.btn_next).performClick();
        WithdrawResultActivity result = new AppHost().followTo(WithdrawResultActivity.class, 10000);
        result.findViewById(R.id.btn_result).performClick();
        AppHost.waitFor("new balance", 10000, () -> avail.getText().toString().equals("¥ 45.0"));
        assertEquals("¥ 30.5", text(remain, R.id.lastfragment_total_cash));
        synchronized (GATEWAY.store) {
            Map<String, Object> withdrawal = GATEWAY.store.row("withdrawals", "phone", phone);
            // The gateway stores the withdrawal in fen, so 30.5 yuan is 3050.
            assertEquals(3050L, withdrawal.get("amount"));
        }

        AppHost.idle(600);
        remain.findViewById(R.id.avail_cl).performClick();
        BillItemActivity bills = new AppHost().followTo(BillItemActivity.class, 10000);
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        // The wait allows three or more laid-out rows, and the next line pins the adapter's data
        // list, which excludes headers, to exactly three bills.
        AppHost.waitFor("bills", 10000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // tap adds the adapter's header count, so position 0 is the first data row, the
        // withdrawal, whose detail reads "提现成功" and 30.5.
        tap(list, 0);
        BillDetailActivity detail = new AppHost().followTo(BillDetailActivity.class, 10000);
        AppHost.waitFor("detail", 10000, () -> "提现成功".equals(text(detail, R.id.item_status)));
        assertEquals("30.5", text(detail, R.id.item_value));
    }

    /** Job 22: an SMS code to the owner's number, then the Alipay account that withdrawals go to. */
    @Test
    public void bindWithdrawalAccountWithSmsCode() {
        String phone = "13830000022";
        AppSession.ownerWithShop(phone, "支老板", "支付店");
        // Opening this Mine entry sends the SMS code, seen as the GET call the gateway records.
        BindCodeActivity code = openFromMine(R.id.ll_cv_first, BindCodeActivity.class);
        AppHost.waitFor("code sent", 10000, () -> GATEWAY.calls().contains("GET /admin/api/v1/hkpSysUser/sendAlipayCode"));
        AppHost.idle(200);
        // Next is pressed without typing a code, and the form screen still has to open.
        code.findViewById(R.id.bind_code_next).performClick();
        BindAccountActivity form = new AppHost().followTo(BindAccountActivity.class, 10000);
        // Typed once on the form, the name and account are what the last step shows and saves.
        ((EditText) form.findViewById(R.id.et_nv)).setText("支老板");
        ((EditText) form.findViewById(R.id.et_account)).setText("zhi@example.com");
        form.findViewById(R.id.btn_bind).performClick();
        // The last step shows the name and account typed on the form before anything is saved.
        AccountBindedActivity account = new AppHost().followTo(AccountBindedActivity.class, 10000);
        assertEquals("支老板", text(account, R.id.et_nv));
        assertEquals("zhi@example.com", text(account, R.id.et_account));
        account.findViewById(R.id.account_binded_save).performClick();
        // Save closes the screen; the success toast is checked only after it has finished.
        AppHost.waitFor("bound", 10000, account::isFinishing);
        assertEquals("绑定成功", toast());
        synchronized (GATEWAY.store) {
            // The saved account row is found by its Alipay account and must belong to the owner's
            // phone with the typed name.
            Map<String, Object> alipay = GATEWAY.store.row("accounts", "alipayAccount", "zhi@example.com");
            assertEquals(phone, alipay.get("phone"));
            assertEquals("支老板", alipay.get("realName"));
        }
    }

    /** Job 23: the users the owner invited, each with the income that user brought. */
    @Test
    public void myInvitationsListsInvitedUsers() {
        String phone = "13830000023";
        AppSession.ownerWithShop(phone, "邀老板", "邀请店");
        synchronized (GATEWAY.store) {
            // Two invited users; only the first brings shares counted here: 1000 + 800 = 1800 fen,
            // shown as "18.00".
            invite(phone, "13830000231");
            invite(phone, "13830000232");
            share(phone, "13830000231", 1000, 14);
            share(phone, "13830000231", 800, 14);
            // The second invitee's share has status 11, which the first row's earnings do not
            // depend on.
            share(phone, "13830000232", 300, 11);
        }
        MyInvitationActivity invitations = openFromMine(R.id.cl_second, MyInvitationActivity.class);
        RecyclerView list = invitations.findViewById(R.id.my_invitation_list);
        // Both invitees make two rows, and the header counts them as "已邀请2人".
        AppHost.waitFor("invitations", 10000, () -> list.getAdapter().getItemCount() == 2);
        assertEquals("已邀请2人", text(invitations, R.id.my_invitation_number));
        View first = row(list, 0);
        assertEquals("13830000231", ((TextView) first.findViewById(R.id.my_invitation_list_phone)).getText().toString());
        assertEquals("18.00", ((TextView) first.findViewById(R.id.my_invitation_list_earnings)).getText().toString());
    }

    /**
     * Job 24: the message tab lists each type with its unread count; each type opens its own screen,
     * older messages load when paging up; a push's notification opens the screen its type names.
     */
    @Test
    public void messageCentreOpensEachTypeAndPushOpensItsScreen() {
        String phone = "13830000024";
        AppSession.ownerWithShop(phone, "信老板", "消息店");
        // Numeric payTime and operateTime fields take epoch millis, while the string date fields
        // come from now().
        long now = System.currentTimeMillis();
        synchronized (GATEWAY.store) {
            message(phone, 1, "您有一笔新的营业记录", body("headline", "营业记录", "orderCreateDate", now(), "payMoney", 8800,
                    "id", 1, "payTypeLabel", "现金", "productName", "洗剪吹"));
            // Gson leaves null values out of its JSON by default, so rewardId and, below,
            // failReason are absent from the stored body, not null.
            message(phone, 2, "您有一笔分成到账", body("rewardId", null, "stats", 14, "title", "分成到账",
                    "rewardAmount", 500, "mobile", "13830000241", "payTime", now));
            message(phone, 3, "小王申请加入门店", body("headline", "入职申请", "headUrl", "", "defaultHeadUrl", "",
                    "name", "小王", "tel", "13830000242", "shopName", "消息店", "address", "北京市")).put("state", "0");
            message(phone, 4, "报表已生成", body("title", "营业记录报表", "byteNum", "1024",
                    "excelPath", GATEWAY.origin() + "/files/export/1/none.xlsx"));
            message(phone, 5, "门店邀请您加入", body("headline", "门店邀请", "headUrl", "", "defaultHeadUrl", "",
                    "name", "李老板", "tel", "13830000243", "shopName", "邻店", "address", "广州市")).put("state", "1");
            // mainPath is serialised as a JSON array of picture paths.
            message(phone, 6, "新版本上线", body("title", "2.0 新功能", "coverPath", "", "mainPath", new String[]{"a.png"}));
            message(phone, 8, "门店认证通过", body("shopName", "消息店", "state", "3", "identificationResult", "认证通过", "failReason", null));
            message(phone, 9, "门店已注销", body("headline", "门店注销", "defaultHeadUrl", "", "shopName", "旧店",
                    "shopLogo", "", "address", "深圳市", "status", "已注销"));
            message(phone, 10, "轮播审核通过", body("carouselName", "新品", "carouselType", 1, "operateTime", now,
                    "status", "通过", "remark", "可以播放"));
            // Twelve notices, more than the notice screen's first load of ten, so paging up has
            // older rows to fetch.
            for (int i = 1; i <= 12; i++) {
                message(phone, 7, "公告" + i, body("title", "公告" + i, "coverPath", "", "mainPath", new String[]{"p1.png", "p2.png"}));
            }
        }
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        MainActivity.ViewPageTab(2);
        RecyclerView centre = main.findViewById(R.id.message_fragment_list);
        AppHost.waitFor("message centre", 10000, () -> centre.getAdapter() != null && centre.getAdapter().getItemCount() == 10);
        // Row 0 is the notice type, with the newest title as its intro and all twelve unread as
        // its badge.
        View notices = row(centre, 0);
        assertEquals("系统公告", ((TextView) notices.findViewById(R.id.message_fragment_recycler_title)).getText().toString());
        assertEquals("公告12", ((TextView) notices.findViewById(R.id.message_fragment_recycler_intro)).getText().toString());
        assertEquals("12", ((TextView) notices.findViewById(R.id.message_fragment_recycler_badge)).getText().toString());

        // Rows 1 to 9 must open these screens in this order, one for each other seeded type.
        Class<?>[] screens = {MessageCarouselRecordActivity.class, MessageShopAnnulmentActivity.class,
                MessageShopsIdentificationActivity.class, MessageVersionIntroducedActivity.class, MessageShopsInviteActivity.class,
                MessageExportFileActivity.class, MessagePersonnelRequisitionActivity.class, MessageDivideIntoActivity.class,
                MessageBusinessRecordActivity.class};
        for (int i = 0; i < screens.length; i++) {
            row(centre, i + 1).performClick();
            // asSubclass gives followTo the Activity subtype it needs from the untyped class
            // array.
            Activity screen = new AppHost().followTo(screens[i].asSubclass(Activity.class), 10000);
            RecyclerView list = firstList(screen.getWindow().getDecorView());
            // Each of these types was seeded once, so the screen's first list must hold exactly
            // one row.
            AppHost.waitFor(screens[i].getSimpleName(), 10000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            // Finishing the screen returns to the main screen, so the next centre row can be
            // tapped.
            screen.finish();
        }

        row(centre, 0).performClick();
        MessageNoticeActivity noticeScreen = new AppHost().followTo(MessageNoticeActivity.class, 10000);
        RecyclerView noticeList = noticeScreen.findViewById(R.id.notice_list);
        // The first load holds the ten newest notices; scrolling to the top loads the two older
        // ones, for twelve.
        AppHost.waitFor("newest notices", 10000, () -> noticeList.getAdapter().getItemCount() == 10);
        noticeList.scrollToPosition(0);
        AppHost.waitFor("older notices", 10000, () -> noticeList.getAdapter().getItemCount() == 12);
        List<?> shown = ((BaseQuickAdapter<?, ?>) noticeList.getAdapter()).getData();
        // The list runs oldest first, so index 0 is the first notice and index 11 the twelfth.
        assertEquals("公告1", ((MessageInfoEntity.DataBean.RecordsBean) shown.get(0)).getTitle());
        assertEquals("公告12", ((MessageInfoEntity.DataBean.RecordsBean) shown.get(11)).getTitle());
        // By now every message of this phone, of every type, must be marked read in the store.
        synchronized (GATEWAY.store) {
            for (Map<String, Object> message : GATEWAY.store.table("messages")) {
                if (phone.equals(message.get("phone"))) {
                    assertEquals(true, message.get("read"));
                }
            }
        }
        noticeList.scrollToPosition(11);
        AppHost.idle(200);
        // The twelfth notice has two pictures in mainPath, so its detail list shows two.
        noticeList.getLayoutManager().findViewByPosition(11).findViewById(R.id.personnel_notice_layout).performClick();
        FunctionalDetailsActivity details = new AppHost().followTo(FunctionalDetailsActivity.class, 10000);
        RecyclerView pictures = details.findViewById(R.id.functional_details_list);
        assertEquals(2, pictures.getAdapter().getItemCount());

        Map<String, String> extras = new LinkedHashMap<>();
        // Type "7" in the push extras names the notice type, the same code the seeded notices use.
        extras.put("type", "7");
        MessageReceiver.deliverNotification(new PushMessageReceiver(), main, "系统公告", "公告13", extras);
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver posts a system notification whose text is the push content.
        Notification shownPush = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("公告13", shownPush.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification is simulated by starting the saved content intent, which goes
        // through the popup screen to the notice screen with message_id "7".
        Intent tapped = shadowOf(shownPush.contentIntent).getSavedIntent();
        AppHost.start(PushPopupActivity.class, tapped);
        assertEquals("7", new AppHost().followTo(MessageNoticeActivity.class, 10000).getIntent().getStringExtra("message_id"));

        // A new notice pushed while its screen is in front reloads that screen.
        synchronized (GATEWAY.store) {
            // The thirteenth notice is stored before the push, so the reload it triggers can
            // already fetch it.
            message(phone, 7, "公告13", body("title", "公告13", "coverPath", "", "mainPath", new String[]{"p1.png"}));
        }
        // The same push through the intent service, delivered while the notice screen is in front,
        // brings up a notice screen again.
        AliyunMessageIntentService.deliverNotification(new PushMessageIntentService(), main, "系统公告", "公告13", extras);
        MessageNoticeActivity reloaded = new AppHost().followTo(MessageNoticeActivity.class, 10000);
        assertEquals("message_id", "7", reloaded.getIntent().getStringExtra("message_id"));
        RecyclerView newest = reloaded.findViewById(R.id.notice_list);
        // The newest notice is the last row, because the list runs oldest first.
        AppHost.waitFor("pushed notice", 10000, () -> newest.getAdapter().getItemCount() > 0
                && "公告13".equals(((MessageInfoEntity.DataBean.RecordsBean) ((BaseQuickAdapter<?, ?>) newest.getAdapter()).getData()
                .get(newest.getAdapter().getItemCount() - 1)).getTitle()));

        MessageSettingActivity settings = openFromMine(R.id.ll_message, MessageSettingActivity.class);
        // The notification setting is a Switch on the message settings screen.
        assertTrue(settings.findViewById(R.id.notice) instanceof Switch);
    }

    /**
     * Job 24: the owner answers join applications on the 人员申请 screen: the applicant agreed to
     * works in the shop, the one refused stays out; each message then shows its answer.
     */
    @Test
    public void joinApplicationsAnsweredFromTheMessageScreen() {
        String owner = "13830000025";
        long shopId = (Long) AppSession.ownerWithShop(owner, "齐老板", "齐家美发").get("id");
        String[][] applicants = {{"13830000251", "小齐"}, {"13830000252", "小林"}};
        for (String[] applicant : applicants) {
            // Identity "0" with no shop signs each applicant in as a user who has not joined a
            // shop.
            signIn(applicant[0], applicant[1], null, null, "0");
            JoinShopActivity join = AppHost.start(JoinShopActivity.class, new Intent());
            ((EditText) join.findViewById(R.id.join_shop_search)).setText("齐家美发");
            RecyclerView found = join.findViewById(R.id.join_shop_id_recyclerview);
            // The shop name typed in search must find exactly this shop.
            AppHost.waitFor("the shop found", 10000, () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
            row(found, 0).findViewById(R.id.join_shop_apply).performClick();
            // Reaching the apply screen means the application was sent.
            new AppHost().followTo(ApplyJoinActivity.class, 10000);
        }

        // Identity "1" signs the owner back in with the shop.
        signIn(owner, "齐老板", shopId, "齐家美发", "1");
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        MainActivity.ViewPageTab(2);
        RecyclerView centre = main.findViewById(R.id.message_fragment_list);
        // Only the two join applications exist, so the centre has one type row.
        AppHost.waitFor("message centre", 10000, () -> centre.getAdapter() != null && centre.getAdapter().getItemCount() == 1);
        row(centre, 0).performClick();
        MessagePersonnelRequisitionActivity requests = new AppHost().followTo(MessagePersonnelRequisitionActivity.class, 10000);
        RecyclerView asked = firstList(requests.getWindow().getDecorView());
        AppHost.waitFor("both applications", 10000, () -> asked.getAdapter() != null && asked.getAdapter().getItemCount() == 2);
        // The first application is agreed and the second refused; each tap is followed by half a
        // second of idle before the next step.
        withText(row(asked, 0), "同意").performClick();
        AppHost.idle(500);
        withText(row(asked, 1), "拒绝").performClick();
        AppHost.idle(500);
        // Rows bound again, as a scroll or a new row does, keep the answers.
        asked.getAdapter().notifyDataSetChanged();
        AppHost.idle(100);
        assertEquals("已同意", text(row(asked, 0), R.id.item_option_state));
        assertEquals("已拒绝", text(row(asked, 1), R.id.item_option_state));

        requests.finish();
        // Opening the screen again loads the messages anew, so the answers must have been kept.
        row(centre, 0).performClick();
        MessagePersonnelRequisitionActivity answered = new AppHost().followTo(MessagePersonnelRequisitionActivity.class, 10000);
        RecyclerView states = firstList(answered.getWindow().getDecorView());
        AppHost.waitFor("both answers", 10000, () -> states.getAdapter() != null && states.getAdapter().getItemCount() == 2);
        assertEquals("已同意", text(row(states, 0), R.id.item_option_state));
        assertEquals("已拒绝", text(row(states, 1), R.id.item_option_state));
        EmployeeActivity staff = AppHost.start(EmployeeActivity.class, new Intent());
        RecyclerView list = staff.findViewById(R.id.employee_list);
        AppHost.waitFor("the staff", 10000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("共2名员工", text(staff, R.id.employee_num));
        // The employee count reads two, and only the agreed applicant is listed; the refused one
        // is absent.
        assertTrue(withText(list, "小齐") != null && withText(list, "小林") == null);

        // The agreed applicant, signed in as staff of the shop, must see it as their one shop.
        signIn(applicants[0][0], applicants[0][1], shopId, "齐家美发", "2");
        SwitchShopTestActivity shops = AppHost.start(SwitchShopTestActivity.class, new Intent());
        RecyclerView mine = shops.findViewById(R.id.switch_shop_list);
        AppHost.waitFor("the applicant's shops", 10000, () -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1);
        assertEquals("齐家美发", text(row(mine, 0), R.id.switch_shop_name));
    }

    // ---- helpers ----

    /** Opens the main screen's home tab and taps its commission shortcut. */
    private static <T extends Activity> T openFromHome(Class<T> screen) {
        // The shortcut grid fills after the home screen starts, so the wait runs until shortcut
        // finds its laid-out view.
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        View decor = main.getWindow().getDecorView();
        AppHost.waitFor("shortcuts", 10000, () -> shortcut(decor) != null);
        shortcut(decor).performClick();
        return new AppHost().followTo(screen, 10000);
    }

    /** The home tab's commission shortcut (permission 4) once the shortcut grid shows it. */
    private static View shortcut(View view) {
        // The search is depth-first. At the first grid with a BusinessItemAdapter it looks only
        // there, and returns null if that grid has no item with permission 4 or the item is not
        // laid out.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BusinessItemAdapter) {
            RecyclerView grid = (RecyclerView) view;
            List<BusinessItem.ResultBean> items = ((BusinessItemAdapter) grid.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getPermission() == 4) {
                    // Layout positions count the adapter's header views, so with one header the
                    // item at data index 2 sits at position 3.
                    return grid.getLayoutManager().findViewByPosition(i + ((BusinessItemAdapter) grid.getAdapter()).getHeaderLayoutCount());
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shortcut(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs in another user of a shop, as the login job leaves one (identity "2": staff). */
    private static void signIn(String phone, String realName, Long shopId, String shopName, String identity) {
        // The gateway's user row and a new token are set under the store lock, so the gateway and
        // the app agree on who is signed in.
        Map<String, Object> token;
        synchronized (GATEWAY.store) {
            Map<String, Object> user = GATEWAY.store.user(phone);
            user.put("realName", realName);
            user.put("informationStatus", "1");
            user.put("identityStatus", identity);
            user.put("shopId", shopId);
            token = GATEWAY.store.issueToken(phone);
        }
        // The token map goes through Gson to JSON and back into a TokenEntity, which the local
        // database then holds.
        GreenDao.getToken().insertOrReplaceEntity(new Gson().fromJson(new Gson().toJson(token), TokenEntity.class));
        // This updates the basic user already stored locally, so an earlier sign-in such as
        // ownerWithShop must have written one.
        BasicUserEntity user = GreenDao.getBasicUser().queryBasicUserEntity();
        user.setPhone_num(phone);
        user.setNick_name(realName);
        // shopId may be null for a user with no shop, which is why it is a Long.
        user.setShopid(shopId);
        user.setShopname(shopName);
        user.setDetail("1");
        user.setIdentity(identity);
        GreenDao.getBasicUser().insertOrReplaceEntity(user);
        // Called last, after both the token and the user are stored locally.
        RxEasyHttp.initParams();
    }

    /** Opens the main screen's Mine tab and taps one of its entries. */
    private static <T extends Activity> T openFromMine(int entry, Class<T> screen) {
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        // Tab index 3 is the Mine tab; the idle gives it time to lay out before the entry is
        // tapped.
        MainActivity.ViewPageTab(3);
        AppHost.idle(1500);
        main.findViewById(entry).performClick();
        return new AppHost().followTo(screen, 10000);
    }

    /** A row of a list, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and idling lets the row be laid out; findViewByPosition still returns null if
        // it is not on screen. The position counts headers.
        list.scrollToPosition(position);
        AppHost.idle(100);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Returns the first RecyclerView in depth-first order, the given view itself if it is one, or
     * null if none is found.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = firstList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Copies the stream into memory in 4096-byte chunks until read returns end of stream.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Taps a data row of a list that listens for item touches. */
    private static void tap(RecyclerView list, int position) {
        // The header count turns a data index into a layout position, as in shortcut.
        int headers = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        // A touch on the row, not performClick, reaches adapters that listen for item touches.
        touch(list, list.getLayoutManager().findViewByPosition(position + headers));
        AppHost.idle(50);
    }

    /**
     * Local time as yyyy-MM-dd HH:mm:ss, the format used for every string date seeded here.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The WeChat account the owner bound for withdrawals. */
    private static void wechatAccount(String phone) {
        // Callers must hold the store lock; the nickname is what the withdraw screen shows as the
        // payee.
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("id", GATEWAY.store.nextId());
        account.put("phone", phone);
        account.put("type", "wechat");
        account.put("nickName", "微信用户");
        account.put("headImgUrl", "");
        GATEWAY.store.table("accounts").add(account);
    }

    /** A staff member of a shop whose position grants the given permissions; returns the staff id. */
    private static long staff(long shopId, String phone, String realName, String... permissions) {
        // Each call adds a new position named "技师", so two staff of one shop get separate
        // positions.
        Map<String, Object> position = new LinkedHashMap<>();
        position.put("id", GATEWAY.store.nextId());
        position.put("shopId", shopId);
        position.put("name", "技师");
        // The permissions are copied into a mutable list, so the store row does not share the
        // varargs array.
        position.put("permissions", new ArrayList<>(Arrays.asList(permissions)));
        GATEWAY.store.table("positions").add(position);
        Map<String, Object> staff = new LinkedHashMap<>();
        staff.put("id", GATEWAY.store.nextId());
        staff.put("shopId", shopId);
        staff.put("phone", phone);
        staff.put("realName", realName);
        staff.put("positionId", position.get("id"));
        staff.put("headUrl", "");
        GATEWAY.store.table("staff").add(staff);
        return (Long) staff.get("id");
    }

    /** A settled (status "2") or voided ("3") order of the shop, paid now, as the cashier leaves one. */
    @SafeVarargs
    private static Map<String, Object> order(Map<String, Object> shop, String orderType, String status, long payMoney,
                                             Map<String, Object>... items) {
        // One millisecond value feeds createTime, payTime and updateTime, while the string dates
        // come from now().
        long now = System.currentTimeMillis();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", GATEWAY.store.nextId());
        order.put("orderNo", "NO" + order.get("id"));
        order.put("shopId", shop.get("id"));
        order.put("shopName", shop.get("name"));
        order.put("orderType", orderType);
        // "11" gets the walk-in label, and any other type, such as "12", gets the card-sales
        // label.
        order.put("orderTypeBigLabel", orderType.equals("11") ? "散客消费" : "开充值卡");
        order.put("orderStatus", status);
        order.put("consumeType", "1");
        order.put("orderMoney", payMoney);
        // orderMoney and payMoney are the same fen amount, with no discount.
        order.put("payMoney", payMoney);
        order.put("payType", "1");
        order.put("payTypeLabel", "现金");
        order.put("memberId", null);
        order.put("memberName", null);
        order.put("createDate", now());
        order.put("payDate", now());
        order.put("updateDate", now());
        order.put("createTime", now);
        order.put("payTime", now);
        order.put("updateTime", now);
        // Items are copied into a mutable list under orderDetailDtoList, each holding its own
        // deduct list.
        order.put("orderDetailDtoList", new ArrayList<>(Arrays.asList(items)));
        GATEWAY.store.table("orders").add(order);
        return order;
    }

    @SafeVarargs
    private static Map<String, Object> item(String productName, Map<String, Object>... deducts) {
        // Each item is one unit of the product, with its deducts under orderDeductDtoList.
        return body("productName", productName, "productNum", 1, "orderDeductDtoList", new ArrayList<>(Arrays.asList(deducts)));
    }

    private static Map<String, Object> deduct(long staffId, String name, String role, String productType, long money) {
        // workRolerId is fixed at 1 while the role name varies; deductMoney is in fen.
        return body("workRolerId", 1L, "workRolerName", role, "deductUserId", staffId, "deductUserName", name,
                "productType", productType, "deductMoney", money);
    }

    /** A JSON object body from key, value pairs. */
    private static Map<String, Object> body(Object... pairs) {
        // Keys sit at even indexes and values after them, so an odd count throws. A repeated key
        // keeps its last value, and insertion order carries into the JSON.
        Map<String, Object> body = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        return body;
    }

    /** A message to a user, as the gateway keeps one. */
    private static Map<String, Object> message(String phone, int type, String title, Map<String, Object> body) {
        Map<String, Object> message = new LinkedHashMap<>();
        // The message id and bussinessId each take their own nextId, so the two always differ.
        message.put("id", GATEWAY.store.nextId());
        message.put("phone", phone);
        message.put("messageType", String.valueOf(type));
        message.put("bussinessId", GATEWAY.store.nextId());
        message.put("state", null);
        message.put("acceptStatus", null);
        message.put("title", title);
        // The body is stored as a JSON string, not a nested map.
        message.put("body", new Gson().toJson(body));
        message.put("createDate", now());
        // Every message starts unread, which is what the centre's badges count.
        message.put("read", false);
        GATEWAY.store.table("messages").add(message);
        return message;
    }

    /** A mall user whom the owner invited. */
    private static void invite(String phone, String invitee) {
        // phone is the inviting owner and mobile the invited user, the same pair that share uses.
        Map<String, Object> invitation = new LinkedHashMap<>();
        invitation.put("id", GATEWAY.store.nextId());
        invitation.put("phone", phone);
        invitation.put("mobile", invitee);
        invitation.put("createDate", now());
        GATEWAY.store.table("invitations").add(invitation);
    }

    /** The share that an invited user's purchase in the mall brought the owner. */
    private static Map<String, Object> share(String phone, String invitee, long fen, int status) {
        // The amount is in fen, and status is the caller's code: 14 and 11 are the two used by the
        // tests above.
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("id", GATEWAY.store.nextId());
        bill.put("phone", phone);
        bill.put("itemType", 1);
        bill.put("status", status);
        bill.put("rewardAmount", fen);
        bill.put("rewardRefundAmount", 0L);
        bill.put("withdrawAmount", 0L);
        bill.put("mobile", invitee);
        bill.put("weChatNickName", null);
        // tradeNo is derived from the bill's own id, so each bill's number is unique in the store.
        bill.put("tradeNo", "SO" + bill.get("id"));
        bill.put("createDate", now());
        bill.put("updateDate", now());
        bill.put("payTime", now());
        bill.put("withdrawFailReason", null);
        GATEWAY.store.table("bills").add(bill);
        return bill;
    }
}
