/*
 * Sealed set of continuous measurement payloads; the three variants share device, measureId,
 * startTime and frequency fields and differ only in the SamplingData subtype of their sample list.
 */
package com.obdevex.ringsdk.measure

sealed class ContinuousMeasureData{
    /**
     * Only measureId lacks a default, so every construction must pass it; the other fields start
     * empty or zero.
     */
    data class LovingRawData(var device: String = "", var measureId: Long, var startTime: Long = 0, var frequency: Int = 0, var sampleDatas: List<SamplingData.LovingSamplingData> = arrayListOf()) : ContinuousMeasureData()

    data class PpiRawData(var device: String = "", var measureId: Long, var startTime: Long = 0, var frequency: Int = 0,var sampleDatas: List<SamplingData.PpiSamplingData> = arrayListOf()) : ContinuousMeasureData()

    data class PpgGsensorRawData(var device: String = "", var measureId: Long, var startTime: Long = 0, var frequency: Int = 0, var sampleDatas: List<SamplingData.PpgGsensorSamplingData> = arrayListOf()) : ContinuousMeasureData()
}
