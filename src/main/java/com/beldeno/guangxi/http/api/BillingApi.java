/*
 * Carries the values for an invoice request. Each setter stores one field and returns this, so a
 * whole request can be built in one chain, and getApi returns the fixed invoice path. The empty
 * Bean is a reply type with nothing to read.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;

public class BillingApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/invoices/addInvoice";
    }

    //	orderId	订单id
//	billPrice  开票金额	必传
//	billTargetType  开票类型,1企业,2个人	必传
//	title 发票抬头	必传
//	taxCode 税号 billTargetType为1时，必传
//	addr  地址 billTargetType为1时，可选
//	mobile 电话  billTargetType为1时，可选
//	depositBank	银行开户行	billTargetType为1时，可选
//	depositBankAccount	银行开户账号	billTargetType为1时，可选
//	remark	备注	可选
    private String addr;

    /**
     * No setter checks its input, so the required and conditional rules listed above are not
     * enforced here. For example, a chain with billTargetType "1" and no setTaxCode call leaves
     * taxCode null.
     */
    public BillingApi setAddr(String addr) {
        this.addr = addr;
        return this;
    }

    public BillingApi setBillPrice(String billPrice) {
        this.billPrice = billPrice;
        return this;
    }

    public BillingApi setBillTargetType(String billTargetType) {
        this.billTargetType = billTargetType;
        return this;
    }

    public BillingApi setDepositBank(String depositBank) {
        this.depositBank = depositBank;
        return this;
    }

    public BillingApi setDepositBankAccount(String depositBankAccount) {
        this.depositBankAccount = depositBankAccount;
        return this;
    }

    public BillingApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public BillingApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BillingApi setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public BillingApi setTaxCode(String taxCode) {
        this.taxCode = taxCode;
        return this;
    }

    public BillingApi setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Amounts and type codes are strings, so a value such as "12.50" passes through with no
     * parsing or rounding.
     */
    private String billPrice;
    private String billTargetType;
    private String depositBank;
    private String depositBankAccount;
    private String mobile;
    private String orderId;
    private String remark;
    private String taxCode;
    private String title;

    public static class Bean {
    }
}
