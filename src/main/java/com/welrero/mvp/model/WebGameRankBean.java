/*
 * Holds the answer of getWebGameRank: the game's name and link, its rules text, the time left, the
 * user's own standing in my_score and the players in rank_list. Two nested beans keep the rows
 * apart, since only the user's own row carries a rank, a total count and a button state. Every
 * value is text and starts as null.
 */
package com.welrero.mvp.model;

import java.util.List;

/**
 * A web game's ranking: the game, its rules, the time left, the user's own score and the list.
 */
public class WebGameRankBean {
    private String game_name;
    /**
     * The link is kept exactly as sent, with no check that it is a valid address.
     */
    private String game_link;
    private String rank_role;
    /**
     * The time left is text, so a countdown has to parse it first.
     */
    private String time;
    /**
     * Null when the answer carries no own score, so its fields need a null check before they are
     * read.
     */
    private MyScoreBean my_score;
    private List<RankListBean> rank_list;

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_link() {
        return game_link;
    }

    public void setGame_link(String game_link) {
        this.game_link = game_link;
    }

    public String getRank_role() {
        return rank_role;
    }

    public void setRank_role(String rank_role) {
        this.rank_role = rank_role;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public MyScoreBean getMy_score() {
        return my_score;
    }

    public void setMy_score(MyScoreBean my_score) {
        this.my_score = my_score;
    }

    public List<RankListBean> getRank_list() {
        return rank_list;
    }

    public void setRank_list(List<RankListBean> rank_list) {
        this.rank_list = rank_list;
    }

    /**
     * The user's own place: score, rank among all_rank, reward and the state of the reward button.
     */
    public static class MyScoreBean {
        private String headimg;
        private String score;
        /**
         * rank and all_rank are both text. Showing "3/120" only joins them, but comparing ranks
         * needs parsing, since as strings "10" comes before "9".
         */
        private String rank;
        private String all_rank;
        private String reward;
        /**
         * The button's state stays the server's text code; this class gives it no meaning.
         */
        private String reward_button;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getAll_rank() {
            return all_rank;
        }

        public void setAll_rank(String all_rank) {
            this.all_rank = all_rank;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getReward_button() {
            return reward_button;
        }

        public void setReward_button(String reward_button) {
            this.reward_button = reward_button;
        }
    }

    /**
     * One player on the list.
     */
    public static class RankListBean {
        private String headimg;
        private String nick_name;
        private String score;
        /**
         * A list row carries no rank of its own, so any place shown for it comes from where it
         * sits in rank_list.
         */
        private String reward;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }
    }
}
