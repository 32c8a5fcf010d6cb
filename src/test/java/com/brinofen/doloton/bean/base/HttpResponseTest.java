/*
 * Checks HttpResponse read by Gson: isSuccess holds for msgCd "0000" only, and the body and
 * msgInfo come from the JSON fields.
 */
package com.brinofen.doloton.bean.base;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HttpResponseTest {

    @Test
    public void onlyTheSuccessCodeIsASuccess() {
        Gson gson = new Gson();
        // With the raw class, Gson reads the body by its JSON type, so the string "J1" comes back
        // as a String equal to "J1".
        HttpResponse<?> ok = gson.fromJson("{\"msgCd\":\"0000\",\"msgInfo\":\"success\",\"body\":\"J1\"}", HttpResponse.class);
        assertTrue(ok.isSuccess());
        assertEquals("J1", ok.getBody());

        HttpResponse<?> refused = gson.fromJson("{\"msgCd\":\"1001\",\"msgInfo\":\"Wrong code\"}", HttpResponse.class);
        assertFalse(refused.isSuccess());
        assertEquals("Wrong code", refused.getMsgInfo());

        // What the transformers make up when the call fails.
        assertFalse(new HttpResponse<>("404", null).isSuccess());
    }
}
