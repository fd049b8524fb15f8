/*
 * Submits one feedback entry to v1/feedback/submit, built field by field through setters with no
 * constructor arguments. ids are ints, matching the int id of FeedResp.ListBean, so the checked
 * feedback types can be gathered straight into it.
 */
package com.zalsafen.mirror.data.req.person;

import com.lib.http.api.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交意见反馈：反馈类型id、联系电话、称呼、描述及图片地址
 */
public class FeedPushReq extends ApiRequest {
    /**
     * The setters store the caller's list objects themselves, so any later change the caller makes
     * to those lists shows up in this request.
     */
    private List<Integer> ids;
    private String phone;
    private String name;
    private String desc;
    /**
     * images is typed as ArrayList rather than List, so callers must pass an ArrayList to
     * setImages.
     */
    private ArrayList<String> images;

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    @Override
    public String getUrlPath() {
        return "v1/feedback/submit";
    }
}
