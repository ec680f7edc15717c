/*
 * Shows the complaints and suggestions web page in a WebView under a custom toolbar whose close
 * item finishes the activity. initView builds that toolbar, hides the action bar's up arrow and
 * loads a fixed page address.
 */
package com.obdavia.jsmanager.home.ui.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.method.ToolbarView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TousuActivity extends HBaseActivity {

    private static final String TAG = "TousuActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initBusinessData() {

    }

    @Override
    public void initView() {
        // The toolbar is inflated into the root_view container of the protocol layout.
        ToolbarView toolbarView = new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view));
        toolbarView.setThemeUndertint().setTitle("投诉及建议").setMenu("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl("https://static.example/user-protocol/suggestions.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
