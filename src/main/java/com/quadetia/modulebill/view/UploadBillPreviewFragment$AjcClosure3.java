/*
 * Holds the arguments of a permission-checked openCamera call; run unpacks the state array by
 * position, turns the boxed request code back into an int, and passes fragment, target, code,
 * camera file and join point to openCameraBody.
 */
package com.quadetia.modulebill.view;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the openCamera call once the permission aspect proceeds.
 */
public class UploadBillPreviewFragment$AjcClosure3 extends AroundClosure {
	public UploadBillPreviewFragment$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;

		UploadBillPreviewFragment.openCameraBody((UploadBillPreviewFragment) state[0], (UploadBillPreviewFragment) state[1], Conversions.intValue(state[2]), (File) state[3], (JoinPoint) state[4]);
		return null;
	}
}
