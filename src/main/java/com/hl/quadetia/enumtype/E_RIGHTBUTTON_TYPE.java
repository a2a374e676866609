package com.hl.quadetia.enumtype;

/**
 * The image a sub-page asks for on its right title button: its "imageType" route parameter.
 */
public enum E_RIGHTBUTTON_TYPE {
	ADD("add"), EDI("edit"), DEL("delete");

	private final String type;

	E_RIGHTBUTTON_TYPE(String type) {
		this.type = type;
	}

	public String getString() {
		return type;
	}
}
