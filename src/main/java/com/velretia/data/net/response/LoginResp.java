/*
 * Carries two User values, user and user2, beside BaseResp's error and message, with getters but
 * no setters.
 */
package com.velretia.data.net.response;

import com.velretia.data.entity.User;

public class LoginResp extends BaseResp {
    private User user;

    /**
     * The fields that my/detail changed.
     */
    private User user2;

    public User getUser() {
        return user;
    }

    public User getUser2() {
        return user2;
    }
}
