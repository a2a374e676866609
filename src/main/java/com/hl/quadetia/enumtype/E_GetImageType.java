package com.hl.quadetia.enumtype;

/**
 * Where a page's SelectImage takes its picture from: its "type" parameter.
 */
public enum E_GetImageType {
	CAMERA(1), GALLERY(2);

	private final int value;

	E_GetImageType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
