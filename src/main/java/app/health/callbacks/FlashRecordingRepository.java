package app.health.callbacks;

import app.login.network.ResultCallback;
import java.util.List;
import com.selbedex.crabapple.iot.model.RecordsDetailItem;

import com.selbedex.crabapple.iot.model.RecordItem;

public interface FlashRecordingRepository {
    /**
     * str is the device IMEI. The implementation throws on a null record or IMEI.
     */
    void deleteRecord2(RecordItem recordItem, String str, ResultCallback<Boolean> deleteRecordingCallback);

    /**
     * str is the record id and str2 is the device IMEI. Both must be non-null.
     */
    void getRecordDetail2(ResultCallback<RecordsDetailItem> flashRecordingDetailCallback, String str, String str2);

    void getRecordList2(int i, int i2, ResultCallback<List<RecordItem>> flashRecordingListCallback, String str);

    void getRecordingFile(ResultCallback<String> audioDownloadCallback, String str);
}
