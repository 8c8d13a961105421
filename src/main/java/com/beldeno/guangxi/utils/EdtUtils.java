/*
 * Checks that a string holds at least one digit and one letter, and nothing but ASCII letters and
 * digits.
 */
package com.beldeno.guangxi.utils;

/**
 * edt工具类，判断输入的字符是否匹配
 */
public class EdtUtils {
    /**
     * 过滤出既有字母，又有数字的密码
     */
    public static boolean isLetterDigit(String str) {
        boolean flagDigit = false;
        boolean flagLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                flagDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) {
                flagLetter = true;
            }
        }
        // The regex rejects symbols and the non-ASCII letters the loop accepted, so "abc123"
        // passes, while "abc", "ab_1" and an empty string fail.
        if(flagDigit==true && flagLetter==true && str.matches("^[a-zA-Z0-9]+$")){
            return true;
        }else{
            return false;
        }
    }
}
