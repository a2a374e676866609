/*
 * Hosts a bridged web page for the user section and serves its native requests: picking or
 * shooting photos, compressing and uploading them to object storage, reading ID cards with OCR,
 * paying, entering a password, verifying identity and auto-filling SMS codes. Handlers registered
 * in initWebView store the page's callback in callBackFunction or authenFunction, then start an
 * activity or a presenter call. The result returns through onActivityResult, the presenter's
 * IUserFragment callbacks, aliPayResult or a local broadcast, and is answered to that stored
 * callback as JSON. Receivers and the SMS observer are registered in onCreate and released in
 * onDestroy.
 */
package com.quadetia.moduleuser.webviewpage.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.hl.base.config.BaseApplication;
import com.hl.base.message.ReadMessageContentObserver;
import com.hl.base.network.task.OssUploadHelper;
import com.hl.base.network.task.ProgressModel;
import com.hl.base.network.task.UploadListener;
import com.hl.base.permission.annotations.WithPermissionCheck;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.BackHandlerHelper;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.uitls.file.AppFileUtil;
import com.hl.base.uitls.file.FileUtil;
import com.quadetia.modulealipay.AlipayBiz;
import com.quadetia.modulealipay.IAlipayPrensenter;
import com.quadetia.modulealipay.IAlipayView;
import com.quadetia.modulebaiduorc.OCRFileUtil;
import com.quadetia.modulebaiduorc.bean.IdCardData;
import com.quadetia.modulebaiduorc.bean.OCRResult;
import com.quadetia.modulecommon.config.PermissionFragment;
import com.quadetia.modulecommon.model.UploadImageModel;
import com.quadetia.modulecommon.presenter.IUserFragmentPresenter;
import com.quadetia.modulecommon.presenter.UserFragmentBiz;
import com.quadetia.modulecommon.view.IUserFragment;
import com.quadetia.modulecommon.view.IWebViewListener;
import com.quadetia.modulecommon.widget.dialog.PasswordDialog;
import com.quadetia.modulecommon.widget.dialog.ProgressDialog;
import com.quadetia.moduleuser.R;
import com.quadetia.moduleuser.account.LoginActivity;
import com.quadetia.moduleuser.jsbridge.UserJSBridge;
import com.quadetia.moduleuser.view.AuthenticateActivity;

import io.reactivex.observers.DisposableObserver;

import java.io.File;

/**
 * Implements the back hook so the web view's own history is used before the host handles back, and
 * IUserFragment and IAlipayView so the two presenters can report their results here.
 */
public class UserFragment extends PermissionFragment implements BackHandlerHelper.FragmentBackHandler, IUserFragment, IAlipayView{

