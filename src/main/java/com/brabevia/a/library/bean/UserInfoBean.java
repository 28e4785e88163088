package com.brabevia.a.library.bean;

/**
 * A registered user: what registering gave, with the id and the signature.
 */
public class UserInfoBean extends RegisterBean {
    private int s_user_id;
    private String sign;

    public int getS_user_id() {
        return s_user_id;
    }

    public void setS_user_id(int s_user_id) {
        this.s_user_id = s_user_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
