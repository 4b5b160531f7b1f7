package com.obdevex.ringsdk.ota.realtel_model;

import flow.FlowConfig;
import flow.FlowCollectHelper;

import com.obdevex.ringsdk.ServiceSdkCommandV2;

import realtel.RealtelHelper;

public final class RtaManager {

	public static final RtaManager INSTANCE = new RtaManager();

	private RtaManager() {
	}

	/**
	 * 初始化OTA相关组件
	 */
	private void initRtl(boolean isPrivacyModel) {
		FlowConfig flowConfig = new FlowConfig();
		// Both the debug and test flags follow the one isPrivacyModel argument.
		flowConfig.debugMode = isPrivacyModel;
		flowConfig.testMode = isPrivacyModel;
		flowConfig.channel = "Ble_OTA";
		ServiceSdkCommandV2 command = ServiceSdkCommandV2.INSTANCE;
		// FlowCollectHelper is set up before RealtelHelper, and both use the context held by
		// ServiceSdkCommandV2.
		FlowCollectHelper.init(command.getContext(), flowConfig);
		RealtelHelper.init(command.getContext());
	}

	/**
	 * 初始化Rta
	 */
	public final void init(boolean isPrivacyModel) {
		initRtl(isPrivacyModel);
	}

}
