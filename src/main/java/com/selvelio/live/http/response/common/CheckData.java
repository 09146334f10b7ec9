/*
 * Holds a task_id and a list of per-item results, each result carrying a code, a name and a nested
 * PornBean with a rate, a res string and a review string.
 */
package com.selvelio.live.http.response.common;

import java.util.List;

public class CheckData {

    /**
     * Starts null; the setter stores the given list reference itself, so later changes to that
     * list show through getRes_li.
     */
    public List<ResLiBean> res_li;
    public String task_id;

    public List<ResLiBean> getRes_li() {
        return res_li;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setRes_li(List<ResLiBean> res_li) {
        this.res_li = res_li;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    /**
     * One entry of res_li; code reads 0 and name and porn read null until their setters are
     * called, so getPorn must be null-checked.
     */
    public static class ResLiBean {

        public int code;
        public String name;
        public PornBean porn;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public PornBean getPorn() {
            return porn;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPorn(PornBean porn) {
            this.porn = porn;
        }

        public static class PornBean {

            /**
             * Stays 0.0 when never set, which a reader cannot tell apart from a real score of
             * zero.
             */
            public double rate;
            public String res;
            public String review;

            public double getRate() {
                return rate;
            }

            public String getRes() {
                return res;
            }

            public String getReview() {
                return review;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public void setRes(String res) {
                this.res = res;
            }

            public void setReview(String review) {
                this.review = review;
            }
        }
    }
}
