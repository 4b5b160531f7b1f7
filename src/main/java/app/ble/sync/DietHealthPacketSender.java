/*
 * Packs a diet-health meal plan into a hex string of tag-length-value fields, cuts a byte payload
 * into frames sent through WatchCommandSender, and handles the device's replies. sendPacket reads
 * payload, sessionId and packetSeq as set from outside and expects increasing indexes; every data
 * frame's bytes are XOR-folded into checksum, and a closing frame carrying 0xFD and that checksum
 * follows the data. handleResponse reads a two-byte command id: status 0xFD reports completion to
 * UteListenerManager, and any other status is posted to the handler. sendPacket is synchronized
 * over the shared frame fields.
 */
package app.ble.sync;

import util.HandlerThreadFactory;

import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.yc.utesdk.bean.diethealth.DietHealthMealBean;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.GBUtils;
import com.yc.utesdk.utils.open.SPUtil;

public final class DietHealthPacketSender {

    /** 饮食健康 */
    public static DietHealthPacketSender instance;

    /**
     * Runs on the looper of a HandlerThread created in the constructor; handleResponse posts
     * status messages to it.
     */
    public BusyRetryHandler handler;
    /**
     * Bytes split into frames by sendPacket; while null, sendPacket returns without touching any
     * state.
     */
    public byte[] payload = null;
    /**
     * Written big-endian into bytes 0 and 1 of every frame, so only its low 16 bits reach the
     * device; packetSeq fills bytes 2 and 3 the same way.
     */
    public int sessionId;
    public int packetSeq;
    /**
     * Set after a data frame is sent; the next call whose index reaches the full-frame count then
     * sends the 0xFD frame and clears it.
     */
    public boolean finalFramePending = false;
    /**
     * Running XOR of every byte of every data frame; its low byte ends the 0xFD frame, after which
     * it resets to 0.
     */
    public int checksum = 0;

    public DietHealthPacketSender() {
        if (handler == null) {
            HandlerThread thread = HandlerThreadFactory.create("HandlerThread");
            handler = new BusyRetryHandler(this, thread.getLooper());
        }
    }

