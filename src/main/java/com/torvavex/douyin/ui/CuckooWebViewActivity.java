/*
 * Shows a web page inside the app. The static openers pack a title, a URL and two token flags into
 * the intent, and initView sets up the top bar and a JavaScript-enabled WebView with this activity
 * as its bridge. initData then builds the final URL from the flags and the stored user before
 * loading it, and selectGoods is the only method the page can call back.
 */
package com.torvavex.douyin.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.utils.CuckooModelUtils;

/**
 * H5 page with a title. is_token adds the user's token to the URL; is_shop_token (the shop pages)
 * adds uid and token. A goods page picks an item through the JS bridge "android":
 * android.selectGoods(gid, title), which closes this screen with RESULT_OK, "gid" and "title".
 */
public class CuckooWebViewActivity extends CuckooBaseActivity {

    private WebView webView;

    public static void openH5Activity(Context context, boolean isToken, String title, String url) {
        // Plain H5 pages never get the uid parameter, only the token when isToken is set.
        openShopH5Activity(context, isToken, title, url, false);
    }

    public static void openShopH5Activity(Context context, boolean isToken, String title, String url, boolean isShopToken) {
        Intent intent = new Intent(context, CuckooWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("is_token", isToken);
        // These extra keys must match the ones read in initView and initData.
        intent.putExtra("is_shop_token", isShopToken);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_web_view;
    }

    @Override
    protected void initView() {
        getTopBar().setTitle(getIntent().getStringExtra("title"));
        getTopBar().findViewById(R.id.all_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // Only methods marked @JavascriptInterface are callable from the page, under the name
        // "android".
        webView.addJavascriptInterface(this, "android");
    }

    @Override
    protected void initData() {
        Uri.Builder url = Uri.parse(getIntent().getStringExtra("url")).buildUpon();
        // The user is only dereferenced when one of the flags asks for a parameter.
        UserInfoBean user = CuckooModelUtils.getUserInfoModel();
        if (getIntent().getBooleanExtra("is_shop_token", false)) {
            url.appendQueryParameter("uid", user.getUid());
        }
        // Shop pages get uid before token. "page?a=1" with is_shop_token becomes
        // "page?a=1&uid=U&token=K", and appendQueryParameter encodes both values.
        if (getIntent().getBooleanExtra("is_token", false) || getIntent().getBooleanExtra("is_shop_token", false)) {
            url.appendQueryParameter("token", user.getToken());
        }
        webView.loadUrl(url.build().toString());
    }

    @Override
    protected void initSet() {

    }

    @JavascriptInterface
    public void selectGoods(final String gid, final String title) {
        // Bridge calls arrive on a WebView background thread, so setResult and finish are posted
        // to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK, new Intent().putExtra("gid", gid).putExtra("title", title));
                finish();
            }
        });
    }
}
