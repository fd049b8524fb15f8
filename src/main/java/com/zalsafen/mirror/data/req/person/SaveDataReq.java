/*
 * Request that saves physical measurements held in seven private String fields: hr_rest, hr_max,
 * bust, waist, hipline, weight and height. These can be set one at a time or in bulk through
 * setHashMap, which copies each recognised map key into its field. Unlike the maps in
 * PersonInfoReq and SaveBasicReq, the map field here is public and has no Expose annotation.
 */
package com.zalsafen.mirror.data.req.person;

import com.lib.http.api.ApiRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SaveDataReq extends ApiRequest {
    private String hr_rest;
    private String hr_max;
    private String bust;
    private String waist;
    private String hipline;
    private String weight;
    private String height;
    /**
     * Because the field is public, code can assign it directly, but that skips the copy into the
     * measurement fields, which only setHashMap performs.
     */
    public HashMap<String, String> hashMap;

    public String getBust() {
        return bust;
    }

    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public String getHeight() {
        return height;
    }

    public String getHipline() {
        return hipline;
    }

    public String getHr_max() {
        return hr_max;
    }

    public String getHr_rest() {
        return hr_rest;
    }

    public String getWaist() {
        return waist;
    }

    public String getWeight() {
        return weight;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    /**
     * A null map is stored and then throws NullPointerException at entrySet, and a null key throws
     * at equals. Keys other than the seven names are ignored, and absent keys leave their fields
     * as before. Example: {height=175, waist=80} sets height to 175 and waist to 80 and changes no
     * other field.
     */
    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
        this.hashMap = hashMap;
        Set<Map.Entry<String,String>> set = hashMap.entrySet();
        // Map keys are unique, so each entry triggers at most one setter, and iteration order
        // cannot change the outcome.
        for (Map.Entry<String,String> entry:set
                ) {
            if (entry.getKey().equals("height")){
                setHeight(entry.getValue());
            }
            if (entry.getKey().equals("weight")){
                setWeight(entry.getValue());
            }
            if (entry.getKey().equals("bust")){
                setBust(entry.getValue());
            }
            if (entry.getKey().equals("waist")){
                setWaist(entry.getValue());
            }
            if (entry.getKey().equals("hipline")){
                setHipline(entry.getValue());
            }
            if (entry.getKey().equals("hr_rest")){
                setHr_rest(entry.getValue());
            }
            if (entry.getKey().equals("hr_max")){
                setHr_max(entry.getValue());
            }
        }
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHipline(String hipline) {
        this.hipline = hipline;
    }

    public void setHr_max(String hr_max) {
        this.hr_max = hr_max;
    }

    public void setHr_rest(String hr_rest) {
        this.hr_rest = hr_rest;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }


    @Override
    public String getUrlPath() {
        return "v1/user/physical/save";
    }
}
