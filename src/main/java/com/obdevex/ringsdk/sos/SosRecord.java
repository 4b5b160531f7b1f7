/*
 * Plain mutable holder for one SOS record: a device string plus a boxed id and time, each null
 * until set.
 */
package com.obdevex.ringsdk.sos;

public final class SosRecord {

	private String device;
	private Long id;
	private Long time;

	public final String getDevice() {
		return device;
	}

	public final Long getId() {
		return id;
	}

	public final Long getTime() {
		return time;
	}

	public final void setDevice(String str) {
		device = str;
	}

	public final void setId(Long l) {
		id = l;
	}

	public final void setTime(Long l) {
		time = l;
	}

}
