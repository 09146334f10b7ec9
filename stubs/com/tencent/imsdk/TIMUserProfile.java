/** Stand-in for the Tencent IM SDK (not runnable here): a snapshot of one user's profile. */
package com.tencent.imsdk;

import java.util.Map;

public class TIMUserProfile {
    private final String identifier;
    private final Map<String, Object> fields;

    TIMUserProfile(String identifier, Map<String, Object> fields) {
        this.identifier = identifier;
        this.fields = fields;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return field("Tag_Profile_IM_Nick");
    }

    public String getFaceUrl() {
        return field("Tag_Profile_IM_Image");
    }

    public String getLocation() {
        return field("Tag_Profile_IM_Location");
    }

    private String field(String key) {
        Object v = fields.get(key);
        return v == null ? "" : String.valueOf(v);
    }
}
