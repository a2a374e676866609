/*
 * Lets a web page take a photo through a camera activity or pick one from the gallery, compresses
 * it in the background, returns its local path and key, and later uploads the queued compressed
 * files to an OSS bucket. A select call runs execute, then selectImage, which starts an activity;
 * onActivityResult decodes a Bitmap and getImage hands it to CompressTask, whose onPostExecute
 * answers the page and queues currentFileCls in uploadFiles. A later execute with type 3
 * configures the shared OSS service and uploads the queue head, chaining each next file from the
 * upload callbacks. Dialog changes and upload results go through mHandler, and both kinds of
 * result are sent to the most recent callbackContext, so files must be selected before an upload
 * call has anything to send.
 */
package com.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSData;
import com.alibaba.sdk.android.oss.util.OSSToolKit;
import com.camera.utils.BitmapHelp;
import com.camera.utils.MyDialog;
import com.camera.utils.MyProgressBar;
import com.camera.utils.T;
import com.camera.utils.TextTool;
import com.hl.quadetia.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-plugin state across several execute calls: the pending capture path, the entry being
 * filled by the current selection and the queue of compressed files awaiting upload.
 */
public class CameraSelectPlugin extends CordovaPlugin {

    Context context;
    /**
     * Set only for camera captures and read back in onActivityResult under request code 209 to
     * find the written image.
     */
    private String capturePath = "";

    public static final String ALIYUN_ACCESS_KEY = "YOUR_ACCESS_KEY_ID";
    public static final String ALIYUN_SECRETKEY = "YOUR_ACCESS_KEY_SECRET";
    public static final String ALIYUN_BUCKETNAME = "lhb-product";
    /**
     * Static, so every plugin instance shares one service; InitOSSEnviroment reconfigures it on
     * each upload call.
     */
    private static OSSService ossService = OSSServiceProvider.getService();
    /**
     * Assigned by InitOSSEnviroment, so it is null until the first upload call.
     */
    private OSSBucket bucket;


    /**
     * Entry for the current selection; when a queued entry has the same folder, ignoring case, it
     * is reused, so a new pick for that folder replaces the queued file instead of adding a second
     * one.
     */
    private UploadFileCls currentFileCls;

    /**
     * One pending upload; its object key in the bucket is uploadFolder + "/" + fileName.
     */
    private class UploadFileCls {
        File file;
        String uploadFolder;
        String fileName;

        private UploadFileCls(File f, String folder, String name) {
            file = f;
            uploadFolder = folder;
            fileName = name;
        }
    }

    /**
     * Bundles the arguments CompressTask needs, since AsyncTask takes a single parameter type.
     */
    private class CompressCls {
        Bitmap bmp;
        int getType;
        String folderName;
    }

    /**
     * Retry budget shared by every file of one upload run; UploadPhoto resets it to 5 and each
     * upload failure lowers it by one.
     */
    int upload_fail;
    private static final int PHOTO_UPLOAD_SUCCESS = 1001;
    private static final int PHOTO_UPLOAD_FAIL = -1001;
    private static final int SHOW_PROGRESS = 1;
    private static final int HIDEN_PROGRESS = 2;
    private static final int PHOTO_SHOW_PICTURE_LOCAL = 1002;
    protected MyDialog loading_progressBar;

    /**
     * Bundle key under which displayProgress passes the dialog text to mHandler.
     */
    private final String KEY_PROGRESS_TEXT = "text";
    /**
     * SHOW_PROGRESS leaves the dialog text unchanged when the passed text equals this default.
     */
    private final String VALUE_PROGRESS_DEFAULT = "正在加载";
    private final int DISPLAY_MESSAGE = 3;// 显示消息

    /**
     * FIFO queue of compressed files; the head is always the next one uploaded.
     */
    private List<UploadFileCls> uploadFiles = new ArrayList<UploadFileCls>();
    /**
     * Replaced on every handled execute call, so a selection or upload result is delivered to
     * whichever call came last.
     */
    CallbackContext callbackContext = null;


    @Override
    protected void pluginInitialize() {

        // The activity is kept as the context and later cast back to Activity for selectImage.
        context = this.cordova.getActivity();
        loading_progressBar = MyProgressBar.createLoadingDialog(context, "正在加载");
    }

