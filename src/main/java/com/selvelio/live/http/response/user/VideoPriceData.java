/*
 * Describes the host's video-chat pricing: fans, invite and name at the top level, and one
 * LevelBean per price tier in level.
 */
package com.selvelio.live.http.response.user;

import java.util.List;

/**
 * The host's video-chat price tiers and progress (my_chat_money).
 */
public class VideoPriceData {

    /**
     * fans and invite appear both here and in each LevelBean. Nothing here links the top-level
     * counts to any tier.
     */
    public int fans;
    public int invite;
    public String name;
    public List<LevelBean> level;

    public int getFans() {
        return fans;
    }

    public int getInvite() {
        return invite;
    }

    public String getName() {
        return name;
    }

    public List<LevelBean> getLevel() {
        return level;
    }

    /**
     * One price tier; state 1 = the tier in use.
     */
    public static class LevelBean {

        public String chatId;
        public int fans;
        public int invite;
        public String name;
        /**
         * number is a string, so a tier's price is not parsed here.
         */
        public String number;
        /**
         * state is the only field with a setter, so a caller can mark tiers in place, for example
         * by setting the picked tier to 1 and the others to 0. The setter changes only this tier.
         */
        public int state;

        public String getChatId() {
            return chatId;
        }

        public int getFans() {
            return fans;
        }

        public int getInvite() {
            return invite;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
