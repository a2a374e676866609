package com.hl.quadetia.httpkit;

/**
 * Request and result codes shared by the web screens.
 */
public class Contant {

	/** Result of a sub-page that asks its opener to reload. */
	public static final int RESULT_REFRESH = 100;

	public static final int REQUEST_CARGO_SEARCH = 2001;
}
