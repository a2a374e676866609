// Stand-in for Alibaba Cloud's real-person verification SDK (com.alibaba.security.realidentity):
// the callback that RPVerify.start answers through.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {

    public abstract void onFinish(RPResult auditResult, String code, String msg);
}
