/*
 * Reads a list of help questions into HelpQuestionItem entries under the key list, with the rest
 * of the response coming from BaseListResp. Each item is a static nested class extending
 * BaseModel, so Gson can create it on its own without an enclosing response.
 */
package com.brinofen.doloton.bean.resp;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

import java.util.List;

/**
 * @Package: com.brinofen.doloton.bean.resp
 * @ClassName: QuestionListResp
 */
public class QuestionListResp extends BaseListResp {

    @SerializedName("list")
    private List<HelpQuestionItem> list;

    public List<HelpQuestionItem> getList() {
        return list;
    }

    public void setList(List<HelpQuestionItem> list) {
        this.list = list;
    }

    public static class HelpQuestionItem extends BaseModel {
        /**
         * id and rank are primitive ints, so missing keys read as 0 and a non-numeric value fails
         * the whole parse.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("ask")
        private String ask;

        @SerializedName("answer")
        private String answer;

        @SerializedName("rank")
        private int rank;

        /**
         * top is a string even though rank is numeric, so any check on it is a text comparison
         * against whatever value the server sends.
         */
        @SerializedName("top")
        private String top;

        @SerializedName("createUsrName")
        private String createUsrName;

        @SerializedName("createTime")
        private String createTime;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAsk() {
            return ask;
        }

        public void setAsk(String ask) {
            this.ask = ask;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUsrName() {
            return createUsrName;
        }

        public void setCreateUsrName(String createUsrName) {
            this.createUsrName = createUsrName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }
    }
}
