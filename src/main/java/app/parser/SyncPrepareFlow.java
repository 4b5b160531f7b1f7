/*
 * Takes the total size of pending sync data reported by the device, stores it on the device, and
 * returns an Observable of sync item codes. An optional ECG status check runs first as a
 * Completable. The codes start only after that check completes, so an ECG error ends the stream
 * before any code is emitted. Feature flags decide which codes appear.
 */
package app.parser;

import app.protocol.ChannelPacket;
import com.selbedex.crabapple.iot.watch.WatchCommandUtils;
import com.htsmart.wristband2.bean.config.FeatureConfig;
import java.util.ArrayList;
import app.util.WristbandLogger;

public final class SyncPrepareFlow implements io.reactivex.functions.Function {

    /**
     * This device receives syncTotalSize and, when ECG sync applies, the ECG status request.
     */
    public final Device2 watch;

    /**
     * The flags here decide both the ECG check and which item codes are listed.
     */
    public final FeatureConfig features;

    public SyncPrepareFlow(Device2 bandcontroller, FeatureConfig featureconfig) {
        watch = bandcontroller;
        this.features = featureconfig;
    }
 

    @Override
    public final Object apply(Object obj)
            throws Exception {

        Integer integer = (Integer) obj;
        WristbandLogger.log((new StringBuilder()).append("Sync prepare total size:").append(integer).toString());
        // The total is stored before any branching, so it is set even when it is 0.
        watch.syncTotalSize = integer;

        Device2 bandcontroller = watch;
        FeatureConfig featureconfig = features;
        int total = integer;

        io.reactivex.Completable maybe;
        io.reactivex.Single single;


        bandcontroller.getClass();
        // The ECG status request is sent only when there is something to sync and ECG sync is on.
        // Otherwise the else branch uses io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE and sends nothing.
        if (total != 0 && featureconfig.ecgSync) {


            // A disconnected device yields an error Single, which passes through the flat map and
            // andThen to the subscriber.
            if (bandcontroller.isConnected()) {

                // The reply to ChannelPacket(2, 55), sent through buildRequest with 2 and 56, is
                // turned by EcgStatusParser into the status that EcgStatusHandler checks.
                io.reactivex.Single request = WatchCommandUtils.buildRequest((byte) 2, (byte) 56, bandcontroller,
                        new ChannelPacket((byte) 2, (byte) 55));
                EcgStatusParser ecgstatusparse = new EcgStatusParser();
                io.reactivex.internal.operators.single.SingleMap parseObservable = new io.reactivex.internal.operators.single.SingleMap(request, ecgstatusparse);
                single = parseObservable;
            } else {
                single = (io.reactivex.Single.error(bandcontroller.disconnectedError));

            }

            // EcgStatusHandler maps status 0 to io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE, the same value as the no-check branch,
            // and maps any other status to an EcgStatusException.
            EcgStatusHandler ecgstatushandler = new EcgStatusHandler();
            io.reactivex.internal.operators.single.SingleFlatMapCompletable filterObservable = new io.reactivex.internal.operators.single.SingleFlatMapCompletable(single, ecgstatushandler);
            maybe = (filterObservable);
        } else {
            io.reactivex.Completable filterObservable = io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
            maybe = (filterObservable);
        }

        // sync item codes; -1 marks the end of the regular items
        ArrayList arraylist = new ArrayList(10);
        Byte endMarker = (byte) -1;
        // A zero total gives the list [-1], so the subscriber sees only the end marker.
        if (total == 0) {
            arraylist.add(endMarker);
        } else {
            // Codes 1 and 2 always come first when there is data to sync.
            arraylist.add((byte) 1);
            arraylist.add((byte) 2);
            if (featureconfig.heartRateSync) {
                arraylist.add((byte) 3);
                // Each extended code is its base code with the high bit set, read as a signed
                // byte: 3 becomes 131, which is -125, and 17 becomes 145, which is -111.
                if (featureconfig.extendedSync) {
                    arraylist.add((byte) -125);
                }
            }
            if (featureconfig.oxygenSync) {
                arraylist.add((byte) 4);
                if (featureconfig.extendedSync) {
                    arraylist.add((byte) -124);
                }
            }
            if (featureconfig.bloodPressureSync) {
                arraylist.add((byte) 5);
                if (featureconfig.extendedSync) {
                    arraylist.add((byte) -123);
                }
            }
            if (featureconfig.respiratoryRateSync) {
                arraylist.add((byte) 6);
                if (featureconfig.extendedSync) {
                    arraylist.add((byte) -122);
                }
            }
            if (featureconfig.sportSync) {
                arraylist.add((byte) 16);
            }
            if (featureconfig.temperatureSync) {
                arraylist.add((byte) 17);
                if (featureconfig.extendedSync) {
                    arraylist.add((byte) -111);
                }
            }
            if (featureconfig.pressureSync) {
                arraylist.add((byte) 18);
                if (featureconfig.extendedSync) {
                    arraylist.add((byte) -110);
                }
            }
            if (featureconfig.gpsSync) {
                arraylist.add((byte) 19);
            }
            if (featureconfig.gameSync) {
                arraylist.add((byte) 10);
            }
            // The ECG code comes after the end marker. For example, with heart rate, extended and
            // ECG sync on and nothing else, the list is [1, 2, 3, -125, -1, 7].
            arraylist.add(endMarker);
            if (featureconfig.ecgSync) {
                arraylist.add((byte) 7);
            }
        }

        // andThen subscribes to the code list only after the ECG Completable completes.
        return maybe.andThen(new io.reactivex.internal.operators.observable.ObservableFromIterable<Object>(arraylist));

    }
}
