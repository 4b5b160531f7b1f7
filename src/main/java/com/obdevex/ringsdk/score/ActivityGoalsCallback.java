package com.obdevex.ringsdk.score;

/**
 * Receives the current step, calorie and distance goals as one ActivityGoals value.
 */
public interface ActivityGoalsCallback {

	/**
	 * 	运动目标回调
	 * @param callback 数据回调实体
	 */
	void ActivityGoals(ActivityGoals callback);

}
