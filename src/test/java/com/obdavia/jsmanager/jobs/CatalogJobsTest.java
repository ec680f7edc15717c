/*
 * Runs six end-to-end jobs of the app under Robolectric, one test each: members, staff, positions,
 * service categories, services and cards. Each test seeds rows straight into the shared gateway's
 * store, launches the app signed in, and opens one of the home grid's shortcuts. It then walks
 * from screen to screen by tapping views, starting each newly launched screen with next() and
 * handing picker results back with returnResult(). It checks both the text on screen and the rows
 * the gateway stored. A screen opened for a result must have its request peeked before next()
 * takes the started screen, because returnResult() needs that request later. Every read or write
 * of the store holds the store's own lock.
 */
package com.obdavia.jsmanager.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdavia.jsmanager.AppHost;
import com.obdavia.jsmanager.AppRunner;
import com.obdavia.jsmanager.AppSession;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.AddNewCategoryActivity;
import com.obdavia.jsmanager.activity.CardItemActivity;
import com.obdavia.jsmanager.activity.EmployeeActivity;
import com.obdavia.jsmanager.activity.EmployeeAddActivity;
import com.obdavia.jsmanager.activity.EmployeeAddInfoActivity;
import com.obdavia.jsmanager.activity.EmployeeAddPositionActivity;
import com.obdavia.jsmanager.activity.EmployeeInfoActivity;
import com.obdavia.jsmanager.activity.EmployeeInfoEditeActivity;
import com.obdavia.jsmanager.activity.EmployeePositionCategoryEditeActivity;
import com.obdavia.jsmanager.activity.MainActivity;
import com.obdavia.jsmanager.activity.MemberActivity;
import com.obdavia.jsmanager.activity.MemberAddActivity;
import com.obdavia.jsmanager.activity.MemberInfoActivity;
import com.obdavia.jsmanager.activity.RechargeCardActivity;
import com.obdavia.jsmanager.activity.RechargeCardEditeActivity;
import com.obdavia.jsmanager.activity.SellMemberExpenditureActivity;
import com.obdavia.jsmanager.activity.ServiceCategoryEditeActivity;
import com.obdavia.jsmanager.activity.ServiceDetailsActivity;
import com.obdavia.jsmanager.activity.ServiceDetailsEditorActivity;
import com.obdavia.jsmanager.activity.ServiceSelectSalonActivity;
import com.obdavia.jsmanager.activity.ServiceShowActivity;
import com.obdavia.jsmanager.activity.TimesApplyActivity;
import com.obdavia.jsmanager.activity.TimesApplyEditeActivity;
import com.obdavia.jsmanager.diyview.StateCustomerEditor;
import com.obdavia.jsmanager.diyview.StateEditor;
import com.obdavia.jsmanager.diyview.StateTextSelect;
import com.obdavia.jsmanager.diyview.StateTextShow;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gateway.Gateway;

import static com.obdavia.jsmanager.jobs.Screens.clickButton;
import static com.obdavia.jsmanager.jobs.Screens.grant;
import static com.obdavia.jsmanager.jobs.Screens.list;
import static com.obdavia.jsmanager.jobs.Screens.png;
import static com.obdavia.jsmanager.jobs.Screens.postOk;
import static com.obdavia.jsmanager.jobs.Screens.text;
import static com.obdavia.jsmanager.jobs.Screens.toast;
import static com.obdavia.jsmanager.jobs.Screens.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 8-13: members, staff, positions, service categories, services and cards, each from the home
 * tab's shortcut, against the gateway stand-in.
 */
@RunWith(AppRunner.class)
@SuppressWarnings("unchecked")
public class CatalogJobsTest {

    /**
     * One gateway instance shared with the app's requests. Every access to its store in this
     * class, whether seeding or checking, happens inside synchronized (GATEWAY.store), so reads
     * never interleave with the gateway's own writes.
     */
    private static final Gateway GATEWAY = Gateway.shared();

