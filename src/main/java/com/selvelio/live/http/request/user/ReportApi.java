/*
 * Request for "report_user" with four string fields (the reported id and name, an image and a why
 * text), each set by a setter returning this.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class ReportApi implements IRequestApi {

    @Override
    public String getApi() {
        return "report_user";
    }

    public String be_report_id;
    public String be_report_name;
    public String image;
    public String why;

    public ReportApi setBe_report_id(String be_report_id) {
        this.be_report_id = be_report_id;
        return this;
    }

    public ReportApi setBe_report_name(String be_report_name) {
        this.be_report_name = be_report_name;
        return this;
    }

    /**
     * image is one String, so several images must be combined by the caller before it is set.
     */
    public ReportApi setImage(String image) {
        this.image = image;
        return this;
    }

    public ReportApi setWhy(String why) {
        this.why = why;
        return this;
    }
}
