/*
 * Sends signed requests straight through CallServer with a Seen listener that records what
 * CustomHttpListener passes to doWork and onFinally. send blocks until onFinally has run, so each
 * assertion reads a finished request. Both tests use the cache key "course", so whatever an
 * earlier successful index answer stored is what a failed request reads back.
 */
package com.selnolin.nohttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnolin.AppTest;
import com.selnolin.model.ShouYeM;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.share.Params;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The reply rules every screen rests on: code "1" or not, the signature, network failure and the cache fallback. */
public class CustomHttpListenerTest extends AppTest {

    /** What one request's listener saw. */
    static class Seen extends CustomHttpListener<ShouYeM> {
        ShouYeM data;
        String code;
        /**
         * Boxed so that null means onFinally has not run yet, which is what send waits on.
         */
        Boolean netSucceed;

        Seen() {
            super(context(), true, ShouYeM.class);
        }

        @Override
        public void doWork(ShouYeM data, String code) {
            this.data = data;
        }

        @Override
        public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
            this.code = code;
            this.netSucceed = isNetSucceed;
        }
    }

    private static Seen send(String url, String signature) {
        Request<String> request = NoHttp.createStringRequest(url, Const.POST);
        // On a network failure NoHttp reads the cache entry under the key set below instead of
        // failing outright.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request.setCacheKey("course");
        String nonce = Nonce.getNonce();
        String time = Nonce.gettimes();
        request.addHeader("XX-Timestamp", time);
        request.addHeader("XX-Nonce", nonce);
        // Null means a real signature, the MD5 of timestamp plus nonce plus app_token. Any other
        // string is sent as given, so the server refuses it.
        request.addHeader("XX-Signature", signature != null ? signature : MD5Utils.md5Password(time + nonce + Params.app_token));
        final Seen seen = new Seen();
        CallServer.getRequestInstance().add(context(), 1, request, seen, false, false);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return seen.netSucceed != null;
            }
        });
        return seen;
    }

    @Test
    public void signedRequestParsesDataAndBadSignatureIsRefused() {
        Seen good = send(HttpIp.index, null);
        assertEquals("1", good.code);
        assertFalse(good.data.getData().getCourse().isEmpty());

        // A well-formed 32-hex MD5 string that is not the request's signature, so the refusal
        // tests the signature's value and not its shape.
        Seen bad = send(HttpIp.index, "0123456789abcdef0123456789abcdef");
        assertEquals("0", bad.code);
        // data stays null because doWork is not called for a code other than "1"; the server's
        // message is toasted instead.
        assertNull(bad.data);
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailureFallsBackToCacheElseToastsAndFinishesEmpty() {
        // Nothing listens on loopback port 1, so the connection fails at once.
        String dead = "http://127.0.0.1:1/api/index";
        Seen noCache = send(dead, null);
        assertFalse(noCache.netSucceed);
        // The code is empty here because no reply was read at all.
        assertEquals("", noCache.code);
        assertNull(noCache.data);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());

        // This successful call fills the "course" cache entry that the next failed request falls
        // back on.
        send(HttpIp.index, null);
        Seen cached = send(dead, null);
        // netSucceed is true even though the network failed, since the answer was read from the
        // cache.
        assertTrue(cached.netSucceed);
        assertFalse(cached.data.getData().getCourse().isEmpty());
    }
}
