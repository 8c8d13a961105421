/*
 * Models the reply to an invoice-detail lookup: getApi gives the fixed path, and Bean with its two
 * nested classes mirrors the JSON as a list of invoices, each holding its own list of invoice
 * items. The @SerializedName keys tie each field to its JSON name for Gson. Renaming a Java field
 * is harmless, but editing a key string breaks the mapping. The request side declares no fields of
 * its own.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

import java.util.List;

public class BillingDetitleApi implements IRequestApi {
    /**
     * 查询订单相关发票详情
     */
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/invoices/findUserInvoice";
    }

    /**
     * Top-level reply object whose only content is the invoice list. The list is null rather than
     * empty when the key is missing from the JSON.
     */
    public static class Bean {


        /**
         * invoiceDataRespList : [{"addr":"","billPrice":"","billTargetType":"","blueUrl":"","depositBank":"","depositBankAccount":"","examineExplain":"","id":0,"invoiceItemDataRespList":[{"billPrice":"","blueCode":"","blueNo":"","id":0,"invoiceItemStatus":"","remark":""}],"mobile":"","remark":"","taxCode":"","title":""}]
         */

        @SerializedName("invoiceDataRespList")
        private List<InvoiceDataRespListDTO> invoiceDataRespList;

        /**
         * Returns the stored list itself, so a caller that edits it changes this bean.
         */
        public List<InvoiceDataRespListDTO> getInvoiceDataRespList() {
            return invoiceDataRespList;
        }

        /**
         * Replaces the whole list reference; nothing is merged with the earlier content.
         */
        public void setInvoiceDataRespList(List<InvoiceDataRespListDTO> invoiceDataRespList) {
            this.invoiceDataRespList = invoiceDataRespList;
        }

        /**
         * One invoice record. Apart from id and its item list, every field is a string, so amounts
         * and codes stay exactly as sent; a billPrice of "100.00" is never parsed here.
         */
        public static class InvoiceDataRespListDTO {
            /**
             * addr :
             * billPrice :
             * billTargetType :
             * blueUrl :
             * depositBank :
             * depositBankAccount :
             * examineExplain :
             * id : 0
             * invoiceItemDataRespList : [{"billPrice":"","blueCode":"","blueNo":"","id":0,"invoiceItemStatus":"","remark":""}]
             * mobile :
             * remark :
             * taxCode :
             * title :
             */

            @SerializedName("addr")
            private String addr;
            /**
             * Every annotation here repeats its field name. They keep the JSON mapping fixed even
             * if a field is renamed or a naming policy is applied.
             */
            @SerializedName("billPrice")
            private String billPrice;
            /**
             * Held as a String, so compare it with equals rather than ==, for example
             * "1".equals(getBillTargetType()).
             */
            @SerializedName("billTargetType")
            private String billTargetType;
            @SerializedName("blueUrl")
            private String blueUrl;
            @SerializedName("depositBank")
            private String depositBank;
            @SerializedName("depositBankAccount")
            private String depositBankAccount;
            @SerializedName("examineExplain")
            private String examineExplain;
            /**
             * An int, so a missing or null id in the JSON leaves it at 0, and a caller cannot tell
             * that from a real id of 0.
             */
            @SerializedName("id")
            private int id;
            /**
             * Nested items for this invoice. The list is null when the key is absent and empty
             * when the server sends [], so loops need a null check first.
             */
            @SerializedName("invoiceItemDataRespList")
            private List<InvoiceItemDataRespListDTO> invoiceItemDataRespList;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("remark")
            private String remark;
            @SerializedName("taxCode")
            private String taxCode;
            @SerializedName("title")
            private String title;

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getBillPrice() {
                return billPrice;
            }

            public void setBillPrice(String billPrice) {
                this.billPrice = billPrice;
            }

            public String getBillTargetType() {
                return billTargetType;
            }

            public void setBillTargetType(String billTargetType) {
                this.billTargetType = billTargetType;
            }

            public String getBlueUrl() {
                return blueUrl;
            }

            public void setBlueUrl(String blueUrl) {
                this.blueUrl = blueUrl;
            }

            public String getDepositBank() {
                return depositBank;
            }

            public void setDepositBank(String depositBank) {
                this.depositBank = depositBank;
            }

            public String getDepositBankAccount() {
                return depositBankAccount;
            }

            public void setDepositBankAccount(String depositBankAccount) {
                this.depositBankAccount = depositBankAccount;
            }

            public String getExamineExplain() {
                return examineExplain;
            }

            public void setExamineExplain(String examineExplain) {
                this.examineExplain = examineExplain;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Hands back the live list, so sorting or filtering it in place alters this record.
             */
            public List<InvoiceItemDataRespListDTO> getInvoiceItemDataRespList() {
                return invoiceItemDataRespList;
            }

            public void setInvoiceItemDataRespList(List<InvoiceItemDataRespListDTO> invoiceItemDataRespList) {
                this.invoiceItemDataRespList = invoiceItemDataRespList;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getTaxCode() {
                return taxCode;
            }

            public void setTaxCode(String taxCode) {
                this.taxCode = taxCode;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * One line of an invoice, again mostly strings. invoiceItemStatus is kept as text, so
             * its values must be compared as strings.
             */
            public static class InvoiceItemDataRespListDTO {
                /**
                 * billPrice :
                 * blueCode :
                 * blueNo :
                 * id : 0
                 * invoiceItemStatus :
                 * remark :
                 */

                @SerializedName("billPrice")
                private String billPrice;
                @SerializedName("blueCode")
                private String blueCode;
                @SerializedName("blueNo")
                private String blueNo;
                /**
                 * Like the parent id, a missing or null value reads as 0.
                 */
                @SerializedName("id")
                private int id;
                @SerializedName("invoiceItemStatus")
                private String invoiceItemStatus;
                @SerializedName("remark")
                private String remark;

                public String getBillPrice() {
                    return billPrice;
                }

                public void setBillPrice(String billPrice) {
                    this.billPrice = billPrice;
                }

                public String getBlueCode() {
                    return blueCode;
                }

                public void setBlueCode(String blueCode) {
                    this.blueCode = blueCode;
                }

                public String getBlueNo() {
                    return blueNo;
                }

                public void setBlueNo(String blueNo) {
                    this.blueNo = blueNo;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getInvoiceItemStatus() {
                    return invoiceItemStatus;
                }

                public void setInvoiceItemStatus(String invoiceItemStatus) {
                    this.invoiceItemStatus = invoiceItemStatus;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }
        }
    }
}
