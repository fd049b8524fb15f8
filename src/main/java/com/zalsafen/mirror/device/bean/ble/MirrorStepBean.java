package com.zalsafen.mirror.device.bean.ble;

/**
 * A setup step the mirror reports over BLE after receiving Wi-Fi credentials: step 3 means joining
 * the network failed, step 4 means it joined, with net_info telling where its socket listens.
 */
public class MirrorStepBean {
    private int step;
    private MirrorNetworkStatusBean.NetInfoBean net_info;

    public MirrorStepBean() {
    }

    public MirrorStepBean(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public MirrorNetworkStatusBean.NetInfoBean getNet_info() {
        return net_info;
    }

    public void setNet_info(MirrorNetworkStatusBean.NetInfoBean net_info) {
        this.net_info = net_info;
    }
}
