/*
 * Holds the arguments of a permission-checked openAlbum call and, when run, unpacks them by
 * position (fragment, target, request code, join point) and calls openAlbumBody, ignoring the args
 * passed to run.
 */
package com.quadetia.modulebill.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the openAlbum call once the permission aspect proceeds.
 */
public class UploadBillPreviewFragment$AjcClosure1 extends AroundClosure {
	public UploadBillPreviewFragment$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {

		Object[] state = this.state;

		UploadBillPreviewFragment.openAlbumBody((UploadBillPreviewFragment) state[0], (UploadBillPreviewFragment) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
