/*
 * A game leaderboard page: the caller's own rank in my_data, the ranking rows with member and
 * played games, paging values, the event's start and end, and reward tiers. next_id and perv_id
 * are public fields that also have getters and setters; both routes reach the same field. Every
 * value is a string except the lists, so ranks and credits need parsing before any comparison.
 */
package com.welrero.mvp.model;

import java.util.List;

public class GameRankBean {


    public String next_id;

    public String getNext_id() {
        return next_id;
    }

    public void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public MyDataBean my_data;
    public String page;
    public String perv_id;

    public String getPerv_id() {
        return perv_id;
    }

    public void setPerv_id(String perv_id) {
        this.perv_id = perv_id;
    }

    public String last_page;
    public String total;
    public List<RankingListBean> ranking_list;
    public String start_at;
    public String end_at;
    public List<RewardsBean> rewards;

    public static class MyDataBean {

        public String rank;
        public String above;
    }

    /**
     * One row of the ranking: the member's credit, rank and reward, their profile in member and
     * their games in user_games.
     */
    public static class RankingListBean {

        public String id;
        public String game_ranking_id;
        public String mid;
        public String credit;
        public String rank;
        public String reward;
        public String created_at;
        public String updated_at;
        public MemberBean member;
        /**
         * The member's games, each with its ad and the price earned.
         */
        public List<UserGamesBean> user_games;

        public static class MemberBean {

            public String id;
            public String nick_name;
            public String headimg;
            public String username;
            public String password;
            public String status;
            public String pay_password;
            public String created_at;
            public String updated_at;
        }

        public static class UserGamesBean {

            public AdBean ad;
            public String price;

            public static class AdBean {

                public String id;
                public String app_image;
                public String title;
                public String name;
                public String status;
                public String sub_name;
                /**
                 * Typed List<?>, so its elements come back untyped and need a cast or check before
                 * use.
                 */
                public List<?> extra_keys;
                public List<AdImageBean> ad_image;

                public static class AdImageBean {

                    public String id;
                    public String ad_id;
                    public String image;
                    public String type;
                    public String note;
                }
            }
        }
    }

    public static class RewardsBean {

        public String id;
        public String game_ranking_id;
        public String reward;
        public List<String> rankings;
        public String created_at;
        public String updated_at;
    }
}
