/*
 * Carries the reply of the login flows; data is the token string, or null when the reply carries
 * none.
 */
package com.zennedor.liuxue.feature.login.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Reply of login, sign-up and password reset; data is the session token sent back as X-TOKEN.
 */
public class LoginBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
