package base.lib.app.presenter.contract;

import com.syrenex.duoju.module.bean.InitBean;
import com.syrenex.duoju.module.bean.InitPromptBean;
import com.syrenex.duoju.module.bean.TeenStatusBean;
import com.syrenex.duoju.module.bean.UpdateBean;

/**
 * The main screen and its presenter: start-up data (IM login, init, prompts, teen status) and the
 * update and patch checks.
 */
public interface MainContract {

    interface Listener extends BaseView {

        void installApk(String localUrl);

        void showPatchDialog(String localUrl, String versionName, String packageName);

        void onTeenStatus(TeenStatusBean statusBean);

        void showPhoneVerifyTip(String message);

        void startUpdateService(String url);

        void showUpdateDialog(UpdateBean updateBean);

        void onInitPrompt(InitPromptBean promptBean);

        void onInit(InitBean initBean);

        void onJuvenilePrompt(InitPromptBean promptBean);

        void onHomePopUp(InitPromptBean.HomePopUpConfigBean popUpConfigBean);

        /** Nothing to update or patch: go on with the location permission check. */
        void postPermissionCheck();
    }
}
