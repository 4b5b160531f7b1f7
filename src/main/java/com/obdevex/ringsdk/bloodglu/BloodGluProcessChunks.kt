package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.bean.PPGdata
import com.obdevex.ringsdk.util.TimeUtil

// Each full 50-sample chunk is stamped one second after the previous one; a partial chunk ends the loop.
internal fun addPpgChunks(startTime: Long, ppgDataList: MutableList<PPGdata>) {
    // A non-full chunk can only be the last one, so trailing samples are dropped. For example, 120
    // samples keep chunks 0 and 1 only.
    BleBloodGluDataUtil.ppg.chunked(50).forEachIndexed { index, chunk ->
        if (chunk.size != 50) return
        // Chunk 2 is stamped startTime + 2000, chunk 3 startTime + 3000.
        val timestamp = startTime + index * 1000
        ppgDataList.add(PPGdata(chunk.toMutableList(), TimeUtil.getTimeStr21(timestamp)))
    }
}