    /**
     * data must hold at least four bytes, and six for the two handled ids, or an
     * ArrayIndexOutOfBoundsException is thrown; other ids are ignored.
     */
    public final void handleResponse(byte[] data) {
        int focus = data[2];
        int id;
        // The 0xFF00 mask makes both branches give the same high byte: data[2] = (byte) 0xAB is
        // -85, and -85 + 256 = 171 gives 0xAB00; with data[3] = 0x01 the id is 0xAB01.
        if(focus<0){
            id = ((focus+256)<<8)&0xFF00;
        }else {
            id = (focus<<8)&0xFF00;
        }
        int focus1 = data[3];
        id |=focus1&0xFF;
        switch (id) {
            case 0xAB01:
                CommandTimeOutUtils.getInstance().cancelTimer();
                int status = data[4]&0xFF;
                // 0xFD, the same marker sendPacket puts in its closing frame, reports completion
                // to the listener; data[5] is only logged.
                if(status==0xFD){
                    LogUtils.i("setDietHealthPlan 完成 bleCrc ="+(data[5]&0xFF));
                    UteListenerManager.getInstance().onDietHealthStatus(true,1);
                }else {
                    // Any other status goes to the handler thread as what 1 with arg1 one above
                    // it, so status 2 gives arg1 3; a delay of 0 queues it for immediate dispatch.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = status+1;
                    this.handler.sendMessageDelayed(msg, 0);
                }
                break;
            case 0xAC01:
                //status
                UteListenerManager.getInstance().onDietHealthNotify(101,data[5]&0xFF);
                break;
        }
    }
    /**
     * Each field is a one-byte tag, a two-byte big-endian length and the value; a null bean gives
     * an empty builder. Tags run 03 for isId, 04 for illustrate, then name, ingredients and
     * calories as 05-07 for the main dish and 08-0A, 0B-0D, 0E-10 for sides one to three.
     */
    public static StringBuilder buildMealHex(int isId,DietHealthMealBean dietHealthMealBean) {
        StringBuilder sb = new StringBuilder();
        if (dietHealthMealBean == null) {
            return sb;
        }

        // ==================== 解析所有字段 ====================
        String illustrate = dietHealthMealBean.getIllustrate();
        // 主餐
        String mainName = dietHealthMealBean.getMainName();
        String mainIngredient = dietHealthMealBean.getMainIngredients();
        int mainCalorie = dietHealthMealBean.getMainCalories();
        // 配餐1
        String mealName1 = dietHealthMealBean.getSideName1();
        String mealIngredient1 = dietHealthMealBean.getSideIngredients1();
        int mealCalorie1 = dietHealthMealBean.getSideCalories1();
        // 配餐2
        String mealName2 = dietHealthMealBean.getSideName2();
        String mealIngredient2 = dietHealthMealBean.getSideIngredients2();
        int mealCalorie2 = dietHealthMealBean.getSideCalories2();
        // 配餐3
        String mealName3 = dietHealthMealBean.getSideName3();
        String mealIngredient3 = dietHealthMealBean.getSideIngredients3();
        int mealCalorie3 = dietHealthMealBean.getSideCalories3();

        // 判断是否有任意内容不为空或大于0，有任意一个就添加ID
        boolean hasContent = !TextUtils.isEmpty(illustrate)
                || !TextUtils.isEmpty(mainName)
                || !TextUtils.isEmpty(mainIngredient)
                || mainCalorie > 0
                || !TextUtils.isEmpty(mealName1)
                || !TextUtils.isEmpty(mealIngredient1)
                || mealCalorie1 > 0
                || !TextUtils.isEmpty(mealName2)
                || !TextUtils.isEmpty(mealIngredient2)
                || mealCalorie2 > 0
                || !TextUtils.isEmpty(mealName3)
                || !TextUtils.isEmpty(mealIngredient3)
                || mealCalorie3 > 0;

        // A positive calorie alone still writes the ID field, though that calorie field appears
        // only when its name or ingredients are non-empty.
        if (hasContent) {
            // ==================== 添加ID（第一个字段） ====================
            sb.append("03");        // ID
            sb.append("0001");      // 长度2字节
            sb.append(String.format("%02X", isId)); // 1字节 ID 值
        }

        // ==================== 拼接其他非空字段 ====================
        // 说明
        if (!TextUtils.isEmpty(illustrate)) {
            // Text is cut to 128 characters before encoding; names below are cut to 64,
            // ingredients to 128.
            if (illustrate.length() > 128) illustrate = illustrate.substring(0, 128);
            String hex = GBUtils.getInstance().string2unicode(illustrate);
            // Length counts bytes, two hex digits each: 12 encoded hex digits give 6, written as
            // 0006.
            Object len = hex.length() / 2;
            sb.append("04").append(String.format("%04X", len)).append(hex);
        }

        // 主食名称
        if (!TextUtils.isEmpty(mainName)) {
            if (mainName.length() > 64) mainName = mainName.substring(0, 64);
            String hex = GBUtils.getInstance().string2unicode(mainName);
            Object len = hex.length() / 2;
            sb.append("05").append(String.format("%04X", len)).append(hex);
        }

        // 主食配料
        if (!TextUtils.isEmpty(mainIngredient)) {
            if (mainIngredient.length() > 128) mainIngredient = mainIngredient.substring(0, 128);
            String hex = GBUtils.getInstance().string2unicode(mainIngredient);
            Object len = hex.length() / 2;
            sb.append("06").append(String.format("%04X", len)).append(hex);
        }

        // 主食热量（主食名称或配料有值就带）
        if (!TextUtils.isEmpty(mainName) || !TextUtils.isEmpty(mainIngredient)) {
            // Tag 07 with fixed length 0002, written even when the calorie is 0: 350 gives
            // 070002015E.
            sb.append("0700").append("02").append(String.format("%04X", mainCalorie));
        }

        // 配餐1 名称
        if (!TextUtils.isEmpty(mealName1)) {
            if (mealName1.length() > 64) mealName1 = mealName1.substring(0, 64);
            String hex = GBUtils.getInstance().string2unicode(mealName1);
            Object len = hex.length() / 2;
            sb.append("08").append(String.format("%04X", len)).append(hex);
        }

        // 配餐1 配料
        if (!TextUtils.isEmpty(mealIngredient1)) {
            if (mealIngredient1.length() > 128) mealIngredient1 = mealIngredient1.substring(0, 128);
            String hex = GBUtils.getInstance().string2unicode(mealIngredient1);
            Object len = hex.length() / 2;
            sb.append("09").append(String.format("%04X", len)).append(hex);
        }

        // 配餐1 热量
        if (!TextUtils.isEmpty(mealName1) || !TextUtils.isEmpty(mealIngredient1)) {
            sb.append("0A00").append("02").append(String.format("%04X", mealCalorie1));
        }

        // 配餐2 名称
        if (!TextUtils.isEmpty(mealName2)) {
            if (mealName2.length() > 64) mealName2 = mealName2.substring(0, 64);
            String hex = GBUtils.getInstance().string2unicode(mealName2);
            Object len = hex.length() / 2;
            sb.append("0B").append(String.format("%04X", len)).append(hex);
        }

        // 配餐2 配料
        if (!TextUtils.isEmpty(mealIngredient2)) {
            if (mealIngredient2.length() > 128) mealIngredient2 = mealIngredient2.substring(0, 128);
            String hex = GBUtils.getInstance().string2unicode(mealIngredient2);
            Object len = hex.length() / 2;
            sb.append("0C").append(String.format("%04X", len)).append(hex);
        }

        // 配餐2 热量
        if (!TextUtils.isEmpty(mealName2) || !TextUtils.isEmpty(mealIngredient2)) {
            sb.append("0D00").append("02").append(String.format("%04X", mealCalorie2));
        }

        // 配餐3 名称
        if (!TextUtils.isEmpty(mealName3)) {
            if (mealName3.length() > 64) mealName3 = mealName3.substring(0, 64);
            String hex = GBUtils.getInstance().string2unicode(mealName3);
            Object len = hex.length() / 2;
            sb.append("0E").append(String.format("%04X", len)).append(hex);
        }

        // 配餐3 配料
        if (!TextUtils.isEmpty(mealIngredient3)) {
            if (mealIngredient3.length() > 128) mealIngredient3 = mealIngredient3.substring(0, 128);
            String hex = GBUtils.getInstance().string2unicode(mealIngredient3);
            Object len = hex.length() / 2;
            sb.append("0F").append(String.format("%04X", len)).append(hex);
        }

        // 配餐3 热量
        if (!TextUtils.isEmpty(mealName3) || !TextUtils.isEmpty(mealIngredient3)) {
            sb.append("1000").append("02").append(String.format("%04X", mealCalorie3));
        }

        return sb;
    }

