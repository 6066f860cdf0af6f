/*
 * Checks that a backend answer reaches the subscriber's listener only when its sign matches, by
 * feeding the same encrypted body once with a spoiled sign and once intact.
 */
package com.eldarel.chataiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.net.subscribers.StringProgressSubscriber;
import com.eldarel.chataiapp.net.subscribers.SubscriberOnNextListener;
import com.eldarel.chataiapp.utils.AesUtil;
import com.eldarel.chataiapp.utils.Md5.Base64;
import com.eldarel.chataiapp.utils.SignUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The backend protocol's rules as the app meets them. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest extends AppTest {

    /**
     * Wraps a plain answer the way StandInServer.backend does. The AES ciphertext goes under
     * resData, next to the given sign, and the object's JSON text is then serialized once more as
     * a JSON string, so onNext receives a quoted string.
     */
    private static String response(String json, String sign) throws Exception {
        JSONObject body = new JSONObject();
        body.put("resData", AesUtil.Encrypt(json));
        body.put("sign", sign);
        return JSON.toJSONString(body.toJSONString());
    }

    @Test
    public void answerWithWrongSignReachesNoCallback() throws Exception {
        String json = "{\"status\":0,\"desc\":\"好\"}";
        String sign = SignUtil.sign(Base64.encode(json.getBytes(StandardCharsets.UTF_8)));
        List<String> calls = new ArrayList<>();
        // replace swaps every occurrence of the sign's first character for a or b, whichever it is
        // not, so position 0 always changes and the sign no longer matches.
        new StringProgressSubscriber<String>((SubscriberOnNextListener<String>) calls::add, RuntimeEnvironment.getApplication())
                .onNext(response(json, sign.replace(sign.charAt(0), sign.charAt(0) == 'a' ? 'b' : 'a')));
        assertTrue(calls.isEmpty());
        new StringProgressSubscriber<String>((SubscriberOnNextListener<String>) calls::add, RuntimeEnvironment.getApplication()).onNext(response(json, sign));
        // With the true sign, the listener receives the decrypted plain json exactly once.
        assertEquals(List.of(json), calls);
    }
}
