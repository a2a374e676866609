package com.hl.quadetia.enumtype;

/**
 * Who pays a waybill's insurance: the "InsuranceType" a page passes to PublicPolicy.
 */
public enum EInsuranceType {
	DRIVERPAY((short) 1), CARGOOWNERPAYN((short) 2);

	private final short type;

	EInsuranceType(short type) {
		this.type = type;
	}

	public short getType() {
		return type;
	}
}
