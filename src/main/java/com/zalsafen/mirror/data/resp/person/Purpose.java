package com.zalsafen.mirror.data.resp.person;

import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;

/**
 * A training purpose {id, name} with its selection state: the same bean as PlanBasicResp's
 * purpose list entries, under the name the person screens use.
 */
public class Purpose extends PlanBasicResp.PurposeListBean {
}
