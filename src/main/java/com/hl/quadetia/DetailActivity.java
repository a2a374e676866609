/*
 * Shows a local HTML page in a WebView and handles the page's bridge requests to pick, compress
 * and upload images and to report address choices. The page path comes from the "url" extra, and
 * the header's right button, text or image, sends a "ClickEditButton" event through the bridge.
 * selectImage records an upload entry per folder and starts the camera or gallery.
 * onActivityResult turns the result into a Bitmap, CompressTask writes it to a file, fills the
 * current entry and reports "SelectImage". uploadBitmap configures OSS and uploads each entry that
 * has a file; results and progress-dialog changes go as Messages to mHandler, and currentFileCls
 * must be set by selectImage before any image result arrives.
 */
package com.hl.quadetia;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.camera.utils.TextTool;
import com.hl.quadetia.enumtype.E_GetImageType;
import com.hl.quadetia.enumtype.E_RIGHTBUTTON_TYPE;
import com.hl.quadetia.httpkit.Contant;
import com.hl.quadetia.httpkit.FileHelper;
import com.hl.quadetia.util.PhotoTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the bridge's callback target and upload listener, so calls from the page land in
 * selectImage, uploadBitmap and refresh.
 */
public class DetailActivity extends Activity implements WebViewBridgeCallbacks, WebViewBridge.OnUploadLister 
{

	private LinearLayout lay_rightbtn, lay_rightimgbtn;
	private ImageView img_cust;

	private TextView txt_rightbtnName;
	private Context mContext;
	private WebView webView;
	/* This field is the webview container tool */
	private WebViewBridge bridge;
	/**
	 * Target height for decodeBitmap; with DISPLAY_WIDTH it sets the box a decoded image is shrunk
	 * toward.
	 */
	public static final float DISPLAY_HEIGHT = 300f;
	/**
	 * Target width used when downsampling images
	 */
	public static final float DISPLAY_WIDTH = 300f;

	/**
	 * Parameter bundle handed to CompressTask: the upload folder, the source type value (camera or
	 * gallery) and the bitmap to compress.
	 */
	private class CompressCls
	{
		String folderName;
		int getType;
		Bitmap bmp;
	}

	/**
	 * One pending upload for one page folder; file stays null until a picked image has been
	 * compressed, and fileName starts as a GUID name but is replaced by the compressed file's
	 * name.
	 */
	private class UploadFileCls
	{
		File file;
		String uploadFolder;
		String fileName;

		private UploadFileCls(File f, String folder, String name)
		{
			file = f;
			uploadFolder = folder;
			fileName = name;
		}
	}

	/**
	 * Holds at most one entry per folder, because selectImage reuses an entry whose folder matches
	 * case-insensitively; UploadPhoto walks all of them.
	 */
	private List<UploadFileCls> uploadFiles = new ArrayList<UploadFileCls>();
	private static final int PHOTO_SHOW_PICTURE_LOCAL = 1002;

	/**
	 * Compresses off the UI thread; any exception leaves the result null, so onPostExecute sends
	 * nothing to the page and only hides the dialog.
	 */
	private class CompressTask extends AsyncTask<CompressCls, Void, File>
	{
		private int getType;
		private String folderName;

