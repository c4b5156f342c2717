package base.lib.app.presenter.contract;

import com.syrenex.duoju.module.bean.ApplyGoddessBean;
import com.syrenex.duoju.module.bean.CustomerCenterBean;
import com.syrenex.duoju.module.bean.HttpResponse;
import com.syrenex.duoju.module.bean.NewConfessionNumberBean;
import com.syrenex.duoju.module.bean.NewWatchNumberBean;
import com.syrenex.duoju.module.bean.VideoFeeBean;
import com.syrenex.duoju.module.bean.VisitCountBean;

/**
 * The "mine" tab and its presenter: the customer centre, its badges, the two switches and the price.
 */
public interface MineContract {

    interface View extends BaseView {

        void showCustomerCenter(CustomerCenterBean centerBean);

        /** The video setting failed: flip the video switch back. */
        void toggleVideoStatus();

        /** The setting {@code tag} ("video" or "paper") failed: flip its switch back. */
        void toggleSwitch(String tag);

        void showVisitCount(VisitCountBean visitCountBean);

        void showApplyStatus(ApplyGoddessBean applyGoddessBean);

        void showNewWatchNumber(NewWatchNumberBean bean);

        void showNewConfessionNumber(NewConfessionNumberBean bean);

        /** The whole fee reply: code 0 carries the new price, another code the server's message. */
        void showVideoFee(HttpResponse<VideoFeeBean> response);
    }
}
