/*
 * Shows a locally stored cargo-list.html in a WebView, first checking whether the stored HTML
 * version is missing or older than the newest one reported by HttpHelp. When an update is needed,
 * a dialog lets the user start it or skip it. The update runs on a worker thread: it fetches a
 * JSON resource list, writes each listed file into the app's HTML storage folder, and records the
 * new version only when every item was saved. The worker talks back only through mHandler, which
 * owns the progress dialog, toasts and page loading, keyed by the int message codes below. Clicks
 * on the two native views are forwarded to the page as JSON through the WebViewBridge.
 */
package com.hl.quadetia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.camera.utils.MyDialog;
import com.camera.utils.MyProgressBar;
import com.google.gson.reflect.TypeToken;
import com.hl.quadetia.controls.MyAlertDialog;
import com.hl.quadetia.enumtype.E_Encoding;
import com.hl.quadetia.enumtype.E_FileType;
import com.hl.quadetia.httpentity.DownloadJsonObject;
import com.hl.quadetia.httpentity.HtmlDownloadResource;
import com.hl.quadetia.httpkit.FileHelper;
import com.hl.quadetia.httpkit.HttpHelp;
import com.hl.quadetia.httpkit.HttpTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CargoResourceFragment extends  Fragment implements WebViewBridgeCallbacks {
    /**
     * These three views stay null until ViewUtils.inject runs in onCreateView, so nothing may
     * touch them earlier.
     */
    @ViewInject(R.id.wv_cargo)
    WebView wv_cargo;
    @ViewInject(R.id.txt_searchingText)
    TextView txt_searchingText;
    @ViewInject(R.id.lay_new_cargo)
    FrameLayout lay_new_cargo;
    private static final String TAG = "CargoResourceFragment";
    /**
     * Extra createFile attempts after a failed first write of an HTML or JS file, so such a file
     * can be written up to four times.
     */
    private final int SAVE_DOWNLOAD_FILE_RETRY_COUNT = 3;
    /**
     * Status codes returned by downloadhtml; runnable maps them onto handler codes and never sends
     * them to mHandler directly.
     */
    private final static int DOWNLOAD_VERSION_SUCCESS = 200;
    private final static int DOWNLOAD_VERSION_NONEEDUPDATE = 0;//无需更新
    private final static int DOWNLOAD_VERSION_IOERROR = -1;
    private final static int DOWNLOAD_VERSION_LISTFILE_ERROR = -2;
    private final static int DOWNLOAD_VERSION_LISTFILE_EMPTY_ERROR = -3;
    private Gson mGson = new Gson();
    /**
     * Handler message codes; -2001 and 3001 do not overlap the values 1 to 4, so all six can share
     * one switch in mHandler.
     */
    private final int DOWNLOAD_HTML_RESOURCE_LIST_ERROR = -2001;
    private final int SHOW_WEB = 3001;
    private final int SHOW_LOADING_PROGRESS = 1;
    private final int HIDEN_LOADING_PROGRESS = 2;
    private final int DISPLAY_MESSAGE = 3;
    private final int DOWNLOAD_NEW_VERSION = 4;
    private MyAlertDialog mAlertDialog;
    /**
     * Bundle key used by showProgressText, and read back in the DISPLAY_MESSAGE case with
     * VALUE_PROGRESS_DEFAULT as the fallback.
     */
    private final String KEY_PROGRESS_TEXT = "text";
    private final String VALUE_PROGRESS_DEFAULT = "正在加载";
    private MyDialog mProgressDialog;
    private LinearLayout lay_newPipelineSource;
    private WebViewBridge bridge;
    FragmentActivity mContext;

    /**
     * key and obj are not used; the fragment always gets an empty argument Bundle.
     */
    public static Fragment newInstance(String key, Object obj) {
        Fragment fragment = new CargoResourceFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext must be set first because the loading dialog, the alert dialog and
        // compareWithVersion all read it.
        mContext = getActivity();
        View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.cargo_resource_fragment, null);
        // Injection must come before the WebViewBridge is built, since the bridge is given
        // wv_cargo, which is null until then.
        ViewUtils.inject(this, mainView);
        mProgressDialog = MyProgressBar.createLoadingDialog(mContext, VALUE_PROGRESS_DEFAULT);
        mAlertDialog = new MyAlertDialog(getActivity()).builder();
        mAlertDialog.setShowPosBtn(false);
        bridge = new WebViewBridge(wv_cargo);
        // If an update is needed, loading the page is left to the dialog's buttons or to SHOW_WEB;
        // otherwise the existing local page is shown at once.
        if(compareWithVersion()){
            downloadNewVersion();
        }else {
            try {
                String htmlUrl = "file://" +  HttpHelp.getAppHtmlStorageFolder(mContext) + "/cargo-list.html";
                wv_cargo.loadUrl(htmlUrl);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        lay_new_cargo.setOnClickListener(clickListener);
        txt_searchingText.setOnClickListener(clickListener);
        // Casting assumes the host activity is a TabMainActivity; any other host throws
        // ClassCastException here.
        TabMainActivity tabMain = (TabMainActivity) mContext;
        lay_newPipelineSource = tabMain.getMultiSelectPipeLinesView();
        bridge.setBottomButton(lay_newPipelineSource);
        return mainView;
    }

    /**
     * Returns true when no version is stored (-1) or a newer one exists; e.g. new 5 with current 3
     * gives true, 3 with 3 gives false, and current -1 gives true whatever the new value is.
     */
    private boolean compareWithVersion(){
        int newVersion = HttpHelp.getNewHtmlVersion(mContext);
        int currentVersion = HttpHelp.getHtmlVersion(mContext);
        if(currentVersion == -1 || newVersion > currentVersion){
            return true;
        }else{
            return false;
        }
    }
    private void downloadNewVersion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.web_update_title);
        builder.setMessage(R.string.web_update_info);
        // Not cancelable, so the user must pick a button and the page is loaded by one of the two
        // paths.
        builder.setCancelable(false);
        // 更新
        builder.setPositiveButton(R.string.web_update_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 开始下载新版本
                Message loadingMsgMessage = new Message();
                // The handler's DOWNLOAD_NEW_VERSION case starts a worker thread running runnable.
                loadingMsgMessage.what = DOWNLOAD_NEW_VERSION;
                mHandler.sendMessage(loadingMsgMessage);
            }
        });
        // 稍后更新
        builder.setNegativeButton(R.string.soft_update_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Skipping loads the page already on disk and leaves the stored version unchanged,
                // so the prompt can appear again next time.
                try {
                    String htmlUrl = "file://" +  HttpHelp.getAppHtmlStorageFolder(mContext) + "/cargo-list.html";
                    wv_cargo.loadUrl(htmlUrl);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    /**
     * Worker body: downloads the resource list and files, then posts exactly one message, SHOW_WEB
     * for success or no update and DOWNLOAD_HTML_RESOURCE_LIST_ERROR for the three error codes.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message tMsg = new Message();
            String htmlStoreMainUrl = "https://www.freight-hub.example";
            // With stored version 7 the request ends in
            // "/mobile/html-resource.html?htmlId=7&out=json", so the server sees which version the
            // device already holds.
            htmlStoreMainUrl = htmlStoreMainUrl.concat("/mobile/html-resource.html" + "?htmlId=" + getHtmlVersion(mContext) + "&out=json");
            int downloadResult = downloadhtml(htmlStoreMainUrl);
            switch (downloadResult) {
                case DOWNLOAD_VERSION_SUCCESS:
                    tMsg.what = SHOW_WEB;
                    break;
                case DOWNLOAD_VERSION_IOERROR:
                    tMsg.what = DOWNLOAD_HTML_RESOURCE_LIST_ERROR;
                    break;
                case DOWNLOAD_VERSION_LISTFILE_ERROR:
                    tMsg.what = DOWNLOAD_HTML_RESOURCE_LIST_ERROR;
                    break;
                case DOWNLOAD_VERSION_LISTFILE_EMPTY_ERROR:
                    tMsg.what = DOWNLOAD_HTML_RESOURCE_LIST_ERROR;
                    break;
                case DOWNLOAD_VERSION_NONEEDUPDATE:
                    tMsg.what = SHOW_WEB;
                    break;
            }
            mHandler.sendMessage(tMsg);
        }

        private int       getHtmlVersion(Context ctx){
            return HttpHelp.getHtmlVersion(ctx);
        }
    };
    /**
     * Bound to the looper of the thread that builds the fragment; the worker posts here so that
     * dialog, toast and WebView calls run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SHOW_LOADING_PROGRESS:
                    mProgressDialog.show();
                    break;
                case HIDEN_LOADING_PROGRESS:
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    break;
                // Replaces the text of the dialog's tipTextView and opens the dialog if it is
                // hidden, so the first showProgressText call also makes it appear.
                case DISPLAY_MESSAGE:

                    TextView progressTextView = (TextView) mProgressDialog.findViewById(R.id.tipTextView);
                    Bundle bundle = msg.getData();
                    String text = bundle.getString(KEY_PROGRESS_TEXT, VALUE_PROGRESS_DEFAULT);
                    progressTextView.setText(text);
                    if(!mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                    }
                    break;
                // The page is not loaded on this path; hiddenProgress posts another message, so
                // the dialog closes on a later pass through this handler.
                case DOWNLOAD_HTML_RESOURCE_LIST_ERROR:
                    Toast.makeText(mContext, "下载网络资源发生错误", Toast.LENGTH_LONG).show();
                    hiddenProgress();
                    break;
                case DOWNLOAD_NEW_VERSION:
                    new Thread(runnable).start();
                    break;
                // Reached after a successful update and also when the list was empty, so in both
                // cases the page is read from the storage folder.
                case SHOW_WEB:
                    try {
                        String htmlUrl = "file://" +  HttpHelp.getAppHtmlStorageFolder(mContext) + "/cargo-list.html";
                        wv_cargo.loadUrl(htmlUrl);
                    }catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    hiddenProgress();
                    break;
            }
        }
    };


    /**
     * Callable from the worker thread because it only posts a DISPLAY_MESSAGE carrying the text
     * under KEY_PROGRESS_TEXT.
     */
    private void showProgressText(String value) {
        Message loadingMsgMessage = new Message();
        loadingMsgMessage.what = DISPLAY_MESSAGE;
        Bundle data = new Bundle();
        data.putString(KEY_PROGRESS_TEXT, value);
        loadingMsgMessage.setData(data);
        mHandler.sendMessage(loadingMsgMessage);
    }

    protected void hiddenProgress() {
        Message loadingMsgMessage = new Message();
        loadingMsgMessage.what = HIDEN_LOADING_PROGRESS;
        mHandler.sendMessage(loadingMsgMessage);
    }

    /**
     * Sends {"actionResult":"new_cargo_onclick"} or {"actionResult":"search_cargo"} to the page
     * through the bridge; other view ids send nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JSONObject jsonObject = new JSONObject();
            switch (v.getId()) {
                case R.id.lay_new_cargo:
                    try {
                        jsonObject.put("actionResult", "new_cargo_onclick");
                        bridge.sendToReceive(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.txt_searchingText:
                    try {
                        jsonObject.put("actionResult", "search_cargo");
                        bridge.sendToReceive(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    /**
     * Parses the list with Gson into DownloadJsonObject, returns LISTFILE_ERROR for a null object
     * or data, NONEEDUPDATE for a null or empty list, and otherwise needs code 200 before saving
     * items; any IOException, including one from isInsideFolder, becomes IOERROR.
     */
    private int downloadhtml(String urlStr) {
        try {
            showProgressText("正在检查资源文件版本");
            HtmlDownloadResource resource;
            boolean allSaved = true;
            byte[] downloadListBytes = HttpTool.getHtmlByUrl(urlStr, E_Encoding.UTF_8);
            // The list response is decoded as UTF-8, while the files below are fetched with GBK.
            String htmlDownloadListStr = new String(downloadListBytes, E_Encoding.UTF_8.getString());
            DownloadJsonObject downloadJsonObject = mGson.fromJson(htmlDownloadListStr, new TypeToken<DownloadJsonObject>() {}.getType());
            if (downloadJsonObject == null || downloadJsonObject.getData() == null) {
                return DOWNLOAD_VERSION_LISTFILE_ERROR;
            }
            if (downloadJsonObject.getData().getHtmlResourceList() == null || downloadJsonObject.getData().getHtmlResourceList().isEmpty()) {
                // This return comes before the code-200 check and does not save a version, so an
                // empty list counts as success whatever the code is.
                return DOWNLOAD_VERSION_NONEEDUPDATE;
            } else {
                showProgressText("正在更新资源文件");
            }

            if (downloadJsonObject != null && downloadJsonObject.getCode() == 200) {
                for (int index = 0; index < downloadJsonObject.getData().getHtmlResourceList().size(); index++) {
                    resource = downloadJsonObject.getData().getHtmlResourceList().get(index);
                    byte[] sourceFileBytes;
                    // The URL is the base plus "/m" plus the resource path; e.g. "/js/app.js"
                    // gives base + "/m/js/app.js".
                    String downloadFileUrl = "https://www.freight-hub.example".concat("/m" + resource.getResourcePath());

                    // Bytes are fetched for every item before the path check, including images,
                    // which downloadImage fetches again below.
                    sourceFileBytes = HttpTool.getHtmlByUrl(downloadFileUrl, E_Encoding.GBK);
                    String fileName = resource.getResourcePath();
                    showProgressText("下载 " + fileName);
                    String savePath = HttpHelp.getAppHtmlStorageFolder(mContext);
                    // Every write below comes after this check; a rejected item is skipped without
                    // clearing allSaved.
                    if (fileName == null || !isInsideFolder(savePath, fileName)) {
                        Log.v(TAG, "Html source item path rejected: " + fileName);
                        continue;
                    }

                    // Takes everything after the first dot, so "a.min.js" yields "min.js", not the
                    // text after the last dot.
                    String fileType = fileName.substring(fileName.indexOf(".") + 1);
                    // This write runs for every accepted item, images included, before the type is
                    // checked.
                    boolean sourceFileSaveResult = FileHelper.createFile(savePath, fileName,
                            sourceFileBytes);

                    // Only HTML and JS writes are retried, and each retry writes the same bytes
                    // again without downloading them again.
                    if (fileType.equalsIgnoreCase(E_FileType.HTML.getString()) || fileType.equalsIgnoreCase(E_FileType.JAVASCRIPT.getString())) {
                        int downloadRetryTime = 0;
                        while (!sourceFileSaveResult && downloadRetryTime < SAVE_DOWNLOAD_FILE_RETRY_COUNT) {
                            Log.v(TAG, "Download html resource item failed and retry download at :" + downloadRetryTime);
                            sourceFileSaveResult = FileHelper.createFile(savePath, fileName,
                                    sourceFileBytes);
                            downloadRetryTime++;
                        }

                        if (sourceFileSaveResult) {
                            Log.v(TAG, "resource id:" + resource.getResourceId() + ", " + fileName + " has been created.");
                        } else {
                            Log.v(TAG, "Html source item file failed.");
                            allSaved = false;
                        }
                    } else if (fileType.equalsIgnoreCase(E_FileType.JPEG.getString())) {
                        try {
                            FileHelper.downloadImage(mContext, downloadFileUrl, savePath, fileName, Bitmap.CompressFormat.JPEG);
                            Log.v(TAG, downloadFileUrl + " has been created.");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.v(TAG, downloadFileUrl + "  failed.");
                            allSaved = false;
                        }

                    } else if (fileType.equalsIgnoreCase(E_FileType.GIF.getString())) {
                        try {
                            FileHelper.downloadImage(mContext, downloadFileUrl, savePath, fileName, Bitmap.CompressFormat.JPEG);
                            Log.v(TAG, downloadFileUrl + " has been created.");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.v(TAG, downloadFileUrl + "  failed.");
                            allSaved = false;
                        }
                    } else if (fileType.equalsIgnoreCase(E_FileType.JPG.getString())) {
                        try {
                            FileHelper.downloadImage(mContext, downloadFileUrl, savePath, fileName, Bitmap.CompressFormat.JPEG);
                            Log.v(TAG, downloadFileUrl + " has been created.");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.v(TAG, downloadFileUrl + "  failed.");
                            allSaved = false;
                        }
                    } else if (fileType.equalsIgnoreCase(E_FileType.PNG.getString())) {
                        try {
                            FileHelper.downloadImage(mContext, downloadFileUrl, savePath, fileName, Bitmap.CompressFormat.PNG);
                            Log.v(TAG, downloadFileUrl + " has been created.");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.v(TAG, downloadFileUrl + "  failed.");
                            allSaved = false;
                        }
                    } else if (!sourceFileSaveResult) {
                        allSaved = false;
                    }


                }

            } else {
                return DOWNLOAD_VERSION_LISTFILE_ERROR;
            }
            // A single failed item leaves the stored version unchanged, so compareWithVersion
            // still asks for an update next time.
            if (!allSaved) {
                return DOWNLOAD_VERSION_LISTFILE_ERROR;
            }
            //成功后记录新的版本号
            HttpHelp.saveHtmlVersion(mContext, downloadJsonObject.getData().getHtmlVersion());
            return DOWNLOAD_VERSION_SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            return DOWNLOAD_VERSION_IOERROR;
        }
    }

    /**
     * Resolves both paths to canonical form and checks the prefix with a trailing separator; e.g.
     * base "/data/app/html" with "../x" resolves to "/data/app/x" and fails, and the separator
     * keeps "/data/app/html2/x" from matching.
     */
    private static boolean isInsideFolder(String baseFolder, String relativePath) throws IOException {
        File base = new File(baseFolder).getCanonicalFile();
        File target = new File(baseFolder, relativePath).getCanonicalFile();
        String basePath = base.getPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return target.getPath().startsWith(basePath);
    }

    @Override
    public void refresh(){
        if(wv_cargo != null){
            wv_cargo.reload();
        }
    }


}