		@Override
		protected File doInBackground(CompressCls... params)
		{
			File file = null;

			try
			{
				// Copied into task fields because onPostExecute has no access to the params and
				// needs folderName for the reported name.
				getType = params[0].getType;
				folderName = params[0].folderName;

				// The pictures subfolder is created by selectImage before the picker starts, so it
				// normally exists here.
				String fileLocalPath = FileHelper.getAppHtmlStorageFolder(mContext) + "/pictures";
				file = BitmapHelp.compressImage(fileLocalPath, params[0].bmp);

			} catch (FileNotFoundException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			return file;
		}

		@Override
		protected void onPreExecute()
		{
			// Runs on the UI thread before doInBackground; displayProgress posts a SHOW_PROGRESS
			// message instead of touching the dialog directly.
			displayProgress("\u6b63\u5728\u538b\u7f29\u56fe\u7247");
			
		}

		@Override
		protected void onPostExecute(File file)
		{
			if (file != null && !TextUtils.isEmpty(file.getAbsolutePath()))
			{
				try
				{
					JSONObject resultJsonObject = new JSONObject();
					resultJsonObject.put("actionResult", "SelectImage");
					// ImagePath lets the page show the local file, while ImageName is the same key
					// UploadPhoto later uses, e.g. folder "avatar" and file "abc.jpeg" give
					// "avatar/abc.jpeg".
					resultJsonObject.put("ImagePath", "file://" + file.getAbsolutePath());
					resultJsonObject.put("ImageName", folderName + "/" + file.getName());

					bridge.sendToReceive(resultJsonObject);

					// Storing the file on the current entry makes a later upload send this image;
					// a second pick for the same folder replaces the first.
					currentFileCls.file = file;
					currentFileCls.fileName = file.getName();

				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			if (loading_progressBar != null && loading_progressBar.isShowing())
				loading_progressBar.hide();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);

		mContext = this;

		// Created before any message can arrive; mHandler checks it for null in SHOW_PROGRESS and
		// HIDEN_PROGRESS but not in DISPLAY_MESSAGE.
		loading_progressBar = MyProgressBar.createLoadingDialog(mContext, "\u6b63\u5728\u52a0\u8f7d");

		LinearLayout layBack = (LinearLayout) findViewById(R.id.lay_back);

		layBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				finish();
				// Called after finish so the closing uses the slide-right animation.
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
			}
		});

		lay_rightbtn = (LinearLayout) findViewById(R.id.lay_rightbtn);
		txt_rightbtnName = (TextView) findViewById(R.id.txt_rightbtnName);
		lay_rightbtn.setOnClickListener(clickListener);

		lay_rightimgbtn = (LinearLayout) findViewById(R.id.lay_rightimgbtn);
		img_cust = (ImageView) findViewById(R.id.img_cust);
		lay_rightimgbtn.setOnClickListener(clickListener);

		this.webView = (WebView) findViewById(R.id.webView);
		this.bridge = new WebViewBridge(webView);
		this.bridge.setOnUploadLister(this);

