/*
 * Around-closure for the permission advice on checkGPSStatus: run unpacks the stored state array
 * and calls NavigateActivity's around-body, always returning null.
 */
package com.hl.quadetia.track;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckGPSStatusClosure extends AroundClosure {
	public CheckGPSStatusClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		NavigateActivity.checkGPSStatus_aroundBody0((NavigateActivity)state[0],(NavigateActivity)state[1],(JoinPoint)state[2]);
		return null;
	}
}