    /** Job 8: the member list with its sums, a member's records and detail, editing it; filter, search and adding. */
    @Test
    public void job8_membersListRecordsDetailEditFilterSearchAndAdd() {
        String phone = "13810000801";
        Object shopId = AppSession.ownerWithShop(phone, "钱店主", "会员店").get("id");
        // Gender 2 is later shown as "女" on this member's detail. The gender-1 member below is the
        // one that the sex filter keeps.
        long regular = member(shopId, "老顾客", "13810000811", 2);
        member(shopId, "张先生", "13810000812", 1);
        // A service with no category (the null categoryId is why that parameter is a boxed Long),
        // priced in cents: 8800 is shown as ¥ 88.00.
        long cut = service(shopId, null, "剪发", 8800);
        String token = token(phone);
        // Two paid orders, for 8800 and 3000 cents. The 3000 one is paid last, so the list shows ¥
        // 30.00 as the latest, and the total is 8800 + 3000 = 11800, shown as ¥ 118.00.
        pay(token, order(token, shopId, regular, cut, 8800));
        pay(token, order(token, shopId, regular, cut, 3000));

        // Place 3 of the owner's grid opens the member list.
        MemberActivity members = shortcut(3, MemberActivity.class);
        RecyclerView list = members.findViewById(R.id.member_list);
        // The list loads asynchronously, so the test polls until two data rows exist before it
        // reads any text.
        AppHost.waitFor("the members", 5000, () -> size(list) == 2);
        assertEquals("共2名会员", text(members, R.id.member_s));
        // Latest consumption first: the regular's last order; the other has consumed nothing.
        assertEquals(Arrays.asList("老顾客", "张先生"), texts(list, R.id.member_name));
        assertEquals(Arrays.asList("今日消费", "暂未消费"), texts(list, R.id.time_tag));
        // With the default ordering, the amount column holds the latest order only (3000 cents as
        // ¥ 30.00), not the sum.
        assertEquals("¥ 30.00", text(row(list, 0), R.id.member_account));
        // By the total consumed: both orders add up.
        tap(row(members.findViewById(R.id.filtrate), 1));
        // Row 1 of the filter bar switches the amount column to the running total, so the test
        // waits for ¥ 118.00 rather than reading straight after the tap.
        AppHost.waitFor("the totals", 5000, () -> "¥ 118.00".equals(text(row(list, 0), R.id.member_account)));
        assertEquals("累积消费", text(row(list, 0), R.id.time_tag));

        // The regular's screen: the member's orders are the records; the detail opens for editing.
        tap(row(list, 0));
        SellMemberExpenditureActivity regularScreen = next(SellMemberExpenditureActivity.class);
        AppHost.waitFor("the member", 5000, () -> "老顾客".equals(text(regularScreen, R.id.member_expenditure_name_data)));
        ((ViewPager) regularScreen.findViewById(R.id.vp_content_data)).setCurrentItem(1);
        RecyclerView records = list(regularScreen, R.id.vp_content_data, 1, R.id.rv_records_sell);
        AppHost.waitFor("the records", 5000, () -> size(records) == 2);
        // Records run newest first: the 3000 order, then the 8800 one.
        assertEquals(Arrays.asList("¥ 30.00", "¥ 88.00"), texts(records, R.id.total_value_num));
        tap(regularScreen.findViewById(R.id.sell_member_expenditure_info_layout_data));
        MemberInfoActivity detail = next(MemberInfoActivity.class);
        AppHost.waitFor("the detail", 5000, () -> "13810000811".equals(text(detail, R.id.phone_notes_info)));
        assertEquals("女", text(detail, R.id.sex_notes_info));
        tap(detail.findViewById(R.id.toolbar_menu));
        MemberAddActivity edit = next(MemberAddActivity.class);
        ((StateCustomerEditor) edit.findViewById(R.id.member_add_name)).setText("王老顾客");
        tap(edit.findViewById(R.id.save_member));
        // Saving an edit opens the member's own screen afresh rather than returning to the detail,
        // so the test follows the next started screen.
        SellMemberExpenditureActivity edited = next(SellMemberExpenditureActivity.class);
        AppHost.waitFor("the edited member", 5000, () -> "王老顾客".equals(text(edited, R.id.member_expenditure_name_data)));
        synchronized (GATEWAY.store) {
            assertEquals("王老顾客", GATEWAY.store.row("members", "id", regular).get("name"));
            assertEquals("13810000811", GATEWAY.store.row("members", "id", regular).get("mobile"));
        }

        // Filtered to men, then searched by part of a number.
        MemberActivity again = AppHost.start(MemberActivity.class, new Intent());
        RecyclerView all = again.findViewById(R.id.member_list);
        AppHost.waitFor("the members", 5000, () -> size(all) == 2);
        tap(again.findViewById(R.id.condition));
        // The condition button opens a popup. Row 1 of its sex group, confirmed by selected_all,
        // keeps only the gender-1 member.
        View filters = popup();
        tap(row(filters.findViewById(R.id.sex), 1));
        tap(filters.findViewById(R.id.selected_all));
        AppHost.waitFor("the men", 5000, () -> size(all) == 1);
        assertEquals("张先生", text(row(all, 0), R.id.member_name));
        // Tapping the collapsed box expands the search. Typed text filters into a separate search
        // list, so "0811" matches one member by part of the mobile.
        tap(again.findViewById(R.id.search_collapsed_box));
        ((EditText) again.findViewById(R.id.search_expanded_edit)).setText("0811");
        RecyclerView found = again.findViewById(R.id.the_customer_search_fragment_list);
        AppHost.waitFor("the search", 5000, () -> size(found) == 1);
        assertEquals("王老顾客", text(row(found, 0), R.id.the_customer_name));

        // Adding: a one-letter name is refused; a full form saves and opens the new member.
        tap(again.findViewById(R.id.toolbar_menu));
        MemberAddActivity add = next(MemberAddActivity.class);
        ((StateCustomerEditor) add.findViewById(R.id.member_add_name)).setText("新");
        tap(add.findViewById(R.id.save_member));
        // The one-character name is refused with a toast, and no screen is started.
        assertEquals("请输入姓名", toast());
        ((StateCustomerEditor) add.findViewById(R.id.member_add_name)).setText("新会员");
        ((StateEditor) add.findViewById(R.id.member_add_mobile)).setText("13810000813");
        // The sex picker is submitted with its default choice. The stored row below shows that
        // this gives gender 1.
        tap(add.findViewById(R.id.sex_show_oc));
        tap(popup().findViewById(R.id.picker_options_submit));
        tap(add.findViewById(R.id.save_member));
        SellMemberExpenditureActivity added = next(SellMemberExpenditureActivity.class);
        AppHost.waitFor("the new member", 5000, () -> "13810000813".equals(text(added, R.id.member_expenditure_phone_data)));
        assertEquals("新会员", text(added, R.id.member_expenditure_name_data));
        synchronized (GATEWAY.store) {
            // Tables append new rows at the end, so the last members row is the one just added.
            Map<String, Object> row = GATEWAY.store.table("members").get(GATEWAY.store.table("members").size() - 1);
            assertEquals(shopId, row.get("shopId"));
            assertEquals(1L, row.get("gender"));
        }
    }

