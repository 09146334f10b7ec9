/** Stand-in for the Tencent IM SDK (not runnable here): a snapshot of one user's profile. */
package com.tencent.imsdk;

import java.util.Map;

public class TIMUserProfile {
    private final Map<String, Object> fields;

    TIMUserProfile(Map<String, Object> fields) {
        this.fields = fields;
    }

    public String getLocation() {
        return field("Tag_Profile_IM_Location");
    }

    private String field(String key) {
        Object v = fields.get(key);
        return v == null ? "" : String.valueOf(v);
    }
}
