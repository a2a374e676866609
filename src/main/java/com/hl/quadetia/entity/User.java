package com.hl.quadetia.entity;

/**
 * The signed-in user inside the identity a page saves (fastjson).
 */
public class User {

	private Long userId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
