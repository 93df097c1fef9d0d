/*
 * Feedback-option query response: a list of labels, each a code to send back and a description to
 * show, in the order the server returned them.
 */
package com.gs.xinmaliu.bean.ntfct;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.util.List;

/**
 * to：意见反馈选项查询返回类
 */
public class QueryQuestionFedback extends BaseResponseBean {
    /**
     * 反馈选项
     */
    private List<QuestionFeedbackDto> questionFeedbacks;

    public List<QuestionFeedbackDto> getQuestionFeedbacks() {
        return questionFeedbacks;
    }

    public void setQuestionFeedbacks(List<QuestionFeedbackDto> questionFeedbacks) {
        this.questionFeedbacks = questionFeedbacks;
    }

    /**
     * One option: labelCode is the identifying value and labelDesc only the text shown for it.
     */
    public static class QuestionFeedbackDto {
        /**
         * 选项描述
         */
        private String labelDesc;
        /**
         * 选项编号
         */
        private String labelCode;

        public String getLabelDesc() {
            return labelDesc;
        }

        public void setLabelDesc(String labelDesc) {
            this.labelDesc = labelDesc;
        }

        public String getLabelCode() {
            return labelCode;
        }

        public void setLabelCode(String labelCode) {
            this.labelCode = labelCode;
        }
    }
}
