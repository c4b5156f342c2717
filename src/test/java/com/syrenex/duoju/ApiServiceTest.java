package com.syrenex.duoju;

import static org.junit.Assert.assertEquals;

import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.bean.CustomerFeedbackDto;
import com.syrenex.duoju.module.bean.HomeListBean;
import com.syrenex.duoju.module.bean.HttpResponse;

import org.junit.Test;

import app.network.api.ApiService;

/** Job 20: the app's Retrofit service against the server stand-in. */
public class ApiServiceTest extends AppTest {

    @Test
    public void sendsQueriesFormsAndBodiesAndDecodesReplies() {
        ApiService api = MsApplication.getInstance().getApiService();

        HttpResponse<HomeListBean> page = api.getAnchorList(2, 20).blockingFirst();
        assertEquals(0, page.getCode());
        assertEquals(10, page.getData().homeDataDtos.size());
        assertEquals(1, page.getData().lastPageType);

        assertEquals(0, api.setGiftNoticeSetting(1).blockingFirst().getCode());
        assertEquals(0, api.submitFeedback(new CustomerFeedbackDto()).blockingFirst().getCode());

        assertEquals(1, count("GET /channel/anchorList?pageNum=2&pageSize=20"));
        assertEquals(1, count("POST /customer/settingGiftNotice privateStatus=1"));
        assertEquals(1, count("POST /customer/feedback {"));
        assertEquals(1, server.state().getIntValue("giftNoticeStatus"));
    }
}