    /**
     * Only "showimageCamera" is handled; args[0] must hold "type" (3 uploads, 1 camera, 2 gallery)
     * and, for types other than 3, "uploadFolder", or getJSONObject/getInt/getString throw
     * JSONException.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        T.d("execute_action:" + action);
        if (action.equals("showimageCamera")) {
            this.callbackContext = callbackContext;
            //上传图片
            if (args.getJSONObject(0).getInt("type") == 3) {
                T.d("上传图片了~~");
                uploadBitmap();
            }
            //选择图片
            else {
                // Any type other than 3 lands here; values besides 1 and 2 prepare currentFileCls
                // but start no activity.
                int type = args.getJSONObject(0).getInt("type");
                String uploadFolder = args.getJSONObject(0).getString("uploadFolder");
                T.d("选择图片:" + type + " " + uploadFolder);
                selectImage((Activity) context, type, uploadFolder);
            }

        }
        // Returns true for every action, so Cordova never reports an unknown action as invalid.
        return true;
    }

    /**
     * getImageType值为1表示camera，为2表示gallery
     *
     * @param context
     * @param getImageType
     * @param folderPath
     */
    public void selectImage(Activity context, int getImageType, String folderPath) {

        // Look for an already queued entry for this folder so repeated picks into one folder share
        // one upload slot.
        currentFileCls = null;
        for (int i = 0; i < uploadFiles.size(); i++) {
            UploadFileCls element = uploadFiles.get(i);
            if (element.uploadFolder.equalsIgnoreCase(folderPath)) {
                currentFileCls = uploadFiles.get(i);
                break;
            }
        }

        // A fresh GUID name per call; a reused entry keeps its old fileName until CompressTask
        // overwrites it with the compressed file's name.
        String captureFileName = TextTool.newGuid() + ".jpeg";

        if (currentFileCls == null) {
            // The file stays null until compression finishes; the entry is queued only then.
            currentFileCls = new UploadFileCls(null, folderPath, captureFileName);
        }


        // Same directory CompressTask writes into; mkdir creates only the last level and its
        // result is not checked.
        String captureFileFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pictures";

        File folder = new File(captureFileFolder);
        if (!folder.exists()) {
            folder.mkdir();
        }

        // 拍摄图片捕获
        if (getImageType == 1) {
            // 指定捕获图片的路径
            capturePath = captureFileFolder + "/" + captureFileName;

            // CameraActivity receives the target file as the "picturePath" extra; request code 209
            // must match the camera case in onActivityResult.
            Intent intent = new Intent(context, CameraActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("picturePath", Uri.fromFile(new File(capturePath)));

            cordova.getActivity().startActivityForResult(intent, 209);
            // Routes the activity result to this plugin rather than to whichever plugin registered
            // last.
            cordova.setActivityResultCallback(this);

            T.show("启动相机了");


        }
        // 本地图片查找
        else if (getImageType == 2) {
            // ACTION_PICK on external images returns a content Uri in data; request code 905 must
            // match the gallery case below.
            Intent intent_GetHeaderImageFromGallery = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            final int requestCode = 905;
            cordova.getActivity().startActivityForResult(intent_GetHeaderImageFromGallery, requestCode);
            cordova.setActivityResultCallback(this);
            T.d("getImageTYPE-======" + 2);
        }
    }

    /**
     * resultCode is ignored: a cancelled capture is detected only by the file not existing, and a
     * cancelled pick only by data or its Uri being null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 相机拍摄

            case 209:
                T.show("Camera: capturePath" + capturePath);
                if (capturePath != null && !TextUtils.isEmpty(capturePath)) {
                    File f = new File(capturePath);
                    if (f.exists()) {
                        // decodeFile returns null for an undecodable file; getImage turns that
                        // into a toast.
                        getImage(1, BitmapFactory.decodeFile(capturePath));
                    }
                }
                break;
            //相册选择返回
            case 905:
                T.d("onActivityResult_22");

                ContentResolver resolver = this.context.getContentResolver();
                if (resolver != null && data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        try {
                            T.show("gallery:" + uri.getPath());

                            // Decodes the full-resolution image into memory; shrinking happens
                            // later in CompressTask.
                            Bitmap photo = BitmapFactory.decodeStream(resolver.openInputStream(uri));

                            getImage(2, photo);

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                }


                break;
        }

    }


    /**
     * type值为1表示camera，为2表示gallery
     *
     * @param type
     * @param bmp
     */
    private void getImage(int type, Bitmap bmp) {


        // The byte count is only logged; a null bitmap counts as 0.
        int count = bmp != null ? bmp.getByteCount() : 0;
        T.show("照相后图片的大小：" + count);
        T.show("type:" + type);

        try {
            CompressCls compressParam = new CompressCls();
            // The folder is read from currentFileCls now so CompressTask can report the key even
            // though it never touches that entry itself.
            compressParam.folderName = currentFileCls.uploadFolder;
            compressParam.getType = type;
            compressParam.bmp = bmp;

            if (bmp != null) {
                T.show("图片不为空");

                CompressTask compresstask = new CompressTask();
                compresstask.execute(compressParam);
            } else {
                T.show("没有找到图片");
                Toast.makeText(context, "没有找到图片", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // Catches failures from building or starting the task, such as a null currentFileCls,
            // and shows the message instead.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG)
                    .show();
        }
    }


    /**
     * Compresses on a worker thread, then on the UI thread returns the file's path and key to the
     * page and queues the entry for upload.
     */
    private class CompressTask extends AsyncTask<CompressCls, Void, File> {

        private String folderName;
        private int getType;

        @Override
        protected File doInBackground(CompressCls... params) {

            File file = null;
            try {
                // Copied into fields because onPostExecute receives only the File.
                getType = params[0].getType;
                folderName = params[0].folderName;

                // 压缩图片
                String fileLocalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pictures";
                // Any exception leaves file null, so onPostExecute sends nothing to the page and
                // only hides the dialog.
                file = BitmapHelp.compressImage(fileLocalPath, params[0].bmp);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }


        @Override
        protected void onPreExecute() {
            // 启动进度条
            displayProgress("正在压缩图片");
        }

        @Override
        protected void onPostExecute(File file) {
            // Only a produced file triggers the page callback and queueing.
            if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {

                try {
                    JSONObject resultJsonObject = new JSONObject();
                    resultJsonObject.put("actionResult", "SelectImage");
                    resultJsonObject.put("ImagePath", "file://" + file.getAbsolutePath());
                    // ImageName equals the object key later used for upload; with folder "avatar"
                    // and file "abc.jpeg" both are "avatar/abc.jpeg".
                    resultJsonObject.put("ImageName", folderName + "/" + file.getName());

                    T.d("resultJsonObject" + resultJsonObject.toString());
                    callbackContext.success(resultJsonObject.toString());

                    T.show("压缩后图片的路径：" + file.getAbsolutePath());
                    //保存压缩后的文件，之后统一上传到OSS服务器
                    currentFileCls.file = file;
                    currentFileCls.fileName = file.getName();
                    // UploadFileCls does not override equals, so contains compares identity and a
                    // reused entry is not queued twice.
                    if (!uploadFiles.contains(currentFileCls)) {
                        uploadFiles.add(currentFileCls);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            // 停止进度条
            if (loading_progressBar != null && loading_progressBar.isShowing()) {
                // Hidden only if the dialog is visible; hiddenProgress posts the dismiss through
                // mHandler.
                hiddenProgress();
            }
        }

    }


    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that builds the plugin; dialog and result work is funnelled through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case PHOTO_UPLOAD_SUCCESS:
                    try {
                        JSONObject resultJsonObject = new JSONObject();
                        resultJsonObject.put("actionResult", "UploadImage");
                        resultJsonObject.put("result", true);
                        // imageName carries the object key, folder + "/" + fileName.
                        resultJsonObject.put("imageName", msg.obj);

                        T.d("resultJsonObject:" + resultJsonObject.toString());
                        callbackContext.success(resultJsonObject.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    break;
                case PHOTO_UPLOAD_FAIL:
                    try {
                        JSONObject resultJsonObject = new JSONObject();
                        resultJsonObject.put("actionResult", "UploadImage");
                        resultJsonObject.put("result", false);
                        T.d("resultJsonObject:" + resultJsonObject.toString());
                        // Failure goes to the error callback with result false and no key.
                        callbackContext.error(resultJsonObject.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    break;
                case SHOW_PROGRESS:
                    if (loading_progressBar != null) {
                        // Text is swapped only when it differs from the default: "uploading 40%"
                        // replaces the label, while the default keeps whatever label was shown
                        // last.
                        if (msg.getData() != null && !msg.getData().getString(KEY_PROGRESS_TEXT, VALUE_PROGRESS_DEFAULT)
                                .equalsIgnoreCase(VALUE_PROGRESS_DEFAULT)) {
                            TextView tip = (TextView) loading_progressBar.findViewById(R.id.tipTextView);
                            tip.setText(msg.getData().getString(KEY_PROGRESS_TEXT, VALUE_PROGRESS_DEFAULT));
                        }

                        loading_progressBar.show();
                    }
                    break;
                case HIDEN_PROGRESS:
                    if (loading_progressBar != null) {
                        loading_progressBar.dismiss();
                    }
                    break;

                case DISPLAY_MESSAGE:
                    // Updates the label without showing or hiding the dialog.
                    TextView tip = (TextView) loading_progressBar.findViewById(R.id.tipTextView);
                    tip.setText(msg.getData().getString(KEY_PROGRESS_TEXT, VALUE_PROGRESS_DEFAULT));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts instead of touching the dialog directly, so callers such as upload callbacks need not
     * run on the handler's thread.
     */
    private void displayProgress(String value) {
        Message loadingMsgMessage = new Message();

        loadingMsgMessage.what = SHOW_PROGRESS;

        Bundle data = new Bundle();
        data.putString(KEY_PROGRESS_TEXT, value);
        loadingMsgMessage.setData(data);

        mHandler.sendMessage(loadingMsgMessage);
    }

    protected void hiddenProgress() {
        Message loadingMsgMessage = new Message();
        loadingMsgMessage.what = HIDEN_PROGRESS;

        mHandler.sendMessage(loadingMsgMessage);
    }

    //==================================OSS==============================================

    /**
     * 上传照片接口，由页面调用
     */
    public void uploadBitmap() {
        // Entry point for execute with type 3.
        UploadPhotoToOSS();
    }

    /**
     * 上传图片到OSS
     */
    public void UploadPhotoToOSS() {
        // Initialisation must come first because UploadPhoto reads bucket, which InitOSSEnviroment
        // assigns.
        InitOSSEnviroment(this.context);
        UploadPhoto();
    }


    /**
     * Reconfigures the shared service on every upload call: application context, default host,
     * AK/SK authentication, a signing callback, clock, client limits and the bucket.
     */
    private void InitOSSEnviroment(Context context) {
        // 设置上下文
        ossService.setApplicationContext(context.getApplicationContext());
        // 设置公共默认的域名
        ossService.setGlobalDefaultHostId("oss-cn-beijing.aliyuncs.com");
        // 设置认证类型
        ossService.setAuthenticationType(AuthenticationType.ORIGIN_AKSK);
        // 根据控制台获值
        ossService.setGlobalDefaultTokenGenerator(new TokenGenerator() {
            @Override
            public String generateToken(String httpMethod, String md5, String type, String date,
                                        String ossHeaders, String resource) {
                // String to sign: method, MD5, content type and date each followed by a newline,
                // then headers and resource joined directly.
                String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date + "\n"
                        + ossHeaders + resource;
                return OSSToolKit.generateToken(ALIYUN_ACCESS_KEY, ALIYUN_SECRETKEY,
                        content);
            }
        });
        // 时间矫正
        ossService.setCustomStandardTimeWithEpochSec(System.currentTimeMillis() / 1000);
        // 自定义配置
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are 15 * 1000 ms, i.e. 15 seconds.
        conf.setConnectTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConnections(50);
        conf.setMaxConcurrentTaskNum(10);
        ossService.setClientConfiguration(conf);
        // 在控制台创建的bucket
        bucket = ossService.getOssBucket(ALIYUN_BUCKETNAME);
    }


    /**
     * 上传图片到OSS
     */
    protected void UploadPhoto() {
        // One retry budget for the whole run, not per file.
        upload_fail = 5;
        // With an empty queue nothing is uploaded and no message is posted.
        if (uploadFiles.size() != 0) {
            T.show("uploadFiles size:" + uploadFiles.size());
            // Only the head is started here; later files are started from onSuccess.
            UploadFileCls element = uploadFiles.get(0);
            UpdateSinglePhoto(element);
        }
    }

    /**
     * Reads the whole file into memory and uploads it under folder/name; success removes the entry
     * and starts the next head, failure retries the head.
     */
    private void UpdateSinglePhoto(final UploadFileCls element) {
        T.show("UpdateSinglePhoto");
        try {
            displayProgress("正在连接文件存储服务器...");

            T.show("上传图片的路径:" + element.file.getAbsolutePath());

            byte[] buff = null;
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(element.file);
                // available() on a local file stream is taken as its full size, filled by one read
                // call.
                buff = new byte[inputStream.available()];
                inputStream.read(buff);
            } catch (Exception e) {
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
            }

            String fileName = element.fileName;
            final String fullPath = element.uploadFolder + "/" + element.fileName;

            // A missing, unreadable or empty file ends here with a toast; the entry stays queued
            // and no result message is posted.
            if (buff == null || buff.length == 0) {
                Toast.makeText(context, fileName + " 没有找到", Toast.LENGTH_LONG).show();
                return;
            }

            T.show("图片不为空，图片准备上传");
            //图片不为空，图片准备上传
            final byte[] dataToUpload = buff;
            T.show("图片上传大小：" + dataToUpload.length);

            OSSData data = ossService.getOssData(bucket, fullPath);
            data.setData(dataToUpload, "image/jpeg");
            data.uploadInBackground(new SaveCallback() {
                // One Message per upload attempt, filled by whichever of onFailure or onSuccess
                // runs.
                Message tMsgMessage = new Message();

                @Override
                public void onProgress(String objectKey, int byteCount, int totalSize) {
                    // Multiplies before dividing so integer division keeps the percentage: 250 of
                    // 1000 bytes gives 25000 / 1000 = 25.
                    int per = byteCount * 100 / totalSize;
                    displayProgress("正在上传文件:" + per + "%");
                }

                @Override
                public void onFailure(String objectKey, OSSException exception) {

                    T.show("onFailure:" + objectKey + "  Exception:" + exception.getMessage() + "    ==end");

                    // Trace: upload_fail starts at 5, so failures seen at 5, 4, 3, 2 and 1 retry
                    // with the entry still queued; the sixth, seen at 0, removes it from the queue
                    // yet still retries it once more.
                    if (uploadFiles.size() == 0) {
                        // 连接失败，发送连接失败的消息
                        tMsgMessage.what = PHOTO_UPLOAD_FAIL;
                        tMsgMessage.obj = fullPath;

                        mHandler.sendMessage(tMsgMessage);
                        hiddenProgress();
                    } else {
                        T.show("uploadFiles size 为 :" + uploadFiles.size());
                        UploadFileCls element = uploadFiles.get(0);

                        if (upload_fail <= 0) {
                            uploadFiles.remove(0);
                        }
                        // 如果连接不继续等待5次
                        UpdateSinglePhoto(element);
                    }
                    // Decremented after the retry is started; uploadInBackground returns at once,
                    // so the next failure sees the lowered value.
                    upload_fail--;
                }

                @Override
                public void onSuccess(String objectKey) {
                    T.show("onSuccess");

                    tMsgMessage.what = PHOTO_UPLOAD_SUCCESS;
                    tMsgMessage.obj = fullPath;
                    mHandler.sendMessage(tMsgMessage);
                    // The file just uploaded is removed from the queue; uploads run strictly
                    // one at a time, each next upload starting only from this callback.
                    if (uploadFiles.size() != 0) {
                        uploadFiles.remove(element);
                    }
                    // The last file done hides the dialog; otherwise the new head is uploaded,
                    // keeping uploads sequential.
                    if (uploadFiles.size() == 0) {
                        hiddenProgress();
                    } else {
                        UploadFileCls element = uploadFiles.get(0);
                        UpdateSinglePhoto(element);
                    }

                }
            });
        } catch (Exception e) {
            // Exceptions from reading, closing or starting the upload only hide the dialog; no
            // result is sent to the page.
            hiddenProgress();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed so the dialog does not outlive the activity it was created with.
        if (loading_progressBar != null) {
            loading_progressBar.dismiss();
        }
        super.onDestroy();
    }
}

/*
 * 功能说明
 * 1. 返回图片路径
 * 2. 上传图片
 */
