package com.hl.quadetia.entity;

/**
 * The identity a page saves as "loginInfo" (fastjson).
 */
public class Identity {

	private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
