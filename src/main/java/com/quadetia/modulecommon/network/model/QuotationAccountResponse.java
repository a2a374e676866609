package com.quadetia.modulecommon.network.model;

import java.io.Serializable;

/**
 * 可用于报价的账户（车队）。Snake-case like CargoInfoResponse.my_account, so the bean property
 * stays "organization_name".
 */
public class QuotationAccountResponse implements Serializable {

    private String organization_id;
    private String organization_name;

    public String getOrganization_id() {
        return organization_id;
    }

    public void setOrganization_id(String organization_id) {
        this.organization_id = organization_id;
    }

    public String getOrganization_name() {
        return organization_name;
    }

    public void setOrganization_name(String organization_name) {
        this.organization_name = organization_name;
    }
}