		try
		{
			// A non-empty "rightBtnTitle" wins over "imageType"; with neither set, both right
			// buttons are hidden.
			Bundle bundle = getIntent().getExtras();
			String url = bundle.getString("url");
			String title = bundle.getString("title");
			String rightBtnTitle = bundle.getString("rightBtnTitle", "");
			String imgType = bundle.getString("imageType", "");

			if (!TextUtils.isEmpty(rightBtnTitle))
			{
				txt_rightbtnName.setText(rightBtnTitle);
				lay_rightbtn.setVisibility(View.VISIBLE);
				lay_rightimgbtn.setVisibility(View.GONE);
				lay_rightbtn.setOnClickListener(clickListener);
			} else
			{
				if (!TextUtils.isEmpty(imgType))
				{
					// An imageType that matches none of the three values still shows the image
					// button, just without a background set here.
					if (imgType.equalsIgnoreCase(E_RIGHTBUTTON_TYPE.ADD.getString()))
						img_cust.setBackgroundResource(R.drawable.add);
					else if (imgType.equalsIgnoreCase(E_RIGHTBUTTON_TYPE.EDI.getString()))
						img_cust.setBackgroundResource(R.drawable.edit);
					else if (imgType.equalsIgnoreCase(E_RIGHTBUTTON_TYPE.DEL.getString()))
						img_cust.setBackgroundResource(R.drawable.delete);

					lay_rightimgbtn.setVisibility(View.VISIBLE);
					lay_rightbtn.setVisibility(View.GONE);
					lay_rightimgbtn.setOnClickListener(clickListener);
				} else
				{
					lay_rightbtn.setVisibility(View.GONE);
					lay_rightimgbtn.setVisibility(View.GONE);
				}
			}

			TextView textView = (TextView) findViewById(R.id.txt_title);
			textView.setText(title);

			url = "file://" + FileHelper.getAppHtmlStorageFolder(this) + "/" + url;

			webView.loadUrl(url);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Both buttons send the same "ClickEditButton" event, so the page cannot tell which
			// was tapped.
			switch (v.getId())
			{
			case R.id.lay_rightbtn:
				try
				{
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("actionResult", "ClickEditButton");

					bridge.sendToReceive(jsonObject);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}

				break;
			case R.id.lay_rightimgbtn:
				try
				{
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("actionResult", "ClickEditButton");

					bridge.sendToReceive(jsonObject);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A refresh result reloads the page whatever the request code, and the switch below still
		// runs.
		if (resultCode == Contant.RESULT_REFRESH)
			refresh();
		JSONObject resultJsonObject = new JSONObject();
		Bitmap photo = null;

		switch (requestCode)
		{
		// Request code 904 is the one selectImage uses for the camera.
		case 904:
			if (data != null && data.hasExtra("data"))
			{
				// 这里直接返回的是预览图
				photo = (Bitmap) data.getParcelableExtra("data"); // 获取摄像头照片
				getImage(E_GetImageType.CAMERA.getValue(), photo);
			}
			break;
		// Request code 905 comes from the gallery pick; if the stream cannot be decoded, photo is
		// null and getImage shows the not-found toast.
		case 905:
			ContentResolver resolver = getContentResolver();
			if (resolver != null && data != null)
			{
				Uri uri = data.getData();
				if (uri != null)
				{
					try
					{
						photo = BitmapFactory.decodeStream(resolver.openInputStream(uri)); // 获取相册图片
						getImage(E_GetImageType.GALLERY.getValue(), photo);
					} catch (FileNotFoundException e)
					{
						e.printStackTrace();
					}
				}
			}
			break;
		// Address picker result, accepted only with result code 200; a level whose code is "-1" is
		// left out of the joined name.
		case 3001:
			if (resultCode == 200)
			{

				String selectPro = data.getExtras().getString("Province", "");
				String selectCity = data.getExtras().getString("City", "");
				String selectArea = data.getExtras().getString("Area", "");

				String selectFromProName = data.getExtras().getString("ProvinceName", "");
				String selectFromCityName = data.getExtras().getString("CityName", "");
				String selectFromAreaName = data.getExtras().getString("AreaName", "");

				try
				{

					resultJsonObject.put("actionResult", "ShowAddress");
					String placeFullNameStr = selectFromProName;
					// Example: names "A", "B", "C" with city code "-1" and area code "-1" give the
					// name "A"; with all codes set it is "A-B-C".
					if (selectArea != null && !"-1".equals(selectCity))
						placeFullNameStr += "-" + selectFromCityName;
					if (selectArea != null && !"-1".equals(selectArea))
						placeFullNameStr += "-" + selectFromAreaName;

					resultJsonObject.put("name", placeFullNameStr);
					resultJsonObject.put("provinceNo", selectPro);
					resultJsonObject.put("cityNo", selectCity);
					resultJsonObject.put("districtNo", selectArea);

					// call back to webivew;
					bridge.sendToReceive(resultJsonObject);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			break;
		}
	}

	/**
	 * Relies on currentFileCls from selectImage; if it is null the access throws inside the try
	 * and the exception message is toasted instead of compressing.
	 */
	private void getImage(int type, Bitmap bmp)
	{
		try
		{
			CompressCls compressParam = new CompressCls();

			compressParam.folderName = currentFileCls.uploadFolder;
			compressParam.getType = type;
			compressParam.bmp = bmp;

			if (bmp != null)
			{
				CompressTask compresstask = new CompressTask();

				compresstask.execute(compressParam);
			} else
			{
				Toast.makeText(mContext, "\u6ca1\u6709\u627e\u5230\u56fe\u7247", Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex)
		{
			Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Two-pass decode: the first pass reads only the bounds, the second decodes with a sample size
	 * chosen from them.
	 */
	private Bitmap decodeBitmap(String path)
	{
		BitmapFactory.Options op = new BitmapFactory.Options();
		// inJustDecodeBounds如果设置为true,仅仅返回图片宽高，不返回图片数据
		op.inJustDecodeBounds = true;
		Bitmap bmp = BitmapFactory.decodeFile(path, op);
		// Example: a 1200x900 image gives wRatio 4 and hRatio 3, so inSampleSize is 4; a 1200x200
		// image gives hRatio 1 and is decoded at full size because both ratios must exceed 1.
		int wRatio = (int) Math.ceil(op.outWidth / DISPLAY_WIDTH);
		int hRatio = (int) Math.ceil(op.outHeight / DISPLAY_HEIGHT);
		// 如果超出指定大小，则缩小相应的比例
		if (wRatio > 1 && hRatio > 1)
		{
			if (wRatio > hRatio)
			{
				op.inSampleSize = wRatio;
			} else
			{
				op.inSampleSize = hRatio;
			}
		}
		op.inJustDecodeBounds = false;
		bmp = BitmapFactory.decodeFile(path, op);
		return bmp;
	}

	/**
	 * Static, so every instance of this activity shares one service and InitOSSEnviroment
	 * reconfigures it on each upload.
	 */
	private static OSSService ossService = OSSServiceProvider.getService();
	/**
	 * what codes for mHandler; the upload codes carry the object key in obj.
	 */
	private final static int SHOW_PROGRESS = 1;
	private final static int HIDEN_PROGRESS = 2;
	private final static int PHOTO_UPLOAD_SUCCESS = 1001;
	private final static int PHOTO_UPLOAD_FAIL = -1001;

	/**
	 * Configuration runs before each upload so the service time and bucket are set for this
	 * request.
	 */
	public void UploadPhotoToOSS()
	{

		InitOSSEnviroment(mContext);
		UploadPhoto();
	}

	private OSSBucket bucket; // 手机上传到服务器

	/**
	 * Starts one background upload per entry with a file and returns without waiting; each
	 * callback hides the dialog, so the first upload to finish closes it.
	 */
	protected void UploadPhoto()
	{
		try
		{
			displayProgress("\u6b63\u5728\u4e0a\u4f20\u6587\u4ef6");

			PhotoTool photoTool = new PhotoTool();

			for (UploadFileCls element : uploadFiles)
			{
				// Entries whose file is still null were never picked; they are skipped and the
				// dialog is hidden so it does not stay open when nothing else uploads.
				if (element.file == null)
				{
					hiddenProgress();
					continue;
				}
				// The compressed file is decoded again and turned into bytes by PhotoTool, then
				// sent as "image/jpeg".
				Bitmap bitmap = BitmapFactory.decodeFile(element.file.getAbsolutePath());
				// The object key matches the ImageName reported in "SelectImage", so the page can
				// pair the upload result with its image.
				final String fullPath = element.uploadFolder + "/" + element.fileName;

				if (bitmap != null)
				{
					byte[] dataToUpload = photoTool.Bitmap2Bytes(bitmap);

					OSSData data = ossService.getOssData(bucket, fullPath);
					data.setData(dataToUpload, "image/jpeg");
					data.uploadInBackground(new SaveCallback()
					{
						// Each callback object owns its own Message, so concurrent uploads do not
						// share one.
						Message tMsgMessage = new Message();

						@Override
						public void onProgress(String objectKey, int byteCount, int totalSize)
						{
						}

						@Override
						public void onFailure(String objectKey, OSSException e)
						{
							tMsgMessage.what = PHOTO_UPLOAD_FAIL;
							tMsgMessage.obj = fullPath;
							mHandler.sendMessage(tMsgMessage);
							hiddenProgress();
						}

						@Override
						public void onSuccess(String objectKey)
						{
							tMsgMessage.what = PHOTO_UPLOAD_SUCCESS;
							tMsgMessage.obj = fullPath;
							mHandler.sendMessage(tMsgMessage);
							hiddenProgress();

						}
					}); // uploadinbackground
				} // if bitmap
				else
				{
					Toast.makeText(mContext, element.fileName + " \u6ca1\u6709\u627e\u5230", Toast.LENGTH_LONG).show();
				}
			} // foreach

		} catch (Exception ex)
		{
			hiddenProgress();
		}

	}

	/**
	 * Sets the context, host, signing scheme, time, client limits and bucket on the shared
	 * service; the parameter c is not read.
	 */
	private void InitOSSEnviroment(Context c)
	{
		ossService.setApplicationContext(getApplicationContext());
		ossService.setGlobalDefaultHostId("oss-cn-beijing.aliyuncs.com");
		ossService.setAuthenticationType(AuthenticationType.ORIGIN_AKSK);
		ossService.setGlobalDefaultTokenGenerator(new TokenGenerator()
		{
			@Override
			public String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders,
					String resource)
			{
				// The signed string joins method, MD5, type and date with newlines, then appends
				// the headers and resource directly with no separator between them.
				String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date + "\n" + ossHeaders + resource;
				return OSSToolKit.generateToken("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", content);
			}
		});
		// The service time is taken from the device clock in whole seconds.
		ossService.setCustomStandardTimeWithEpochSec(System.currentTimeMillis() / 1000);

		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectTimeout(15 * 1000); // 连接超时
		conf.setSocketTimeout(15 * 1000); // socket超时
		conf.setMaxConnections(50); // 最大连接数
		conf.setMaxConcurrentTaskNum(10); // 最大并发请求数
		ossService.setClientConfiguration(conf);
		// Kept in a field because UploadPhoto reads it for every object it creates.
		bucket = ossService.getOssBucket("lhb-product");
	}

	/**
	 * Reloads the current web page.
	 */
	@Override
	public void refresh()
	{
		webView.reload();
	}

	protected MyDialog loading_progressBar;
	/**
	 * Bundle key under which progress text travels to mHandler.
	 */
	private final String KEY_PROGRESS_TEXT = "text";
	private final String VALUE_PROGRESS_DEFAULT = "\u6b63\u5728\u52a0\u8f7d";

	/**
	 * Posts instead of touching the dialog, so it can be called from the background task hooks and
	 * from upload callbacks.
	 */
	private void displayProgress(String value)
	{
		Message loadingMsgMessage = new Message();
		loadingMsgMessage.what = SHOW_PROGRESS;
		Bundle data = new Bundle();
		data.putString(KEY_PROGRESS_TEXT, value);
		loadingMsgMessage.setData(data);
		mHandler.sendMessage(loadingMsgMessage);
	}

	private final int DISPLAY_MESSAGE = 3;

	/**
	 * Changes the dialog label without showing it.
	 */
	private void showProgressText(String value)
	{
		Message loadingMsgMessage = new Message();
		loadingMsgMessage.what = DISPLAY_MESSAGE;
		Bundle data = new Bundle();
		data.putString(KEY_PROGRESS_TEXT, value);
		loadingMsgMessage.setData(data);
		mHandler.sendMessage(loadingMsgMessage);
	}

	/**
	 * Dismisses through mHandler, unlike CompressTask, which calls hide directly.
	 */
	protected void hiddenProgress()
	{
		Message loadingMsgMessage = new Message();
		loadingMsgMessage.what = HIDEN_PROGRESS;
		mHandler.sendMessage(loadingMsgMessage);
	}

	/**
	 * Bound to the thread that built the activity, so the bridge calls and dialog changes it makes
	 * run on that thread.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			// A failed upload is reported without an imageName, so the page is not told which
			// image failed.
			case PHOTO_UPLOAD_FAIL:
				try
				{
					JSONObject resultJsonObject = new JSONObject();
					resultJsonObject.put("actionResult", "UploadImage");
					resultJsonObject.put("result", false);

					bridge.sendToReceive(resultJsonObject);
				} catch (JSONException e1)
				{
					e1.printStackTrace();
				}
				break;
			case PHOTO_UPLOAD_SUCCESS:
				try
				{
					JSONObject resultJsonObject = new JSONObject();
					resultJsonObject.put("actionResult", "UploadImage");
					resultJsonObject.put("result", true);
					resultJsonObject.put("imageName", msg.obj);

					bridge.sendToReceive(resultJsonObject);
				} catch (JSONException e1)
				{
					e1.printStackTrace();
				}
				break;
			case SHOW_PROGRESS:
				if (loading_progressBar != null)
				{
					// The label is set only when the text differs from the default;
					// displayProgress with the default text leaves whatever label was last set.
					if (msg.getData() != null && !msg.getData().getString(KEY_PROGRESS_TEXT, VALUE_PROGRESS_DEFAULT)
							.equalsIgnoreCase(VALUE_PROGRESS_DEFAULT))
					{
						TextView progressTextView = (TextView) loading_progressBar.findViewById(R.id.tipTextView);
						progressTextView.setText(msg.getData().getString(KEY_PROGRESS_TEXT, VALUE_PROGRESS_DEFAULT));
					}
					loading_progressBar.show();
				}
				break;
			case HIDEN_PROGRESS:
				if (loading_progressBar != null)
					loading_progressBar.dismiss();
				break;

			case DISPLAY_MESSAGE:
				TextView progressTextView = (TextView) loading_progressBar.findViewById(R.id.tipTextView);
				progressTextView.setText(msg.getData().getString(KEY_PROGRESS_TEXT, VALUE_PROGRESS_DEFAULT));
				break;
			}

		}
	};

	/**
	 * Entry point called by the bridge when the page asks to upload; uploads every entry that has
	 * a file, not just the current one.
	 */
	@Override
	public void uploadBitmap() throws JSONException
	{
		UploadPhotoToOSS();
	}

	/**
	 * The entry that the next camera or gallery result fills; shared between selectImage, getImage
	 * and CompressTask.
	 */
	private UploadFileCls currentFileCls;

	/**
	 * Finds or creates the entry for folderPath, makes sure the pictures folder exists, then
	 * starts the picker; the result reaches onActivityResult of the given context.
	 */
	@Override
	public void selectImage(Activity context, int getImageType, String folderPath)
	{
		try
		{
			currentFileCls = null;

			for (int i = 0; i < uploadFiles.size(); i++)
			{
				UploadFileCls element = uploadFiles.get(i);

				if (element.uploadFolder.equalsIgnoreCase(folderPath))
				{
					currentFileCls = uploadFiles.get(i);
					break;
				}
			}

			if (currentFileCls == null)
			{
				// A new entry has no file yet, so UploadPhoto skips it until an image has been
				// compressed for it.
				currentFileCls = new UploadFileCls(null, folderPath, TextTool.newGuid() + ".jpeg");
				uploadFiles.add(currentFileCls);
			}

			File folder = new File(FileHelper.getAppHtmlStorageFolder(context) + "/pictures");
			// mkdir creates only the last folder, so the HTML storage folder itself must already
			// exist.
			if (!folder.exists())
				folder.mkdir();

			if (getImageType == E_GetImageType.CAMERA.getValue())
			{
				Intent intent_GetHeaderImageFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent_GetHeaderImageFromCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				context.startActivityForResult(intent_GetHeaderImageFromCamera, 904);
			} else if (getImageType == E_GetImageType.GALLERY.getValue())
			{

				Intent intent_GetHeaderImageFromGallery = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				context.startActivityForResult(intent_GetHeaderImageFromGallery, 905);
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy()
	{
		// Clears the bridge's shared route before the activity is torn down.
		WebViewBridge.currentRouteUrl = "";

		super.onDestroy();
	}
}
