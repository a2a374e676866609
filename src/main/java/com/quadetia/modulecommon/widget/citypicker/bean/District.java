/*
 * District-level location type that adds nothing beyond AbstractLocation and being Serializable.
 */
package com.quadetia.modulecommon.widget.citypicker.bean;

import java.io.Serializable;

public class District extends AbstractLocation implements Serializable {
}
