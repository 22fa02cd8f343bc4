/*
 * Groups eight string fields for Aliyun OSS access: key id and secret, security token with its
 * expiration, directory name, domain, endpoint and bucket; it is Serializable, so the whole object
 * can be written out at once.
 */
package com.welrero.mvp.model;

import java.io.Serializable;

public class AliyunOssBean implements Serializable{
    public String accesskeysecret;
    public String accesskeyid;
    public String expiration;
    public String securitytoken;
    public String dirname;
    public String domain;
    public String endpoint;
    public String bucket;

    @Override
    public String toString() {
        // Builds a one-line form that lists every field by name and value.
        return "AliyunOssBean{" +
                "accesskeysecret='" + accesskeysecret + '\'' +
                ", accesskeyid='" + accesskeyid + '\'' +
                ", expiration='" + expiration + '\'' +
                ", securitytoken='" + securitytoken + '\'' +
                ", dirname='" + dirname + '\'' +
                ", domain='" + domain + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", bucket='" + bucket + '\'' +
                '}';
    }
}
