/*
 * Wraps a list of DataValidity entries in a BaseResponseBean response; each entry pairs a
 * data-acquisition type with a validity tag and a description, all Strings.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.util.List;

/**
 * to：查询有效性类型
 */
public class DataValidityBean extends BaseResponseBean {

    /**
     * Although it shares the name dataGetType with the entry field, this outer field holds the
     * whole list, not a single type.
     */
    private List<DataValidity> dataGetType;

    public List<DataValidity> getDataGetType() {
        return dataGetType;
    }

    public void setDataGetType(List<DataValidity> dataGetType) {
        this.dataGetType = dataGetType;
    }

    /**
     * Static nested, so entries can be built without an outer DataValidityBean.
     */
    public static class DataValidity {
        /**
         * 数据获取类型
         */
        private String dataGetType;

        /**
         * 数据有效性
         */
        private String valTag;

        /**
         * 说明
         */
        private String desc;

        public String getDataGetType() {
            return dataGetType;
        }

        public void setDataGetType(String dataGetType) {
            this.dataGetType = dataGetType;
        }

        public String getValTag() {
            return valTag;
        }

        public void setValTag(String valTag) {
            this.valTag = valTag;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

}
