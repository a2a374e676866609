package com.hl.quadetia.enumtype;

/**
 * File extensions of the html resources.
 */
public enum E_FileType {
	HTML("html"), JAVASCRIPT("js"), JPEG("jpeg"), GIF("gif"), JPG("jpg"), PNG("png");

	private final String extension;

	E_FileType(String extension) {
		this.extension = extension;
	}

	public String getString() {
		return extension;
	}
}
