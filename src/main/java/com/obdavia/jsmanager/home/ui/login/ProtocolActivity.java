/*
 * Shows the user agreement page from a fixed address in the smtt SDK's WebView, under a toolbar
 * whose menu item closes the screen. initView builds the toolbar, hides the up arrow and attaches
 * a client that keeps navigation inside the view. It loads the page last.
 */
package com.obdavia.jsmanager.home.ui.login;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.method.ToolbarView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ProtocolActivity extends HBaseActivity {


    private static final String TAG = "ProtocolActivity";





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
        new ToolbarView(this)
                .inflate(findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle("托你用户协议")
                .setMenu("关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // With the up arrow hidden, the toolbar's only way to leave this screen is the close menu
        // item.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        WebView webView =  findViewById(R.id.webView);
        //显示网页
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                view.loadUrl(urlString);
                return true;
            }
        });
        // The page loads only after the client is set, so links followed from it already use the
        // handler above.
        webView.loadUrl("https://static.example/user-protocol/user.html");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