    /** Job 9: the staff list with the owner on top, adding with a position, the detail, editing and deleting. */
    @Test
    public void job9_staffListAddDetailEditAndDelete() {
        String phone = "13810000901";
        Object shopId = AppSession.ownerWithShop(phone, "孙店主", "员工店").get("id");
        // Two positions with role ids 13 and 12. The positions screen lists them in this order,
        // which is why picking place 1 below gives "前台" and place 0 gives "发型师".
        long stylist = position(shopId, "发型师", 13);
        long cashier = position(shopId, "前台", 12);
        long li = staff(shopId, "小李", "13810000911", stylist);

        EmployeeActivity staff = shortcut(2, EmployeeActivity.class);
        RecyclerView list = staff.findViewById(R.id.employee_list);
        AppHost.waitFor("the staff", 5000, () -> size(list) == 1);
        // The heading counts two staff, yet the list holds one data row: the owner sits in a
        // header, not among the data items.
        assertEquals("共2名员工", text(staff, R.id.employee_num));
        // Position -1 plus the header count (1) resolves to adapter position 0, the owner's header
        // row.
        View owner = row(list, -1);
        assertEquals("孙店主", text(owner, R.id.title_service_mem));
        assertEquals(phone, text(owner, R.id.service_value_mem));
        assertEquals("小李", text(row(list, 0), R.id.title_service_mem));
        assertEquals("发型师", text(row(list, 0), R.id.my_name_mem));

        // Adding: a position must be picked; the picked one is saved with the new staff member.
        tap(staff.findViewById(R.id.toolbar_menu));
        EmployeeAddActivity add = next(EmployeeAddActivity.class);
        ((StateCustomerEditor) add.findViewById(R.id.employee_name)).setText("小王");
        ((EditText) add.findViewById(R.id.edit_phone_yee)).setText("13810000912");
        // Saving before a position is chosen only toasts. The position field has to be filled
        // through the positions screen first.
        tap(add.findViewById(R.id.toolbar_menu));
        assertEquals("选择职位", toast());
        // Tapping the field opens the positions screen for a result, and pickPosition finishes it
        // with the item at place 1.
        tap(add.findViewById(R.id.position_add_yee));
        pickPosition(add, 1);
        assertEquals("前台", text(add, R.id.position_add_yee));
        tap(add.findViewById(R.id.toolbar_menu));
        // A successful add shows an invitation screen, and "know" dismisses it.
        EmployeeAddInfoActivity invited = next(EmployeeAddInfoActivity.class);
        tap(invited.findViewById(R.id.know));
        long wang;
        synchronized (GATEWAY.store) {
            Map<String, Object> row = GATEWAY.store.table("staff").get(GATEWAY.store.table("staff").size() - 1);
            wang = (Long) row.get("id");
            assertEquals("13810000912", row.get("phone"));
            assertEquals(cashier, row.get("positionId"));
            // Adding the staff member also ties the new phone's user to the shop.
            assertEquals(shopId, GATEWAY.store.user("13810000912").get("shopId"));
        }

        // The detail of the new staff member, edited to another position and a job number.
        EmployeeActivity back = AppHost.start(EmployeeActivity.class, new Intent());
        RecyclerView both = back.findViewById(R.id.employee_list);
        AppHost.waitFor("the staff", 5000, () -> size(both) == 2);
        assertEquals(Arrays.asList("小李", "小王"), texts(both, R.id.title_service_mem));
        // Tapping the content area of row 1 (the new member) opens the detail. Tapping right_mem
        // instead is the delete path used further down.
        tap(row(both, 1).findViewById(R.id.content_mem));
        EmployeeInfoActivity detail = next(EmployeeInfoActivity.class);
        AppHost.waitFor("the detail", 5000, () -> "前台".equals(((StateTextShow) detail.findViewById(R.id.position_yee)).getTextInfo()));
        assertEquals("13810000912", ((StateTextShow) detail.findViewById(R.id.mobile_yee)).getTextInfo());
        assertEquals("员工店", ((StateTextShow) detail.findViewById(R.id.shop_yee)).getTextInfo());
        tap(detail.findViewById(R.id.toolbar_menu));
        EmployeeInfoEditeActivity edit = next(EmployeeInfoEditeActivity.class);
        ((EditText) edit.findViewById(R.id.job_number_edit)).setText("A07");
        tap(edit.findViewById(R.id.shop_position));
        // Place 0 is the stylist position, so the stored positionId moves from the cashier to the
        // stylist.
        pickPosition(edit, 0);
        tap(edit.findViewById(R.id.save_employee_info));
        // The editor finishes once the save has returned, which is why the toast and store are
        // checked only after isFinishing.
        AppHost.waitFor("saved", 5000, edit::isFinishing);
        assertEquals("保存成功", toast());
        synchronized (GATEWAY.store) {
            assertEquals(stylist, GATEWAY.store.row("staff", "id", wang).get("positionId"));
            assertEquals("A07", GATEWAY.store.row("staff", "id", wang).get("jobNo"));
            // Added and edited with no start date: none is kept.
            assertNull(GATEWAY.store.row("staff", "id", wang).get("inShopDate"));
        }

        // Deleting asks first, then the row goes.
        tap(row(both, 0).findViewById(R.id.right_mem));
        tap(popup().findViewById(R.id.poup_select_sure));
        AppHost.waitFor("the deletion", 5000, () -> size(both) == 1);
        assertEquals("小王", text(row(both, 0), R.id.title_service_mem));
        synchronized (GATEWAY.store) {
            assertNull(GATEWAY.store.row("staff", "id", li));
        }
    }

    /** Job 10: positions made from a base role, renamed to another role, deleted, and one picked for a new staff member. */
    @Test
    public void job10_positionsAddEditDeleteAndPick() {
        String phone = "13810001001";
        Object shopId = AppSession.ownerWithShop(phone, "周店主", "职位店").get("id");
        // One seeded position with role id 13. The editor later shows it with role row 2 checked.
        long stylist = position(shopId, "发型师", 13);

        EmployeeActivity staff = shortcut(2, EmployeeActivity.class);
        tap(staff.findViewById(R.id.toolbar_menu));
        EmployeeAddActivity add = next(EmployeeAddActivity.class);
        tap(add.findViewById(R.id.position_add_yee));
        // The add form's request for the positions screen is peeked now, before next() takes it
        // off the started queue. The same request is handed back at the end, when a position is
        // finally picked.
        ShadowActivity.IntentForResult asked = shadowOf(add).peekNextStartedActivityForResult();
        EmployeePositionCategoryEditeActivity positions = next(EmployeePositionCategoryEditeActivity.class);
        RecyclerView list = positions.findViewById(R.id.service_category_edite);
        AppHost.waitFor("the positions", 5000, () -> size(list) == 1);

        // A new position takes a base role's menus; its name needs two letters.
        tap(positions.findViewById(R.id.toolbar_menu));
        EmployeeAddPositionActivity create = next(EmployeeAddPositionActivity.class);
        RecyclerView roles = create.findViewById(R.id.position_name_list);
        // The base roles load asynchronously. Their three rows are listed in a fixed order, and
        // each has a matching row in permission_list.
        AppHost.waitFor("the roles", 5000, () -> size(roles) == 3);
        assertEquals(Arrays.asList("店长", "收银员", "技师"), texts(roles, R.id.select_position));
        // Row 1 of the permission list holds the menus of role row 1. These four menus become the
        // new position's stored permissions, in the same order.
        RecyclerView cashierMenus = row(create.findViewById(R.id.permission_list), 1).findViewById(R.id.permission_detail);
        assertEquals(Arrays.asList("开单", "营业记录", "会员", "卡项"), texts(cashierMenus, R.id.permission_share));
        ((StateCustomerEditor) create.findViewById(R.id.employee_position)).setText("店");
        // A one-character name is refused with a toast, and the screen stays open.
        tap(create.findViewById(R.id.save_position));
        assertEquals("职位名至少为2位", toast());
        ((StateCustomerEditor) create.findViewById(R.id.employee_position)).setText("收银主管");
        // Role row 1 is chosen, so the saved permissions are that role's four menu codes.
        tap(row(roles, 1));
        tap(create.findViewById(R.id.save_position));
        AppHost.waitFor("saved", 5000, create::isFinishing);
        long head;
        synchronized (GATEWAY.store) {
            Map<String, Object> row = GATEWAY.store.table("positions").get(GATEWAY.store.table("positions").size() - 1);
            head = (Long) row.get("id");
            assertEquals("收银主管", row.get("positionName"));
            assertEquals(Arrays.asList("hkp_create_bill", "hkp_business_records", "hkp_member", "hkp_card"), row.get("permissions"));
        }
        // Returning to the positions screen goes through onRestart, which reloads the list; the
        // wait covers that reload.
        back(positions);
        AppHost.waitFor("two positions", 5000, () -> size(list) == 2);

        // Editing shows the name and role, and saves another name and role.
        tap(row(list, 0).findViewById(R.id.category_name_update));
        EmployeeAddPositionActivity edit = next(EmployeeAddPositionActivity.class);
        RecyclerView editRoles = edit.findViewById(R.id.position_name_list);
        AppHost.waitFor("the position", 5000, () -> "发型师".equals(((StateCustomerEditor) edit.findViewById(R.id.employee_position)).getTextInfo()));
        // The seeded position's role id 13 shows as role row 2 checked.
        assertTrue(((RadioButton) row(editRoles, 2).findViewById(R.id.select_position)).isChecked());
        ((StateCustomerEditor) edit.findViewById(R.id.employee_position)).setText("首席发型师");
        // Choosing role row 0 saves role id 11, and with it a permission set that includes
        // hkp_staff in place of the seeded single menu.
        tap(row(editRoles, 0));
        tap(edit.findViewById(R.id.save_position));
        AppHost.waitFor("saved", 5000, edit::isFinishing);
        synchronized (GATEWAY.store) {
            assertEquals(11L, GATEWAY.store.row("positions", "id", stylist).get("roleId"));
            assertTrue(((List<String>) GATEWAY.store.row("positions", "id", stylist).get("permissions")).contains("hkp_staff"));
        }
        back(positions);
        // After the reload, the renamed position lists first and the created one second.
        AppHost.waitFor("the new name", 5000, () -> texts(list, R.id.service_category_name).equals(Arrays.asList("首席发型师", "收银主管")));

        // Deleting asks first.
        tap(row(list, 1).findViewById(R.id.category_name_delete));
        tap(popup().findViewById(R.id.poup_select_sure));
        AppHost.waitFor("the deletion", 5000, () -> size(list) == 1);
        synchronized (GATEWAY.store) {
            assertNull(GATEWAY.store.row("positions", "id", head));
        }

        // Picking hands the position back to the new staff member's form.
        tap(row(list, 0));
        // Tapping a row on a positions screen opened for a result picks it. Returning that result
        // fills the add form's position field with the renamed position.
        returnResult(add, asked, positions);
        assertEquals("首席发型师", text(add, R.id.position_add_yee));
    }

