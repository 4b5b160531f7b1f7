/*
 * Sets up the Realtek BLE OTA stack: the public init on the INSTANCE singleton passes one flag to
 * initRtl, which builds an RtkConfigure and initialises RtkCore and then RtkDfu with the context
 * from ServiceSdkCommandV2.
 */
package com.obdevex.ringsdk.ota.realtel_model;

import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;

import com.obdevex.ringsdk.ServiceSdkCommandV2;

import com.realsil.sdk.dfu.RtkDfu;

public final class RtaManager {

	public static final RtaManager INSTANCE = new RtaManager();

	private RtaManager() {
	}

	/**
	 * 初始化OTA相关组件
	 */
	private void initRtl(boolean isPrivacyModel) {
		RtkConfigure flowConfig = new RtkConfigure();
		// One flag turns on both debug mode and test mode, so they cannot be set apart through
		// this method.
		flowConfig.debugMode = isPrivacyModel;
		flowConfig.testMode = isPrivacyModel;
		flowConfig.channel = "Ble_OTA";
		ServiceSdkCommandV2 command = ServiceSdkCommandV2.INSTANCE;
		// RtkCore is set up before RtkDfu, and both use the context held by
		// ServiceSdkCommandV2.
		RtkCore.init(command.getContext(), flowConfig);
		RtkDfu.init(command.getContext());
	}

	/**
	 * 初始化Rta
	 */
	public final void init(boolean isPrivacyModel) {
		initRtl(isPrivacyModel);
	}

}
