/*
 * Runs the deferred phone call for CargoInfoActivity: proceeding on the permission join point
 * unpacks the activity, target, phone number and join point that contactOwner stored, then
 * forwards them to callPhoneAroundBody.
 */
package com.quadetia.modulecargo.cargoinfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallPhoneClosure extends AroundClosure {

    public CallPhoneClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        CargoInfoActivity.callPhoneAroundBody(
                (CargoInfoActivity)state[0],
                (CargoInfoActivity)state[1],
                (String)state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
