/*
 * Serializable holder of a demand value, a reward and GameTaskDetailItemBean entries.
 */
package com.welrero.mvp.model;

import java.io.Serializable;
import java.util.List;

public class RankRuleBean implements Serializable {

    public String all_demand;
    public String reward;
    public List<GameTaskDetailItemBean> data;

}
