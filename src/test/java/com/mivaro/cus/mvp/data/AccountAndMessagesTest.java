/*
 * Runs the account and message calls of AppRepository for a logged-in employee against
 * StubServer's seed data and checks what their callbacks receive. The password change is checked
 * by logging in again with each password, and the message calls through their effect on the unread
 * list and on the first page of the message list.
 */
package com.mivaro.cus.mvp.data;

import static org.junit.Assert.assertEquals;

import com.mivaro.cus.mvp.data.model.MessageList;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonMessage;
import com.mivaro.cus.mvp.data.model.json.JsonMessageDelete;
import com.mivaro.cus.mvp.data.model.json.JsonMessageDetail;
import com.mivaro.cus.mvp.data.model.json.JsonMessageGeneral;
import com.mivaro.cus.mvp.data.model.json.JsonPersonalInfo;
import com.mivaro.cus.mvp.data.model.task.MessageInfo;
import com.mivaro.cus.utils.MD5;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The engineer's own account (getPersonalInfo, modifyPassword) and messages (unread, list, detail, delete). */
public class AccountAndMessagesTest extends RepositoryTest {

    @Before
    public void logIn() {
        loginAs("E10086", "Pass1234");
    }

    @Test
    public void personalInfoAndPassword() {
        // Answer records what onSuccess received; these fields come from the seed account.
        Answer<JsonPersonalInfo> info = call(cb -> mRepository.getPersonalInfo(cb));
        assertEquals("张师傅", info.data.getWorkerName());
        assertEquals("鼓楼网点", info.data.getWdDesc());
        assertEquals("320102199001011232", info.data.getIdNo());
        assertEquals("20.00", info.data.getTotalCommission());

        // ModifyPasswordActivity sends both passwords as MD5
        Answer<JsonBase_V3> wrong = call(cb -> mRepository.modifyPassword(MD5.getMD5Str("Pass0000"), MD5.getMD5Str("NewPass99"), cb));
        // A wrong old password arrives through onError, so data stays null and the reason is in
        // error.
        assertEquals("原密码错误", wrong.error);
        Answer<JsonBase_V3> changed = call(cb -> mRepository.modifyPassword(MD5.getMD5Str("Pass1234"), MD5.getMD5Str("NewPass99"), cb));
        assertEquals("S", changed.data.getIsSuccess());

        // The old password is now refused and the new one accepted: the server keeps the change
        // for the rest of this test.
        assertEquals("E", login("E10086", "Pass1234").data.getIsSuccess());
        assertEquals("S", login("E10086", "NewPass99").data.getIsSuccess());
    }

    @Test
    public void readAndDeleteMessages() {
        // the unread badge of the home page
        assertEquals(List.of("10002", "10001"), unread());

        Answer<JsonMessageDetail> detail = call(cb -> mRepository.requestMessageDetail("10002", cb));
        assertEquals("工单 SO2007 已派给您，请及时联系客户。", detail.data.getContent());
        // Opening message 10002's detail marks it read, leaving only 10001 unread.
        assertEquals(List.of("10001"), unread());

        Answer<JsonMessageDelete> deleted = call(cb -> mRepository.requestDelMessage("10001", cb));
        assertEquals("S", deleted.data.getIsSuccess());

        // MessageActivityV3's list, first page
        Answer<JsonMessageGeneral> general = call(cb -> mRepository.requestMessageGeneral("0", "15", cb));
        List<String> ids = new ArrayList<>();
        for (MessageList m : general.data.getMessageList()) {
            ids.add(m.getId() + ":" + m.getStatus());
        }
        // 10001 is absent because it was deleted; 10002 stays listed although it was read.
        assertEquals(List.of("10002:1", "10003:1", "10004:1"), ids);
    }

    private List<String> unread() {
        // Ids come in the server's order, which lists 10002 before 10001.
        Answer<JsonMessage> answer = call(cb -> mRepository.getMessage("3", "", 10, 1, cb));
        List<String> ids = new ArrayList<>();
        for (MessageInfo m : answer.data.getData()) {
            ids.add(m.getId());
        }
        return ids;
    }
}
