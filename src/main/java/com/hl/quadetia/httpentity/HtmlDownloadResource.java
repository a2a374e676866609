package com.hl.quadetia.httpentity;

/**
 * One file of an html version: its path under the server's /m folder and the app's html folder.
 */
public class HtmlDownloadResource {

	private String resourcePath;
	private int resourceId;

	public String getResourcePath() {
		return resourcePath;
	}

	public int getResourceId() {
		return resourceId;
	}
}
