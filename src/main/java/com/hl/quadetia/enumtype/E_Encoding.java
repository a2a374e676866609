package com.hl.quadetia.enumtype;

/**
 * Character sets of the html server's answers.
 */
public enum E_Encoding {
	GBK("GBK"), UTF_8("UTF-8");

	private final String name;

	E_Encoding(String name) {
		this.name = name;
	}

	public String getString() {
		return name;
	}
}
