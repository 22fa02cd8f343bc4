/*
 * Login result: member id, token, username, and the flags is_bind_mobile and is_invite_man.
 */
package com.welrero.mvp.model;

import java.io.Serializable;

public class LoginBean implements Serializable{

    public String m_id;
    public String token;
    public String is_bind_mobile;
    public String username;
    public String is_invite_man;
}
