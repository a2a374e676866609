/*
 * Connects a WebView's pages to native Android features. The page calls callNative.send with a
 * JSON string that names an action and its parameters, and the bridge returns a JSON status string
 * right away. Results that come later, such as a location fix, an alert tap or a bottom-button
 * tap, are pushed back into the page by sendToReceive, which runs webViewBridge.receive through a
 * javascript: URL. Work that must touch views goes through a Handler created with the bridge.
 * Login data lives in the "quadetia" SharedPreferences file, shared by the identity actions, and
 * the static currentRouteUrl is shared by every bridge to suppress repeated route taps.
 */
package com.hl.quadetia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.camera.utils.MyProgressBar;
import com.hl.quadetia.controls.MyAlertDialog;
import com.hl.quadetia.entity.User;
import com.hl.quadetia.httpkit.Contant;
import com.hl.quadetia.httpkit.HttpHelp;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WebViewBridge {

    /**
     * Optional native bar; ShowBottomButton and HideBottomButton do nothing until setBottomButton
     * has supplied it.
     */
    private LinearLayout bottomButton;
    private WebView webView;
    private Activity context;
    /**
     * Cover dialog for ShowPageCover; either passed to the two-argument constructor or created
     * lazily on first use.
     */
    private Dialog loading_progressBar;
    private OnUploadLister onUploadLister;
    private PipeLineCargoListListener onPipeLineCargoListListener;
    private OnMessageReceiveListener onMessageReceiveListener;
    /**
     * This and the message listener are both called for every action once set, after the built-in
     * handling has run.
     */
    private OnCallbackReceiveListener onCallbackReceiveListener;

    /**
     * Bound to the looper of the thread that constructs the bridge; JavaScript interface calls
     * arrive on a WebView background thread, so view changes are sent here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            Bundle bundle;
            switch (msg.what) {
                // what 1 shows the bar and puts the bundle's "title" into its textView1 child;
                // bottomButton must already be set.
                case 1:
                    bottomButton.setVisibility(View.VISIBLE);
                    bundle = msg.getData();
                    String title = bundle.getString("title");
                    TextView tv = (TextView) bottomButton.findViewById(R.id.textView1);
                    tv.setText(title);
                    break;
                // what 2 hides the bar with GONE, so it also gives up its layout space.
                case 2:
                    bottomButton.setVisibility(View.GONE);
                    break;
            }
        }
    };

    public void setBottomButton(LinearLayout button) {
        this.bottomButton = button;
    }

    public WebView getWebView() {
        return this.webView;
    }

    /**
     * The WebView must have been created with an Activity context, because the cast below needs an
     * Activity for activity results, transitions and finish().
     */
    public WebViewBridge(WebView webView) {
        this.webView = webView;
        this.context = (Activity) webView.getContext();
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置Web视图
        webView.setWebViewClient(new MyWebViewClient());
        JavaScriptInterface javaScriptInterface = new JavaScriptInterface();
        // Exposes the interface to the page as the global object callNative, so page script calls
        // callNative.send(json).
        webView.addJavascriptInterface(javaScriptInterface, "callNative");
    }

    /**
     * A dialog passed here is what ShowPageCover shows, instead of one built from the first cover
     * message.
     */
    public WebViewBridge(WebView webView, Dialog loading_progressBar) {
        this(webView);
        this.loading_progressBar = loading_progressBar;
    }

    /**
     * Joins every key and value as key=value pairs separated by "&", in the order the keys
     * iterator yields them, without URL encoding. Example: {"id":"7","type":"2"} gives
     * "id=7&type=2", and an empty object gives "". getString throws if a value cannot be read as a
     * string.
     */
    private String getQueryString(JSONObject data) throws JSONException {
        String queryString = "";
        String cache = "";
        Iterator<String> it = data.keys();
        while (it.hasNext()) {
            String sKey = it.next();
            String sValue = data.getString(sKey);
            queryString += cache + sKey + "=" + sValue;
            cache = "&";
        }
        return queryString;
    }

    /**
     * Type 1 opens SelectCity and any other value opens SelectCityForSearch. Both use request code
     * 3001, so the host activity's onActivityResult tells the result apart by that code.
     */
    public void selectCity(int type) {
        Intent intent = new Intent();
        if (type == 1) {
            intent.setClass(context, SelectCity.class);
        } else {
            intent.setClass(context, SelectCityForSearch.class);
        }
        context.startActivityForResult(intent, 3001);
        context.overridePendingTransition(R.anim.slide_left_in,
                R.anim.slide_left_out);
    }

    public void setOnCallbackReceiveListener(OnCallbackReceiveListener onCallbackReceiveListener) {
        this.onCallbackReceiveListener = onCallbackReceiveListener;
    }

    public void setOnMessageReceiveListener(OnMessageReceiveListener onMessageReceiveListener) {
        this.onMessageReceiveListener = onMessageReceiveListener;
    }

    /**
     * The JSON text is put inside single quotes in a javascript: URL, and the page's
     * webViewBridge.receive gets it as one string argument.
     */
    public void sendToReceive(JSONObject jsonObject) {
        String jsonData = jsonObject.toString();
        webView.loadUrl("javascript:webViewBridge.receive('" + jsonData + "');");
    }

    public void sendToCallback(JSONObject jsonObject) {
    }

    /**
     * Passes closeUrl to the page's webViewBridge.onRouteCloseCallback as a single-quoted string.
     */
    public void routeCloseCallback(String closeUrl) {
        webView.loadUrl("javascript:webViewBridge.onRouteCloseCallback('" + closeUrl + "');");
    }

    public OnUploadLister getOnUploadLister() {
        return onUploadLister;
    }

    public void setOnUploadLister(OnUploadLister onUploadLister) {
        this.onUploadLister = onUploadLister;
    }

    public PipeLineCargoListListener getOnPipeLineCargoListListener() {
        return onPipeLineCargoListListener;
    }

    public void setOnPipeLineCargoListListener(PipeLineCargoListListener onPipeLineCargoListListener) {
        this.onPipeLineCargoListListener = onPipeLineCargoListListener;
    }

    /**
     * Replaced with a new client on each getLocation call.
     */
    public LocationClient mLocationClient;
    /**
     * Static, so the last routed URL is remembered across all bridges and activities. It is
     * cleared only by a "close" route.
     */
    public static String currentRouteUrl = "";

    /**
     * 获取定位信息
     */
    public void getLocation() {
        // 声明LocationClient类
        mLocationClient = new LocationClient(context.getApplicationContext());
        // 注册监听函数
        CLocationListener mMyLocationListener = new CLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度

        option.setCoorType("gcj02");// 设置返回经纬度坐标类型

        option.setScanSpan(1000);// 设置发起定位请求的间隔，单位ms

        option.setIsNeedAddress(false);// 不使用地址信息

        mLocationClient.setLocOption(option);

        mLocationClient.start();
    }

    /**
     * Turns one location callback into a GetLocation message for the page, then stops the client
     * that made it.
     */
    public class CLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            String lat = "";
            String lng = "";

            int code = location.getLocType();

            // Only codes 161, 61 and 66 fill lat and lng. Any other code still reaches the page
            // with that code and empty coordinates, so the page must check "code".
            if (code == 161 || code == 61) {
                lat = String.valueOf(location.getLatitude());
                lng = String.valueOf(location.getLongitude());

            }

            if (code == 66) {// 离线定位结果
                lat = String.valueOf(location.getLatitude());
                lng = String.valueOf(location.getLongitude());
            }

            // Example payload:
            // {"actionResult":"GetLocation","code":"161","lat":"39.9","lng":"116.4"}. The code is
            // sent as a string, not a number.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("actionResult", "GetLocation");
                jsonObject.put("code", String.valueOf(code));
                jsonObject.put("lat", lat);
                jsonObject.put("lng", lng);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendToReceive(jsonObject);

            // Stopping here is what limits each getLocation call to a single reported fix.
            mLocationClient.stop();
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.contains("wvjb")) {
                boolean localPage;
                try {
                    localPage = url.startsWith("file://" + HttpHelp.getAppHtmlStorageFolder(context));
                } catch (IOException e) {
                    localPage = false;
                }
                // Links to this storage host are checked first, so they open in an external app
                // even when they would otherwise count as local.
                if(url.contains("oss-cn-beijing.aliyuncs.com")){
                    Uri uri = Uri.parse(url);
                    // 启动浏览器
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }else if (localPage) {
                    view.loadUrl(url);
                }else {
                    // 非本地页面交由浏览器打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                }
            }
            return true;
        }
    }

    public class JavaScriptInterface {
        public JavaScriptInterface() {
        }

        @JavascriptInterface
        public String send(String data) throws JSONException {
            String result = "";

            try {
                String returnValue = "";
                // Throws ClassCastException if the text is valid JSON but not an object, for
                // example an array, and that lands in the error result.
                JSONObject jsonObject = (JSONObject) new JSONTokener(data).nextValue();
                String action = jsonObject.getString("action");

                if (action.equals("Route")) {
                    // title, url, target and data are all required: a missing one throws before
                    // any navigation, and data is turned into a query string for the new page.
                    JSONObject parameters = jsonObject.getJSONObject("parameters");
                    String title = parameters.getString("title");
                    String url = parameters.getString("url");
                    String target = parameters.getString("target");
                    JSONObject routeData = parameters.getJSONObject("data");
                    String queryString = getQueryString(routeData);
                    String rightBtnTitle = "";
                    String imageType = "";
                    if (parameters.has("rightBtnTitle")) {
                        rightBtnTitle = parameters.getString("rightBtnTitle");
                    }

                    if (parameters.has("imageType")) {
                        imageType = parameters.getString("imageType");
                    }

                    // "blank" opens DetailActivity with request code 200 and hands over title,
                    // url, the joined query string and the optional button settings. The new page
                    // reads the query string back through GetQueryString.
                    if (target.equals("blank")) {
                        //防止多次点击
                        if (!currentRouteUrl.equals(url)) {
                            currentRouteUrl = url;
                            Intent intent = new Intent(context, DetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", title);
                            bundle.putString("url", url);
                            bundle.putString("queryString", queryString);
                            bundle.putString("rightBtnTitle", rightBtnTitle);
                            bundle.putString("imageType", imageType);
                            intent.putExtras(bundle);
                            context.startActivityForResult(intent, 200);
                        }

                    } else if (target.equals("close")) {
                        // Clearing the shared URL here lets the page that is shown again open the
                        // same route once more.
                        currentRouteUrl = "";
                        // Refresh defaults to true, so the caller gets Contant.RESULT_REFRESH
                        // unless the page passes refresh:false.
                        boolean refresh = true;
                        if (parameters.has("refresh")) {
                            refresh = parameters.getBoolean("refresh");
                        }
                        if (refresh) {
                            context.setResult(Contant.RESULT_REFRESH);
                        }
                        context.finish();
                        context.overridePendingTransition(R.anim.slide_right_in,
                                R.anim.slide_right_out);
                    } else if (target.equals("self")) {
                        //防止多次点击
                        if (!currentRouteUrl.equals(url)) {
                            currentRouteUrl = url;
                            // Navigation is posted to the handler because loadUrl has to run on
                            // the WebView's own thread, not the bridge thread.
                            handler.post(() -> webView.loadUrl(url));
                        }
                    } else if (target.equals("openBrowser")) {
                        Uri uri = Uri.parse(url);
                        // 启动浏览器
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    }
                }

                // Reads the "queryString" extra that a "blank" route put on this activity's intent
                // and returns it by callback, prefixed with "?", for example "?id=7". It is not
                // put into returnValue. If the intent has no extras, the call fails into the error
                // result.
                if (action.equals("GetQueryString")) {
                    Intent intent = context.getIntent();
                    Bundle bundle = intent.getExtras();
                    String queryString = bundle.getString("queryString");
                    handler.post(() -> webView.loadUrl("javascript:AndroidWebViewJavascriptBridge.sendCallback('?" + queryString + "');"));
                }

                if (action.equals("GetIdentity")) {
                    // Returns the identity JSON stored by SaveIdentity, or "" when nobody is
                    // saved.
                    SharedPreferences sp = context.getSharedPreferences("quadetia", Context.MODE_PRIVATE);
                    if (sp.contains("loginInfo")) {
                        returnValue = sp.getString("loginInfo", "");
                    }
                }

                if (action.equals("Login")) {

                }

                if (action.equals("GetFilePath")) {
                    returnValue = "file://" + HttpHelp.getAppHtmlStorageFolder(context);
                }

                if (action.equals("GetServerHost")) {
                    returnValue = "http://www.quadetia.net";
                }

                if (action.equals("ShowPageCover")) {
                    JSONObject parameters = jsonObject.getJSONObject("parameters");
                    String information = parameters.getString("information");
                    // The dialog is built only once, so a later ShowPageCover reuses it and its
                    // text stays as the first message.
                    if (loading_progressBar == null) {
                        loading_progressBar = MyProgressBar.createLoadingDialog(context, information);
                    }
                    loading_progressBar.show();
                }

                if (action.equals("HidePageCover")) {
                    if (loading_progressBar != null) {
                        loading_progressBar.dismiss();
                    }
                }

                if (action.equals("PublicPolicy")) {
                    JSONObject parameters = jsonObject.getJSONObject("parameters");
                    // All four numeric fields arrive as strings and are parsed here. A non-numeric
                    // value throws NumberFormatException, which turns into the code -1 result
                    // before the insurance screen opens. The key "InsuranceType" starts with a
                    // capital letter, unlike the others.
                    Integer waybillId = Integer.parseInt(parameters.getString("waybillId"));
                    String cargoType = parameters.getString("cargoType");
                    Integer paymentMethod = Integer.valueOf(parameters.getString("paymentMethod"));
                    Short insuranceType = Short.valueOf(parameters.getString("InsuranceType"));
                    String insuredAmount = parameters.getString("insuredAmount");

                    Intent intent = new Intent(context, InsuranceBuyWebAcitivty.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("waybillId", waybillId);
                    bundle.putString("cargoType", cargoType);
                    bundle.putInt("paymentMethod", paymentMethod);
                    bundle.putShort("InsuranceType", insuranceType);
                    bundle.putString("insuredAmount", insuredAmount);
                    intent.putExtras(bundle);
                    context.startActivityForResult(intent, 200);
                }

                if (action.equals("ForceUpdate")) {
                    try {
                        SharedPreferences sp = context.getSharedPreferences("quadetia", Context.MODE_PRIVATE);
                        SharedPreferences.Editor et = sp.edit();
                        // Stores -1 under "HtmlVersion"; the numeric value is the only effect, and
                        // any failure is only logged.
                        et.putInt("HtmlVersion", -1);
                        et.commit();
                    } catch (Exception ex) {
                        LogUtils.e(ex.getMessage());
                    }

                }

                if (action.equals("SaveIdentity")) {
                    JSONObject parameters = jsonObject.getJSONObject("parameters");
                    JSONObject identity = parameters.getJSONObject("identity");
                    String mobileTicket = parameters.getString("mobileTicket");
                    // The user object arrives as a JSON string inside identity and is mapped to
                    // User with fastjson. The push alias is "p" followed by the user id, so id 42
                    // gives "p42", and the alias result is ignored.
                    User user = JSON.parseObject(identity.getString("user"), User.class);

                    String alias = "p" + user.getUserId().toString();
                    JPushInterface.setAlias(context, alias, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });

                    // The whole identity object and the mobile ticket are written together with
                    // commit, so GetIdentity and GetMobileTicket see them as soon as this call
                    // returns.
                    SharedPreferences sp = context.getSharedPreferences("quadetia", Context.MODE_PRIVATE);
                    SharedPreferences.Editor et = sp.edit();
                    et.putString("loginInfo", identity.toString());
                    et.putString("mobileTicket", mobileTicket);
                    et.commit();
                }

                // Removes both login entries in a single commit; keys that are already absent are
                // skipped.
                if(action.equals("RemoveIdentity")){
                    SharedPreferences sp = context.getSharedPreferences("quadetia", Context.MODE_PRIVATE);
                    SharedPreferences.Editor et = sp.edit();
                    if(sp.contains("loginInfo")){
                        et.remove("loginInfo");
                    }

                    if(sp.contains("mobileTicket")){
                        et.remove("mobileTicket");
                    }
                    et.commit();
                }

                if(action.equals("SetCurrentRole")){

                }

                if (action.equals("ShowAddress")) {
                    JSONObject parameters = jsonObject.getJSONObject("parameters");
                    int type = parameters.getInt("type");
                    selectCity(type);
                }

                // Nothing happens when "type" is null or missing or no upload listener is set.
                // When it runs, "uploadFolder" is required.
                if (action.equals("SelectImage")) {
                    JSONObject parameters = jsonObject.getJSONObject("parameters");
                    if (!parameters.isNull("type")) {
                        int getImageType = parameters.getInt("type");
                        String folderPath = parameters.getString("uploadFolder");
                        if (onUploadLister != null) {
                            onUploadLister.selectImage(context, getImageType, folderPath);
                        }
                    }
                }

                // Matched without regard to case, unlike every other action.
                if (action.equalsIgnoreCase("UploadImage")) {
                    if (onUploadLister != null) {
                        onUploadLister.uploadBitmap();
                    }
                }

                // Asks for confirmation first, and dials with ACTION_CALL only after the positive
                // button is pressed, using a "tel:" URI built from the number.
                if (action.equals("CallPhone")) {
                    JSONObject parameters = jsonObject.getJSONObject("parameters");
                    if (!parameters.isNull("number")) {
                        final String phoneNoString = parameters.getString("number");
                        MyAlertDialog phoneDialog = new MyAlertDialog(context).builder();
                        phoneDialog.setMsg("需要拨打电话吗?");
                        phoneDialog.setNegativeButton("取消", null);
                        phoneDialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(
                                        Intent.ACTION_CALL, Uri.parse("tel:"
                                        + phoneNoString));
                                context.startActivity(intent);

                            }
                        });
                        phoneDialog.show();

                    }
                }
                // The three pipeline actions are in an else-if chain and each needs a listener.
                // The item actions also need a non-null "id", and every callback is posted to the
                // handler so the listener runs on its thread.
                if (action.equals("PipieShowCreateButton")) {
                    if (onPipeLineCargoListListener != null) {
                        JSONObject parameters = jsonObject.getJSONObject("parameters");
                        if (!parameters.isNull("id")) {
                            String pipieId = parameters.getString("id");
                            handler.post(() -> onPipeLineCargoListListener.onItemSelect(pipieId));
                        }
                    }
                } else if (action.equals("PipieHiddenCreateButton")) {
                    if (onPipeLineCargoListListener != null) {
                        JSONObject parameters = jsonObject.getJSONObject("parameters");
                        if (!parameters.isNull("id")) {
                            String pipieId = parameters.getString("id");
                            handler.post(() -> onPipeLineCargoListListener.onItemCancel(pipieId));
                        }

                    }
                } else if (action.equals("CreatePipieCargo")) {
                    if (onPipeLineCargoListListener != null) {
                        handler.post(() -> onPipeLineCargoListListener.onCreatePipieItem());
                    }
                }

                if (action.equals("Alert")) {
                    JSONObject parameters = jsonObject.getJSONObject("parameters");
                    String title = parameters.getString("title");
                    final String message = parameters.getString("message");

                    // The dialog cannot be dismissed by back or an outside tap, so the user has to
                    // pick a button.
                    MyAlertDialog alertDialog = new MyAlertDialog(context);
                    alertDialog.builder();
                    alertDialog.setTitle(title);
                    alertDialog.setCancelable(false);
                    alertDialog.setMsg(message);
                    // Only the "确定" button, placed on the negative side, reports back to the page
                    // by sending {"actionResult":"Alert","message":...}; the other button just
                    // closes the dialog.
                    alertDialog.setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("actionResult", "Alert");
                                jsonObject.put("message", message);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendToReceive(jsonObject);
                        }
                    });
                    alertDialog.setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    alertDialog.show();
                }

                if (action.equals("Toast")) {
                    JSONObject parameters = jsonObject.getJSONObject("parameters");
                    String message = parameters.getString("message");
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }

                // The title is passed in a what=1 message so the handler changes the view on its
                // thread. The click listener is replaced on each call and sends
                // {"actionResult":"ShowBottomButton"} to the page.
                if (action.equals("ShowBottomButton")) {
                    JSONObject parameters = jsonObject.getJSONObject("parameters");
                    if (bottomButton != null) {
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        String title = parameters.get("title").toString();
                        bundle.putString("title", title);
                        msg.setData(bundle);
                        msg.what = 1;
                        handler.sendMessage(msg);
                        bottomButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("actionResult", "ShowBottomButton");
                                    sendToReceive(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

                // Sends what=2 so the handler hides the bar; when no bar was set the request is
                // ignored.
                if (action.equals("HideBottomButton")) {
                    if (bottomButton != null) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }

                }

                if (action.equals("GetMobileTicket")) {
                    SharedPreferences sp = context.getSharedPreferences("quadetia", Context.MODE_PRIVATE);
                    if (sp.contains("mobileTicket")) {
                        returnValue = sp.getString("mobileTicket", "");
                    }
                }

                // Opens the wallet screen with request code 200, carrying only the identification
                // code.
                if(action.equals("AliPay")){
                    JSONObject parameters = jsonObject.getJSONObject("parameters");
                    String identificationCode = parameters.getString("identificationCode");
                    Intent intent = new Intent(context, AplipayWalletActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("identificationCode", identificationCode);
                    intent.putExtras(bundle);
                    context.startActivityForResult(intent, 200);
                }

                // Returns at once with an empty returnValue. The coordinates arrive later through
                // sendToReceive as a GetLocation message.
                if (action.equals("GetLocation")) {
                    getLocation();
                }

                // Both listeners see every action, built-in ones included. When either listener is
                // set, a message without a "parameters" object throws here, so the caller gets the
                // error result even though the action above has already run.
                if (onMessageReceiveListener != null) {
                    JSONObject parameters = jsonObject.getJSONObject("parameters");
                    onMessageReceiveListener.onReceive(action, parameters);
                }

                if (onCallbackReceiveListener != null) {
                    JSONObject parameters = jsonObject.getJSONObject("parameters");
                    onCallbackReceiveListener.onReceive(action, parameters);
                }

                JSONObject resultJsonObject = new JSONObject();
                resultJsonObject.put("code", 1);
                resultJsonObject.put("returnValue", returnValue);
                result = resultJsonObject.toString();
            } catch (Exception ex) {
                JSONObject resultJsonObject = new JSONObject();
                resultJsonObject.put("code", -1);
                resultJsonObject.put("returnValue", "");
                resultJsonObject.put("msg", ex.getMessage());

                // Reports the first stack frame whose file name contains "WebViewBridge", so the
                // page sees where in the bridge the failure arose. If no such frame exists, only
                // code, msg and returnValue are sent.
                StackTraceElement[] stackTraceElements = ex.getStackTrace();
                for (StackTraceElement stackTraceElement : stackTraceElements) {

                    if (stackTraceElement.getFileName().contains("WebViewBridge")) {
                        resultJsonObject.put("url", stackTraceElement.getFileName());
                        resultJsonObject.put("line", stackTraceElement.getLineNumber());
                        break;
                    }
                }
                result = resultJsonObject.toString();
            }

            return result;
        }

    }

    /**
     * Generic hook for every action the page sends, with its parameters object.
     */
    public interface OnMessageReceiveListener {
        void onReceive(String messageName, JSONObject data) throws JSONException;
    }

    /**
     * Same call shape as OnMessageReceiveListener and called right after it for every action; the
     * two differ only in which holder registered them.
     */
    public interface OnCallbackReceiveListener {
        void onReceive(String messageName, JSONObject data) throws JSONException;
    }

    /**
     * 图片上传回调接口
     */
    public interface OnUploadLister {

        /**
         * 选择图片
         */
        void selectImage(Activity context, int type, String folderPath);

        void uploadBitmap() throws JSONException;
    }

    /**
     * 协议货源
     * 创建、选择协议货源
     */
    public interface PipeLineCargoListListener {
        void onItemSelect(String pipieId);

        void onCreatePipieItem();

        void onItemCancel(String pipieId);
    }

}
