/*
 * Shows the equipment binding layout; initData is empty, so the screen has no behavior beyond that
 * layout.
 */
package com.obdavia.jsmanager.activity;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;

public class EquipmentBindingActivity extends AppActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_equipment_binding;
    }

    @Override
    protected void initData() {

    }
}
