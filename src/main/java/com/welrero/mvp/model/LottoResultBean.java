/*
 * Carries one draw result: phase, reward and count values held as text, a list of winner entries
 * and a list of plain code strings. Every field is private and reached only through a
 * getter/setter pair that reads or writes it directly, with no parsing or checks, so callers must
 * parse any numeric text themselves.
 */
package com.welrero.mvp.model;

import java.util.List;

public class LottoResultBean {

    private String phase;
    private String all_reward;
    private String is_reward;
    private String single_reward;
    private String win_count;
    private String all_code_count;
    private String all_member_count;
    private List<WinListBean> win_list;
    /**
     * Holds plain strings, unlike win_list, whose items are WinListBean objects with member
     * details.
     */
    private List<String> my_code;

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getAll_reward() {
        return all_reward;
    }

    public void setAll_reward(String all_reward) {
        this.all_reward = all_reward;
    }

    public String getIs_reward() {
        return is_reward;
    }

    public void setIs_reward(String is_reward) {
        this.is_reward = is_reward;
    }

    public String getSingle_reward() {
        return single_reward;
    }

    public void setSingle_reward(String single_reward) {
        this.single_reward = single_reward;
    }

    public String getWin_count() {
        return win_count;
    }

    public void setWin_count(String win_count) {
        this.win_count = win_count;
    }

    public String getAll_code_count() {
        return all_code_count;
    }

    public void setAll_code_count(String all_code_count) {
        this.all_code_count = all_code_count;
    }

    public String getAll_member_count() {
        return all_member_count;
    }

    public void setAll_member_count(String all_member_count) {
        this.all_member_count = all_member_count;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes the list
     * this bean holds; null comes back until a list is set.
     */
    public List<WinListBean> getWin_list() {
        return win_list;
    }

    /**
     * Keeps the given reference as is, so a later change to that list by the caller shows up here
     * too.
     */
    public void setWin_list(List<WinListBean> win_list) {
        this.win_list = win_list;
    }

    public List<String> getMy_code() {
        return my_code;
    }

    public void setMy_code(List<String> my_code) {
        this.my_code = my_code;
    }

    /**
     * Static nested, so instances need no enclosing LottoResultBean; each holds a code plus member
     * id, names and head_img, all as strings.
     */
    public static class WinListBean {

        private String code;
        private String member_id;
        private String nick_name;
        private String username;
        private String head_img;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }
    }
}
