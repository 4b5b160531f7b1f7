/*
 * Turns one stored DeviceDataRecord into a Flowable that uploads its jsonData through the
 * DeviceReportApiService call chosen by its dataType. A record that has already failed and was
 * updated less than flushIntervalMillis ago is skipped with an empty Flowable. On success the
 * chain emits the record and ReportSuccessConsumer runs; on failure RetryOnErrorConsumer runs and
 * the error is replaced by an empty stream, so upload errors are not passed downstream. A dataType
 * matching none of the six handled names gives an empty Flowable.
 */
package app.devicesync;

import com.selbedex.crabapple.api.DeviceReportApiService;
import com.selbedex.crabapple.network.HttpString;
import app.sync.entity.DeviceDataRecord;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class HealthReportUploader<T, R> implements Function {
    /**
     * The manager supplies the API service and flush interval here and is handed to both consumers
     * for their dao and disposables work.
     */
    public final DeviceDataSyncManager manager;

    public HealthReportUploader(DeviceDataSyncManager deviceDataSyncManager) {
        this.manager = deviceDataSyncManager;
    }

    @Override
    public final Object apply(Object o) {
        DeviceDataRecord entity = (DeviceDataRecord) o;
        Observable doOnError = null;
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with flushIntervalMillis at 60000, a record updated 30000 ms ago with
        // retryCount 1 is skipped, while one with retryCount 0 is uploaded whatever its age.
        long j = currentTimeMillis - entity.updateTime;
        DeviceDataSyncManager deviceDataSyncManager = this.manager;
        // A record that already failed waits for the flush interval before the next attempt
        if (j < deviceDataSyncManager.flushIntervalMillis && entity.retryCount > 0) {
            return Flowable.empty();
        }
        String type = entity.dataType;
        int hashCode = type.hashCode();
        DeviceReportApiService deviceReportApiService = deviceDataSyncManager.apiService;
        String data = entity.jsonData;
        // Each branch compares the hash first and confirms with equals on the type name, so a
        // string whose hash collides with a handled name still matches no branch and leaves
        // doOnError null.
        if (hashCode != -240915579) {
            if (hashCode != 3540684) {
                if (hashCode != 109522647) {
                    if (hashCode != 560044778) {
                        if (hashCode != 1253013585) {
                            if (hashCode == 1930449209 && type.equals("heart_rate")) {
                                // subscribeOn runs the request on the IO scheduler; map swaps the
                                // response for the record, doOnNext deletes it after success,
                                // doOnError updates or drops it, and onErrorResumeNext ends that
                                // branch empty instead of failing.
                                doOnError = deviceReportApiService.reportHeartRate(new HttpString(data)).subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.BUFFER).toObservable().map(new EntityPassThrough(entity)).doOnNext(new ReportSuccessConsumer(entity, this.manager)).doOnError(new RetryOnErrorConsumer(entity, this.manager)).onErrorResumeNext(EmptyOnErrorFunction.instance);
                            }
                        } else if (type.equals("body_temp")) {
                            doOnError = deviceReportApiService.reportTemperature(new HttpString(data)).subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.BUFFER).toObservable().map(new EntityPassThrough(entity)).doOnNext(new ReportSuccessConsumer(entity, this.manager)).doOnError(new RetryOnErrorConsumer(entity, this.manager)).onErrorResumeNext(EmptyOnErrorFunction.instance);
                        }
                    } else if (type.equals("blood_pressure")) {
                        doOnError = deviceReportApiService.reportBloodPressure(new HttpString(data)).subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.BUFFER).toObservable().map(new EntityPassThrough(entity)).doOnNext(new ReportSuccessConsumer(entity, this.manager)).doOnError(new RetryOnErrorConsumer(entity, this.manager)).onErrorResumeNext(EmptyOnErrorFunction.instance);
                    }
                } else if (type.equals("sleep")) {
                    doOnError = deviceReportApiService.reportSleepData(new HttpString(data)).subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.BUFFER).toObservable().map(new EntityPassThrough(entity)).doOnNext(new ReportSuccessConsumer(entity, this.manager)).doOnError(new RetryOnErrorConsumer(entity, this.manager)).onErrorResumeNext(EmptyOnErrorFunction.instance);
                }
            } else if (type.equals("step")) {
                // Step records are sent through reportDailyHealthData; the chain is otherwise the
                // same as in the other branches.
                doOnError = deviceReportApiService.reportDailyHealthData(new HttpString(data)).subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.BUFFER).toObservable().map(new EntityPassThrough(entity)).doOnNext(new ReportSuccessConsumer(entity, this.manager)).doOnError(new RetryOnErrorConsumer(entity, this.manager)).onErrorResumeNext(EmptyOnErrorFunction.instance);
            }
        } else if (type.equals("blood_oxygen")) {
            doOnError = deviceReportApiService.reportBloodOxygen(new HttpString(data)).subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.BUFFER).toObservable().map(new EntityPassThrough(entity)).doOnNext(new ReportSuccessConsumer(entity, this.manager)).doOnError(new RetryOnErrorConsumer(entity, this.manager)).onErrorResumeNext(EmptyOnErrorFunction.instance);
        }
        if (doOnError == null) {
            // Unknown record type: nothing to upload
            doOnError = Observable.empty();
        }
        // The Observable paths become a Flowable here, matching the Flowable.empty returned by the
        // skip.
        return doOnError.toFlowable(BackpressureStrategy.BUFFER);
    }
}