    /**
     * Request codes given to startActivityForResult and switched on in onActivityResult. The two
     * OCR gallery codes carry the chosen card side, because the pick intent itself does not.
     */
    private final static int REQUEST_CODE_IMAGE_PICK = 1;//相册选择
    private final static int REQUEST_CODE_CAMERA = 2;//相机
    private final static int REQUEST_CODE_OCR_CAMERA = 3;//OCR识别相机
    private final static int REQUEST_CODE_OCR_PICK_IMAGE_FRONT = 201;//相册人像面
    private final static int REQUEST_CODE_OCR_PICK_IMAGE_BACK = 202;//相册国徽面
    /**
     * Bound by ButterKnife in onCreateView, so it is only usable between binding and the unbind in
     * onDestroy.
     */
    @BindView(R.id.webView)
    BridgeWebView bridgeWebView;
    private IUserFragmentPresenter iUserFragmentPresenter;
    private HtmlVerifyCodeBroadCastReceiver broadCastReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private ContentResolver contentResolver;
    private Unbinder unbinder;
    /**
     * Shared by several page handlers; whichever handler assigned it last receives the compress,
     * OCR, recognition and payment results sent through it.
     */
    private CallBackFunction callBackFunction;
    /**
     * Created by the openCamera handler just before the camera starts, and read back in
     * onActivityResult under REQUEST_CODE_CAMERA.
     */
    private File cameraFile;//拍照
    private AuthenBroadCastReceiver authenBroadCastReceiver;
    /**
     * Set by the verification handler and answered by AuthenBroadCastReceiver when the identity
     * screen reports a state.
     */
    private CallBackFunction authenFunction;
    private IAlipayPrensenter iAlipayPrensenter;
    private IWebViewListener listener;
    private ReadMessageContentObserver readMessageContentObserver;
    /**
     * Folder or object name sent by the page; every handler that changes it also pushes it to the
     * presenter through setOssObjectName.
     */
    private String ossObjectName;
    /**
     * Holds "front" or another value from the page; openOCRCamera and openOCRGallery treat
     * anything other than "front" as the back side.
     */
    String idCardSide;
    /**
     * Created once, on the first inflation in onCreateView, and reused by every compress, upload
     * and recognition step.
     */
    ProgressDialog progressDialog;

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement IWebViewListener because onPageFinished calls it to toggle the
        // navigation bar; any other host fails at attach time.
        if(context instanceof IWebViewListener){
            listener = (IWebViewListener) context;
        }else {
            throw new RuntimeException(context.toString() + " must implement IWebViewListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills the disposables container that addDisposable and the upload handlers add
        // to, so it runs before anything can start an upload.
        DaggerDisposablesComponent.create().inject(this);
        // The presenter receives this fragment as its view, and its compress results come back
        // through onCompressComplete and onOCRCompressComplete.
        iUserFragmentPresenter = new UserFragmentBiz(context, this, ossObjectName);
        iAlipayPrensenter = new AlipayBiz(context, this);
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        // Local broadcasts only reach receivers in this process, and the action string must match
        // the sender's exactly.
        intentFilter.addAction("BroadCastAction.ACTION_GET_VERIFY_CODE_MESSAGE");
        broadCastReceiver = new HtmlVerifyCodeBroadCastReceiver();
        localBroadcastManager.registerReceiver(broadCastReceiver, intentFilter);
        contentResolver = context.getContentResolver();
        // The Handler is created on the thread running onCreate, so the observer's change
        // callbacks are posted to that thread.
        readMessageContentObserver = new ReadMessageContentObserver(context, new Handler());
        // Runs after contentResolver and the observer are assigned, since registerMessageReader
        // uses both.
        registerMessageReader();
        IntentFilter authenIntentFilter = new IntentFilter();
        authenIntentFilter.addAction("AUTHEN_ACTION");
        authenBroadCastReceiver = new AuthenBroadCastReceiver();
        localBroadcastManager.registerReceiver(authenBroadCastReceiver, authenIntentFilter);
    }

    /**
     * Permission check for receiving and reading SMS; the message and title are what the user sees
     * if the permission is refused.
     */
    @WithPermissionCheck(message = "无法读取短信信息，自动填写验证码功能可能无法正常使用", title = "读取短信权限不可用", value = {
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS
    })
    private void registerMessageReader() {
        //监听短信数据库改变
        contentResolver.registerContentObserver(Uri.parse("content://sms/"), true, readMessageContentObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so inflation, the dialog and web view
        // setup happen only once and the loaded page and its history survive; later calls just
        // rebind the fields.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_user, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            progressDialog = new ProgressDialog.Builder(context).create();
            initWebView();
        }else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        // The kept view may still sit in its previous container; detaching it avoids the
        // IllegalStateException Android throws when a view that already has a parent is added
        // again.
        parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering here mirror the registrations made in onCreate, so each
        // receiver and the observer is registered once and released once.
        if (unbinder != null) {
            unbinder.unbind();
        }
        localBroadcastManager.unregisterReceiver(broadCastReceiver);
        contentResolver.unregisterContentObserver(readMessageContentObserver);
        localBroadcastManager.unregisterReceiver(authenBroadCastReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Every case acts only on RESULT_OK; a cancelled pick or shot does nothing, and the page's
        // stored callback is not answered.
        switch (requestCode){
            case REQUEST_CODE_IMAGE_PICK://相册选择
                if (resultCode == Activity.RESULT_OK){
                    // The gallery URI is turned into a file path for the presenter; the compressed
                    // result arrives later in onCompressComplete.
                    Uri uri = data.getData();
                    String imagePath = FileUtil.parseUriToStringPath(context, uri);
                    progressDialog.setMessage("正在压缩图片...").show();
                    iUserFragmentPresenter.compressImage(imagePath);
                }
                break;
            case REQUEST_CODE_CAMERA://相机
                if (resultCode == Activity.RESULT_OK){
                    // If the camera wrote nothing to the prepared file, the result is ignored.
                    if (cameraFile.exists()){
                        String imagePath = cameraFile.getAbsolutePath();
                        progressDialog.setMessage("正在压缩图片...").show();
                        iUserFragmentPresenter.compressImage(imagePath);
                        Uri uri = Uri.fromFile(cameraFile);
                        // The media scanner broadcast makes the new photo visible to gallery apps.
                        Intent broadCastIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        context.sendBroadcast(broadCastIntent);
                    }
                }
                break;
            case  REQUEST_CODE_OCR_CAMERA://OCR相机
                if (resultCode == Activity.RESULT_OK){
                    if (data != null) {
                        String contentType = data.getStringExtra("contentType");
                        // The OCR camera writes to the same save file that openOCRCamera passed as
                        // outputFilePath, so the path is taken from there rather than from the
                        // result intent.
                        String imagePath = OCRFileUtil.getSaveFile(BaseApplication.getInstance()).getAbsolutePath();
                        if (!TextUtils.isEmpty(contentType)) {
                            // The camera echoes back contentType: "IDCardFront" gives "front", and
                            // any other non-empty value, for example "IDCardBack", gives "back".
                            // An empty value skips the image.
                            String idCardSide = "back";
                            if ("IDCardFront".equals(contentType)) {
                                idCardSide = "front";
                            }
                            UploadImageModel uploadImageModel = new UploadImageModel();
                            uploadImageModel.setAbsolutePath(imagePath);
                            progressDialog.setMessage("正在压缩图片...").show();
                            iUserFragmentPresenter.compressOCRImage(uploadImageModel, idCardSide);
                        }
                    }
                }
                break;
            // Here the side comes from the request code chosen in openOCRGallery, not from the
            // result.
            case REQUEST_CODE_OCR_PICK_IMAGE_FRONT://OCR相册正面
                if (resultCode == Activity.RESULT_OK){
                    if (data != null){
                        Uri uri = data.getData();
                        String imagePath = FileUtil.parseUriToStringPath(context, uri);
                        UploadImageModel uploadImageModel = new UploadImageModel();
                        uploadImageModel.setAbsolutePath(imagePath);
                        progressDialog.setMessage("正在压缩图片...").show();
                        iUserFragmentPresenter.compressOCRImage(uploadImageModel, "front");
                    }
                }
                break;
            case REQUEST_CODE_OCR_PICK_IMAGE_BACK://OCR相册国徽面
                if (resultCode == Activity.RESULT_OK){
                    if (data != null){
                        Uri uri = data.getData();
                        String imagePath = FileUtil.parseUriToStringPath(context, uri);
                        UploadImageModel uploadImageModel = new UploadImageModel();
                        uploadImageModel.setAbsolutePath(imagePath);
                        progressDialog.setMessage("正在压缩图片...").show();
                        iUserFragmentPresenter.compressOCRImage(uploadImageModel, "back");
                    }
                }
                break;

        }

    }

//短信验证码广播
    class HtmlVerifyCodeBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or empty code is ignored; otherwise it is passed to the page's
            // setVerifyCode handler, and no reply is expected.
            String verificationCode = intent.getStringExtra("ReadMessageLoaderListener.EXTRA_VERIFY_CODE");
            if (!TextUtils.isEmpty(verificationCode)){
                bridgeWebView.callHandler("setVerifyCode", verificationCode, null);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // On the user main route the method returns false so the host handles back itself; on any
        // other route the web view steps back in its history and the press is consumed.
        if (bridgeWebView.getUrl().endsWith("user_index.html#/main/user")){
            return false;
        }
            bridgeWebView.goBack();
        return true;
    }

    @Override
    public void addDisposable(DisposableObserver disposable) {
            // Observers are collected in the injected container together with the upload observers
            // added in this class.
            disposables.add(disposable);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showCustumeToast(context, message);
    }

    @Override
    public void onCompressComplete(JSONObject jsonObject) {
        // The compressed image description is returned to the last stored page callback as a JSON
        // string.
        callBackFunction.onCallBack(JSON.toJSONString(jsonObject));
    }

    @Override
    public void onOCRCompressComplete(final UploadImageModel uploadImageModel, final String idCardSide) {
        // The page is called back up to three times: first with only the local compressed path for
        // preview, then with the storage path after upload, and finally with the recognized fields
        // from recIDCard.
        OCRResult ocrResult = new OCRResult();
        ocrResult.setSrc(uploadImageModel.getCompressPath());
        callBackFunction.onCallBack(JSON.toJSONString(ocrResult));
        DisposableObserver<PutObjectResult> disposableObserver = OssUploadHelper.getInstance().upload(uploadImageModel.getCompressPath()
                , uploadImageModel.getOssPath(), new UploadListener() {
                    @Override
                    public void beforeUpload() {
                        // Only the text changes here, because the dialog has been showing since
                        // onActivityResult.
                        progressDialog.setMessage("正在上传图片...");
                    }

                    @Override
                    public void updateProgress(ProgressModel progressModel) {

                    }

                    @Override
                    public void uploadError(String errorMessage) {
                        // On failure the dialog closes with a failure message and the error text
                        // is shown; the page is not answered again.
                        progressDialog.dismiss("上传图片失败", 1);
                        ToastUtil.showCustumeToast(context, errorMessage);
                    }

                    @Override
                    public void uploadComplete() {
                        // The dialog closes here, and recIDCard shows it again with a recognition
                        // message.
                        progressDialog.dismissImmediately();
                        OCRResult ocrResult1 = new OCRResult();
                        ocrResult1.setSrc(uploadImageModel.getCompressPath());
                        ocrResult1.setOssUrl(uploadImageModel.getOssPath());
                        callBackFunction.onCallBack(JSON.toJSONString(ocrResult1));
                        recIDCard(idCardSide, uploadImageModel);
                    }
                });
        // Kept with the other observers in the injected disposables.
        disposables.add(disposableObserver);
    }

    @Override
    public void onOCRFailed(String errorMessage) {
        // Only a dialog that exists and is showing is dismissed, so a failure reported outside a
        // compress step does nothing.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss(errorMessage, 1);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Remote debugging of web content is switched off for every WebView in the process, not
        // only this one.
        BridgeWebView.setWebContentsDebuggingEnabled(false);
        WebSettings webSettings = bridgeWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // JavaScript, DOM storage and the database are needed by the page. Universal access lets
        // file-based pages reach other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        bridgeWebView.addJavascriptInterface(new UserJSBridge(), "UserJSBridge");
        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bridge client consumes its own bridge URLs; every other URL is loaded in
                // this view, so navigation never leaves for an external browser.
                boolean override = super.shouldOverrideUrlLoading(view, url);
                if(override){
                    //如果被父类处理过,则返回
                    return true;
                }
                //要求所有url都在本页面加载
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The host shows its navigation bar only on the user main route; every other page
                // hides it.
                listener.toggleNavigateBar(url.endsWith("user_index.html#/main/user"));
            }
        });
        bridgeWebView.loadUrl("https://h5.freight-portal.example/resource/user/user_index.html#/main/user");
        // Each handler below is a name the page calls over the bridge with a string payload and a
        // callback to answer.
        bridgeWebView.registerHandler("updateUserInfo", (data, function) -> {
            // The success text is sent unless updateUserInfo throws during the call; only
            // exceptions thrown synchronously turn the reply into the failure text.
            try {
                iUserFragmentPresenter.updateUserInfo(data);
                function.onCallBack("修改成功");
            } catch (Exception e) {
                function.onCallBack("修改失败");
            }
        });
        bridgeWebView.registerHandler("exit", (data, function) -> {
            // Starts the login screen flagged as a user quit; the page gets no reply.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("LoginActivity.EXTRA_HAS_USER_QUITE", true);
            startActivity(intent);
        });
        bridgeWebView.registerHandler("phoneCall", (String, function) -> {
            // Dashes are removed before dialing, so "010-1234" becomes "0101234".
            String phoneNumber = String.replace("-","");
            callPhone(phoneNumber);
        });
        bridgeWebView.registerHandler("alipay", (String, function) -> {
            // The payment result comes back through aliPayResult, which answers this stored
            // callback.
            this.callBackFunction = function;
            iAlipayPrensenter.callAliPay(String);
        });
        bridgeWebView.registerHandler("enterPassWord", (String, function) -> {
            // The payload is JSON with eCardMoney and userId. The dialog replies "back" when
            // dismissed and otherwise returns whatever it produces when finished.
            JSONObject object = JSON.parseObject(String);
            PasswordDialog passwordDialog = new PasswordDialog(context, object.getString("eCardMoney"), object.getString("userId"), new PasswordDialog.PasswordDialogListener() {
                @Override
                public void OnBack() {
                    function.onCallBack("back");
                }

                @Override
                public void OnFinish(String data) {
                    function.onCallBack(data);
                }
            });
            passwordDialog.show();
        });
        bridgeWebView.registerHandler("openAlbum", (String, function) -> {
            this.callBackFunction = function;
            // The raw payload itself is the object name here, not a JSON field.
            this.ossObjectName = String;
            iUserFragmentPresenter.setOssObjectName(ossObjectName);
            openAlbum(REQUEST_CODE_IMAGE_PICK);
        });
        bridgeWebView.registerHandler("verification", (String, function) -> {
            // The verification screen reports back through the AUTHEN_ACTION broadcast, which
            // AuthenBroadCastReceiver forwards to this stored callback.
            this.authenFunction = function;
            Log.d("==========", "=============");
            Intent intent = new Intent(context, AuthenticateActivity.class);
            startActivity(intent);
        });

