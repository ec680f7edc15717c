/*
 * Presents a screen with a titled toolbar and two buttons. One button opens
 * BusinessRecordsDetailActivity for the shop id from the launching intent. The other opens
 * SellTheCustomerActivity. handleIntent stores that id in mLongExtra, and the detail button later
 * reads it back. initData attaches the listeners, and each listener finishes this screen after
 * starting the next one.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;

public class CardSettleStartActivity extends AppActivity {
    @BindView(R.id.card_settle_start_detail)
    Button mDetail;
    @BindView(R.id.card_settle_start_continue)
    Button mContinue;
    private Long mLongExtra;

    @Override
    protected int getContentViewId() {
        return R.layout.card_settle_start_activity;
    }

    @Override
    protected void initData() {
        ActivityManager.getInstance().finishAllActivity();
        new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .hideBlack()
                .setTitle(getResources().getString(R.string.CardSettleStart_Name));


        mDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button first stops a quick second tap from launching the detail
                // screen twice before finish takes effect.
                view.setClickable(false);
                Intent intent = new Intent(CardSettleStartActivity.this,
                        BusinessRecordsDetailActivity.class);
                // Passes the shop id on under the same "shopId" key it was read from. It is 0 if
                // the incoming intent lacked it.
                intent.putExtra("shopId", mLongExtra);
                MUtils.intent(CardSettleStartActivity.this, intent);
                // Finishing here means pressing Back on the next screen does not return to this
                // one.
                finish();
            }
        });
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setClickable(false);
                MUtils.intent(CardSettleStartActivity.this, SellTheCustomerActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // getLongExtra falls back to the 0L default when the intent has no "shopId" extra.
        mLongExtra = intent.getLongExtra("shopId", 0L);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
