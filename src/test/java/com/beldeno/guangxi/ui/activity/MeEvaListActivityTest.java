/*
 * Drives the my-evaluations screen opened from the Mine tab, editing the first evaluation and
 * deleting the second, and checks each change both in the list and on the backend through
 * student/findMessage. The steps must run in this order: the edit, then a cancelled delete that
 * leaves the total at 2, then a confirmed delete that brings it to 1.
 */
package com.beldeno.guangxi.ui.activity;

import android.view.View;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My evaluations (MineFragment ll_wdpj): edit, delete. */
public class MeEvaListActivityTest extends BackendTestCase {

    /**
     * Reads the first page of this student's evaluations straight from the backend, so the
     * assertions see what was stored rather than what the list shows.
     */
    private static JsonObject mine() {
        return post("/student/findMessage", "{page:1,size:10}");
    }

    @Test
    public void editThenDelete() {
        login();
        View v = root(launch(MeEvaListActivity.class, fromMine(R.id.ll_wdpj, MeEvaListActivity.class)).get());
        waitUntil(() -> count(v, R.id.rv_list) == 2);
        assertEquals("来自课程:建筑施工安全管理实务", text(row(v, R.id.rv_list, 0), R.id.tv_title));

        click(row(v, R.id.rv_list, 0), R.id.tv_bj);
        assertEquals("案例丰富。", text(dialog(), R.id.edt_content));
        // Whitespace-only content is refused with a toast, and the dialog has to stay open for the
        // next attempt.
        type(dialog(), R.id.edt_content, "  ");
        clickForToast(dialog(), R.id.tv_authorization, "请输入评价内容");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        type(dialog(), R.id.edt_content, "讲解清楚。");
        click(dialog(), R.id.tv_authorization);
        waitUntil(() -> text(row(v, R.id.rv_list, 0), R.id.tv_content).equals("讲解清楚。"));
        JsonObject edited = mine().getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("讲解清楚。", edited.get("content").getAsString());
        // Only the text was edited, so the stored star rating keeps its value of 4.
        assertEquals(4, edited.get("courseStar").getAsInt());

        click(row(v, R.id.rv_list, 1), R.id.tv_delete);
        assertEquals("确定删除该条评论?", text(dialog(), R.id.tv_hint));
        // Cancelling sends no request, so the backend still counts both evaluations.
        click(dialog(), R.id.tv_cancel);
        assertEquals(2, mine().get("totalCount").getAsInt());
        click(row(v, R.id.rv_list, 1), R.id.tv_delete);
        click(dialog(), R.id.tv_authorization);
        waitUntil(() -> count(v, R.id.rv_list) == 1);
        assertEquals(1, mine().get("totalCount").getAsInt());
    }
}
