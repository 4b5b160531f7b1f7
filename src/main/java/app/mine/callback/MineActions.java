package app.mine.callback;

import com.selbedex.crabapple.mine.model.Address;
import com.selbedex.crabapple.mine.model.UserInfo;
import com.selbedex.crabapple.mine.viewmodel.AddressEditViewModel;
import com.selbedex.crabapple.mine.viewmodel.AddressViewModel;
import com.selbedex.crabapple.mine.viewmodel.FeedbackViewModel;
import com.selbedex.crabapple.mine.viewmodel.MineViewModel;
import com.selbedex.crabapple.mine.viewmodel.ThirdPartyPlatformViewModel;

import app.login.network.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Every operation returns nothing and reports its outcome only through the callback passed in.
 */
public interface MineActions {

    void loadUserInfo(ResultCallback<UserInfo> callback);

    void saveAddress(Address address, ResultCallback<Boolean> callback);

    void deleteAddress2(Address address, ResultCallback<Boolean> callback);

    void onAddressListLoaded(AddressViewModel.AddressListLoadedCallback callback);

    /**
     * addresses is a raw List, so the compiler does not check its element type.
     */
    void onAddressesLoaded(List addresses, AddressViewModel.AddressesLoadedCallback callback);

    void onAddressSelected(AddressViewModel.AddressSelectedCallback callback);

    void onAddressEdited(int requestCode, AddressEditViewModel.AddressEditedCallback callback);

    void onDefaultAddressSet(AddressViewModel.DefaultAddressSetCallback callback);

    void onAddressAdded(AddressViewModel.AddressAddedCallback callback);

    void onAddressDeleted(AddressViewModel.AddressDeletedCallback callback);

    void onPasswordChanged(MineViewModel.PasswordChangedCallback callback);

    void onPointsLoaded(int page, MineViewModel.PointsLoadedCallback callback);

    void onOrderStatusChanged(int index, MineViewModel.OrderStatusChangedCallback callback, String changeHandler);

    void onSignInStateChanged(int index, MineViewModel.SignInStateChangedCallback callback);

    void onAvatarUpdated(MineViewModel.AvatarUpdatedCallback callback);

    void onSignIn(MineViewModel.SignInCallback callback);

    void onAddressUpdated(AddressViewModel.AddressUpdatedCallback callback);

    /**
     * bindPlatform, verifyPlatform and updateNickname take the callback first and the string
     * second.
     */
    void bindPlatform(ThirdPartyPlatformViewModel.BindPlatformCallback callback, String code);

    void unbindPlatform(ThirdPartyPlatformViewModel.UnbindPlatformCallback callback);

    void verifyPlatform(ThirdPartyPlatformViewModel.VerifyPlatformCallback callback, String code);

    void onFeedbackLoaded(MineViewModel.FeedbackLoadedCallback callback);

    /**
     * images is a raw ArrayList with no compile-time element type. Unlike most operations, the
     * callback comes last here.
     */
    void submitFeedback(int type, String content, String contact, ArrayList images, FeedbackViewModel.SubmitFeedbackCallback callback);

    void updateNickname(MineViewModel.UpdateNicknameCallback callback, String nickname);
}
