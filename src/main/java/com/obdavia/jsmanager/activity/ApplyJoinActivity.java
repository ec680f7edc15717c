/*
 * Final screen of joining a shop. It sets the toolbar title and a notice text, and both the finish
 * button and the back key go to MainActivity and close this screen.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.method.ToolbarView;

public class ApplyJoinActivity extends HBaseActivity {

    @BindView(R.id.tv_detailinfo)
    TextView mShowDetail;

    @Override
    protected void initBusinessData() {

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mShowDetail is used after super.onCreate, which must have bound the views by then.
        mShowDetail.setText("店主确认后即可加入店铺");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_apply_join;
    }

    @Override
    public void initView() {
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view)).setThemeUndertint().setTitle("加入店铺");

    }
    @OnClick({R.id.btn_finish})
    void OnClickDispatch(View view) {
        int id = view.getId();
        if (id == R.id.btn_finish) {
            startNext();
        }
    }
    private void startNext() {
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startNext();
    }
}
