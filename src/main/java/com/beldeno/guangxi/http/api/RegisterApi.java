/*
 * Collects the registration form, with its identity, work, education and login fields, through
 * chained setters. It sends them as string parameters to the register path. Bean declares no
 * fields, so nothing from the response body is kept.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 注册接口
 */
public final class RegisterApi implements IRequestApi {

    /**
     * Every field is a String, including gradTime and cardType, so the caller formats each value
     * before setting it; any field left unset stays null.
     */
    private String surePwd;//确认密码
    private String realName;//真实姓名
    private String cardType;//证件类型
    private String idCard;//证件号码
    /**
     * The only field without an inline note; it is sent like the others.
     */
    private String nameFamily;
    private String companyName;//公司
    private String position;//（职业和岗位）
    private String major;//所学专业
    private String majorType;// （专业类型）
    private String school;//高校名字
    private String gradTime;//毕业时间
    private String education;// （学历）
    private String degree;// （学位）
    private String email;// （邮箱）
    private String phone;// （手机号）
    private String code;// （验证码）
    /**
     * pwd and surePwd are both sent as given; nothing here checks that they match.
     */
    private String pwd;// （密码）

    /**
     * Each setter assigns one field and returns this, so the whole form can be filled in one
     * chained expression. Call order does not matter because no setter reads another field.
     */
    public RegisterApi setSurePwd(String surePwd) {
        this.surePwd = surePwd;
        return this;
    }

    public RegisterApi setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public RegisterApi setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    public RegisterApi setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public RegisterApi setNameFamily(String nameFamily) {
        this.nameFamily = nameFamily;
        return this;
    }

    public RegisterApi setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public RegisterApi setPosition(String position) {
        this.position = position;
        return this;
    }

    public RegisterApi setMajor(String major) {
        this.major = major;
        return this;
    }

    public RegisterApi setMajorType(String majorType) {
        this.majorType = majorType;
        return this;
    }

    public RegisterApi setSchool(String school) {
        this.school = school;
        return this;
    }

    public RegisterApi setGradTime(String gradTime) {
        this.gradTime = gradTime;
        return this;
    }

    public RegisterApi setEducation(String education) {
        this.education = education;
        return this;
    }

    public RegisterApi setDegree(String degree) {
        this.degree = degree;
        return this;
    }

    public RegisterApi setEmail(String email) {
        this.email = email;
        return this;
    }

    public RegisterApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public RegisterApi setCode(String code) {
        this.code = code;
        return this;
    }

    public RegisterApi setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }


    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/register";
    }

    /**
     * Empty, so parsing a response into it keeps no data.
     */
    public  static final class Bean{

    }
}