    /**
     * Sends one frame: five header bytes (sessionId, packetSeq, index) then up to MTU - 5 payload
     * bytes. With MTU 20 and a 40-byte payload, chunks are 15 bytes: indexes 0 and 1 send full
     * frames, index 2 sends the last 10 bytes in a 15-byte frame, and index 3 sends the 0xFD
     * frame.
     */
    public final synchronized void sendPacket(int index) {
        if (payload == null) return;
        int MTU = SPUtil.getInstance().getMaxCommunicationLength();
        int overhead = 5; // 4字节包头 + 1字节索引
        // The stored MTU must exceed 5; at exactly 5 the division below throws
        // ArithmeticException.
        int chunkSize = MTU - overhead;
        int totalLen = payload.length;
        int fullPackets = totalLen / chunkSize;
        int remainder = totalLen % chunkSize;

        if (index < fullPackets) {
            byte[] buffer = new byte[MTU];
            buffer[0] = (byte) ((this.sessionId >> 8) & 0xFF);
            buffer[1] = (byte) (this.sessionId & 0xFF);
            buffer[2] = (byte) ((this.packetSeq >> 8) & 0xFF);
            buffer[3] = (byte) (this.packetSeq & 0xFF);
            // Cast to a byte, so only the index's low 8 bits are sent.
            buffer[4] = (byte) index;
            System.arraycopy(payload, index * chunkSize, buffer, 5, chunkSize);
            // XOR of signed bytes sign-extends into the int, but the final frame's byte cast keeps
            // only the low byte, the XOR of the raw bytes.
            for (int i = 0; i < MTU; i++) this.checksum ^= buffer[i];
            WatchCommandSender.getInstance().sendBytesIfConnected(buffer);
            // With a partial chunk still to come the flag stays clear; when the payload divides
            // evenly it is set after each full frame, so the first index past them sends the 0xFD
            // frame.
            if (remainder != 0) {
                return;
            }
        } else {
            if (this.finalFramePending) {
                byte[] finalFrame = {
                    (byte) ((this.sessionId >> 8) & 0xFF),
                    (byte) (this.sessionId & 0xFF),
                    (byte) ((this.packetSeq >> 8) & 0xFF),
                    (byte) (this.packetSeq & 0xFF),
                    (byte) 0xFD,
                    (byte) this.checksum
                };
                WatchCommandSender.getInstance().sendBytesIfConnected(finalFrame);
                this.checksum = 0;
                this.finalFramePending = false;
                return;
            }

            if (remainder == 0) return;

            byte[] lastPacket = new byte[remainder + overhead];
            lastPacket[0] = (byte) ((this.sessionId >> 8) & 0xFF);
            lastPacket[1] = (byte) (this.sessionId & 0xFF);
            lastPacket[2] = (byte) ((this.packetSeq >> 8) & 0xFF);
            lastPacket[3] = (byte) (this.packetSeq & 0xFF);
            lastPacket[4] = (byte) index;
            System.arraycopy(payload, index * chunkSize, lastPacket, 5, remainder);
            for (int i = 0; i < lastPacket.length; i++) this.checksum ^= lastPacket[i];
            WatchCommandSender.getInstance().sendBytesIfConnected(lastPacket);
        }
        this.finalFramePending = true;
    }

}