        bridgeWebView.registerHandler("openCamera", (String, function) -> {
            this.callBackFunction = function;
            this.ossObjectName = String;
            iUserFragmentPresenter.setOssObjectName(ossObjectName);
            // A fresh file is made for every shot, and onActivityResult reads from this same
            // field.
            cameraFile = AppFileUtil.createCameraFile();
            openCamera(REQUEST_CODE_CAMERA, cameraFile);
        });
        // Uploads a file the page already has, such as an image compressed earlier. It replies
        // through its own callback on both success and failure with isSucceed, imagePath and
        // ossPath so the page can match the reply to its request.
        bridgeWebView.registerHandler("upLoadOssFile", (String, function) -> {
            this.callBackFunction = function;
            JSONObject jsonObject = JSON.parseObject(String);
            final String absolutePath = jsonObject.getString("absolutePath");
            final String ossPath = jsonObject.getString("ossPath");
            DisposableObserver<PutObjectResult> disposableObserver = OssUploadHelper.getInstance().upload(absolutePath, ossPath, new UploadListener() {
                @Override
                public void beforeUpload() {
                    // Unlike the OCR path, no dialog is open yet, so it is shown here.
                    progressDialog.setMessage("正在上传图片...").show();
                }


                @Override
                public void uploadError(String errorMessage) {
                    progressDialog.dismissImmediately();
                    ToastUtil.showCustumeToast(context, errorMessage);
                    JSONObject resulJsonObject = new JSONObject();
                    resulJsonObject.put("isSucceed",false);
                    resulJsonObject.put("imagePath",absolutePath);
                    resulJsonObject.put("ossPath", ossPath);
                    function.onCallBack(JSON.toJSONString(resulJsonObject));
                }

                @Override
                public void uploadComplete() {
                    progressDialog.dismissImmediately();
                    JSONObject resulJsonObject = new JSONObject();
                    resulJsonObject.put("isSucceed",true);
                    resulJsonObject.put("imagePath",absolutePath);
                    resulJsonObject.put("ossPath", ossPath);
                    function.onCallBack(JSON.toJSONString(resulJsonObject));
                }

                @Override
                public void updateProgress(ProgressModel progressModel) {

                }
            });
            disposables.add(disposableObserver);
        });
        // Side and folder are saved before the SDK token is fetched, because openOCRCamera reads
        // idCardSide. On a token error only a toast appears and the page is not answered.
        bridgeWebView.registerHandler("cameraIdCardOCRIdentify", (String,function) -> {
            this.callBackFunction = function;
            JSONObject jsonObject = JSON.parseObject(String);
            this.idCardSide = jsonObject.getString("idCardSide");
            this.ossObjectName = jsonObject.getString("uploadFolder");
            iUserFragmentPresenter.setOssObjectName(ossObjectName);
            OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
                @Override
                public void onResult(AccessToken accessToken) {
                    openOCRCamera();
                }

                @Override
                public void onError(OCRError ocrError) {
                    ToastUtil.showCustumeToast(context, "身份证识别初始化失败");
                }
            }, BaseApplication.getInstance());
        });

        // Same setup as the camera variant, but the image comes from the gallery and the side
        // selects the request code.
        bridgeWebView.registerHandler("galleryIdCardOCRIdentify", ((String, function) -> {
            UserFragment.this.callBackFunction = function;
            JSONObject jsonObject = JSON.parseObject(String);
            UserFragment.this.idCardSide = jsonObject.getString("idCardSide");
            UserFragment.this.ossObjectName = jsonObject.getString("uploadFolder");
            iUserFragmentPresenter.setOssObjectName(ossObjectName);
            OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
                @Override
                public void onResult(AccessToken accessToken) {
                    JSONObject jsonObject = JSON.parseObject(String);
                    UserFragment.this.idCardSide = jsonObject.getString("idCardSide");
                    openOCRGallery(idCardSide);
                }

                @Override
                public void onError(OCRError ocrError) {
                    ToastUtil.showCustumeToast(context, "身份证识别初始化失败");
                }
            }, BaseApplication.getInstance());
        }));
    }

    /**
     * Checks the storage permission before the gallery opens; the message and title are shown if
     * it is refused.
     */
    @WithPermissionCheck(message = "没有相册读取权限，无法读取本地相册图片", title = "无法打开相册", value = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void openOCRGallery(String idCardSide) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Only the exact string "front" selects the front request code; every other value picks
        // the back code.
        if (idCardSide.equals("front")){
            startActivityForResult(intent, REQUEST_CODE_OCR_PICK_IMAGE_FRONT);
        }else {
            startActivityForResult(intent, REQUEST_CODE_OCR_PICK_IMAGE_BACK);
        }
    }

    final void openOCRCamera() {
        Intent intent = new Intent(context, CameraActivity.class);
        // The OCR camera writes its image to this path, and onActivityResult reads the same path
        // back.
        intent.putExtra("outputFilePath", OCRFileUtil.getSaveFile(BaseApplication.getInstance()).getAbsolutePath());
        if (idCardSide.equals("front")) {
            intent.putExtra("contentType", "IDCardFront");
        } else {
            intent.putExtra("contentType", "IDCardBack");
        }
        startActivityForResult(intent, REQUEST_CODE_OCR_CAMERA);
    }

    /**
     * Runs only after a successful upload, on the locally compressed file, with direction and risk
     * detection turned on.
     */
    private void recIDCard(String idCardSide, final UploadImageModel uploadImageModel) {
        progressDialog.setMessage("正在识别图片...").show();
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(uploadImageModel.getCompressPath()));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(80);
        param.setDetectRisk(true);
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                IdCardData idCardData = new IdCardData();
                // Each field is null-safe, so a card whose name or number was not found leaves
                // that field null instead of failing.
                idCardData.setName(result.getName() == null ? null : result.getName().getWords());
                idCardData.setIdCode(result.getIdNumber() == null ? null : result.getIdNumber().getWords());
                // The page is answered only when both name and ID number are non-empty; otherwise
                // the user sees a toast and the page gets no third callback.
                if (!TextUtils.isEmpty(idCardData.getName()) && !TextUtils.isEmpty(idCardData.getIdCode())){
                    OCRResult ocrResult = new OCRResult();
                    ocrResult.setSrc(uploadImageModel.getCompressPath());
                    ocrResult.setOssUrl(uploadImageModel.getOssPath());
                    ocrResult.setResult(idCardData);
                    callBackFunction.onCallBack(JSON.toJSONString(ocrResult));
                }else {
                    ToastUtil.showCustumeToast(context, "无法正常识别身份证信息");
                }
                progressDialog.dismiss("识别成功", 0);
            }

            @Override
            public void onError(OCRError ocrError) {
                // A recognition error only closes the dialog; the page keeps the earlier upload
                // reply as its latest result.
                progressDialog.dismiss("无法正常识别身份证信息", 1);
            }
        });
    }

    @Override
    public void aliPayResult(boolean isSucceed, String message, String resultStatus) {
        ToastUtil.showCustumeToast(context, message);
        // The payment outcome is sent as isSucceed, message and resultStatus to the callback
        // stored by the alipay handler.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isSucceed", isSucceed);
        jsonObject.put("message", message);
        jsonObject.put("resultStatus", resultStatus);
        callBackFunction.onCallBack(JSON.toJSONString(jsonObject));
    }

    class AuthenBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast is forwarded only when it carries a non-empty validateState and the
            // verification handler has stored a callback; the same callback is reused for any
            // later broadcast.
            if (!TextUtils.isEmpty(intent.getStringExtra("validateState")) && authenFunction != null){
                String validateState = intent.getStringExtra("validateState");
                authenFunction.onCallBack(validateState);
            }
        }
    }

}
