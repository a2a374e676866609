/*
 * Builds and opens a ShareSDK one-key share panel promoting the app, filling its title, text,
 * links, image and site name from string resources and fixed values.
 */
package com.hl.quadetia.util;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.hl.quadetia.R;

public class ShareUtil {

	public static void showShare(Context context) {
		// The SDK is initialised with the caller's context on every call, before the panel is
		// built.
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		// Authorisation uses the web flow instead of single sign-on through an installed client.
		oks.disableSSOWhenAuthorize();
 
		oks.setTitle(context.getResources().getString(R.string.share) );// 分享标题			
		oks.setTitleUrl("http://www.cargo-app.example/mobile/download-apk.html");  // 分享网址
		oks.setText("货运通，更懂物流  官方主页: http://www.cargo-app.example/");
		oks.setInstallUrl("http://www.cargo-app.example/mobile/download-apk.html");
		oks.setImageUrl("https://mmbiz.qlogo.cn/mmbiz/R0f9YGoLu0tD2lguU2iaQXU7P2bicLGroruMbMWAAA81qovcpqsLuicNfwWicdicILLt40r8pA48WGgnSb2GFvhVDcg/0");	// 要分享的图片
		oks.setUrl("http://www.cargo-app.example/mobile/download-apk.html");	// 分享的内容
		oks.setComment("“货运通”是由示例物流旗下示例信息科技有限责任公司所研发，专注公路货运市场，打造公路运输020的物流电子商务平台，为车主、货主提供拉货、找车等服务。");
		// site是分享此内容的网站名称
		oks.setSite(context.getResources().getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.cargo-app.example/mobile/download-apk.html");
		// The user picks the target platform in the panel shown here.
		oks.show(context);
	}
	 
}