    /** Job 11: the service categories from the services screen: listed, added, renamed and deleted. */
    @Test
    public void job11_serviceCategoriesAddRenameDelete() {
        String phone = "13810001101";
        Object shopId = AppSession.ownerWithShop(phone, "吴店主", "分类店").get("id");
        // A category with one service in it, so deleting this category is refused later.
        long care = category(shopId, "洗护");
        service(shopId, care, "洗发", 2000);

        ServiceShowActivity services = shortcut(5, ServiceShowActivity.class);
        // The services toolbar image opens a popup whose sort_management item leads to the
        // category list.
        tap(services.findViewById(R.id.toolbar_image));
        tap(popup().findViewById(R.id.sort_management));
        ServiceCategoryEditeActivity categories = next(ServiceCategoryEditeActivity.class);
        RecyclerView list = categories.findViewById(R.id.service_category_edite);
        AppHost.waitFor("the categories", 5000, () -> size(list) == 1);

        // A name needs two letters.
        tap(categories.findViewById(R.id.toolbar_menu));
        AddNewCategoryActivity add = next(AddNewCategoryActivity.class);
        ((EditText) add.findViewById(R.id.service_name_update)).setText("剪");
        tap(add.findViewById(R.id.save_category));
        // A one-character category name toasts and saves nothing.
        assertEquals("名字字数不能低于2", toast());
        ((EditText) add.findViewById(R.id.service_name_update)).setText("烫染");
        tap(add.findViewById(R.id.save_category));
        AppHost.waitFor("saved", 5000, add::isFinishing);
        // The category list refreshes while the add screen finishes. The new category lists after
        // the seeded one.
        AppHost.waitFor("two categories", 5000, () -> size(list) == 2);
        assertEquals(Arrays.asList("洗护", "烫染"), texts(list, R.id.service_category_name_edit));

        tap(row(list, 1).findViewById(R.id.category_name_update_edit));
        AddNewCategoryActivity rename = next(AddNewCategoryActivity.class);
        // Renaming reuses the add screen, opened with the current name filled in.
        assertEquals("烫染", ((EditText) rename.findViewById(R.id.service_name_update)).getText().toString());
        ((EditText) rename.findViewById(R.id.service_name_update)).setText("烫染护理");
        tap(rename.findViewById(R.id.save_category));
        AppHost.waitFor("the new name", 5000, () -> texts(list, R.id.service_category_name_edit).equals(Arrays.asList("洗护", "烫染护理")));

        // A category with services stays; an empty one goes.
        tap(row(list, 0).findViewById(R.id.category_name_delete_edit));
        // The category that still holds a service stays, and a toast says so. Only the empty one
        // below is removed.
        assertEquals("该分类下还有服务，不能删除", toast());
        tap(row(list, 1).findViewById(R.id.category_name_delete_edit));
        AppHost.waitFor("the deletion", 5000, () -> size(list) == 1);
        synchronized (GATEWAY.store) {
            // The table holds rows of other shops too, so the count is taken only over rows with
            // this shop's id.
            assertEquals(1, GATEWAY.store.table("serviceCategories").stream().filter(c -> shopId.equals(c.get("shopId"))).count());
        }
    }

