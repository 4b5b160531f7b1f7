package app.health.callbacks;

import app.login.network.ResultCallback;
import java.util.List;
import com.selbedex.crabapple.iot.model.RecordsDetailItem;

import com.selbedex.crabapple.iot.model.RecordItem;

public interface FlashRecordingRepository {
    /**
     * imei is the device IMEI. The implementation throws on a null record or IMEI.
     */
    void deleteRecord2(RecordItem recordItem, String imei, ResultCallback<Boolean> deleteRecordingCallback);

    /**
     * id is the record id and imei is the device IMEI. Both must be non-null.
     */
    void getRecordDetail2(ResultCallback<RecordsDetailItem> flashRecordingDetailCallback, String id, String imei);

    void getRecordList2(int page, int pageSize, ResultCallback<List<RecordItem>> flashRecordingListCallback, String imei);

    void getRecordingFile(ResultCallback<String> audioDownloadCallback, String filename);
}
