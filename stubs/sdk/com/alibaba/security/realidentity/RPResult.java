// Stand-in for Alibaba Cloud's real-person verification SDK (com.alibaba.security.realidentity):
// the outcomes a verification reports.
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS,
    AUDIT_FAIL,
    AUDIT_NOT
}
