/*
 * Sends a single messageId String to the student delMessage path. Nothing is read from the reply,
 * whose Bean has no fields.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;

public class EvaDeteleApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/delMessage";
    }

    private String messageId;
    public EvaDeteleApi setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }



    public static class Bean {
    }
}
