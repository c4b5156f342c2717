/*
 * Calls the app's own ApiService against the StubServer that AppTest starts, then checks the
 * replies, the request log through count(prefix) and the server's stored state. The first test
 * covers a query GET, a form POST and a JSON-body POST. The second checks that login, reset,
 * binding, password and account data all travel as form fields.
 */
package com.syrenex.duoju;

import static org.junit.Assert.assertEquals;

import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.bean.CustomerFeedbackDto;
import com.syrenex.duoju.module.bean.HomeListBean;
import com.syrenex.duoju.module.bean.HttpResponse;

import org.junit.Test;

import app.network.api.ApiService;

/** The app's Retrofit service against the server stand-in. */
public class ApiServiceTest extends AppTest {

    @Test
    public void sendsQueriesFormsAndBodiesAndDecodesReplies() {
        ApiService api = MsApplication.getInstance().getApiService();

        // blockingFirst waits for the decoded reply. The 10 items and lastPageType 1 come from the
        // server's seed data for page 2 of size 20.
        HttpResponse<HomeListBean> page = api.getAnchorList(2, 20).blockingFirst();
        assertEquals(0, page.getCode());
        assertEquals(10, page.getData().homeDataDtos.size());
        assertEquals(1, page.getData().lastPageType);

        assertEquals(0, api.setGiftNoticeSetting(1).blockingFirst().getCode());
        assertEquals(0, api.submitFeedback(new CustomerFeedbackDto()).blockingFirst().getCode());

        // Log lines are the method and the path with its query, followed by the body. For the
        // feedback call, "{" shows the DTO was sent as a JSON body rather than as a form.
        assertEquals(1, count("GET /channel/anchorList?pageNum=2&pageSize=20"));
        assertEquals(1, count("POST /customer/settingGiftNotice privateStatus=1"));
        assertEquals(1, count("POST /customer/feedback {"));
        // The server stores the posted privateStatus, which shows that the method's argument
        // reached the body under that name.
        assertEquals(1, server.state().getIntValue("giftNoticeStatus"));
    }

    @Test
    public void passwordsTokensAndAccountsTravelInFormBodies() {
        ApiService api = MsApplication.getInstance().getApiService();
        // test() subscribes without checking the replies; only the logged request lines are
        // asserted below.
        api.loginByMobile("13800000000", "pw1", 0, "m", false).test();
        api.resetPassword("13800000000", 1234, "pw2", "1").test();
        api.bindMobileOrRegister("u", "n", 1, "tk", 0, "13800000000", "pw3", "c", "m").test();
        api.checkPassword("10086", "pw4").test();
        api.setCapitalAccount("b", "holder", "6222").test();

        // A trailing "&" in a prefix means more fields follow; the prefix match fixes the names
        // and order of the leading fields only.
        assertEquals(1, count("POST /customer/login/mobile mobile=13800000000&password=pw1&"));
        assertEquals(1, count("POST /customer/resetPassword mobile=13800000000&code=1234&newPassword=pw2&"));
        assertEquals(1, count("POST /customer/v2/bandMobileOrRegister unionId=u&nickName=n&channelType=1&accessToken=tk&"));
        assertEquals(1, count("POST /customer/checkPassword customerId=10086&password=pw4"));
        assertEquals(1, count("POST /wallet/setCapitalAccount bankCode=b&accountName=holder&accountNo=6222"));
    }
}