    /** Job 12: services by category, a new one with a photo, its shops and commission; its detail, edit and delete. */
    @Test
    public void job12_servicesBrowseCreateDetailEditDelete() throws Exception {
        String phone = "13810001201";
        Object shopId = AppSession.ownerWithShop(phone, "郑店主", "服务一店").get("id");
        Object second;
        // The owner gets a second shop, and the user's shopId is set back to the first one, so the
        // screens work in the first shop while the shop picker can offer both.
        synchronized (GATEWAY.store) {
            second = GATEWAY.store.createShop(phone, "服务二店").get("id");
            GATEWAY.store.user(phone).put("shopId", shopId);
        }
        long care = category(shopId, "洗护");
        category(shopId, "烫染");
        service(shopId, care, "洗发", 2000);

        // Browsing: all services, then one category's.
        ServiceShowActivity services = shortcut(5, ServiceShowActivity.class);
        RecyclerView kinds = services.findViewById(R.id.category_service_ss);
        RecyclerView shown = services.findViewById(R.id.category_service_info_ss);
        // The category strip has an "全部" (all) entry plus the two categories, for 3 rows; the
        // seeded service shows under all.
        AppHost.waitFor("the services", 5000, () -> size(kinds) == 3);
        assertEquals(Arrays.asList("全部", "洗护", "烫染"), texts(kinds, R.id.category_item));
        assertEquals(Arrays.asList("洗发"), texts(shown, R.id.title_service));
        // Row 2 (the second category) has no services. Row 0 goes back to showing all of them.
        tap(row(kinds, 2));
        assertEquals(0, size(shown));
        tap(row(kinds, 0));

        // A new service: category, photo, name, price, the second shop too, and one commission.
        tap(services.findViewById(R.id.toolbar_image));
        tap(popup().findViewById(R.id.service_add));
        ServiceDetailsEditorActivity editor = next(ServiceDetailsEditorActivity.class);
        ((EditText) editor.findViewById(R.id.service_name_edit_edit)).setText("精剪");
        ((EditText) editor.findViewById(R.id.service_value_edit_edit)).setText("58");
        tap(editor.findViewById(R.id.service_category_show_edit));
        // The editor's request for the category screen is peeked before next() takes the started
        // screen, so the picked category can be returned to the editor.
        ShadowActivity.IntentForResult forCategory = shadowOf(editor).peekNextStartedActivityForResult();
        ServiceCategoryEditeActivity categories = next(ServiceCategoryEditeActivity.class);
        RecyclerView categoryList = categories.findViewById(R.id.service_category_edite);
        AppHost.waitFor("the categories", 5000, () -> size(categoryList) == 2);
        tap(row(categoryList, 1));
        returnResult(editor, forCategory, categories);
        // Returning row 1 fills the editor's category field with the second category.
        assertEquals("烫染", text(editor, R.id.service_category_show_edit));
        tap(editor.findViewById(R.id.click_save_service));
        // Saving without a photo only toasts, and the editor stays open.
        assertEquals("请上传照片", toast());
        // The first photo slot opens a popup, and icon_btn_select starts the gallery for a result.
        tap(row(editor.findViewById(R.id.photo_list), 0));
        tap(popup().findViewById(R.id.icon_btn_select));
        // The gallery request is taken off the queue, not peeked, because no gallery screen is
        // started. Its result is fed straight back with the URI of a 200 by 200 PNG written for
        // the test.
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(editor, "service.png", 200, 200, 0xFF3366CC))));
        // The picked image sends the editor on to the crop screen. The crop screen is started from
        // that request's intent, its "完成" button is clicked, and the crop's own result intent is
        // handed back to the editor.
        ShadowActivity.IntentForResult forCrop = shadowOf(editor).getNextStartedActivityForResult();
        CropImageActivity crop = AppHost.start(CropImageActivity.class, forCrop.intent);
        clickButton(crop.getWindow().getDecorView(), "完成");
        shadowOf(editor).receiveResult(forCrop.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // The cropped image is uploaded in the background, so the test polls the gateway's call
        // log for the upload request before it goes on.
        AppHost.waitFor("the upload", 5000, () -> GATEWAY.calls().contains("POST /admin/api/v1/util/upLoadFile"));
        tap(editor.findViewById(R.id.select_shop_apply));
        ShadowActivity.IntentForResult forShops = shadowOf(editor).peekNextStartedActivityForResult();
        ServiceSelectSalonActivity salons = next(ServiceSelectSalonActivity.class);
        RecyclerView shops = salons.findViewById(R.id.salon_chain);
        // The shop picker lists both shops of the owner. One is already chosen, because after
        // tapping row 1 the editor reports two.
        AppHost.waitFor("the shops", 5000, () -> size(shops) == 2);
        assertEquals(Arrays.asList("服务一店", "服务二店"), texts(shops, R.id.chain_name));
        tap(row(shops, 1));
        tap(salons.findViewById(R.id.save_salon));
        returnResult(editor, forShops, salons);
        assertEquals("已选择2家", text(editor, R.id.select_shop_apply));
        // The first commission row gets a name, an amount of 10 and the picker's default kind. The
        // detail later shows this as "10.00元".
        View rule = row(editor.findViewById(R.id.person_list), 0);
        ((EditText) rule.findViewById(R.id.profession_edit)).setText("主理");
        ((EditText) rule.findViewById(R.id.profession_edit_num)).setText("10");
        tap(rule.findViewById(R.id.profession_edit_category));
        tap(popup().findViewById(R.id.picker_options_submit));
        tap(editor.findViewById(R.id.click_save_service));
        AppHost.waitFor("saved", 5000, editor::isFinishing);
        long cut;
        synchronized (GATEWAY.store) {
            Map<String, Object> row = GATEWAY.store.table("services").get(GATEWAY.store.table("services").size() - 1);
            cut = (Long) row.get("id");
            // The price typed as "58" is stored in cents: 58 × 100 = 5800.
            assertEquals(5800L, row.get("price"));
            // The stored shop list keeps the first shop, then the second, in the picker's order.
            assertEquals(Arrays.asList(shopId, second), Arrays.asList(((List<Map<String, Object>>) row.get("shopList")).get(0).get("id"),
                    ((List<Map<String, Object>>) row.get("shopList")).get(1).get("id")));
            // The uploaded photo is stored as a URL under the gateway's own origin, in its files
            // path.
            assertTrue(String.valueOf(row.get("defaultImageUrl")).startsWith(GATEWAY.origin() + "/files/"));
        }
        // Back on the services screen, with "all" still chosen, onRestart reloads the list: the
        // seeded 2000 cents first (¥ 20.00), then the new 5800 (¥ 58.00).
        back(services);
        AppHost.waitFor("two services", 5000, () -> size(shown) == 2);
        assertEquals(Arrays.asList("¥ 20.00", "¥ 58.00"), texts(shown, R.id.service_value));

        // Its detail, then a new price.
        tap(row(shown, 1).findViewById(R.id.content_service_show));
        ServiceDetailsActivity detail = next(ServiceDetailsActivity.class);
        AppHost.waitFor("the detail", 5000, () -> "精剪".equals(text(detail, R.id.service_name_edit)));
        assertEquals("烫染", text(detail, R.id.service_category_show));
        // The detail shows the price without the currency sign, with two decimals: 5800 cents as
        // "58.00".
        assertEquals("58.00", text(detail, R.id.service_value_edit));
        assertEquals("已选择2家门店", text(detail, R.id.select_shop_apply_info));
        assertEquals("10.00元", text(row(detail.findViewById(R.id.commission_radio), 0), R.id.service_item_rate_bi));
        tap(detail.findViewById(R.id.toolbar_menu));
        ServiceDetailsEditorActivity edit = next(ServiceDetailsEditorActivity.class);
        assertEquals("精剪", ((EditText) edit.findViewById(R.id.service_name_edit_edit)).getText().toString());
        ((EditText) edit.findViewById(R.id.service_value_edit_edit)).setText("68");
        tap(edit.findViewById(R.id.click_save_service));
        AppHost.waitFor("saved", 5000, edit::isFinishing);
        synchronized (GATEWAY.store) {
            // The new price "68" is stored as 6800 cents.
            assertEquals(6800L, GATEWAY.store.row("services", "id", cut).get("price"));
        }

        // Deleting from the list asks first.
        back(services);
        // The list reloads on restart, so the test waits for the edited price before it deletes.
        AppHost.waitFor("the new price", 5000, () -> texts(shown, R.id.service_value).equals(Arrays.asList("¥ 20.00", "¥ 68.00")));
        tap(row(shown, 1).findViewById(R.id.right_service_show));
        tap(popup().findViewById(R.id.poup_select_sure));
        AppHost.waitFor("the deletion", 5000, () -> size(shown) == 1);
        synchronized (GATEWAY.store) {
            assertNull(GATEWAY.store.row("services", "id", cut));
        }
        // Gone from its category's list too.
        tap(row(kinds, 2));
        assertEquals(0, size(shown));
    }

    /** Job 13: cards by type; a recharge card made, shown and edited; a times card made, shown, edited and deleted. */
    @Test
    public void job13_cardsRechargeAndTimesCards() {
        String phone = "13810001301";
        Object shopId = AppSession.ownerWithShop(phone, "冯店主", "卡项店").get("id");
        // One service in one category, priced at 2000 cents. It is the only service the times card
        // can pick.
        long wash = service(shopId, category(shopId, "洗护"), "洗发", 2000);

        // A recharge card: name first, then a discount of 9折, the shop, and a selling commission.
        CardItemActivity cards = shortcut(6, CardItemActivity.class);
        tap(cards.findViewById(R.id.toolbar_menu));
        tap(popup().findViewById(R.id.rechargeable_card));
        RechargeCardEditeActivity recharge = next(RechargeCardEditeActivity.class);
        // Saving an empty form only toasts for a card name.
        tap(recharge.findViewById(R.id.save_category_edit));
        assertEquals("输入卡名", toast());
        ((EditText) recharge.findViewById(R.id.recharge_name)).setText("金卡");
        ((EditText) recharge.findViewById(R.id.real_money_recharg)).setText("1000");
        ((EditText) recharge.findViewById(R.id.give_money_real_edit)).setText("200");
        ((EditText) recharge.findViewById(R.id.up_lef)).setText("20");
        // The discount picker is submitted with its default, which is 9折. The stored discount is
        // 90, the list shows "90折", and the detail shows "9.0折".
        tap(recharge.findViewById(R.id.show_discount));
        tap(popup().findViewById(R.id.picker_options_submit));
        // The shop field sits inside the help view. pickShops saves the current shop as offered.
        pickShops(recharge, recharge.findViewById(R.id.diy_state_help).findViewById(R.id.input_info_select));
        tap(recharge.findViewById(R.id.save_category_edit));
        AppHost.waitFor("saved", 5000, recharge::isFinishing);
        long gold;
        synchronized (GATEWAY.store) {
            Map<String, Object> row = GATEWAY.store.table("cards").get(GATEWAY.store.table("cards").size() - 1);
            gold = (Long) row.get("id");
            // Amounts are stored in cents: 1000 becomes 100000 and 200 becomes 20000. The discount
            // 9折 is kept as 90.
            assertEquals(100000L, row.get("refillNumber"));
            assertEquals(20000L, row.get("giveNumber"));
            assertEquals(90L, row.get("cardDiscountNum"));
        }

        // A times card needs a service; the picked one is bought once.
        tap(cards.findViewById(R.id.toolbar_menu));
        tap(popup().findViewById(R.id.times_apply_card));
        TimesApplyEditeActivity times = next(TimesApplyEditeActivity.class);
        ((EditText) times.findViewById(R.id.times_card_name_edit)).setText("洗发卡");
        ((EditText) times.findViewById(R.id.real_money_edit)).setText("180");
        tap(times.findViewById(R.id.save_times_card_edit));
        // A times card with no service in its range only toasts.
        assertEquals("选择次卡适用范围", toast());
        tap(times.findViewById(R.id.add_item_edit));
        // The service list opened for a result is the regular services screen. Tapping a service's
        // content area there picks it rather than opening its detail.
        ShadowActivity.IntentForResult forService = shadowOf(times).peekNextStartedActivityForResult();
        ServiceShowActivity services = next(ServiceShowActivity.class);
        RecyclerView offered = services.findViewById(R.id.category_service_info_ss);
        AppHost.waitFor("the services", 5000, () -> size(offered) == 1);
        tap(row(offered, 0).findViewById(R.id.content_service_show));
        returnResult(times, forService, services);
        assertEquals(Arrays.asList("洗发"), texts(times.findViewById(R.id.rights_list), R.id.servicename_show));
        tap(times.findViewById(R.id.save_times_card_edit));
        AppHost.waitFor("saved", 5000, times::isFinishing);
        long washCard;
        synchronized (GATEWAY.store) {
            Map<String, Object> row = GATEWAY.store.table("cards").get(GATEWAY.store.table("cards").size() - 1);
            washCard = (Long) row.get("id");
            assertEquals(2L, row.get("type"));
            Map<String, Object> entry = ((List<Map<String, Object>>) row.get("cardServiceList")).get(0);
            // The picked service is bought once: count 1, with the discount type as the string
            // "1".
            assertEquals(Arrays.asList(wash, 1L, "1"), Arrays.asList(entry.get("serviceId"), entry.get("serviceDiscountNumber"), entry.get("serviceDiscountType")));
        }

        // Listed by type.
        ViewPager pages = cards.findViewById(R.id.card_vp_content);
        // Page 1 of the card pager lists recharge cards and page 2 lists times cards. Each page's
        // list is found only after that page is made current.
        pages.setCurrentItem(1);
        RecyclerView rechargeCards = list(cards, R.id.card_vp_content, 1, R.id.rv_card_show);
        AppHost.waitFor("the recharge cards", 5000, () -> size(rechargeCards) == 1);
        assertEquals("¥ 1000.00", text(row(rechargeCards, 0), R.id.vip_asset_ma));
        // The list shows the raw stored discount, 90 as "90折". The detail below divides it down to
        // "9.0折".
        assertEquals("90折", text(row(rechargeCards, 0), R.id.hold_duration_ma));
        pages.setCurrentItem(2);
        RecyclerView timesCards = list(cards, R.id.card_vp_content, 2, R.id.rv_card_show);
        AppHost.waitFor("the times cards", 5000, () -> size(timesCards) == 1);
        assertEquals("洗发卡", text(row(timesCards, 0), R.id.vip_category_name_min));
        assertEquals("1次", text(row(timesCards, 0), R.id.real_times_min));

        // The times card's detail and edit; then it is deleted from the list.
        tap(row(timesCards, 0).findViewById(R.id.times_card_parent_min));
        TimesApplyActivity timesDetail = next(TimesApplyActivity.class);
        // The times card's detail loads asynchronously. Its price of 180 is shown as "¥ 180.00".
        AppHost.waitFor("the detail", 5000, () -> "¥ 180.00".equals(((StateTextShow) timesDetail.findViewById(R.id.diy_times_price)).getTextInfo()));
        RecyclerView rights = timesDetail.findViewById(R.id.rights_list_times_card);
        AppHost.waitFor("the rights", 5000, () -> size(rights) == 1);
        assertEquals("1次", text(row(rights, 0), R.id.service_time));
        tap(timesDetail.findViewById(R.id.toolbar_menu));
        TimesApplyEditeActivity timesEdit = next(TimesApplyEditeActivity.class);
        assertEquals("洗发卡", ((EditText) timesEdit.findViewById(R.id.times_card_name_edit)).getText().toString());
        ((EditText) timesEdit.findViewById(R.id.times_card_name_edit)).setText("洗发月卡");
        tap(timesEdit.findViewById(R.id.save_times_card_edit));
        AppHost.waitFor("saved", 5000, timesEdit::isFinishing);
        synchronized (GATEWAY.store) {
            assertEquals("洗发月卡", GATEWAY.store.row("cards", "id", washCard).get("name"));
            // Editing only the name keeps the single service entry, rather than adding a second
            // one.
            assertEquals(1, ((List<?>) GATEWAY.store.row("cards", "id", washCard).get("cardServiceList")).size());
        }
        // A fresh card screen, where page 0 lists both cards. Row 0 is the times card, as the
        // deletion check shows: the recharge card is the row left afterwards.
        CardItemActivity again = AppHost.start(CardItemActivity.class, new Intent());
        RecyclerView all = list(again, R.id.card_vp_content, 0, R.id.rv_card_show);
        AppHost.waitFor("all cards", 5000, () -> size(all) == 2);
        tap(row(all, 0).findViewById(R.id.right_times_card_min));
        tap(popup().findViewById(R.id.poup_select_sure));
        AppHost.waitFor("the deletion", 5000, () -> size(all) == 1);
        synchronized (GATEWAY.store) {
            assertNull(GATEWAY.store.row("cards", "id", washCard));
        }

        // The recharge card's detail and edit.
        tap(row(all, 0).findViewById(R.id.times_card_parent_min));
        RechargeCardActivity rechargeDetail = next(RechargeCardActivity.class);
        AppHost.waitFor("the detail", 5000, () -> "金卡".equals(((StateTextShow) rechargeDetail.findViewById(R.id.diy_recharge_name)).getTextInfo()));
        assertEquals("¥ 200.00", ((StateTextShow) rechargeDetail.findViewById(R.id.diy_recharge_grant)).getTextInfo());
        assertEquals("9.0折", text(rechargeDetail, R.id.select_discount));
        assertEquals("20.00元", ((StateTextSelect) rechargeDetail.findViewById(R.id.diy_sell_card_info)).getTextInfo());
        tap(rechargeDetail.findViewById(R.id.toolbar_menu));
        RechargeCardEditeActivity rechargeEdit = next(RechargeCardEditeActivity.class);
        // The editor opens with the stored gift of 20000 cents formatted as "200.00".
        assertEquals("200.00", ((EditText) rechargeEdit.findViewById(R.id.give_money_real_edit)).getText().toString());
        ((EditText) rechargeEdit.findViewById(R.id.give_money_real_edit)).setText("300");
        tap(rechargeEdit.findViewById(R.id.save_category_edit));
        AppHost.waitFor("saved", 5000, rechargeEdit::isFinishing);
        synchronized (GATEWAY.store) {
            // The gift of 300 is stored as 30000. The discount stays 90, even though the editor
            // was saved without touching it.
            assertEquals(30000L, GATEWAY.store.row("cards", "id", gold).get("giveNumber"));
            assertEquals(90L, GATEWAY.store.row("cards", "id", gold).get("cardDiscountNum"));
        }
    }

    // ---- rows of other groups' tables, and orders made through the cashier's own paths ----

    private static long member(Object shopId, String name, String mobile, int gender) {
        // Builds a members row straight into the store under its lock, with an id from the store's
        // counter. Gender is boxed as a long, because the assertions compare against 1L.
        synchronized (GATEWAY.store) {
            long id = GATEWAY.store.nextId();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("shopId", shopId);
            row.put("name", name);
            row.put("mobile", mobile);
            row.put("gender", (long) gender);
            row.put("birthdayDate", null);
            row.put("remark", "");
            row.put("headUrl", "");
            row.put("createDate", "2024-01-01 10:00:00");
            row.put("createTime", 1704074400000L);
            GATEWAY.store.table("members").add(row);
            return id;
        }
    }

    /**
     * Builds a positions row whose positionId equals its id. The permissions are a mutable list
     * holding one menu code.
     */
    private static long position(Object shopId, String name, long roleId) {
        synchronized (GATEWAY.store) {
            long id = GATEWAY.store.nextId();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("positionId", id);
            row.put("positionName", name);
            row.put("shopId", shopId);
            row.put("roleId", roleId);
            row.put("permissions", new ArrayList<>(Arrays.asList("hkp_business_records")));
            GATEWAY.store.table("positions").add(row);
            return id;
        }
    }

    /**
     * Builds a staff row that copies the userId of the store's user for this phone, and keeps a
     * start date. The staff added through the app, by contrast, keeps none.
     */
    private static long staff(Object shopId, String realName, String phone, long positionId) {
        synchronized (GATEWAY.store) {
            long id = GATEWAY.store.nextId();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("shopId", shopId);
            row.put("userId", GATEWAY.store.user(phone).get("userId"));
            row.put("phone", phone);
            row.put("mobile", phone);
            row.put("realName", realName);
            row.put("headUrl", "");
            row.put("positionId", positionId);
            row.put("jobNo", "");
            row.put("inShopDate", "2024-03-01 00:00:00");
            GATEWAY.store.table("staff").add(row);
            return id;
        }
    }

    /**
     * Builds a serviceCategories row holding just an id, the shop and the name.
     */
    private static long category(Object shopId, String name) {
        synchronized (GATEWAY.store) {
            long id = GATEWAY.store.nextId();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("shopId", shopId);
            row.put("categoryName", name);
            GATEWAY.store.table("serviceCategories").add(row);
            return id;
        }
    }

    /**
     * Builds a services row offered in the given shop only (applyAllShop "0", with one shopList
     * entry holding only the id). It has no photo and no commission rules. The price is in cents.
     */
    private static long service(Object shopId, Long categoryId, String name, long price) {
        synchronized (GATEWAY.store) {
            long id = GATEWAY.store.nextId();
            Map<String, Object> shop = new LinkedHashMap<>();
            shop.put("id", shopId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("shopId", shopId);
            row.put("categoryId", categoryId);
            row.put("name", name);
            row.put("price", price);
            row.put("defaultImageUrl", "");
            row.put("servicePictureUrlList", new ArrayList<>());
            row.put("applyAllShop", "0");
            row.put("shopList", new ArrayList<>(Arrays.asList(shop)));
            row.put("serviceDeductList", new ArrayList<>());
            GATEWAY.store.table("services").add(row);
            return id;
        }
    }

    /** A member's one-service order, unsettled; returns its id. */
    private static long order(String token, Object shopId, long memberId, long serviceId, long price) {
        // Posts the order through the app's own order path. The JSON is built by concatenating the
        // ids and the price, and the id is read back from data.id of the response.
        return postOk(token, "/shop/api/v1/order/saveEntity", "{\"shopId\":" + shopId + ",\"orderType\":11,\"consumeType\":\"2\",\"memberId\":"
                + memberId + ",\"orderDetailDtoList\":[{\"productId\":" + serviceId + ",\"productNum\":1,\"productDiscountsAfterPrice\":"
                + price + ",\"orderDeductDtoList\":[]}]}").getAsJsonObject("data").get("id").getAsLong();
    }

    /**
     * Pays an order in full: it reads orderMoney from the stored order under the lock, then posts
     * that exact amount as the payment.
     */
    private static void pay(String token, long orderId) {
        Map<String, Object> order;
        synchronized (GATEWAY.store) {
            order = GATEWAY.store.row("orders", "id", orderId);
        }
        postOk(token, "/shop/api/v1/order/payOrder", "{\"id\":" + orderId + ",\"payType\":\"1\",\"payMoney\":" + order.get("orderMoney") + "}");
    }

    /** Picks the shops (the current one as offered) on the shop screen that a screen opened for its result. */
    private static void pickShops(Activity from, View opener) {
        // Opens the shop picker from the given view. The request is peeked before next() takes the
        // started screen, and the picker is saved with only the one shop it lists.
        tap(opener);
        ShadowActivity.IntentForResult asked = shadowOf(from).peekNextStartedActivityForResult();
        ServiceSelectSalonActivity salons = next(ServiceSelectSalonActivity.class);
        RecyclerView shops = salons.findViewById(R.id.salon_chain);
        AppHost.waitFor("the shops", 5000, () -> size(shops) == 1);
        tap(salons.findViewById(R.id.save_salon));
        returnResult(from, asked, salons);
    }

    /** Picks the position at a place of the position screen that a screen opened for its result. */
    private static void pickPosition(Activity from, int place) {
        // The positions screen must already have been started by the caller's tap. The wait needs
        // more rows than the place index, so that the row at that place exists before it is
        // tapped.
        ShadowActivity.IntentForResult asked = shadowOf(from).peekNextStartedActivityForResult();
        EmployeePositionCategoryEditeActivity positions = next(EmployeePositionCategoryEditeActivity.class);
        RecyclerView list = positions.findViewById(R.id.service_category_edite);
        AppHost.waitFor("the positions", 5000, () -> size(list) > place);
        tap(row(list, place));
        returnResult(from, asked, positions);
    }

    /** Opens the next screen that the app starts, which must be of the given class. */
    private static <T extends Activity> T next(Class<T> screen) {
        // Polls the application's started-screen queue. Screens of another class are taken off and
        // skipped, and the poll keeps waiting while the queue is empty. It stops at the first
        // screen of the wanted class, which is then started from its own intent.
        AppHost.waitFor(screen.getSimpleName(), 5000, () -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (started != null && !screen.getName().equals(started.getComponent().getClassName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
        return AppHost.start(screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The user comes back to a screen that another covered. */
    private static void back(Activity screen) {
        // Simulates the user returning by calling onRestart on the covered screen. The screens
        // tested here reload their lists from that call, and the idle lets the reload run.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(screen);
        AppHost.idle(300);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnResult(Activity to, ShadowActivity.IntentForResult asked, Activity finished) {
        // Delegates to Screens.returnResult, then idles so that the receiving screen's result
        // handling, such as filling a field, finishes before any assertion.
        Screens.returnResult(to, asked, finished);
        AppHost.idle(100);
    }

    // ---- the app's views ----

    /** Starts the app signed in, opens the home tab's shortcut at a place of the owner's grid and follows to its screen. */
    private static <T extends Activity> T shortcut(int place, Class<T> screen) {
        // Grants the permissions before launch, then waits up to 15 s to reach the main screen and
        // up to 10 s for the owner's nine shortcuts. Only then does it tap the one at the given
        // place.
        grant();
        AppHost host = AppHost.launch();
        MainActivity main = host.followTo(MainActivity.class, 15000);
        RecyclerView shortcuts = main.findViewById(R.id.first_business_item);
        AppHost.waitFor("the shortcuts", 10000, () -> size(shortcuts) == 9);
        tap(row(shortcuts, place));
        return next(screen);
    }

    /** The number of data items of a list (its headers and footers not counted). */
    private static int size(RecyclerView list) {
        // A BaseQuickAdapter counts headers and footers in getItemCount, so its data list is
        // counted instead. For example, the staff list with an owner header reports 1, not 2. Any
        // other adapter gives its item count, and no adapter gives 0.
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter<?, ?>) adapter).getData().size();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static void tap(View view) {
        // Clicks, then idles 300 ms, so that posted work, toasts and popups exist before the next
        // step reads them.
        view.performClick();
        AppHost.idle(300);
    }

    private static View popup() {
        // Returns the most recently shown popup, so it must be called right after the tap that
        // opens one. A test fails here if no popup has been shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup", popup);
        return popup.getContentView();
    }

    /** The view of a data item of a list (after its headers; -1 is the last header). */
    private static View row(View view, int position) {
        RecyclerView list = (RecyclerView) view;
        // Measures the list 1080 wide and up to 20000 tall, then lays it out, so that every row
        // has a view holder even off a real screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Data positions are shifted past the header rows. With one header, row 0 is adapter
        // position 1 and -1 is adapter position 0, the header.
        int headers = list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() : 0;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + headers);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads the text of the given view in every data row, in list order, stopping at the data
        // count so that footers are never read.
        for (int i = 0; i < size(list); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }
}
