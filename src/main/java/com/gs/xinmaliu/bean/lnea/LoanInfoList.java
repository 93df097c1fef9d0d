/*
 * One page of self-recorded loans plus the total count across all pages; comparing the loaded size
 * with totalRecords tells whether another page remains. For instance 20 rows loaded against
 * totalRecords 45 leaves 25 to fetch.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.util.List;

/**
 * to：记账借款列表（分页）返回类
 */
public class LoanInfoList extends BaseResponseBean {
    /**
     * 借款列表
     */
    private List<DkcsLoanInfoDto> loanInfoList;
    /**
     * 总记录数
     */
    private int totalRecords;

    public List<DkcsLoanInfoDto> getLoanInfoList() {
        return loanInfoList;
    }

    public void setLoanInfoList(List<DkcsLoanInfoDto> loanInfoList) {
        this.loanInfoList = loanInfoList;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * One self-recorded loan, the same record as LoanInfoByIdBean.
     */
    public static class DkcsLoanInfoDto extends LoanInfoByIdBean {
    }
}
