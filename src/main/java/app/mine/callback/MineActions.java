/*
 * Declares the operations of the user area. Each method returns nothing and reports its outcome
 * only through a ResultCallback, whose type parameter fixes what success carries: Boolean for
 * plain acknowledgements, a model, a list, or a Pair for points. Argument order is not uniform,
 * since some methods take the callback last, some first and one in the middle, so callers must
 * check each signature.
 */
package app.mine.callback;

import com.selbedex.crabapple.mine.model.Address;
import com.selbedex.crabapple.mine.model.DailyTask;
import com.selbedex.crabapple.mine.model.PointsRecord;
import com.selbedex.crabapple.mine.model.PointsRecordStatistics;
import com.selbedex.crabapple.mine.model.ThirdPartyPlatformModel;
import com.selbedex.crabapple.mine.model.UserInfo;
import com.selbedex.crabapple.mine.model.UserSignInfo;

import app.login.network.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public interface MineActions {

    void loadUserInfo(ResultCallback<UserInfo> callback);

    void saveAddress(Address address, ResultCallback<Boolean> callback);

    void deleteAddress2(Address address, ResultCallback<Boolean> callback);

    void getAddressList(ResultCallback<List<Address>> callback);

    /**
     * The addresses arrive as a raw List, so their element type is not checked where they are
     * passed in.
     */
    void onAddressesLoaded(List addresses, ResultCallback<Boolean> callback);

    void onAddressSelected(ResultCallback<Boolean> callback);

    void getAddress(int addressId, ResultCallback<Address> callback);

    void onDefaultAddressSet(ResultCallback<Boolean> callback);

    void onAddressAdded(ResultCallback<Boolean> callback);

    /**
     * Success carries an Address here, not a Boolean.
     */
    void onAddressDeleted(ResultCallback<Address> callback);

    void logout(ResultCallback<Boolean> callback);

    /**
     * On success the Pair holds the statistics first and the record list second.
     */
    void getPointsRecords(int type, ResultCallback<Pair<PointsRecordStatistics, List<PointsRecord>>> callback);

    /**
     * The callback sits between the status and the sign-in time.
     */
    void signIn(int status, ResultCallback<Boolean> callback, String signTime);

    void unregisterAccount(int userId, ResultCallback<Boolean> callback);

    void onAvatarUpdated(ResultCallback<Boolean> callback);

    void getWeekSignInStatus(ResultCallback<UserSignInfo> callback);

    void onAddressUpdated(ResultCallback<Boolean> callback);

    /**
     * bindPlatform, verifyPlatform and updateAvatar take the callback first and the string
     * second.
     */
    void bindPlatform(ResultCallback<Boolean> callback, String code);

    /**
     * unbindPlatform also takes the callback first, like bindPlatform.
     */
    void unbindPlatform(ResultCallback<Boolean> callback, String code);

    void loadThirdPartyPlatforms(ResultCallback<List<ThirdPartyPlatformModel>> callback);

    void verifyPlatform(ResultCallback<Boolean> callback, String code);

    void onFeedbackLoaded(ResultCallback<Boolean> callback);

    void getDailyTasks(ResultCallback<List<DailyTask>> callback);

    void updateDailyTasksStatus(ResultCallback<Boolean> callback);

    /**
     * The callback comes last here, and the images are passed as a raw ArrayList.
     */
    void submitFeedback(int type, String content, String contact, ArrayList images, ResultCallback<Boolean> callback);

    void updateAvatar(ResultCallback<Boolean> callback, String imagePath);
}
