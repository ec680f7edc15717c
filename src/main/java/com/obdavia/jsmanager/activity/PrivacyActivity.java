/*
 * Displays one of two fixed web pages in a WebView with a toolbar close action: the
 * account-cancellation agreement when the intent carries a url extra, the privacy policy
 * otherwise.
 */
package com.obdavia.jsmanager.activity;

import android.view.View;
import android.view.ViewGroup;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.method.ToolbarView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PrivacyActivity extends HBaseActivity {
    private String mUrl;

    @Override
    protected int getViewId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initBusinessData() {

    }

    @Override
    public void initView() {
        ToolbarView toolbarView = new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view));
        toolbarView.setThemeUndertint()
                .setMenu("关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Only the presence of the url extra is checked; its value is never read.
        if (getIntent().hasExtra("url")){
            mUrl = "https://static.example/user-protocol/logout.html";
            toolbarView.setTitle("账号注销协议");
        }else {
            mUrl = "https://static.example/user-protocol/privacy.html";
            toolbarView.setTitle("隐私政策");
        }


        WebView webView = (WebView) findViewById(R.id.webView);
        // Returning true after loading the link in the same view keeps every navigation inside
        // this screen instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });
        webView.loadUrl(mUrl);

        // getSupportActionBar must be non-null here; hiding its up arrow leaves the close menu as
        // the toolbar's exit.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
