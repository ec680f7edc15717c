/*
 * Binds each deduction row: an editable role name, a unit chosen from a popup between "元" and "%",
 * and an amount field. Every edit is written straight back into the bound item, so the adapter's
 * data list holds the user's input. Rows are recycled, so each bind first removes the text watcher
 * left by the previous bind, which is kept in the view's tag, before setting text and installing a
 * new one.
 */
package com.obdavia.jsmanager.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.ServiceDetailShowBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptionsSelectListener;
import com.obdavia.jsmanager.home.ui.view.CashierInputFilter;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.utils.MUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonListAdapter extends BaseQuickAdapter<ServiceDetailShowBean.DataBean.ServiceDeductListBean, BaseViewHolder> {
    /**
     * Options for the unit popup; the picker's first index maps into this list, so 0 is "元" and 1
     * is "%".
     */
    private final ArrayList<String> mWaiterList = new ArrayList<>();

    public PersonListAdapter(int layoutResId) {
        super(layoutResId);
        mWaiterList.add("元");
        mWaiterList.add("%");
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceDetailShowBean.DataBean.ServiceDeductListBean item) {
        EditText eText = helper.getView(R.id.profession_edit);
        // Without removing the old watcher, the setText below would fire it and write this row's
        // text into the item the view was last bound to.
        Object oldWatcher = eText.getTag(R.id.profession_edit);
        if (oldWatcher instanceof TextWatcher) {
            eText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(R.id.profession_edit, item.getWorkRoleName());
        TextView role = helper.getView(R.id.profession_edit_category);
        role.setText(item.getDeductStatus());
        item.setDeductStatus(item.getDeductStatus());
        // Copies every keystroke into the item's role name, so the item stays current without any
        // save step.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                item.setWorkRoleName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        eText.addTextChangedListener(watcher);
        // Kept in the tag so the next bind of this view can find and remove exactly this watcher.
        eText.setTag(R.id.profession_edit, watcher);
        role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap; the choice updates both the label and the
                // item, so a later rebind shows the same unit.
                PopWindowView<String> pop = new PopWindowView<>(mContext);
                pop.initOptionView()
                        .setNPicker(mWaiterList, null, null)
                        .setOptionListener(new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                role.setText(mWaiterList.get(options1));
                                item.setDeductStatus(mWaiterList.get(options1));
                            }
                        })
                        .showPopOption(role);
            }
        });
        final EditText eText2 = helper.getView(R.id.profession_edit_num);
        Object oldFilter = eText2.getTag(R.id.profession_edit_num);
        if (oldFilter instanceof TextWatcher) {
            eText2.removeTextChangedListener((TextWatcher) oldFilter);
        }
        // A stored amount of zero shows an empty field rather than a formatted zero.
        helper.setText(R.id.profession_edit_num, item.getDeductMoney() == 0 ? "" : MUtils.getMoney(item.getDeductMoney()));
        // The filter limits input with its own rules, using 9 as its limit, and reports the
        // resulting text to the callback below.
        eText2.setFilters(new InputFilter[]{new CashierInputFilter(eText2, 9, new CashierInputFilter.TextChangedListener() {
            @Override
            public void afterTextChanged(String s) {
                // Strips everything but digits and dots, then rounds half-up to two places and
                // stores whole hundredths: "12.345" becomes 12.35, stored as 1235.
                Pattern p = Pattern.compile("[^0-9.]");
                Matcher m = p.matcher(s);
                s = m.replaceAll("").trim();
                BigDecimal bb2 = new BigDecimal(s);
                BigDecimal bb3 = bb2.setScale(2, BigDecimal.ROUND_HALF_UP);
                item.setDeductMoney(bb3.multiply(new BigDecimal(100)).longValue());
            }
        })});
        // The filter also watches the field, so the next bind of this row removes it first.
        eText2.setTag(R.id.profession_edit_num, eText2.getFilters()[0]);
    }
}
