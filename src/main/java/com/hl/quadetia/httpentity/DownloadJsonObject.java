package com.hl.quadetia.httpentity;

import java.util.List;

/**
 * The html server's answer to html-resource.html (Gson): the files changed since the asked
 * version and the newest version.
 */
public class DownloadJsonObject {

	private int code;
	private Data data;

	public int getCode() {
		return code;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<HtmlDownloadResource> htmlResourceList;
		private int htmlVersion;

		public List<HtmlDownloadResource> getHtmlResourceList() {
			return htmlResourceList;
		}

		public int getHtmlVersion() {
			return htmlVersion;
		}
	}
}
