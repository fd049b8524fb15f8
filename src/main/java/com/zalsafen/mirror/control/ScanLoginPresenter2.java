/*
 * Implements the mirror control callbacks, but only scanLogin does anything; every other method is
 * empty. scanLogin chains two HTTP requests through the shared DefaultHttpManager. It first sends
 * a Scanreq carrying the scanned code, then, only from that request's success callback, a
 * ScanLonginReq built from the same code.
 */
package com.zalsafen.mirror.control;

import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.SimpleResponseSubscriber;
import com.zalsafen.mirror.data.req.scan.ScanLonginReq;
import com.zalsafen.mirror.data.req.scan.Scanreq;
import com.zalsafen.mirror.data.resp.scan.ScanResultResp;
import com.zalsafen.mirror.device.bean.socket.MirrorDeviceInfoBean;

public class ScanLoginPresenter2 implements MirrorControlListener {
    @Override
    public void setMode(Integer mode) {

    }

    @Override
    public void setColor(Integer r, Integer g, Integer b) {

    }

    @Override
    public void setBrightness(Integer value, Integer min, Integer max) {

    }

    @Override
    public void setTemperature(Integer value, Integer min, Integer max) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void setDeviceInfo(MirrorDeviceInfoBean info) {

    }

    @Override
    public void scanLogin(String codeStr) {
        Scanreq scanreq = new Scanreq();
        scanreq.setQrcode(codeStr);
        DefaultHttpManager.getInstance().request(scanreq, new SimpleResponseSubscriber<ScanResultResp>() {
            @Override
            public void onSuccess(ScanResultResp resp) {
                ScanLonginReq scanlogin = new ScanLonginReq(codeStr);
                // This request gets a null subscriber, so nothing in this class sees the login
                // response; the first ScanResultResp only serves as the trigger for it.
                DefaultHttpManager.getInstance().request(scanlogin, null);

            }
        });
    }
}
