/*
 * Wraps a call to startCoordinateTaskBody so PermissionRequestAspect can run it after its
 * permission check, reading the fragment and join point from the closure state array built in
 * initData.
 */
package com.quadetia.modulecommon.widget.citypicker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CitySelectorDialogFragment$AjcClosure1 extends AroundClosure {
    public CitySelectorDialogFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CitySelectorDialogFragment.startCoordinateTaskBody((CitySelectorDialogFragment) state[0], (CitySelectorDialogFragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
