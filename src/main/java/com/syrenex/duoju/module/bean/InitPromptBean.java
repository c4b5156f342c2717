/*
 * Two groups of public fields in nested classes, with MsApplication keeping the juvenile group in
 * sJuvenileMode. Unset ints read 0, unset booleans read false, and popUpImages stays null until
 * filled.
 */
package com.syrenex.duoju.module.bean;

import java.util.List;

public class InitPromptBean {
    public HomePopUpConfigBean homePopUpConfig;
    public JuvenileModeBean juvenileMode;

    public static class HomePopUpConfigBean {
        public int barrageNoticeIntervalSecond;
        public int barrageNoticeOutTimeSecond;
        public boolean barrageNoticeSwitch;
        public boolean isShow;
        public List<String> popUpImages;
        public int showIntervalHour;
    }

    public static class JuvenileModeBean {
        public boolean showPopUp;
        public int showPopUpIntervalHour;
    }
}
