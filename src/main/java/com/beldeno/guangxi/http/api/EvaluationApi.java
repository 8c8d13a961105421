/*
 * Posts a list of EvaBean entries under the name addMessageReqs to the student addMessage path.
 * The reply is mapped to an empty Bean, so no reply data is read.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;
import com.beldeno.guangxi.bean.EvaBean;

import java.util.List;

public class EvaluationApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/addMessage";
    }

    private List<EvaBean> addMessageReqs;

    public EvaluationApi setAddMessageReqs(List<EvaBean> addMessageReqs) {
        this.addMessageReqs = addMessageReqs;
        return this;
    }

    public static class Bean {
    }
}
