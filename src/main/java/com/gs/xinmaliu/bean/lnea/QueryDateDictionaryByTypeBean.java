/*
 * Carries dictionary entries grouped by category inside a response. BaseResponseBean supplies the
 * shared response part, and result holds one Model. Model keeps thirteen separate lists of
 * DictionaryDto, one per category field such as sex or termType. Each DictionaryDto is a flat
 * record of id, type, code, value and remark. Every accessor only reads or writes one field, so
 * lists stay null until set, and entries are never checked against their list's category.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.util.List;

/**
 * Consumers reach every category through getResult(), which returns null until setResult is
 * called.
 */
public class QueryDateDictionaryByTypeBean extends BaseResponseBean {
    /**
     * The single Model instance that holds every category list.
     */
    private Model result;

    public Model getResult() {
        return result;
    }

    public void setResult(Model result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each DictionaryDto needs an enclosing
     * QueryDateDictionaryByTypeBean to be created and keeps a reference to it.
     */
    public class DictionaryDto {
        /**
         * Integer rather than int, so a missing id stays null. Unboxing it into an int while null
         * throws NullPointerException.
         */
        private Integer id;
        private String type;
        /**
         * The code and value strings are stored as given. Nothing checks that code is unique
         * within a list or that type matches the list holding the entry.
         */
        private String code;
        private String value;
        private String remark;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Also a non-static inner class. Each category is its own field rather than a map, so adding a
     * category means adding a field and its accessor pair.
     */
    public class Model {
        /**
         * Each list is null until its setter runs, and may hold duplicates or entries in any
         * order.
         */
        private List<DictionaryDto> yearIncome;
        private List<DictionaryDto> userStatus;
        private List<DictionaryDto> educationLevel;
        private List<DictionaryDto> loanAuditType;
        private List<DictionaryDto> loanMoneyStatus;
        private List<DictionaryDto> loanStatus;
        private List<DictionaryDto> maritalSituation;
        private List<DictionaryDto> repayMoneyStatus;
        private List<DictionaryDto> repayMoneyType;
        private List<DictionaryDto> reContactType;
        private List<DictionaryDto> sex;
        private List<DictionaryDto> soContactType;
        private List<DictionaryDto> termType;

        /**
         * Returns the stored list reference itself, so callers that modify it change this Model.
         */
        public List<DictionaryDto> getYearIncome() {
            return yearIncome;
        }

        public void setYearIncome(List<DictionaryDto> yearIncome) {
            this.yearIncome = yearIncome;
        }

        public List<DictionaryDto> getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(List<DictionaryDto> userStatus) {
            this.userStatus = userStatus;
        }

        public List<DictionaryDto> getEducationLevel() {
            return educationLevel;
        }

        public void setEducationLevel(List<DictionaryDto> educationLevel) {
            this.educationLevel = educationLevel;
        }

        public List<DictionaryDto> getLoanAuditType() {
            return loanAuditType;
        }

        public void setLoanAuditType(List<DictionaryDto> loanAuditType) {
            this.loanAuditType = loanAuditType;
        }

        public List<DictionaryDto> getLoanMoneyStatus() {
            return loanMoneyStatus;
        }

        public void setLoanMoneyStatus(List<DictionaryDto> loanMoneyStatus) {
            this.loanMoneyStatus = loanMoneyStatus;
        }

        public List<DictionaryDto> getLoanStatus() {
            return loanStatus;
        }

        public void setLoanStatus(List<DictionaryDto> loanStatus) {
            this.loanStatus = loanStatus;
        }

        public List<DictionaryDto> getMaritalSituation() {
            return maritalSituation;
        }

        public void setMaritalSituation(List<DictionaryDto> maritalSituation) {
            this.maritalSituation = maritalSituation;
        }

        public List<DictionaryDto> getRepayMoneyStatus() {
            return repayMoneyStatus;
        }

        public void setRepayMoneyStatus(List<DictionaryDto> repayMoneyStatus) {
            this.repayMoneyStatus = repayMoneyStatus;
        }

        public List<DictionaryDto> getRepayMoneyType() {
            return repayMoneyType;
        }

        public void setRepayMoneyType(List<DictionaryDto> repayMoneyType) {
            this.repayMoneyType = repayMoneyType;
        }

        public List<DictionaryDto> getReContactType() {
            return reContactType;
        }

        public void setReContactType(List<DictionaryDto> reContactType) {
            this.reContactType = reContactType;
        }

        /**
         * Like the other getters, getSex returns whatever list was set, possibly null or empty,
         * with no filtering by type.
         */
        public List<DictionaryDto> getSex() {
            return sex;
        }

        public void setSex(List<DictionaryDto> sex) {
            this.sex = sex;
        }

        public List<DictionaryDto> getSoContactType() {
            return soContactType;
        }

        public void setSoContactType(List<DictionaryDto> soContactType) {
            this.soContactType = soContactType;
        }

        public List<DictionaryDto> getTermType() {
            return termType;
        }

        public void setTermType(List<DictionaryDto> termType) {
            this.termType = termType;
        }
    }
}
