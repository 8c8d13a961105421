/*
 * Fetches the data for the home-page popup from a fixed path with no parameters. Bean carries the
 * user's name, photo, hour totals and two status codes, plus a list of to-do entries, each with a
 * title, text and an integer jump code.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

import java.util.List;

public class UpcomingApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/indexPopup";
    }


    /**
     * Gson fills each field by its key; missing keys leave the ints at 0 and the Strings and the
     * list at null.
     */
    public static class Bean {

        @SerializedName("realName")
        private String realName;
        /**
         * countHour and learnedHour arrive as Strings, so comparing or adding them requires
         * parsing; a value like "12.5" stays text here.
         */
        @SerializedName("countHour")
        private String countHour;
        @SerializedName("learnedHour")
        private String learnedHour;
        /**
         * isRepaired and realNameStatus are raw integer codes with no values defined in this
         * class.
         */
        @SerializedName("isRepaired")
        private int isRepaired;
        @SerializedName("photoUrl")
        private String photoUrl;
        @SerializedName("realNameStatus")
        private int realNameStatus;
        /**
         * Null when the key is absent; the getter hands back Gson's own list, not a copy.
         */
        @SerializedName("todosList")
        private List<TodosListDTO> todosList;

        public String getCountHour() {
            return countHour;
        }

        public void setCountHour(String countHour) {
            this.countHour = countHour;
        }

        public int getIsRepaired() {
            return isRepaired;
        }

        public void setIsRepaired(int isRepaired) {
            this.isRepaired = isRepaired;
        }

        public String getLearnedHour() {
            return learnedHour;
        }

        public void setLearnedHour(String learnedHour) {
            this.learnedHour = learnedHour;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getRealNameStatus() {
            return realNameStatus;
        }

        public void setRealNameStatus(int realNameStatus) {
            this.realNameStatus = realNameStatus;
        }

        public List<TodosListDTO> getTodosList() {
            return todosList;
        }

        public void setTodosList(List<TodosListDTO> todosList) {
            this.todosList = todosList;
        }

        /**
         * One to-do line in the popup; its fields are plain values with no behaviour.
         */
        public static class TodosListDTO {

            @SerializedName("titleName")
            private String titleName;
            @SerializedName("content")
            private String content;
            /**
             * No value is checked or mapped here; a missing key reads as 0.
             */
            @SerializedName("jumpStatus")
            private int jumpStatus;

            public String getTitleName() {
                return titleName;
            }

            public void setTitleName(String titleName) {
                this.titleName = titleName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getJumpStatus() {
                return jumpStatus;
            }

            public void setJumpStatus(int jumpStatus) {
                this.jumpStatus = jumpStatus;
            }
        }
    }
}
