/*
 * Static helpers that check whether the app language is Chinese and mask phone numbers and names
 * for display.
 */
package com.zennedor.liuxue.utils;

public class Utils {
    /**
     * 判断app当前语言是否为中文
     *
     * @return 是中文返回true 其他返回false
     */
    public static boolean isLanguageIsChinese(){
        return LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese();
    }
    public static final String PHONE_BLUR_REGEX="(\\d{5})\\d{4}(\\d{4})";
    public static final String PHONE_BLUR_REPLACE_REGEX="$1****$2";
    /**
     * Masks the middle four digits of each 13-digit run, so "1234567890123" becomes
     * "12345****0123"; shorter runs pass unchanged.
     */
    public static String desensitizedPhoneNumber(String phoneNumber){
        return phoneNumber.replaceAll(PHONE_BLUR_REGEX,PHONE_BLUR_REPLACE_REGEX);
    }

    /**
     * Keeps the first character, plus the last one when the name is longer than two: "ab" becomes
     * "a*" and "abcde" becomes "a*e".
     */
    public static String nameDesensitization(String name){
        if(name==null||name.isEmpty()){
            return "";
        }
        char[] chars = name.toCharArray();
        String repName=null;
        if(chars.length==1){
            repName=name;
        }
        if(chars.length==2){
            repName=name.substring(0,1)+"*";
        }
        if(chars.length>2){
            repName=name.substring(0,1)+"*"+name.substring(chars.length-1);
        }
        return repName;
    }
}
