package app.health.callbacks;

import com.selbedex.crabapple.iot.model.RecordItem;
import com.selbedex.crabapple.iot.viewmodel.AudioDownloadCallback;
import com.selbedex.crabapple.iot.viewmodel.DeleteRecordingCallback;
import com.selbedex.crabapple.iot.viewmodel.FlashRecordingDetailCallback;
import com.selbedex.crabapple.iot.viewmodel.FlashRecordingListCallback;

public interface FlashRecordingRepository {
    /**
     * str is the device IMEI. The implementation throws on a null record or IMEI.
     */
    void deleteRecord2(RecordItem recordItem, String str, DeleteRecordingCallback deleteRecordingCallback);

    /**
     * str is the record id and str2 is the device IMEI. Both must be non-null.
     */
    void getRecordDetail2(FlashRecordingDetailCallback flashRecordingDetailCallback, String str, String str2);

    void getRecordList2(int i, int i2, FlashRecordingListCallback flashRecordingListCallback, String str);

    void getRecordingFile(AudioDownloadCallback audioDownloadCallback, String str);
}
